package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of the first bargain cut (IServiece.IBargainFirst). No present code reads its fields.
 */
public class BargainFirst extends BABaseVo {
}
