package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class AllOrderSqthOrderVo extends BABaseVo {

    private String order_no_txt;
    private String name;
    private String image;
    private String pro_price;
    private String pro_num;
    private String status;
    private String add_time;
    private List<OderProductSkuVo> sku_arr;

    public String getOrder_no_txt() {
        return order_no_txt;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPro_price() {
        return pro_price;
    }

    public String getPro_num() {
        return pro_num;
    }

    public String getStatus() {
        return status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public List<OderProductSkuVo> getSku_arr() {
        return sku_arr;
    }

    public static class OderProductSkuVo extends BABaseVo {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
