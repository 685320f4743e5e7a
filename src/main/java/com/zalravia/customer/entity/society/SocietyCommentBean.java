/*
 * A list of comments on a community post. Each comment has its author, text, add time, like count
 * and whether the user liked it. Only likenum and ismylike have setters, so a row's like state can
 * be updated in place after filling. ismylike is an int and reads 0 when never set.
 */
package com.zalravia.customer.entity.society;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class SocietyCommentBean extends BABaseVo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BABaseVo {

        private String id;
        private String society_id;
        private String nickname;
        private String avatar;
        private String content;
        private String addtime;
        private String likenum;
        private int ismylike;

        public String getId() {
            return id;
        }

        public String getSociety_id() {
            return society_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getLikenum() {
            return likenum;
        }

        /**
         * likenum stays a string, so a caller that changes it must do the counting itself and
         * write the text back.
         */
        public void setLikenum(String likenum) {
            this.likenum = likenum;
        }

        public int getIsmylike() {
            return ismylike;
        }

        public void setIsmylike(int ismylike) {
            this.ismylike = ismylike;
        }
    }
}
