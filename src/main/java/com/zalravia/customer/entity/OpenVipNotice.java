/*
 * Holds a single content string, null until set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class OpenVipNotice extends BABaseVo {

    private String content;

    public String getContent() {
        return content;
    }
}
