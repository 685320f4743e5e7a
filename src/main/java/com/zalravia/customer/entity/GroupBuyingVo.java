/*
 * Group-buying order listing with a product group list, a tuan list and a next_page marker, all
 * null until set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

//团购下单详情----------------------

public class GroupBuyingVo extends BABaseVo {

    private List<GroupBuyingProductGroupListVo> product_group_list;
    private List<GroupBuyingTuanListVo> tuan_list;
    /**
     * A string here, whereas Coupon and ContentCoupons1Vo use a boolean next_page, so compare its
     * text rather than test it as a boolean.
     */
    private String next_page;

    public List<GroupBuyingProductGroupListVo> getProduct_group_list() {
        return product_group_list;
    }

    public void setProduct_group_list(List<GroupBuyingProductGroupListVo> product_group_list) {
        this.product_group_list = product_group_list;
    }

    public List<GroupBuyingTuanListVo> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<GroupBuyingTuanListVo> tuan_list) {
        this.tuan_list = tuan_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
