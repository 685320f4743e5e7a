package com.zalravia.customer.entity.society;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * One page of community posts (society_list, get_my_subscribe_list): the posts and whether a next
 * page exists ("true"/"false").
 */
public class SocietyListVo extends BABaseVo {

    private String next_page;
    private List<ListBean> list;

    public String getNext_page() {
        return next_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One post as the lists show it. A post with a video has video set; otherwise it is a picture
     * post shown by its cover. status is 1 on the shelf, 0 off it; top is 1 when pinned.
     */
    public static class ListBean extends BABaseVo {

        private String id;
        private String nickname;
        private String avatar;
        private String title;
        private String cover;
        private String video;
        private String likenum;
        private int ismylike;
        private int status;
        private int top;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getVideo() {
            return video;
        }

        public String getLikenum() {
            return likenum;
        }

        public int getIsmylike() {
            return ismylike;
        }

        public int getStatus() {
            return status;
        }

        public int getTop() {
            return top;
        }
    }
}
