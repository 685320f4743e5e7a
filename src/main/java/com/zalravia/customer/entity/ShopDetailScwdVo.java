/*
 * Holds a store, a text next_page marker and a list of user entries; all values are kept by
 * reference with no checks.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopDetailScwdVo extends BABaseVo {

    /**
     * Fixed id for Java serialization; changing it stops earlier serialized forms of this class
     * from being read back.
     */
    private static final long serialVersionUID = 4851819761504939230L;
    private ShopDetailScwdStore store;
    private String next_page;
    private List<ShopDetailScwdUserList> user_list;

    public ShopDetailScwdStore getStore() {
        return store;
    }

    public void setStore(ShopDetailScwdStore store) {
        this.store = store;
    }

    public List<ShopDetailScwdUserList> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<ShopDetailScwdUserList> user_list) {
        this.user_list = user_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
