package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of the withdrawable amount (IServiece.ICashMoney). No present code reads its fields.
 */
public class CashMoney extends BABaseVo {
}
