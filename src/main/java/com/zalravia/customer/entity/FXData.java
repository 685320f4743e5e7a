/*
 * Holds is_fx, avatar, msg, button, type and url, all as text with getters only.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class FXData extends BABaseVo {

    /**
     * is_fx is a String, not a boolean, so callers must compare its text and treat null as a
     * separate case.
     */
    private String is_fx;
    private String avatar;
    private String msg;
    private String button;
    private String type;
    private String url;

    public String getIs_fx() {
        return is_fx;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }

    public String getButton() {
        return button;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
