/*
 * Holds one entry of a ContentArticleVo activity_arr: two ids, a product image and name, a time,
 * collect and mycollected values, and a list of picture strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ContentArticleActivityArrVo extends BABaseVo {

    private String pigcms_id;
    private String store_id;
    private String product_image;
    private String product_name;
    private String time;
    private String collect;
    private String mycollected;
    private List<String> picture_list;

    public String getPigcms_id() {
        return pigcms_id;
    }

    public String getStore_id() {
        return store_id;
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

    /**
     * collect and mycollected are the only fields with setters, so they alone can be updated on an
     * existing entry while every other field keeps its filled value.
     */
    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getMycollected() {
        return mycollected;
    }

    public void setMycollected(String mycollected) {
        this.mycollected = mycollected;
    }

    public List<String> getPicture_list() {
        return picture_list;
    }
}
