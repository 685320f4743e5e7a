/*
 * Holds four text values, including a coupon_id. Amounts such as face_money and condition are kept
 * as strings, so any arithmetic needs the caller to parse them first.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterCusotmFieldListContentVo extends BABaseVo {
    /**
     * Its format is whatever the setter was given; nothing here validates it.
     */
    private String face_money;
    private String condition;
    private String coupon_id;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFace_money() {
        return face_money;
    }

    public void setFace_money(String face_money) {
        this.face_money = face_money;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }
}
