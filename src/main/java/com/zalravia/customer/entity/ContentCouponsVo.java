/*
 * Holds one coupon entry with id, face_money, coupon_threshold, coupon_time, coupon_type, is_get
 * and supplier_id, all kept as text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ContentCouponsVo extends BABaseVo {

    private String id;
    private String face_money;
    private String coupon_threshold;
    private String coupon_time;
    private String coupon_type;
    private String is_get;
    private String supplier_id;

    public String getId() {
        return id;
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

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getIs_get() {
        return is_get;
    }

    /**
     * is_get is the only field with a setter, so an existing entry can have it changed while every
     * other value stays as filled.
     */
    public void setIs_get(String is_get) {
        this.is_get = is_get;
    }

    public String getSupplier_id() {
        return supplier_id;
    }
}
