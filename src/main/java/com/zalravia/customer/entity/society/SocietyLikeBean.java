package com.zalravia.customer.entity.society;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of liking or unliking a post (society_like, cancle_like): the post's like count after the
 * change. Following (subscribe) answers with this class too and carries nothing the app reads.
 */
public class SocietyLikeBean extends BABaseVo {

    private String likenum;

    public String getLikenum() {
        return likenum;
    }
}
