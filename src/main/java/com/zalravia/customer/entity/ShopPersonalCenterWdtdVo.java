/*
 * Groups one drp_team object, whose fields are String details of a team entry, with a
 * drp_label_list; the accessors pass references straight through, so a caller that edits the
 * returned list edits this object's list too.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterWdtdVo extends BABaseVo {
    private ShopPersonalCenterWdtdDTVo drp_team;
    private List<ShopPersonalCenterWdtdDLLVo> drp_label_list;

    public ShopPersonalCenterWdtdDTVo getDrp_team() {
        return drp_team;
    }

    public void setDrp_team(ShopPersonalCenterWdtdDTVo drp_team) {
        this.drp_team = drp_team;
    }

    public List<ShopPersonalCenterWdtdDLLVo> getDrp_label_list() {
        return drp_label_list;
    }

    public void setDrp_label_list(List<ShopPersonalCenterWdtdDLLVo> drp_label_list) {
        this.drp_label_list = drp_label_list;
    }
}
