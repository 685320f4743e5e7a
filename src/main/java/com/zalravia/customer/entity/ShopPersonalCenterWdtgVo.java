/*
 * Pairs a store object with a share_conf object; neither field is derived from the other, and both
 * stay null until their setters are called.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterWdtgVo extends BABaseVo {
    private ShopPersonalCenterWdtgStoreVo store;
    private ShopPersonalCenterWdtgSCVo share_conf;

    public ShopPersonalCenterWdtgStoreVo getStore() {
        return store;
    }

    public void setStore(ShopPersonalCenterWdtgStoreVo store) {
        this.store = store;
    }

    public ShopPersonalCenterWdtgSCVo getShare_conf() {
        return share_conf;
    }

    public void setShare_conf(ShopPersonalCenterWdtgSCVo share_conf) {
        this.share_conf = share_conf;
    }
}
