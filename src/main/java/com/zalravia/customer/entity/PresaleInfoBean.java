/*
 * Data holder for one presale item shown in a page component: ids, name, link, image and two
 * prices, all as strings. It implements ActivityCard, so it can be passed wherever that type is
 * expected.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class PresaleInfoBean extends BABaseVo implements ActivityCard {

    private String pigcms_id;
    private String product_id;
    private String product_name;
    private String wap_url;

    public String getPigcms_id() {
        return pigcms_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getWap_url() {
        return wap_url;
    }
    /**
     * These fields are declared after the getters above, which Java allows, and the order has no
     * effect.
     */
    private String image;
    private String start_price;
    private String price;

    public String getImage() {
        return image;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getPrice() {
        return price;
    }
}
