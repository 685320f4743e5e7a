/*
 * Data holder for a payment page: one order summary, a delivery address, the order's goods grouped
 * by supplier, the payment choices and the coupons offered platform-wide. Grouping runs from
 * OrderPayVo1 to OderProductVo, which holds one supplier group with its own store coupons, then to
 * OderProductVo1, which holds one item, then to OderProductVo2, which holds the option pairs.
 * CouponVo serves both the platform list and each group's store_coupon_list, so one type describes
 * both coupon scopes. Amounts and counts are strings and must be parsed before any arithmetic.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderPayVo1 extends BABaseVo {

    private OrderVo order;
    private UserAddressVo user_address;
    /**
     * Despite the singular name, this is a list with one OderProductVo per supplier group.
     */
    private List<OderProductVo> order_product;
    private List<PayTypeVo> pay_list;
    private List<CouponVo> platform_coupon_list;

    public OrderVo getOrder() {
        return order;
    }

    public UserAddressVo getUser_address() {
        return user_address;
    }

    public List<OderProductVo> getOrder_product() {
        return order_product;
    }

    public List<PayTypeVo> getPay_list() {
        return pay_list;
    }

    public List<CouponVo> getPlatform_coupon_list() {
        return platform_coupon_list;
    }

    /**
     * Order summary. status is a string whose allowed values are not defined here, so comparisons
     * must use the exact text.
     */
    public static class OrderVo extends BABaseVo {

        private String order_id;
        private String order_no;
        private String status;
        /**
         * A text amount. Converting it to a number throws if it is null or not numeric.
         */
        private String sub_total;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getSub_total() {
            return sub_total;
        }
    }

    /**
     * Goods of one supplier: the store name, a comment, group totals, the items and that store's
     * coupons.
     */
    public static class OderProductVo extends BABaseVo {

        private String supplier_id;
        private String store_name;
        private String comment;
        /**
         * pro_count and total are group-level figures stored beside list. Nothing here recomputes
         * them or checks them against the items, so changing list does not update them.
         */
        private String pro_count;
        private String total;
        private List<OderProductVo1> list;
        private List<CouponVo> store_coupon_list;

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getComment() {
            return comment;
        }

        public String getPro_count() {
            return pro_count;
        }

        public String getTotal() {
            return total;
        }

        public List<OderProductVo1> getList() {
            return list;
        }

        public List<CouponVo> getStore_coupon_list() {
            return store_coupon_list;
        }
    }

    /**
     * One item inside a supplier group. pro_price and pro_num are separate strings, so the caller
     * computes a line amount after parsing, e.g. 12.50 and 2 give 25.00.
     */
    public static class OderProductVo1 extends BABaseVo {

        private String name;
        private String image;
        private String pro_price;
        private String pro_num;
        private List<OderProductVo2> sku_data;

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

        public List<OderProductVo2> getSku_data() {
            return sku_data;
        }
    }

    /**
     * Same shape as OrderPJVo.OderProductSkuVo but a separate type, so values cannot be assigned
     * between the two without copying.
     */
    public static class OderProductVo2 extends BABaseVo {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One payment choice. type and name are both strings, and nothing here maps one to the other.
     */
    public static class PayTypeVo extends BABaseVo {

        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Shared by platform_coupon_list and OderProductVo.store_coupon_list.
     */
    public static class CouponVo extends BABaseVo {

        /**
         * id and coupon_id are distinct fields, and only id has a setter.
         */
        private String id;
        private String coupon_id;
        private String name;
        private String face_money;
        /**
         * face_money and coupon_threshold are text, so any comparison with an order total must
         * parse both first.
         */
        private String coupon_threshold;
        private String coupon_time;
        /**
         * A string, not a boolean.
         */
        private String can_be_get_more;

        public String getId() {
            return id;
        }

        /**
         * The only setter in this file, so id is the one coupon field a caller can change after
         * the object is filled.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getName() {
            return name;
        }

        public String getFace_money() {
            return face_money;
        }

        public String getCoupon_threshold() {
            return coupon_threshold;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public String getCan_be_get_more() {
            return can_be_get_more;
        }
    }
}
