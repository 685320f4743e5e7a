package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One line of the live room's comment list, made locally from an IM message or the room
 * announcement.
 */
public class LiveComment extends BABaseVo {

    private String faceUrl;
    private String sender;
    private String msg;

    public LiveComment(String faceUrl, String sender, String msg) {
        this.faceUrl = faceUrl;
        this.sender = sender;
        this.msg = msg;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSender() {
        return sender;
    }

    public String getMsg() {
        return msg;
    }
}
