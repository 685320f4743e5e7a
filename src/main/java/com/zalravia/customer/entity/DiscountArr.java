/*
 * Holds a name and a msg, both text with getters only; either is null if never filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class DiscountArr extends BABaseVo {

    private String name;
    private String msg;

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }
}
