/*
 * Describes one degree entry with every value held as a String, including the numeric-looking
 * ratio, discount, limit and point fields, so no parsing or range check happens here and callers
 * must convert and handle null or empty text themselves.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterUserDegreeListVo extends BABaseVo {
    private String degree_id;
    private String name;
    private String degree_logo;
    private String degree_month;
    /**
     * Each is_ field sits beside a field with the same base name (is_points_discount_ratio and
     * points_discount_ratio, is_discount and discount, is_points_discount_toplimit and
     * points_discount_toplimit); nothing in this class links them, so setting one never changes
     * the other and readers should check both.
     */
    private String is_points_discount_ratio;
    private String points_discount_ratio;
    private String is_discount;
    private String discount;
    /**
     * is_postage_free has no companion value field, unlike the other is_ fields.
     */
    private String is_postage_free;
    private String is_points_discount_toplimit;
    private String points_discount_toplimit;
    /**
     * point is a String like the rest; it is not tied to degree_id or checked against any other
     * field.
     */
    private String point;

    public String getDegree_id() {
        return degree_id;
    }

    public void setDegree_id(String degree_id) {
        this.degree_id = degree_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDegree_logo() {
        return degree_logo;
    }

    public void setDegree_logo(String degree_logo) {
        this.degree_logo = degree_logo;
    }

    public String getDegree_month() {
        return degree_month;
    }

    public void setDegree_month(String degree_month) {
        this.degree_month = degree_month;
    }

    public String getIs_points_discount_ratio() {
        return is_points_discount_ratio;
    }

    public void setIs_points_discount_ratio(String is_points_discount_ratio) {
        this.is_points_discount_ratio = is_points_discount_ratio;
    }

    public String getPoints_discount_ratio() {
        return points_discount_ratio;
    }

    public void setPoints_discount_ratio(String points_discount_ratio) {
        this.points_discount_ratio = points_discount_ratio;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIs_postage_free() {
        return is_postage_free;
    }

    public void setIs_postage_free(String is_postage_free) {
        this.is_postage_free = is_postage_free;
    }

    public String getIs_points_discount_toplimit() {
        return is_points_discount_toplimit;
    }

    public void setIs_points_discount_toplimit(String is_points_discount_toplimit) {
        this.is_points_discount_toplimit = is_points_discount_toplimit;
    }

    public String getPoints_discount_toplimit() {
        return points_discount_toplimit;
    }

    public void setPoints_discount_toplimit(String points_discount_toplimit) {
        this.points_discount_toplimit = points_discount_toplimit;
    }

    public String getPoint() {
        return point;
    }

    /**
     * Stores the text as given; a value such as "100" stays a String until a caller parses it.
     */
    public void setPoint(String point) {
        this.point = point;
    }
}
