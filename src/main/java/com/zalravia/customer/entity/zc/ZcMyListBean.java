package com.zalravia.customer.entity.zc;

import com.zalravia.customer.entity.base.BABaseVo;
import com.zalravia.customer.entity.society.SocietyListVo;

import java.util.List;

/**
 * One page of an author's posts (society mylist), filtered by status: the posts, in the shape of
 * the community list, and whether a next page exists ("true"/"false").
 */
public class ZcMyListBean extends BABaseVo {

    private String next_page;
    private List<SocietyListVo.ListBean> list;

    public String getNext_page() {
        return next_page;
    }

    public List<SocietyListVo.ListBean> getList() {
        return list;
    }
}
