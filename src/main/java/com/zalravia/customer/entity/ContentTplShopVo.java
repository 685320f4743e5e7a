/*
 * Shop template data extending BABaseVo: header background and logo image references, a background
 * colour, a title, a product count and a collect flag. All six fields are strings that start null
 * and are returned exactly as set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

//-----------店铺模板--------------------------------

public class ContentTplShopVo extends BABaseVo{

    /**
     * Image references are plain strings; nothing here loads or checks them.
     */
    private String shop_head_bg_img;
    private String shop_head_logo_img;
    private String bgcolor;
    private String title;
    /**
     * A count stored as text, so parse it before arithmetic or numeric comparison.
     */
    private String product_count;
    /**
     * Same string-flag form as collect in ContentAttentionCollectVo; compare it as text.
     */
    private String collect;

    public String getShop_head_bg_img() {
        return shop_head_bg_img;
    }

    public void setShop_head_bg_img(String shop_head_bg_img) {
        this.shop_head_bg_img = shop_head_bg_img;
    }

    public String getShop_head_logo_img() {
        return shop_head_logo_img;
    }

    public void setShop_head_logo_img(String shop_head_logo_img) {
        this.shop_head_logo_img = shop_head_logo_img;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }
}
