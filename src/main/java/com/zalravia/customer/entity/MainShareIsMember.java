package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of check_member (IServiece.IIsMember). Callers only use success or failure, not its
 * fields.
 */
public class MainShareIsMember extends BABaseVo {
}
