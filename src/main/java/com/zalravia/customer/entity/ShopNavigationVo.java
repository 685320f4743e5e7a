/*
 * Holds one page of subject entries with a text next_page marker; the setters keep the given
 * references as they are, and unset fields stay null.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopNavigationVo extends BABaseVo {

    private List<ShopNavigationSubjectListVo> subject_list;
    private String next_page;

    public List<ShopNavigationSubjectListVo> getSubject_list() {
        return subject_list;
    }

    public void setSubject_list(List<ShopNavigationSubjectListVo> subject_list) {
        this.subject_list = subject_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
