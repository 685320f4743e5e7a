/*
 * Wraps one list of TodaySalseVo items, named activity_recommend_list, and extends BABaseVo. The
 * getter returns the exact list last set, or null before any set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class TodaySalseVoAll extends BABaseVo {

    private List<TodaySalseVo> activity_recommend_list;

    public List<TodaySalseVo> getActivity_recommend_list() {
        return activity_recommend_list;
    }

    public void setActivity_recommend_list(List<TodaySalseVo> activity_recommend_list) {
        this.activity_recommend_list = activity_recommend_list;
    }
}
