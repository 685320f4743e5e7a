package com.zalravia.customer.banner;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of the tag society list (IServiece.ITagSocietyList). No present code reads its fields.
 */
public class TagSocietyListBean extends BABaseVo {
}
