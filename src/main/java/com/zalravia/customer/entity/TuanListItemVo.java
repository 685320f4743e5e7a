/*
 * One entry of a group-buy list, with its product, prices, quantity and sales counts, tips, a
 * self-support flag, a time window and the teams open under it. Every value is kept as a string
 * exactly as filled, with no parsing or setters. The only nested data is team_list, a list of
 * TuanTeamListItemVo.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class TuanListItemVo extends BABaseVo {

    private String id;
    private String product_id;
    private String name;
    private String product_name;
    private String image;
    private String price;
    private String start_price;
    private String quantity;
    private String salenum;
    private String tips;
    private String is_self_support;
    /**
     * There are two pairs of time fields, in snake case and camel case. Each getter returns only
     * its own field, so the pairs are never copied into each other or kept in sync here.
     */
    private String start_time;
    private String end_time;
    private String startTime;
    private String endTime;
    private List<TuanTeamListItemVo> team_list;

    public String getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSalenum() {
        return salenum;
    }

    public String getTips() {
        return tips;
    }

    public String getIs_self_support() {
        return is_self_support;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<TuanTeamListItemVo> getTeam_list() {
        return team_list;
    }
}
