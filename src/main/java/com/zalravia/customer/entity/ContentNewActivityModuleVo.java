/*
 * Pairs a name with a content list of ContentNewActivityModuleListVo entries; getContent returns
 * that list itself, or null if never filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ContentNewActivityModuleVo extends BABaseVo {

    private String name;
    private List<ContentNewActivityModuleListVo> content;

    public String getName() {
        return name;
    }

    public List<ContentNewActivityModuleListVo> getContent() {
        return content;
    }
}
