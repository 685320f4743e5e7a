/*
 * Combines one store object with a bank_list of entries; both fields begin null and the accessors
 * neither copy nor validate, so a list handed to the setter stays shared with the caller.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterTxzhVo extends BABaseVo {
    private ShopPersonalCenterTxzhStoreVo store;
    private List<ShopPersonalCenterTxzhBlVo> bank_list;

    public List<ShopPersonalCenterTxzhBlVo> getBank_list() {
        return bank_list;
    }

    public void setBank_list(List<ShopPersonalCenterTxzhBlVo> bank_list) {
        this.bank_list = bank_list;
    }

    public ShopPersonalCenterTxzhStoreVo getStore() {
        return store;
    }

    public void setStore(ShopPersonalCenterTxzhStoreVo store) {
        this.store = store;
    }
}
