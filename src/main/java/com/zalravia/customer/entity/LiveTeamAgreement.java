package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One live-team agreement entry (IServiece.ILiveAgreement). No present code reads its fields.
 */
public class LiveTeamAgreement extends BABaseVo {
}
