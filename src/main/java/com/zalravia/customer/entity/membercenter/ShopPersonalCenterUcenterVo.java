/*
 * Carries a page title, a background picture address, a string flag and a list of tab labels, each
 * stored and returned as given.
 */
package com.zalravia.customer.entity.membercenter;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterUcenterVo extends BABaseVo {

    /**
     * page_title : 我要买
     * bg_pic : http://yg.example/upload/images/store/22/30/ucenter/201906/5d0c6c8e8e632.jpg
     * tab_name : ["全部","待付款","待发货","待到店","已完成"]
     * has_custom : 0
     */

    private String page_title;
    private String bg_pic;
    private String has_custom;
    /**
     * tab_name keeps the labels in list order, five in the sample. The getter returns the same
     * list object, so changes through it show here, and it is null if never set.
     */
    private List<String> tab_name;

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public String getHas_custom() {
        return has_custom;
    }

    public void setHas_custom(String has_custom) {
        this.has_custom = has_custom;
    }

    public List<String> getTab_name() {
        return tab_name;
    }

    public void setTab_name(List<String> tab_name) {
        this.tab_name = tab_name;
    }

}
