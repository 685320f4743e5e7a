/*
 * Carries a single list of OrderDetailsXxmdSPLVo entries through one getter and one setter; the
 * list is stored by reference and stays null until it is set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderDetailsXxmdVo extends BABaseVo {
    private List<OrderDetailsXxmdSPLVo> store_physical_list;

    public List<OrderDetailsXxmdSPLVo> getStore_physical_list() {
        return store_physical_list;
    }

    public void setStore_physical_list(List<OrderDetailsXxmdSPLVo> store_physical_list) {
        this.store_physical_list = store_physical_list;
    }
}
