package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of getTeamPage (IServiece.ILiveTeamPage), read by LiveOpenInviteTeamActivity: the page of
 * becoming a live influencer (content is HTML). apply_status 0 = not applied, 1 = under review,
 * 2 = passed, 3 = refused.
 */
public class LiveTeamPage extends BABaseVo {

    private String title;
    private String image;
    private String content;
    private String apply_status;
    private String apply_status_txt;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getApply_status() {
        return apply_status;
    }

    public String getApply_status_txt() {
        return apply_status_txt;
    }
}
