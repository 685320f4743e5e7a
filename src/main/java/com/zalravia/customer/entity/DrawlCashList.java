package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of the withdrawal records (IServiece.IDrawlCash). No present code reads its fields.
 */
public class DrawlCashList extends BABaseVo {
}
