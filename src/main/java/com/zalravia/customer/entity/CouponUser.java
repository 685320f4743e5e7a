/*
 * Holds one coupon with its id, name and cname, face_money, limit_money, coupon_threshold,
 * value_type, times in raw and _str forms, late_begin, late_value, desc, number, status and
 * can_be_get_more, all as read-only text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class CouponUser extends BABaseVo {

    private String coupon_id;
    private String name;
    private String cname;
    private String face_money;
    private String limit_money;
    private String coupon_threshold;
    private String value_type;
    /**
     * start_time and end_time sit beside start_time_str and end_time_str; the class does no
     * conversion between the pairs, so they agree only if they were filled that way.
     */
    private String start_time;
    private String end_time;
    private String start_time_str;
    private String end_time_str;
    private String late_begin;
    private String late_value;
    private String desc;
    private String number;
    private String status;
    /**
     * Every field is a String, including number and can_be_get_more, so callers must compare text
     * or parse it and allow for null.
     */
    private String can_be_get_more;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getName() {
        return name;
    }

    public String getCname() {
        return cname;
    }

    public String getFace_money() {
        return face_money;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getCoupon_threshold() {
        return coupon_threshold;
    }

    public String getValue_type() {
        return value_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time_str() {
        return start_time_str;
    }

    public String getEnd_time_str() {
        return end_time_str;
    }

    public String getLate_begin() {
        return late_begin;
    }

    public String getLate_value() {
        return late_value;
    }

    public String getDesc() {
        return desc;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getCan_be_get_more() {
        return can_be_get_more;
    }
}
