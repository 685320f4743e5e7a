/*
 * Extends BABaseVo with three string fields, a field type, a collect flag and an attention count,
 * each returned as last set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ContentAttentionCollectVo extends BABaseVo {

    private String field_type;
    /**
     * Kept as a string flag, so callers compare text rather than test a boolean.
     */
    private String collect; //是否收藏
    /**
     * A count held as text; parse it before doing arithmetic.
     */
    private String attention_num; //关注人数

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(String attention_num) {
        this.attention_num = attention_num;
    }
}
