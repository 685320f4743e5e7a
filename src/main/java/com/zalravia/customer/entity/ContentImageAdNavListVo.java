/*
 * Holds one entry of a ContentImageAdVo nav_list: title, image, url, type, act_id and integer
 * width and height.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ContentImageAdNavListVo extends BABaseVo {

    private String title;
    private String image;
    private String url;
    private String type;
    private String act_id;
    /**
     * width and height are ints rather than text, so an entry whose values were never filled reads
     * as 0 by 0 instead of null.
     */
    private int width;
    private int height;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getAct_id() {
        return act_id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
