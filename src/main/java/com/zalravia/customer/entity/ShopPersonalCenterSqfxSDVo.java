/*
 * Holds three names as text: root_store_name, supplier_store_name and team_name.
 * ShopPersonalCenterSqfxVo keeps it as store_data, and each value is returned exactly as set, or
 * null when unset.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterSqfxSDVo extends BABaseVo {

    private String root_store_name;
    private String supplier_store_name;
    private String team_name;

    public String getRoot_store_name() {
        return root_store_name;
    }

    public void setRoot_store_name(String root_store_name) {
        this.root_store_name = root_store_name;
    }

    public String getSupplier_store_name() {
        return supplier_store_name;
    }

    public void setSupplier_store_name(String supplier_store_name) {
        this.supplier_store_name = supplier_store_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }
}
