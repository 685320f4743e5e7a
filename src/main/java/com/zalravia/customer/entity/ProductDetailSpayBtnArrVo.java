/*
 * Holds a type and a name, both strings and both null until filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ProductDetailSpayBtnArrVo extends BABaseVo {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
