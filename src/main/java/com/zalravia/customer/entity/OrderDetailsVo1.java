/*
 * Holds an order's details as one OrderInfoVo and the list of its products. OrderInfoVo keeps
 * every value as text: ids, status code and status text, type, store and supplier, amounts,
 * address, times, expiry and display flags. Each OderProduct adds sku name and value pairs and
 * return data, and OderProductSkuVo holds one such pair. The names OderProduct and
 * OderProductSkuVo also exist inside OrderListVo with fewer fields, so imports must name the right
 * outer class.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderDetailsVo1 extends BABaseVo {

    /**
     * Null until set, so a reply without it leaves getOrder_info returning null and every read of
     * the header must allow for that.
     */
    private OrderInfoVo order_info;
    private List<OderProduct> pro_list;

    public OrderInfoVo getOrder_info() {
        return order_info;
    }

    public List<OderProduct> getPro_list() {
        return pro_list;
    }

    public static class OrderInfoVo extends BABaseVo {

        private String order_id;
        private String order_no;
        private String status;
        private String status_txt;
        private String type;
        private String store_name;
        private String supplier_id;
        /**
         * total, sub_total, postage and coupon_money are separate text amounts; nothing here
         * derives one from the others or checks that they add up.
         */
        private String total;
        private String sub_total;
        private String postage;
        private String coupon_money;
        private String comment;
        private String address;
        private String address_user;
        private String address_tel;
        private String add_time;
        private String paid_time;
        /**
         * current_time and order_paid_expire are both text; comparing them needs both parsed the
         * same way, which this class leaves to callers.
         */
        private String current_time;
        private String order_paid_expire;
        /**
         * is_comment, show_logistics and qrcode_offline are text flags rather than booleans.
         */
        private String is_comment;
        private String show_logistics;
        private String qrcode_offline;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getType() {
            return type;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getTotal() {
            return total;
        }

        public String getSub_total() {
            return sub_total;
        }

        public String getPostage() {
            return postage;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getComment() {
            return comment;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_user() {
            return address_user;
        }

        public String getAddress_tel() {
            return address_tel;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPaid_time() {
            return paid_time;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public String getOrder_paid_expire() {
            return order_paid_expire;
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
    }

    public static class OderProduct extends BABaseVo {

        /**
         * pigcms_id is used as it stands; of the two OderProduct classes only this one carries it.
         */
        private String pigcms_id;
        private String name;
        private String image;
        private String pro_price;
        private String pro_num;
        private List<OderProductSkuVo> sku_data;
        private String return_id;
        /**
         * has_return and is_return are primitive booleans, so missing values read false; return_id
         * is text and can be null at the same time.
         */
        private boolean has_return;
        private boolean is_return;

        public String getPigcms_id() {
            return pigcms_id;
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

        public List<OderProductSkuVo> getSku_data() {
            return sku_data;
        }

        public String getReturn_id() {
            return return_id;
        }

        public boolean isHas_return() {
            return has_return;
        }

        public boolean isIs_return() {
            return is_return;
        }
    }

    /**
     * One sku attribute as a name and value pair, both text.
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
