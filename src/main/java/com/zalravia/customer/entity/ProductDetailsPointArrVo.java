/*
 * Holds a name and a number, both as strings, so the number must be parsed before any arithmetic.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ProductDetailsPointArrVo extends BABaseVo {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
