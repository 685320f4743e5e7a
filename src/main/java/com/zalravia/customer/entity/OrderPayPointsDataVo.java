/*
 * Stores points settings as three int flags and five string values, with plain getters and setters
 * and no logic linking them.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class OrderPayPointsDataVo extends BABaseVo {
    /**
     * The three is_ fields are primitive ints, so an unset flag reads 0 rather than null, while
     * the string values beside them stay null until set.
     */
    private int is_percent;
    private int is_limit;
    private int is_consume_min;
    /**
     * consume_min, point, price, percent and offset_limit are text. Callers parse them before any
     * comparison or arithmetic and must handle null.
     */
    private String consume_min;
    private String point;
    private String price;
    private String percent;
    private String offset_limit;

    public int getIs_percent() {
        return is_percent;
    }

    public void setIs_percent(int is_percent) {
        this.is_percent = is_percent;
    }

    public int getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(int is_limit) {
        this.is_limit = is_limit;
    }

    public int getIs_consume_min() {
        return is_consume_min;
    }

    public void setIs_consume_min(int is_consume_min) {
        this.is_consume_min = is_consume_min;
    }

    public String getConsume_min() {
        return consume_min;
    }

    public void setConsume_min(String consume_min) {
        this.consume_min = consume_min;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getOffset_limit() {
        return offset_limit;
    }

    public void setOffset_limit(String offset_limit) {
        this.offset_limit = offset_limit;
    }
}
