/*
 * Groups one page of shop search output: store, product-category and store-tag lists plus a text
 * next_page marker. Getters return the exact lists the setters received, with no copying or null
 * checks.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class SearchShopVo extends BABaseVo {
    private List<SearchShopSLVo> store_list;
    /**
     * A String here, not a boolean, so any test for another page is a text comparison the caller
     * makes.
     */
    private String next_page;
    private List<SearchShopPCLVo> product_category_list;
    private List<SearchShopSTLVo> store_tag_list;

    public List<SearchShopSLVo> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<SearchShopSLVo> store_list) {
        this.store_list = store_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<SearchShopPCLVo> getProduct_category_list() {
        return product_category_list;
    }

    public void setProduct_category_list(List<SearchShopPCLVo> product_category_list) {
        this.product_category_list = product_category_list;
    }

    public List<SearchShopSTLVo> getStore_tag_list() {
        return store_tag_list;
    }

    public void setStore_tag_list(List<SearchShopSTLVo> store_tag_list) {
        this.store_tag_list = store_tag_list;
    }
}
