/*
 * One shop article: ids, title, desc, product image and name, time, a collect count, the viewer's
 * mycollected state, an images_arr list, and the shop's name and logo. Only collect and
 * mycollected have setters, so these two can be changed in place after a toggle while every other
 * field stays as received.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopDetailArticleListVo extends BABaseVo {

    private String pigcms_id;
    private String store_id;
    private String title;
    private String desc;
    private String product_image;
    private String product_name;
    private String time;
    /**
     * The count is text, so a caller that changes it must parse it, adjust it and write text back;
     * for example, "4" plus one becomes "5".
     */
    private String collect;
    private String mycollected;
    private List<String> images_arr;
    private String shop_name;
    private String shop_logo;

    public String getPigcms_id() {
        return pigcms_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getTime() {
        return time;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getMycollected() {
        return mycollected;
    }

    public void setMycollected(String mycollected) {
        this.mycollected = mycollected;
    }

    public List<String> getImages_arr() {
        return images_arr;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }
}
