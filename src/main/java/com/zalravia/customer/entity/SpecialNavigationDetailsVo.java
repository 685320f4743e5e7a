/*
 * Pairs one subject block with a list of product entries for a topic navigation page, and extends
 * BABaseVo. Both accessor pairs pass the same object in and out without copying, and both fields
 * stay null until set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * 专题导航链接列表
 */
public class SpecialNavigationDetailsVo extends BABaseVo {

    private SpecialNavigationDetailsSubjectVo subject;//主题内容
    /**
     * Nothing checks that the products belong to the subject, and the list may be null or empty.
     */
    private List<SpecialNavigationDetailsProductListVo> product_list;//商品内容

    public SpecialNavigationDetailsSubjectVo getSubject() {
        return subject;
    }

    public void setSubject(SpecialNavigationDetailsSubjectVo subject) {
        this.subject = subject;
    }

    public List<SpecialNavigationDetailsProductListVo> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<SpecialNavigationDetailsProductListVo> product_list) {
        this.product_list = product_list;
    }




}
