package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One entry of the subject_menu component. ConponmentUtils puts a fixed first entry ("0", "精选",
 * "") before the server's entries; nothing reads the entries yet.
 */
public class ContentSubjectMenuVo extends BABaseVo {

    private String id;
    private String name;
    private String icon;

    public ContentSubjectMenuVo(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
