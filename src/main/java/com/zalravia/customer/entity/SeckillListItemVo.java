/*
 * One seckill list item holding the product id, name and image, the regular and seckill prices,
 * quantity, sales volume, self-support flag and time values, all strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class SeckillListItemVo extends BABaseVo {

    private String product_id;
    private String product_name;
    private String image;
    private String price;
    private String seckill_price;
    private String quantity;
    private String sales_volume;
    private String is_self_support;
    private String start_time;
    private String end_time;
    /**
     * startTime/endTime are a second pair, distinct from start_time/end_time, with their own
     * getters. Nothing links the two pairs, so either may be set or null independently.
     */
    private String startTime;
    private String endTime;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getSeckill_price() {
        return seckill_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public String getIs_self_support() {
        return is_self_support;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
