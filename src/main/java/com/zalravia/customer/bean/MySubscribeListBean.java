/*
 * Holds the follow-list reply: the user's own nickname, two counts kept as strings, and one
 * ListBean per listed entry. Every field has a getter and no setter.
 */
package com.zalravia.customer.bean;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class MySubscribeListBean extends BABaseVo {

    private String mynickname;
    private String subscribecount;
    private String fanscount;
    /**
     * Null if never filled; getList returns this list itself, not a copy.
     */
    private List<ListBean> list;

    public String getMynickname() {
        return mynickname;
    }

    public String getSubscribecount() {
        return subscribecount;
    }

    public String getFanscount() {
        return fanscount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each entry keeps its ids, name, avatar and the ismutual flag as unparsed strings.
     */
    public static class ListBean extends BABaseVo {

        private String id;
        private String uid;
        private String anchor_id;
        private String nickname;
        private String avatar;
        private String ismutual;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIsmutual() {
            return ismutual;
        }
    }
}
