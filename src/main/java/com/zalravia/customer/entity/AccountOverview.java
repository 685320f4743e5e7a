package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of the account overview (IServiece.IAccountOverview). No present code reads its fields.
 */
public class AccountOverview extends BABaseVo {
}
