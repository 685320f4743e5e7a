/*
 * Groups a data object, a user object, a text agreement and a ShopPersonalCenterSqfxSDVo of store
 * names. Each part is set separately; nothing ties them together or requires any to be present.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterSqfxVo extends BABaseVo {

    private ShopPersonalCenterSqfxDataVo data;
    private ShopPersonalCenterSqfxUserVo user;
    /**
     * Plain text, while the other fields here are nested objects.
     */
    private String agreement;
    private ShopPersonalCenterSqfxSDVo store_data;

    public ShopPersonalCenterSqfxDataVo getData() {
        return data;
    }

    public void setData(ShopPersonalCenterSqfxDataVo data) {
        this.data = data;
    }

    public ShopPersonalCenterSqfxUserVo getUser() {
        return user;
    }

    public void setUser(ShopPersonalCenterSqfxUserVo user) {
        this.user = user;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public ShopPersonalCenterSqfxSDVo getStore_data() {
        return store_data;
    }

    public void setStore_data(ShopPersonalCenterSqfxSDVo store_data) {
        this.store_data = store_data;
    }
}
