package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One live-team invite level (IServiece.ILiveInvite). No present code reads its fields.
 */
public class LiveInviteLevel extends BABaseVo {
}
