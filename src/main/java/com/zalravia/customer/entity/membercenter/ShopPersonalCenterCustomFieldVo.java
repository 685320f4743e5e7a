/*
 * Stores a single field_type string with a plain getter and setter and no other state.
 */
package com.zalravia.customer.entity.membercenter;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterCustomFieldVo extends BABaseVo {

    /**
     * field_type : global_bg_pic
     */

    private String field_type;


    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }


}
