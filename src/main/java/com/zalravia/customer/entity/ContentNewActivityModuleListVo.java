/*
 * Holds one entry of a ContentNewActivityModuleVo content list: type, pigcms_id, name,
 * product_name, image, tips, collect and wap_url, plus several price fields, all as read-only
 * text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ContentNewActivityModuleListVo extends BABaseVo {

    private String type;
    private String pigcms_id;
    private String name;
    private String product_name;
    private String image;
    /**
     * The six price-like fields are separate and nothing here chooses among them, so the reading
     * code must decide which one to show; any of them is null when not filled, and each needs
     * parsing before arithmetic.
     */
    private String price;
    private String min_price;
    private String start_price;
    private String seckill_price;
    private String item_price;
    private String dingjin;
    private String tips;
    private String collect;
    private String wap_url;

    public String getType() {
        return type;
    }

    public String getPigcms_id() {
        return pigcms_id;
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

    public String getMin_price() {
        return min_price;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getSeckill_price() {
        return seckill_price;
    }

    public String getItem_price() {
        return item_price;
    }

    public String getDingjin() {
        return dingjin;
    }

    public String getTips() {
        return tips;
    }

    public String getCollect() {
        return collect;
    }

    public String getWap_url() {
        return wap_url;
    }
}
