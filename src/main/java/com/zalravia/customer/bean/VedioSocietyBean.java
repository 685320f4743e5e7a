/*
 * Holds one video item: the post, its author, its media and its counts. The counts are strings,
 * while ismylike and issubscribe are ints. Only likenum, ismylike, sharenum and issubscribe have
 * setters, so these four can change after the object is filled. Every other field is read through
 * getters only.
 */
package com.zalravia.customer.bean;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One video of the swipe feed (get_video_society): the post, its author and its counts. ismylike
 * and issubscribe are 1 when the user liked the video / follows its author.
 */
public class VedioSocietyBean extends BABaseVo {

    private String id;
    private String uid;
    private String nickname;
    private String avatar;
    private String title;
    private String video;
    private String cover;
    private String likenum;
    /**
     * A primitive int, so it reads 0 when left unset, unlike the string counts, which stay null.
     */
    private int ismylike;
    private String commentnum;
    private String sharenum;
    private int issubscribe;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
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

    public String getVideo() {
        return video;
    }

    public String getCover() {
        return cover;
    }

    public String getLikenum() {
        return likenum;
    }

    /**
     * Stores the given text as is; it does no arithmetic and does not touch ismylike.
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

    public String getCommentnum() {
        return commentnum;
    }

    public String getSharenum() {
        return sharenum;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public int getIssubscribe() {
        return issubscribe;
    }

    /**
     * A plain field write; likenum and the other counts are left unchanged.
     */
    public void setIssubscribe(int issubscribe) {
        this.issubscribe = issubscribe;
    }
}
