/*
 * Holds one store entry: its id, name, logo, comment text, lng value and address, each a string.
 * Without setters, every field stays null unless written reflectively.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class SearchShopSLVo extends BABaseVo {

    private String store_id;
    private String name;
    private String logo;
    private String comment;
    private String lng;
    private String address;

    public String getStore_id() {
        return store_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getComment() {
        return comment;
    }

    public String getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }
}
