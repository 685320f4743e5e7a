/*
 * One property option holding a vid, value and image as strings; the vid is what SeckillModal's
 * pid:vid SKU pairs point to.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class PropertyModal extends BABaseVo {

    private String vid;
    private String value;
    private String image;

    public String getVid() {
        return vid;
    }

    public String getValue() {
        return value;
    }

    public String getImage() {
        return image;
    }
}
