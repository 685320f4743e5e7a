package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of adding a comment to a post (IServiece.IAddComment): the post's comment count after it.
 */
public class AddCommentBean extends BABaseVo {

    private String commentnum;

    public String getCommentnum() {
        return commentnum;
    }
}
