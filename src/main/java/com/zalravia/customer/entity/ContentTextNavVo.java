/*
 * Holds a title and a url; neither has a setter, and both read null when never filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ContentTextNavVo extends BABaseVo {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
