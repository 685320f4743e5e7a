/*
 * Holds a store list together with a pc_url and a phone, both as text; each setter assigns its
 * argument directly and each getter returns it unchanged.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterQhdpVo extends BABaseVo {


    /**
     * Elements are ShopPersonalCenterQhdpSLVo; the list may be null or empty, since nothing here
     * rules either out.
     */
    private List<ShopPersonalCenterQhdpSLVo> store_list;
    private String pc_url;
    private String phone;

    public List<ShopPersonalCenterQhdpSLVo> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<ShopPersonalCenterQhdpSLVo> store_list) {
        this.store_list = store_list;
    }

    public String getPc_url() {
        return pc_url;
    }

    public void setPc_url(String pc_url) {
        this.pc_url = pc_url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
