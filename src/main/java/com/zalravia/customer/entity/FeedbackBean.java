/*
 * Holds an id, title and content with getters only, plus a check flag that has both a getter and a
 * setter.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class FeedbackBean extends BABaseVo {

    private String id;
    private String title;
    private String content;
    /**
     * check starts false and is the only value that code here can change on an existing entry.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
