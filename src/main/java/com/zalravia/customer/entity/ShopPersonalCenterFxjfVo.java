/*
 * Holds one page of ShopPersonalCenterFxjfSPLVo entries and a text next_page marker; the list set
 * here is the same reference returned, with no copy.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterFxjfVo extends BABaseVo {
    private List<ShopPersonalCenterFxjfSPLVo> store_points_list;
    /**
     * Text, unlike the boolean next_page of SeckillListVo.
     */
    private String next_page;

    public List<ShopPersonalCenterFxjfSPLVo> getStore_points_list() {
        return store_points_list;
    }

    public void setStore_points_list(List<ShopPersonalCenterFxjfSPLVo> store_points_list) {
        this.store_points_list = store_points_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
