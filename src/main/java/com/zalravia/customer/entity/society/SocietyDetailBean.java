package com.zalravia.customer.entity.society;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * One community post in full (society_detail). content is HTML; images are the picture URLs of a
 * picture post, video the video URL of a video post (cover its first frame); talks are the topic
 * names. ismylike and issubscribe are 1 when the user liked the post / follows its author.
 */
public class SocietyDetailBean extends BABaseVo {
    private String uid;
    private String nickname;
    private String avatar;
    private String addtime;
    private String title;
    private String content;
    private List<String> images;
    private String video;
    private String cover;
    private String viewnum;
    private String likenum;
    private int ismylike;
    private String sharenum;
    private String commentnum;
    private int issubscribe;
    private List<String> talks;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getVideo() {
        return video;
    }

    public String getCover() {
        return cover;
    }

    public String getViewnum() {
        return viewnum;
    }

    public String getLikenum() {
        return likenum;
    }

    public void setLikenum(String likenum) {
        this.likenum = likenum;
    }

    public int getIsmylike() {
        return ismylike;
    }

    public void setIsmylike(int ismylike) {
        this.ismylike = ismylike;
    }

    public String getSharenum() {
        return sharenum;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public int getIssubscribe() {
        return issubscribe;
    }

    public void setIssubscribe(int issubscribe) {
        this.issubscribe = issubscribe;
    }

    public List<String> getTalks() {
        return talks;
    }
}
