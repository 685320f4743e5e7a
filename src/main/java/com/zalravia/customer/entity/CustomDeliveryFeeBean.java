/*
 * Pairs a consume amount with a delivery fee, as in the sample where 0.10 goes with 10.00.
 */
package com.zalravia.customer.entity;

public class CustomDeliveryFeeBean {


    /**
     * consume_amount : 0.10
     * delivery_fee : 10.00
     */

    private double consume_amount;
    /**
     * Unlike consume_amount, which is a double, the fee is text; parse it before adding it to any
     * total.
     */
    private String delivery_fee;

    public double getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(double consume_amount) {
        this.consume_amount = consume_amount;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }
}
