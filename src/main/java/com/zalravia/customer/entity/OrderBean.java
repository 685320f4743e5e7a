/*
 * Holds one order's int status and type, which read 0 when unset, with its number text, total,
 * postage, comment, add and paid times and verify_image_code, all as text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class OrderBean extends BABaseVo {

    private int status;
    private int type;
    private String order_no_txt;
    /**
     * total and postage are text, so sums need parsing before use.
     */
    private String total;
    private String postage;
    private String comment;
    private String add_time;
    private String paid_time;
    private String verify_image_code;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getOrder_no_txt() {
        return order_no_txt;
    }

    public String getTotal() {
        return total;
    }

    public String getPostage() {
        return postage;
    }

    public String getComment() {
        return comment;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPaid_time() {
        return paid_time;
    }

    public String getVerify_image_code() {
        return verify_image_code;
    }
}
