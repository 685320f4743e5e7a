package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class AllOrderPlCommentVo extends BABaseVo {

    private String content;
    private String dateline;
    private String score;
    private List<String> attachment_list;

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getScore() {
        return score;
    }

    public List<String> getAttachment_list() {
        return attachment_list;
    }
}
