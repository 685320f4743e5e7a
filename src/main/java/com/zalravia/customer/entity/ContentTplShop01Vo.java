/*
 * Holds title, bgcolor, shop_head_bg_img and shop_head_logo_img as text; bgcolor is a String, so
 * turning it into a color value is left to the caller.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ContentTplShop01Vo extends BABaseVo {

    private String title;
    private String bgcolor;
    private String shop_head_bg_img;
    private String shop_head_logo_img;

    public String getTitle() {
        return title;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getShop_head_bg_img() {
        return shop_head_bg_img;
    }

    public String getShop_head_logo_img() {
        return shop_head_logo_img;
    }
}
