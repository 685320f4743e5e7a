package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of adding a comment (IServiece.IAddComment). No present code reads its fields.
 */
public class AddCommentBean extends BABaseVo {
}
