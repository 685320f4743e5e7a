/*
 * Holds a degree summary as five String fields (avatar, point, expire_day, degree_name,
 * degree_logo) with plain accessors and no derived values.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterUserDegreeVo extends BABaseVo {
    private String avatar;
    private String point;
    /**
     * expire_day is text, not a date or count type, so any arithmetic on it needs parsing first
     * and must handle null.
     */
    private String expire_day;
    private String degree_name;
    private String degree_logo;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getExpire_day() {
        return expire_day;
    }

    public void setExpire_day(String expire_day) {
        this.expire_day = expire_day;
    }

    public String getDegree_name() {
        return degree_name;
    }

    public void setDegree_name(String degree_name) {
        this.degree_name = degree_name;
    }

    public String getDegree_logo() {
        return degree_logo;
    }

    public void setDegree_logo(String degree_logo) {
        this.degree_logo = degree_logo;
    }
}
