/*
 * Holds a single text field_type value, returned exactly as set and null until the setter runs.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterAdDataCustomFieldAdLlistItemVo extends BABaseVo {
    private String field_type;

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }
}
