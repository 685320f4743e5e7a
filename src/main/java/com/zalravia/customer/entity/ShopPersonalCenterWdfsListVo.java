/*
 * Holds one page of fans_list entries and a next_page String; both default to null, so callers
 * must tell an unset list from an empty one before iterating.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterWdfsListVo extends BABaseVo {
    private List<ShopPersonalCenterWdfsListFLVo> fans_list;
    private String next_page;

    public List<ShopPersonalCenterWdfsListFLVo> getFans_list() {
        return fans_list;
    }

    public void setFans_list(List<ShopPersonalCenterWdfsListFLVo> fans_list) {
        this.fans_list = fans_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
