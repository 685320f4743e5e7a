/*
 * Wraps one list of ShopStoreNearbyVo01 entries by reference; the getter returns null until
 * setStore_list runs.
 */
package com.zalravia.customer.entity.homenearbyshop;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopStoreNearbyVoAll extends BABaseVo {

    private List<ShopStoreNearbyVo01> store_list;

    public List<ShopStoreNearbyVo01> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<ShopStoreNearbyVo01> store_list) {
        this.store_list = store_list;
    }

}
