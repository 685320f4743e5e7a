/*
 * Wraps a single store object; the getter returns whatever reference the setter last received, or
 * null.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterTqyjVo extends BABaseVo {
    private ShopPersonalCenterTqyjStoreVo store;

    public ShopPersonalCenterTqyjStoreVo getStore() {
        return store;
    }

    public void setStore(ShopPersonalCenterTqyjStoreVo store) {
        this.store = store;
    }
}
