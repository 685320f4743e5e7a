package com.zalravia.customer.entity;

import java.util.List;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Content of the goods_group2 home component, handed whole to MyPagerAdapterForGoodsGroup2.
 */
public class ContentGoodsGroup02Vo extends BABaseVo {
    private List<ContentGoodsGroup01Vo> goods_group_list;

    public List<ContentGoodsGroup01Vo> getGoods_group_list() {
        return goods_group_list;
    }
}
