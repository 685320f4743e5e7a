package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderDetailsWlxxVo extends BABaseVo {

    private List<OrderWlxxVo> packages;

    public List<OrderWlxxVo> getPackages() {
        return packages;
    }

    /**
     * One parcel of an order (or of a return): the courier, its waybill number, the state text, the
     * image of a product in it and the tracking entries, newest first.
     */
    public static class OrderWlxxVo extends BABaseVo {

        private String express_company;
        private String express_no;
        private String status_txt;
        private String image;
        private List<OrderDetailsWlcxDataVo> list;

        public String getExpress_company() {
            return express_company;
        }

        public String getExpress_no() {
            return express_no;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getImage() {
            return image;
        }

        public List<OrderDetailsWlcxDataVo> getList() {
            return list;
        }
    }
}
