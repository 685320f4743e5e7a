/*
 * One property with its pid, name and list of PropertyModal values; the list is null until set and
 * returned without a copy.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OpenGroupBuyingPropertyListVo extends BABaseVo {

    private String pid;
    private String name;
    private List<PropertyModal> values;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public List<PropertyModal> getValues() {
        return values;
    }
}
