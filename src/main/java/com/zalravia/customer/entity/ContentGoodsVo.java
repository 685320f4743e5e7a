/*
 * Holds size, size_type, buy_btn, price and show_title values next to a list of
 * ContentGoodsProductListVo entries, all read through getters only.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ContentGoodsVo extends BABaseVo {

    private String size;
    private String size_type;
    private String buy_btn;
    private String price;
    private String show_title;
    private List<ContentGoodsProductListVo> product_list;

    public String getSize() {
        return size;
    }

    public String getSize_type() {
        return size_type;
    }

    public String getBuy_btn() {
        return buy_btn;
    }

    public String getPrice() {
        return price;
    }

    public String getShow_title() {
        return show_title;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object; null if
     * never filled.
     */
    public List<ContentGoodsProductListVo> getProduct_list() {
        return product_list;
    }
}
