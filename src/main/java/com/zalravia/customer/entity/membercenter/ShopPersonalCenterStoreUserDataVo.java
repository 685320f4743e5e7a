/*
 * Holds twenty string fields, each written by its setter and read back unchanged by its getter,
 * with no parsing, defaults or cross-field updates. Nothing ties related values together: changing
 * one count never recalculates another, so whoever fills the object must keep any totals
 * consistent.
 */
package com.zalravia.customer.entity.membercenter;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterStoreUserDataVo extends BABaseVo {

    /**
     * sign_days : 0
     * order_count : 2
     * point_count : 241
     * pigcms_id : 72
     * last_time : 2018-10-12 11:55
     * return_count : 0
     * degree_logo : http://yg.example/upload/images/store/22/30/public/201806/5b3edc207525a.png
     * degree_name : 超级会员
     * store_point : 0
     * money : 76223
     */

    private String sign_days;
    /**
     * Counts such as order_count and point_count are strings, "2" and "241" in the sample.
     * Integer.parseInt on them throws NumberFormatException when the value is null or not numeric,
     * so check before parsing.
     */
    private String order_count;
    private String point_count;
    private String pigcms_id;
    /**
     * store_id, degree_id, degree_date and degree_update_date do not appear in the sample and stay
     * null until their setters run.
     */
    private String store_id;
    /**
     * last_time is plain text, not a date type, so comparing times needs explicit parsing first.
     */
    private String last_time;
    private String return_count;
    private String degree_logo;
    private String degree_id;
    private String degree_name;
    private String degree_date;
    private String degree_update_date;
    /**
     * store_point, store_point_count, point and point_count are four independent fields; setting
     * one leaves the other three unchanged.
     */
    private String store_point;
    /**
     * The four order status fields are separate from order_count; nothing here sums them or checks
     * them against it.
     */
    private String order_unpay;
    private String order_unsend;
    private String order_send;
    private String order_complete;
    /**
     * money is text as well, "76223" in the sample, with no decimal point or unit handled here.
     */
    private String money;
    private String store_point_count;
    private String point;

    /**
     * Getters and setters appear in a different order from the fields; the order has no effect on
     * behaviour.
     */
    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getStore_point() {
        return store_point;
    }

    public void setStore_point(String store_point) {
        this.store_point = store_point;
    }

    public String getOrder_unpay() {
        return order_unpay;
    }

    public void setOrder_unpay(String order_unpay) {
        this.order_unpay = order_unpay;
    }

    public String getOrder_unsend() {
        return order_unsend;
    }

    public void setOrder_unsend(String order_unsend) {
        this.order_unsend = order_unsend;
    }

    public String getOrder_send() {
        return order_send;
    }

    public void setOrder_send(String order_send) {
        this.order_send = order_send;
    }

    public String getOrder_complete() {
        return order_complete;
    }

    public void setOrder_complete(String order_complete) {
        this.order_complete = order_complete;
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

    public String getReturn_count() {
        return return_count;
    }

    public void setReturn_count(String return_count) {
        this.return_count = return_count;
    }

    public String getPigcms_id() {
        return pigcms_id;
    }

    public void setPigcms_id(String pigcms_id) {
        this.pigcms_id = pigcms_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getPoint_count() {
        return point_count;
    }

    public void setPoint_count(String point_count) {
        this.point_count = point_count;
    }

    public String getStore_point_count() {
        return store_point_count;
    }

    public void setStore_point_count(String store_point_count) {
        this.store_point_count = store_point_count;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSign_days() {
        return sign_days;
    }

    public void setSign_days(String sign_days) {
        this.sign_days = sign_days;
    }

    public String getDegree_id() {
        return degree_id;
    }

    public void setDegree_id(String degree_id) {
        this.degree_id = degree_id;
    }

    public String getDegree_date() {
        return degree_date;
    }

    public void setDegree_date(String degree_date) {
        this.degree_date = degree_date;
    }

    public String getDegree_update_date() {
        return degree_update_date;
    }

    public void setDegree_update_date(String degree_update_date) {
        this.degree_update_date = degree_update_date;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }
}
