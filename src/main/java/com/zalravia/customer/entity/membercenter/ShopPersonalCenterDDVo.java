/*
 * Groups four string fields with plain getters and setters and no logic.
 */
package com.zalravia.customer.entity.membercenter;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Declares Cloneable without overriding clone, so the protected Object.clone is the one that
 * applies, and it copies fields shallowly.
 */
public class ShopPersonalCenterDDVo extends BABaseVo implements Cloneable {

    /**
     * All four values are kept as strings; any numeric ones need parsing by the caller.
     */
    private String fx_order_count;
    private String drp_balance;
    private String drp_team_name;
    private String team_num;

    public String getFx_order_count() {
        return fx_order_count;
    }

    public void setFx_order_count(String fx_order_count) {
        this.fx_order_count = fx_order_count;
    }

    public String getDrp_balance() {
        return drp_balance;
    }

    public void setDrp_balance(String drp_balance) {
        this.drp_balance = drp_balance;
    }

    public String getDrp_team_name() {
        return drp_team_name;
    }

    public void setDrp_team_name(String drp_team_name) {
        this.drp_team_name = drp_team_name;
    }

    public String getTeam_num() {
        return team_num;
    }

    public void setTeam_num(String team_num) {
        this.team_num = team_num;
    }
}
