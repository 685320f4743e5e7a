/*
 * Holds one live room's state, texts, anchor fields, counts, play addresses and invitation-code
 * values; the three int fields read 0 and every other field null when not filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * The live room's details. status: 0 preview, 1 live, 2 ended. subscribe and is_preparetips are
 * 0/1 flags.
 */
public class LiveDetail extends BABaseVo {

    /**
     * Because status is an int, a room whose status was never filled reads as 0, the same as a
     * real preview, so the two cannot be told apart.
     */
    private int status;
    private String title;
    private String cover_img;
    private String description;
    private String start_time;
    private String nickname;
    private String avatar;
    private String anchor_id;
    private String anchor_idcode;
    private String anchor_idprefix;
    private String anchorintro;
    /**
     * view_num and like_num are Strings, so showing them needs no parse but adding to them does,
     * with null and non-numeric text left to the caller.
     */
    private String view_num;
    private String like_num;
    private int subscribe;
    private int is_preparetips;
    /**
     * The flv_url sits one level down in pull_url_arr, so reading it takes getPull_url_arr()
     * first, which may return null.
     */
    private String live_url;
    private PullUrlArrBean pull_url_arr;
    private String live_room_announcement;
    /**
     * has_invitation_code and code_verifyed are text, unlike the int flags above, so checks on
     * them compare strings.
     */
    private String has_invitation_code;
    private String code_verifyed;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getDescription() {
        return description;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getAnchor_idcode() {
        return anchor_idcode;
    }

    public String getAnchor_idprefix() {
        return anchor_idprefix;
    }

    public String getAnchorintro() {
        return anchorintro;
    }

    public String getView_num() {
        return view_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public int getIs_preparetips() {
        return is_preparetips;
    }

    public String getLive_url() {
        return live_url;
    }

    public PullUrlArrBean getPull_url_arr() {
        return pull_url_arr;
    }

    public String getLive_room_announcement() {
        return live_room_announcement;
    }

    public String getHas_invitation_code() {
        return has_invitation_code;
    }

    public String getCode_verifyed() {
        return code_verifyed;
    }

    public static class PullUrlArrBean extends BABaseVo {

        private String flv_url;

        public String getFlv_url() {
            return flv_url;
        }
    }
}
