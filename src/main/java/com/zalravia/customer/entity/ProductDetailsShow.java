/*
 * Holds seven display switches for sections of a product detail page, all as strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ProductDetailsShow extends BABaseVo {

    /**
     * Each switch is text, not a boolean, so a caller tests it by string comparison. An unset
     * switch is null, so calling equals on the returned value directly would throw a
     * NullPointerException.
     */
    private String show_share;
    private String customer_service_show;
    private String promotion_info_show;
    private String product_info_show;
    private String buy_record_show;
    private String comment_show;
    private String relation_product_show;

    public String getShow_share() {
        return show_share;
    }

    public String getCustomer_service_show() {
        return customer_service_show;
    }

    public String getPromotion_info_show() {
        return promotion_info_show;
    }

    public String getProduct_info_show() {
        return product_info_show;
    }

    public String getBuy_record_show() {
        return buy_record_show;
    }

    public String getComment_show() {
        return comment_show;
    }

    public String getRelation_product_show() {
        return relation_product_show;
    }
}
