/*
 * Data holder for six payment request values, all strings: the amount, the trade number, a body,
 * an attach value and two URLs. Only getters exist, so every value is null until it is filled from
 * outside.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class PayForWeixinVo extends BABaseVo {

    private String total_fee;
    private String out_trade_no;
    private String body;
    private String attach;
    private String notify_url;
    private String return_url;

    public String getTotal_fee() {
        return total_fee;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getBody() {
        return body;
    }

    public String getAttach() {
        return attach;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getReturn_url() {
        return return_url;
    }
}
