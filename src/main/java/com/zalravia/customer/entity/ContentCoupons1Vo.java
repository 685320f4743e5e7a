/*
 * One page of ContentCouponsVo items plus a boolean that tells whether another page follows.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ContentCoupons1Vo extends BABaseVo {

    private List<ContentCouponsVo> coupon_list;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean next_page;

    public List<ContentCouponsVo> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<ContentCouponsVo> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }
}
