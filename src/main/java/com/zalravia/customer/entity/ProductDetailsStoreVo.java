/*
 * Read-only holder of one store's id, name, logo and telephone, all strings; with no setters, each
 * stays null unless written reflectively.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ProductDetailsStoreVo extends BABaseVo {

    private String store_id;
    private String name;
    private String logo;
    private String tel;

    public String getStore_id() {
        return store_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getTel() {
        return tel;
    }
}
