/*
 * Wraps a single string, file, for one comment attachment.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ProductCommentListConmentListattAchmentListVo extends BABaseVo {

    private String file;

    public String getFile() {
        return file;
    }
}
