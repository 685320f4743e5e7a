/*
 * Groups subject entries into ContentSubjectGroupListVo items, alongside a next_update string;
 * both start null.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

//--------------------------商品专题展示----------------------

public class ContentSubjectDisplayVo extends BABaseVo {

    /**
     * Kept as an unparsed string; nothing here reads it as a time.
     */
    private String next_update;
    /**
     * Each group carries its own date and subject_list, giving a two-level structure.
     */
    private List<ContentSubjectGroupListVo> subject_group_list;

    public String getNext_update() {
        return next_update;
    }

    public void setNext_update(String next_update) {
        this.next_update = next_update;
    }

    public List<ContentSubjectGroupListVo> getSubject_group_list() {
        return subject_group_list;
    }

    public void setSubject_group_list(List<ContentSubjectGroupListVo> subject_group_list) {
        this.subject_group_list = subject_group_list;
    }
}
