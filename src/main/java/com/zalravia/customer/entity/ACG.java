package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ACG extends BABaseVo {

    private String coupon;
    private List<CouponUser> coupon_list;

    public String getCoupon() {
        return coupon;
    }

    public List<CouponUser> getCoupon_list() {
        return coupon_list;
    }
}
