/*
 * Holds the image, name and url of one subject, each read through a getter that returns null when
 * not filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One subject of a ContentSubjectGroupListVo.
 */
public class ContentSubjectListVo extends BABaseVo {
    private String image;
    private String name;
    private String url;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
