package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One live-team agreement entry (IServiece.ILiveAgreement), read by LiveOpenInviteTeamActivity
 * and LiveOpenStoreActivity; content is HTML.
 */
public class LiveTeamAgreement extends BABaseVo {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
