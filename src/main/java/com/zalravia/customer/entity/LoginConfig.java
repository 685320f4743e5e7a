/*
 * Read-only set of seven text values, logo, tx_im_appid, identifier, sign, im_group_id, nickname
 * and avatar, each exposed through a getter with no setter in this class. Values that were never
 * set stay null.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class LoginConfig extends BABaseVo {

    private String logo;
    private String tx_im_appid;
    private String identifier;
    private String sign;
    private String im_group_id;
    private String nickname;
    private String avatar;

    public String getLogo() {
        return logo;
    }

    public String getTx_im_appid() {
        return tx_im_appid;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getSign() {
        return sign;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
