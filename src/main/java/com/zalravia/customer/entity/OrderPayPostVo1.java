/*
 * Holds an order total string, a list of per-store money entries and a list of platform coupons,
 * each exposed through plain getters and setters.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderPayPostVo1 extends BABaseVo {

    private String order_total;
    private List<StoreMoney> store_money_arr;

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public List<StoreMoney> getStore_money_arr() {
        return store_money_arr;
    }

    public void setStore_money_arr(List<StoreMoney> store_money_arr) {
        this.store_money_arr = store_money_arr;
    }

    /**
     * StoreMoney is an inner, non-static class, so each instance needs an enclosing
     * OrderPayPostVo1 and is created as outer.new StoreMoney(). Its three fields are strings, and
     * store_total is not computed from postage.
     */
    public class StoreMoney extends BABaseVo{
        private String store_id;
        private String postage;
        private String store_total;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getStore_total() {
            return store_total;
        }

        public void setStore_total(String store_total) {
            this.store_total = store_total;
        }
    }

    /**
     * The coupon element type is the CouponVo nested in OrderPayVo1, so this class depends on that
     * class's definition.
     */
    private List<OrderPayVo1.CouponVo> platform_coupon_list;

    public List<OrderPayVo1.CouponVo> getPlatform_coupon_list() {
        return platform_coupon_list;
    }

    public void setPlatform_coupon_list(List<OrderPayVo1.CouponVo> platform_coupon_list) {
        this.platform_coupon_list = platform_coupon_list;
    }

}
