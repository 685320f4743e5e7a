/*
 * Holds a current team object, a store object, a has_team flag as text, and two lists of team
 * entries and store entries. Its drp_team and store types differ from the like-named ones in
 * ShopPersonalCenterTdglVo, so values cannot move between the two classes. Nothing checks that
 * has_team agrees with drp_team being set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterTdpmVo extends BABaseVo {

    private ShopPersonalCenterTdpmDTVo drp_team;
    private ShopPersonalCenterTdpmStoreVo store;
    private String has_team;
    /**
     * Entries use ShopPersonalCenterTdpmDTLVo, a separate type from drp_team's
     * ShopPersonalCenterTdpmDTVo.
     */
    private List<ShopPersonalCenterTdpmDTLVo> drp_team_list;
    private List<ShopPersonalCenterTdpmSLVo> store_list;

    public String getHas_team() {
        return has_team;
    }

    public void setHas_team(String has_team) {
        this.has_team = has_team;
    }

    public ShopPersonalCenterTdpmDTVo getDrp_team() {
        return drp_team;
    }

    public void setDrp_team(ShopPersonalCenterTdpmDTVo drp_team) {
        this.drp_team = drp_team;
    }

    public List<ShopPersonalCenterTdpmDTLVo> getDrp_team_list() {
        return drp_team_list;
    }

    public void setDrp_team_list(List<ShopPersonalCenterTdpmDTLVo> drp_team_list) {
        this.drp_team_list = drp_team_list;
    }

    public ShopPersonalCenterTdpmStoreVo getStore() {
        return store;
    }

    public void setStore(ShopPersonalCenterTdpmStoreVo store) {
        this.store = store;
    }
    public List<ShopPersonalCenterTdpmSLVo> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<ShopPersonalCenterTdpmSLVo> store_list) {
        this.store_list = store_list;
    }
}
