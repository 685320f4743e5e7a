package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * Holds a page of order entries with a text next_page marker and two text counts,
 * uncomplated_count and complated_count. The counts are independent fields, not computed from
 * order_list, so they can differ from the list size if set that way.
 */
public class ShopPersonalCenterFxddVo extends BABaseVo {

    private String uncomplated_count;
    private String complated_count;
    private List<ShopPersonalCenterFxddOlVo> order_list;
    private String next_page;

    public List<ShopPersonalCenterFxddOlVo> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<ShopPersonalCenterFxddOlVo> order_list) {
        this.order_list = order_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getUncomplated_count() {
        return uncomplated_count;
    }

    public void setUncomplated_count(String uncomplated_count) {
        this.uncomplated_count = uncomplated_count;
    }

    public String getComplated_count() {
        return complated_count;
    }

    public void setComplated_count(String complated_count) {
        this.complated_count = complated_count;
    }
}
