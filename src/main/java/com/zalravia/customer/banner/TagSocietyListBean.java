package com.zalravia.customer.banner;

import com.zalravia.customer.entity.base.BABaseVo;
import com.zalravia.customer.entity.society.SocietyListVo;

import java.util.List;

/**
 * One page of the posts under a title tag (tagSocietyList): the posts, in the shape of the
 * community list, and whether a next page exists ("true"/"false").
 */
public class TagSocietyListBean extends BABaseVo {

    private String next_page;
    private List<SocietyListVo.ListBean> list;

    public String getNext_page() {
        return next_page;
    }

    public List<SocietyListVo.ListBean> getList() {
        return list;
    }
}
