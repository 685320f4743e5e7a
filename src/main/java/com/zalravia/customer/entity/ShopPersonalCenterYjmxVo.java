/*
 * Carries one page of store_withdrawal_list entries and a next_page String; the list is stored by
 * reference and is null when unset, so callers should check before iterating.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterYjmxVo extends BABaseVo {
    private List<ShopPersonalCenterYjmxSWLVo> store_withdrawal_list;
    private String next_page;

    public List<ShopPersonalCenterYjmxSWLVo> getStore_withdrawal_list() {
        return store_withdrawal_list;
    }

    public void setStore_withdrawal_list(List<ShopPersonalCenterYjmxSWLVo> store_withdrawal_list) {
        this.store_withdrawal_list = store_withdrawal_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
