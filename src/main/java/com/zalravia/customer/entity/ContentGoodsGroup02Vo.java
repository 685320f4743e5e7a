package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Content of the goods_group2 home component, handed whole to MyPagerAdapterForGoodsGroup2.
 */
public class ContentGoodsGroup02Vo extends BABaseVo {
}
