/*
 * Extends BABaseVo with seven string fields, each null until set and returned unchanged. No
 * conversion or checking happens here, so code that reads allow_drp or drp_type compares text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class DrpData extends BABaseVo {

    /**
     * A flag held as a string; compare it as text.
     */
    private String allow_drp;
    private String avatar;
    private String msg;
    private String drp_button;
    private String drp_register_url;
    /**
     * The code in the comment is matched as the string "21", not the number.
     */
    private String drp_type; //21 用户提现
    private String drp_store_id;


    public String getAllow_drp() {
        return allow_drp;
    }

    public void setAllow_drp(String allow_drp) {
        this.allow_drp = allow_drp;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDrp_button() {
        return drp_button;
    }

    public void setDrp_button(String drp_button) {
        this.drp_button = drp_button;
    }

    public String getDrp_register_url() {
        return drp_register_url;
    }

    public void setDrp_register_url(String drp_register_url) {
        this.drp_register_url = drp_register_url;
    }

    public String getDrp_type() {
        return drp_type;
    }

    public void setDrp_type(String drp_type) {
        this.drp_type = drp_type;
    }

    public String getDrp_store_id() {
        return drp_store_id;
    }

    public void setDrp_store_id(String drp_store_id) {
        this.drp_store_id = drp_store_id;
    }
}
