/*
 * Store header data: name, logo, background image, score, total sales, qq, follow status and a
 * list of shop coupons. follow_status is the only field with a setter, so it can be changed in
 * place after a follow toggle while every other field stays as received.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class StoreDetailVo extends BABaseVo {

    private String name;
    private String logo;
    private String bg_image;
    private String score;
    private String sales_total;
    private String qq;
    private String follow_status;
    private List<ShopCouponVo> shop_coupon;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBg_image() {
        return bg_image;
    }

    public String getScore() {
        return score;
    }

    public String getSales_total() {
        return sales_total;
    }

    public String getQq() {
        return qq;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }

    public List<ShopCouponVo> getShop_coupon() {
        return shop_coupon;
    }

    /**
     * One coupon of the store. face_money is a string here, so parse it before comparing amounts.
     */
    public static class ShopCouponVo extends BABaseVo {

        private String face_money;
        private String coupon_text;

        public String getFace_money() {
            return face_money;
        }

        public String getCoupon_text() {
            return coupon_text;
        }
    }
}
