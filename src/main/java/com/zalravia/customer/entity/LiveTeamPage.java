package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of the live-team page (IServiece.ILiveTeamPage). No present code reads its fields.
 */
public class LiveTeamPage extends BABaseVo {
}
