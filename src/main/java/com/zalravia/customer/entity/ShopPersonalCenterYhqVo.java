/*
 * Holds a store, one page of coupons and a next_page String; the coupon entries use the CouponVo
 * type nested in OrderPayVo1, so changing that nested type changes what this list holds.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterYhqVo extends BABaseVo {
    private StoreVo store;
    private List<OrderPayVo1.CouponVo> coupon_list;
    private String next_page;

    public StoreVo getStore() {
        return store;
    }

    public void setStore(StoreVo store) {
        this.store = store;
    }

    public List<OrderPayVo1.CouponVo> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<OrderPayVo1.CouponVo> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
