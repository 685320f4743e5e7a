package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * editContent is not sent by the server: it holds what the buyer typed for this field.
 */
public class OpenGroupBuyingCustomFieldListVo extends BABaseVo {

    private String field_name;
    private String field_type;
    private String editContent;

    public String getField_name() {
        return field_name;
    }

    public String getField_type() {
        return field_type;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }
}
