/*
 * One group of the subject display: a date string and the ContentSubjectListVo items listed under
 * it.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ContentSubjectGroupListVo extends BABaseVo {

    /**
     * Text only; this class neither parses it nor orders groups by it.
     */
    private String date;
    private List<ContentSubjectListVo> subject_list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ContentSubjectListVo> getSubject_list() {
        return subject_list;
    }

    public void setSubject_list(List<ContentSubjectListVo> subject_list) {
        this.subject_list = subject_list;
    }
}
