/*
 * Holds the details of one team entry as seven String fields with plain accessors; numeric-looking
 * fields such as sales, members and team_level are kept as text and never parsed or checked here.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterWdtdDTVo extends BABaseVo {
    /**
     * pigcms_id is an identifier kept as a String; this class does not check that it is present or
     * unique.
     */
    private String pigcms_id;
    private String name;
    private String logo;
    private String sales;
    private String members;
    private String store_name;
    /**
     * team_level is free text here; no allowed range is enforced.
     */
    private String team_level;

    public String getPigcms_id() {
        return pigcms_id;
    }

    public void setPigcms_id(String pigcms_id) {
        this.pigcms_id = pigcms_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getTeam_level() {
        return team_level;
    }

    public void setTeam_level(String team_level) {
        this.team_level = team_level;
    }
}
