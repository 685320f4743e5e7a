/*
 * Has the same store, coupon_list and next_page shape as ShopPersonalCenterYhqVo, but its
 * coupon_list holds CouponUser elements instead of OrderPayVo1.CouponVo, so the two classes are
 * not interchangeable for the same list.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterYhqVo1 extends BABaseVo {

    private StoreVo store;
    private List<CouponUser> coupon_list;
    private String next_page;

    public StoreVo getStore() {
        return store;
    }

    public void setStore(StoreVo store) {
        this.store = store;
    }

    public List<CouponUser> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CouponUser> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
