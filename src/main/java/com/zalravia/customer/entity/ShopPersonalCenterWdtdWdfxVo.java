/*
 * Wraps a single store_list; the getter returns the same list reference the setter stored, or null
 * if none was set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterWdtdWdfxVo extends BABaseVo {
    private List<ShopPersonalCenterWdtdWdfxSLVo> store_list;

    public List<ShopPersonalCenterWdtdWdfxSLVo> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<ShopPersonalCenterWdtdWdfxSLVo> store_list) {
        this.store_list = store_list;
    }
}
