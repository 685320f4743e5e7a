/*
 * Delivery fee result made of fee, distance, fee type, message and local type fields. Every field
 * is text and is returned as last set, with no parsing.
 */
package com.zalravia.customer.entity;

public class DeliverFee {

    private String delivery_fee;
    /**
     * Distance is stored as text with no unit attached here.
     */
    private String distance;
    private String feetype;
    private String deliveryfeemsg;
    /**
     * Matched as text against the codes in the comment, so compare with "1", not 1.
     */
    private String local_type; //地址类型  1：同城 2：同区  3：已查；4：外地

    public String getLocal_type() {
        return local_type;
    }

    public void setLocal_type(String local_type) {
        this.local_type = local_type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFeetype() {
        return feetype;
    }

    public void setFeetype(String feetype) {
        this.feetype = feetype;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getDeliveryfeemsg() {
        return deliveryfeemsg;
    }

    public void setDeliveryfeemsg(String deliveryfeemsg) {
        this.deliveryfeemsg = deliveryfeemsg;
    }
}
