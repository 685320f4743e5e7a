package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One store QQ contact, built from a "name|qq" pair of the product page's im_url.
 */
public class QQMsg extends BABaseVo {

    private String name;
    private String qq;

    public QQMsg(String name, String qq) {
        this.name = name;
        this.qq = qq;
    }

    public String getName() {
        return name;
    }

    public String getQq() {
        return qq;
    }
}
