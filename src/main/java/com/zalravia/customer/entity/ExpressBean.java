/*
 * Holds a single name, returned as null if never filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ExpressBean extends BABaseVo {

    private String name;

    public String getName() {
        return name;
    }
}
