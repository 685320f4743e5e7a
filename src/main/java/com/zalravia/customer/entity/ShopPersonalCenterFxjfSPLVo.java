/*
 * One entry of a points list: points, type_txt and timestamp, all as text. Because timestamp is a
 * String, sorting or comparing entries by time needs parsing outside this class.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterFxjfSPLVo extends BABaseVo {

    private String points;
    private String type_txt;
    private String timestamp;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getType_txt() {
        return type_txt;
    }

    public void setType_txt(String type_txt) {
        this.type_txt = type_txt;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
