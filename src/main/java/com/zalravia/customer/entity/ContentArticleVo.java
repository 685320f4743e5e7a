/*
 * Pairs a name with a list of ContentArticleActivityArrVo entries; getActivity_arr returns that
 * list itself, or null if never filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ContentArticleVo extends BABaseVo {

    private String name;
    private List<ContentArticleActivityArrVo> activity_arr;

    public String getName() {
        return name;
    }

    public List<ContentArticleActivityArrVo> getActivity_arr() {
        return activity_arr;
    }
}
