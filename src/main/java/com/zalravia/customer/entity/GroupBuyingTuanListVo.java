/*
 * Holds one team's tuan_id, team_id and item_id, name and image, start_price, number,
 * order_number, status with status_txt, and end_time_txt, all as text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One of my group-buy teams in GroupBuyingVo.tuan_list (tuan_list), read by TuanListActivity.
 * status 0 = in progress, 1 = succeeded, 2 = failed.
 */
public class GroupBuyingTuanListVo extends BABaseVo {

    /**
     * The three ids are stored separately and returned as given, with no check here that they
     * belong together.
     */
    private String tuan_id;
    private String team_id;
    private String item_id;
    private String name;
    private String image;
    private String start_price;
    private String number;
    private String order_number;
    /**
     * status is a String, so checks for its values compare text such as "1" rather than numbers,
     * and a null status matches none of them.
     */
    private String status;
    private String status_txt;
    private String end_time_txt;

    public String getTuan_id() {
        return tuan_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getNumber() {
        return number;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public String getEnd_time_txt() {
        return end_time_txt;
    }
}
