/*
 * Holds a team object, a store object, a text is_edit flag and a list of label strings. Because
 * is_edit is text rather than a boolean, the caller decides which values mean yes.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterTdglVo extends BABaseVo {

    private ShopPersonalCenterTdglDTVo drp_team;
    private ShopPersonalCenterTdglStoreVo store;
    private String is_edit;
    /**
     * Raw Strings, not objects; the setter keeps the caller's list, so labels added to that list
     * later also show here.
     */
    private List<String> team_member_label_arr;

    public ShopPersonalCenterTdglDTVo getDrp_team() {
        return drp_team;
    }

    public void setDrp_team(ShopPersonalCenterTdglDTVo drp_team) {
        this.drp_team = drp_team;
    }

    public List<String> getTeam_member_label_arr() {
        return team_member_label_arr;
    }

    public void setTeam_member_label_arr(List<String> team_member_label_arr) {
        this.team_member_label_arr = team_member_label_arr;
    }

    public ShopPersonalCenterTdglStoreVo getStore() {
        return store;
    }

    public void setStore(ShopPersonalCenterTdglStoreVo store) {
        this.store = store;
    }

    public String getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(String is_edit) {
        this.is_edit = is_edit;
    }
}
