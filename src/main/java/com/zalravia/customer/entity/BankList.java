package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Bank list reply (IServiece.IOrderDetailVo). No present code reads its fields.
 */
public class BankList extends BABaseVo {
}
