/*
 * Title advert settings: title and subtitle text, a subtitle size, a show method and a background
 * colour, all strings except the size.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

//--------------------------------标题广告--------------------------

public class ContentTitleVo extends BABaseVo{

    private String title;
    private String sub_title;
    /**
     * Defaults to 24 when setSub_size is never called, so an unset size still reads a usable value
     * instead of 0.
     */
    private double sub_size=24;
    private String show_method;
    /**
     * The colour is raw text; no format is checked here.
     */
    private String bgcolor;

    public double getSub_size() {
        return sub_size;
    }

    public void setSub_size(double sub_size) {
        this.sub_size = sub_size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getShow_method() {
        return show_method;
    }

    public void setShow_method(String show_method) {
        this.show_method = show_method;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }
}
