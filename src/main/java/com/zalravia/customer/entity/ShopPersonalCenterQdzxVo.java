package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Holds eight text values: a point balance, a sign flag and its description, store and user names,
 * a share link and two image fields. All are Strings, so is_sign and points carry whatever text
 * was set and must be interpreted by the caller; nothing here converts or checks them.
 */
public class ShopPersonalCenterQdzxVo extends BABaseVo {

    private String points;
    private String qrcode_image;
    private String banner_image;
    /**
     * Stored as given; the class neither builds nor checks the link.
     */
    private String share_link;
    private String store_name;
    private String user_name;
    /**
     * Text flag; nothing in this class maps it to a boolean.
     */
    private String is_sign;

    private String points_desc;

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getPoints_desc() {
        return points_desc;
    }

    public void setPoints_desc(String points_desc) {
        this.points_desc = points_desc;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getQrcode_image() {
        return qrcode_image;
    }

    public void setQrcode_image(String qrcode_image) {
        this.qrcode_image = qrcode_image;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }
}
