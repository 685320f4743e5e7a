/*
 * Models a two-level reply: an int err_code beside an ErrMsgBean err_msg whose fields carry a
 * store's community-post and video settings. Unlike the beans around it, it does not extend
 * BABaseVo. Each accessor only reads or writes one field. All nested settings, including on/off
 * switches and video limits, are Strings, so callers must parse or compare them as text, and an
 * unset one reads null.
 */
package com.zalravia.customer.entity;

public class SocialConfigBean{

    /**
     * As a primitive int this reads 0 until set, so a 0 cannot be told apart from "never set".
     */
    private int err_code;
    /**
     * Stays null until setErr_msg runs, so callers reaching into the settings must check it first.
     */
    private ErrMsgBean err_msg;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public ErrMsgBean getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(ErrMsgBean err_msg) {
        this.err_msg = err_msg;
    }

    /**
     * Declared static, so it can be created on its own, without an enclosing SocialConfigBean
     * instance, as reflection-based builders of nested types require.
     */
    public static class ErrMsgBean {

        private String id;
        private String store_id;
        private String title;
        private String share_title;
        private String show_type;
        private String share_img;
        private String show_view;
        private String show_like;
        private String show_addtime;
        /**
         * Both video limits are plain text with no unit fixed by this code; convert them before
         * comparing them with a real length or size, and allow for null or non-numeric text.
         */
        private String video_length_limit;
        private String video_size_limit;
        private String show_fber;//发布社区素材会员标签位置
        /**
         * The switches in this block are Strings rather than booleans, so a test should compare
         * text. For example, "1".equals(getIsvideothumb()) is true only for "1", and it reads a
         * null value as false without throwing.
         */
        private String ischeckcontent;
        private String isvideothumb;//该字段为1时，视频必须上传视频缩略图
        private String membertags;//发布社区素材会员标签区块开关 1 为开启
        private String iscomment;//评论开关
        private String show_comment;//评论数显示开关
        /**
         * Only "0" and "1" are documented here, but the setter stores any text as given, so
         * readers should treat other values as a separate case.
         */
        private String isfullscreen;//全面屏视频 0 不全面 1 全面

        public String getIsfullscreen() {
            return isfullscreen;
        }

        public void setIsfullscreen(String isfullscreen) {
            this.isfullscreen = isfullscreen;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShow_view() {
            return show_view;
        }

        public void setShow_view(String show_view) {
            this.show_view = show_view;
        }

        public String getShow_like() {
            return show_like;
        }

        public void setShow_like(String show_like) {
            this.show_like = show_like;
        }

        public String getShow_addtime() {
            return show_addtime;
        }

        public void setShow_addtime(String show_addtime) {
            this.show_addtime = show_addtime;
        }

        public String getVideo_length_limit() {
            return video_length_limit;
        }

        public void setVideo_length_limit(String video_length_limit) {
            this.video_length_limit = video_length_limit;
        }

        public String getVideo_size_limit() {
            return video_size_limit;
        }

        public void setVideo_size_limit(String video_size_limit) {
            this.video_size_limit = video_size_limit;
        }

        public String getShow_fber() {
            return show_fber;
        }

        public void setShow_fber(String show_fber) {
            this.show_fber = show_fber;
        }

        public String getIscheckcontent() {
            return ischeckcontent;
        }

        public void setIscheckcontent(String ischeckcontent) {
            this.ischeckcontent = ischeckcontent;
        }

        public String getIsvideothumb() {
            return isvideothumb;
        }

        public void setIsvideothumb(String isvideothumb) {
            this.isvideothumb = isvideothumb;
        }

        public String getMembertags() {
            return membertags;
        }

        public void setMembertags(String membertags) {
            this.membertags = membertags;
        }

        public String getIscomment() {
            return iscomment;
        }

        public void setIscomment(String iscomment) {
            this.iscomment = iscomment;
        }

        public String getShow_comment() {
            return show_comment;
        }

        public void setShow_comment(String show_comment) {
            this.show_comment = show_comment;
        }
    }
}
