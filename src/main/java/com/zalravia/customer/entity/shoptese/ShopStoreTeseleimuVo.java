/*
 * Wraps a single list of StoreTagList entries; the setter keeps the passed list reference and the
 * getter returns null until it is set.
 */
package com.zalravia.customer.entity.shoptese;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopStoreTeseleimuVo extends BABaseVo {
    private List<StoreTagList> store_tag_list;

    public List<StoreTagList> getStore_tag_list() {
        return store_tag_list;
    }

    public void setStore_tag_list(List<StoreTagList> store_tag_list) {
        this.store_tag_list = store_tag_list;
    }
}
