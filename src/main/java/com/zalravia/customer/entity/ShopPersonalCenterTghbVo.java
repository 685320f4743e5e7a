/*
 * Pairs a promote_data object with a share_data object; both start null and the accessors just
 * store and return the references they are given.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterTghbVo extends BABaseVo {
    private ShopPersonalCenterTghbPdVo promote_data;
    private ShopPersonalCenterTghbSdVo share_data;

    public ShopPersonalCenterTghbPdVo getPromote_data() {
        return promote_data;
    }

    /**
     * No null check: passing null clears the value.
     */
    public void setPromote_data(ShopPersonalCenterTghbPdVo promote_data) {
        this.promote_data = promote_data;
    }

    public ShopPersonalCenterTghbSdVo getShare_data() {
        return share_data;
    }

    public void setShare_data(ShopPersonalCenterTghbSdVo share_data) {
        this.share_data = share_data;
    }
}
