/*
 * Holds one order's payment data entirely in String fields, read and written through plain getters
 * and setters with no checks or conversions. Nothing ties the fields together: total is not
 * recomputed from postage or sub_total, and status is not checked against the time fields. Every
 * field is null until set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class OrderPayOrderVo extends BABaseVo {
    /**
     * Identifiers are strings, so equality checks must use equals rather than ==, and any numeric
     * comparison needs parsing first.
     */
    private String order_id;
    private String store_id;
    private String trade_no;
    private String uid;
    /**
     * postage, sub_total and total are text. Any sum or comparison must parse them, and a null or
     * non-numeric value fails in the caller, not here. Setting postage does not change total.
     */
    private String postage;
    private String sub_total;
    private String total;

    /**
     * The peerpay pair and shipping_method are stored independently, and no setter checks one
     * against another.
     */
    private String peerpay_type;
    private String peerpay_content;
    private String shipping_method;

    /**
     * All five send_other fields hold text, including send_other_number and send_other_hour, so
     * callers must parse them wherever a count is needed.
     */
    private String send_other_type;
    private String send_other_number;
    private String send_other_per_number;
    private String send_other_hour;
    private String send_other_comment;

    /**
     * type and status are codes kept as strings; their allowed values are not defined in this
     * class.
     */
    private String type;

    private String status;
    /**
     * The time fields are unparsed strings and any of them may be null if never set, so callers
     * must convert them before comparing or ordering.
     */
    private String add_time;
    private String paid_time;
    private String send_time;
    private String delivery_time;
    private String receive_time;
    private String cancel_time;
    private String complate_time;

    /**
     * cash_point, return_point and point2money_rate are strings. Any arithmetic with them, such as
     * applying point2money_rate, happens outside this class after parsing.
     */
    private String cash_point;
    private String return_point;
    private String point2money_rate;
    /**
     * is_offline is a string flag, so a check must compare text rather than test a boolean.
     */
    private String is_offline;

    /**
     * The two _txt fields hold ready text stored as given; nothing here builds them from other
     * fields.
     */
    private String order_no_txt;
    private String pay_type_txt;

    /**
     * Accessors pass values straight through: a getter returns the current reference or null, and
     * a setter overwrites it without trimming or validation, accepting null and empty strings.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPeerpay_type() {
        return peerpay_type;
    }

    public void setPeerpay_type(String peerpay_type) {
        this.peerpay_type = peerpay_type;
    }

    public String getPeerpay_content() {
        return peerpay_content;
    }

    public void setPeerpay_content(String peerpay_content) {
        this.peerpay_content = peerpay_content;
    }

    public String getShipping_method() {
        return shipping_method;
    }

    public void setShipping_method(String shipping_method) {
        this.shipping_method = shipping_method;
    }

    public String getSend_other_type() {
        return send_other_type;
    }

    public void setSend_other_type(String send_other_type) {
        this.send_other_type = send_other_type;
    }

    public String getSend_other_number() {
        return send_other_number;
    }

    public void setSend_other_number(String send_other_number) {
        this.send_other_number = send_other_number;
    }

    public String getSend_other_per_number() {
        return send_other_per_number;
    }

    public void setSend_other_per_number(String send_other_per_number) {
        this.send_other_per_number = send_other_per_number;
    }

    public String getSend_other_hour() {
        return send_other_hour;
    }

    public void setSend_other_hour(String send_other_hour) {
        this.send_other_hour = send_other_hour;
    }

    public String getSend_other_comment() {
        return send_other_comment;
    }

    public void setSend_other_comment(String send_other_comment) {
        this.send_other_comment = send_other_comment;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPaid_time() {
        return paid_time;
    }

    public void setPaid_time(String paid_time) {
        this.paid_time = paid_time;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getComplate_time() {
        return complate_time;
    }

    public void setComplate_time(String complate_time) {
        this.complate_time = complate_time;
    }

    public String getCash_point() {
        return cash_point;
    }

    public void setCash_point(String cash_point) {
        this.cash_point = cash_point;
    }

    public String getReturn_point() {
        return return_point;
    }

    public void setReturn_point(String return_point) {
        this.return_point = return_point;
    }

    public String getPoint2money_rate() {
        return point2money_rate;
    }

    public void setPoint2money_rate(String point2money_rate) {
        this.point2money_rate = point2money_rate;
    }

    public String getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(String is_offline) {
        this.is_offline = is_offline;
    }

    public String getOrder_no_txt() {
        return order_no_txt;
    }

    public void setOrder_no_txt(String order_no_txt) {
        this.order_no_txt = order_no_txt;
    }

    public String getPay_type_txt() {
        return pay_type_txt;
    }

    public void setPay_type_txt(String pay_type_txt) {
        this.pay_type_txt = pay_type_txt;
    }

    /**
     * A second group of data_ fields sits apart from the order fields above. Like them, data_money
     * is text, and nothing links it to total.
     */
    private String data_id;
    private String data_type;
    private String data_item_id;
    private String data_money;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getData_item_id() {
        return data_item_id;
    }

    public void setData_item_id(String data_item_id) {
        this.data_item_id = data_item_id;
    }

    public String getData_money() {
        return data_money;
    }

    public void setData_money(String data_money) {
        this.data_money = data_money;
    }
}
