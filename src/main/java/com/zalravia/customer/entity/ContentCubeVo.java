/*
 * Pairs a field_type string with a list of ContentCubeListVo entries; the list is null until
 * setContent is called.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

//--------------------------------幻灯一--------------------------

public class ContentCubeVo extends BABaseVo {

    private String field_type;
    /**
     * setContent stores the list reference without copying, so later changes to that list show
     * through here.
     */
    private List<ContentCubeListVo> content;

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public List<ContentCubeListVo> getContent() {
        return content;
    }

    public void setContent(List<ContentCubeListVo> content) {
        this.content = content;
    }
}
