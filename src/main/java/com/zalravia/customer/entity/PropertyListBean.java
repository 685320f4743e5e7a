/*
 * A named property with one value string and a values list of PropertyModal options; no setters,
 * so an absent list is null.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class PropertyListBean extends BABaseVo {

    private String name;
    private String value;
    private List<PropertyModal> values;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<PropertyModal> getValues() {
        return values;
    }
}
