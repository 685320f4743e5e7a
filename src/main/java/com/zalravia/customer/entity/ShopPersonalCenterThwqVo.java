/*
 * Carries two separate lists, return_list and rights_list, each with its own element type, plus a
 * next_page String; the accessors store and return the exact list objects, so changes a caller
 * makes through a returned list show up here.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterThwqVo extends BABaseVo {
    private List<ShopPersonalCenterThwqRLVo> return_list;
    private List<ShopPersonalCenterThwqRL2Vo> rights_list;
    private String next_page;

    public List<ShopPersonalCenterThwqRLVo> getReturn_list() {
        return return_list;
    }

    public void setReturn_list(List<ShopPersonalCenterThwqRLVo> return_list) {
        this.return_list = return_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<ShopPersonalCenterThwqRL2Vo> getRights_list() {
        return rights_list;
    }

    public void setRights_list(List<ShopPersonalCenterThwqRL2Vo> rights_list) {
        this.rights_list = rights_list;
    }
}
