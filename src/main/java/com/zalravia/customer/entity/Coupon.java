/*
 * A page of CouponUser entries with an image string and a boolean flag for a further page.
 */
package com.zalravia.customer.entity;

import java.util.List;

public class Coupon {

    private String image;
    /**
     * Primitive boolean, so an unset value reads false.
     */
    private boolean next_page;
    /**
     * Null until setCoupon_list runs, so check for null before iterating.
     */
    private List<CouponUser> coupon_list;

    public boolean isNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<CouponUser> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CouponUser> coupon_list) {
        this.coupon_list = coupon_list;
    }



}
