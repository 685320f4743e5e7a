/*
 * One page of product comments with a total count.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ProductCommentListVo extends BABaseVo {

    /**
     * count is text and is not derived from comment_list, so it can differ from the list's size.
     */
    private String count;
    private List<ProductCommentListConmentListVo> comment_list;
    /**
     * A string, not a boolean, named as the negation of next_page in ProList, so take care not to
     * invert its sense when moving between types.
     */
    private String no_next_page;

    public String getCount() {
        return count;
    }

    public List<ProductCommentListConmentListVo> getComment_list() {
        return comment_list;
    }

    public String getNo_next_page() {
        return no_next_page;
    }
}
