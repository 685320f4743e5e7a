/*
 * Holds one page of orders and a boolean next_page that reads false when unset. Each OrderVo
 * carries ids, store and supplier, status code and text, total, type, three text flags and its
 * product list; each OderProduct has a name, image, price, count and sku pairs. These nested types
 * reuse the names in OrderDetailsVo1 but with fewer fields and no pigcms_id or return data, so the
 * two are not interchangeable.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderListVo extends BABaseVo {

    /**
     * Null until set; the getter returns this same list, so changes by a caller reach this object.
     */
    private List<OrderVo> order_list;
    private boolean next_page;

    public List<OrderVo> getOrder_list() {
        return order_list;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public static class OrderVo extends BABaseVo {

        private String order_id;
        private String order_no;
        private String store_name;
        private String supplier_id;
        private String status;
        private String status_txt;
        /**
         * total is text like pro_price and pro_num on each product; nothing here checks it against
         * price times count.
         */
        private String total;
        private String type;
        private String is_comment;
        private String show_logistics;
        private String qrcode_offline;
        private List<OderProduct> pro_list;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getTotal() {
            return total;
        }

        public String getType() {
            return type;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public String getShow_logistics() {
            return show_logistics;
        }

        public String getQrcode_offline() {
            return qrcode_offline;
        }

        public List<OderProduct> getPro_list() {
            return pro_list;
        }
    }

    public static class OderProduct extends BABaseVo {

        private String name;
        private String image;
        private String pro_price;
        private String pro_num;
        /**
         * Null when unset, so loops over it need a null check.
         */
        private List<OderProductSkuVo> sku_data;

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

        public List<OderProductSkuVo> getSku_data() {
            return sku_data;
        }
    }

    /**
     * One sku attribute as a name and value pair.
     */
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
