/*
 * Holds an address and a send_name string, both null until filled from outside.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ProductDetailsSendData extends BABaseVo {

    private String address;
    private String send_name;

    public String getAddress() {
        return address;
    }

    public String getSend_name() {
        return send_name;
    }
}
