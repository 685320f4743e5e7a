/*
 * Holds level_id, name, price and description as text; price must be parsed before any sum, and a
 * null or non-numeric value is the caller's to handle.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One live-agent level (IServiece.ILiveInvite), read by LiveOpenInvitePayActivity; price in yuan.
 */
public class LiveInviteLevel extends BABaseVo {

    private String level_id;
    private String name;
    private String price;
    private String description;

    public String getLevel_id() {
        return level_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
