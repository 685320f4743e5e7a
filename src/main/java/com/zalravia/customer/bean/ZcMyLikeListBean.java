package com.zalravia.customer.bean;

import com.zalravia.customer.entity.base.BABaseVo;
import com.zalravia.customer.entity.society.SocietyListVo;

import java.util.List;

/**
 * One page of the posts the user liked (mylikelist): the posts, in the shape of the community list,
 * and whether a next page exists ("true"/"false").
 */
public class ZcMyLikeListBean extends BABaseVo {

    private String next_page;
    private List<SocietyListVo.ListBean> list;

    public String getNext_page() {
        return next_page;
    }

    public List<SocietyListVo.ListBean> getList() {
        return list;
    }
}
