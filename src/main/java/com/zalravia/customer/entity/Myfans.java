package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of the fans list (IServiece.IGetfans). No present code reads its fields.
 */
public class Myfans extends BABaseVo {
}
