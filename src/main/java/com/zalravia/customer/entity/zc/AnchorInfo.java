package com.zalravia.customer.entity.zc;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * An author's (anchor's) page data (anchor_info): profile, counts and lives. issubscribe is 1 when
 * the user follows the author. live holds the author's current or next live first.
 */
public class AnchorInfo extends BABaseVo {
    private String nickname;
    private String avatar;
    private String bg_img;
    private String anchor_idcode;
    private String subscribecount;
    private String fanscount;
    private String likecount;
    private String mylikecount;
    private int issubscribe;
    private List<LiveBean> live;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getAnchor_idcode() {
        return anchor_idcode;
    }

    public String getSubscribecount() {
        return subscribecount;
    }

    public String getFanscount() {
        return fanscount;
    }

    public String getLikecount() {
        return likecount;
    }

    public String getMylikecount() {
        return mylikecount;
    }

    public int getIssubscribe() {
        return issubscribe;
    }

    public void setIssubscribe(int issubscribe) {
        this.issubscribe = issubscribe;
    }

    public List<LiveBean> getLive() {
        return live;
    }

    /**
     * One live: status "0" announced, "1" on air, "2" ended. start_time is in unix seconds;
     * live_product are the pictures of the goods it sells.
     */
    public static class LiveBean extends BABaseVo {

        private String id;
        private String status;
        private String cover_img;
        private String title;
        private String view_num;
        private String start_time;
        private List<LiveProductBean> live_product;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getTitle() {
            return title;
        }

        public String getView_num() {
            return view_num;
        }

        public String getStart_time() {
            return start_time;
        }

        public List<LiveProductBean> getLive_product() {
            return live_product;
        }
    }

    public static class LiveProductBean extends BABaseVo {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
