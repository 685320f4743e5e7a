/*
 * Models a comment-like result as an integer err_code and an err_msg that carries a structured
 * ErrMsgBean rather than text. The nested bean holds the comment id, like count and like state as
 * ints, matching the sample in its Javadoc.
 */
package com.zalravia.customer.entity;

public class CommentLikeBean {


    /**
     * err_code : 0
     * err_msg : {"comment_id":8,"likenum":1,"likenumstr":1,"islike":1}
     */

    private int err_code;
    /**
     * An object, not a message string; it stays null until setErr_msg is called, so check it
     * before reading counts.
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

    public static class ErrMsgBean {
        /**
         * comment_id : 8
         * likenum : 1
         * likenumstr : 1
         * islike : 1
         */

        private int comment_id;
        private int likenum;
        /**
         * An int even though the name ends in str; the sample gives 1 for both likenum and
         * likenumstr.
         */
        private int likenumstr;
        /**
         * An int flag, 1 in the sample; if never set it reads as 0.
         */
        private int islike;
        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public int getLikenum() {
            return likenum;
        }

        public void setLikenum(int likenum) {
            this.likenum = likenum;
        }

        public int getLikenumstr() {
            return likenumstr;
        }

        public void setLikenumstr(int likenumstr) {
            this.likenumstr = likenumstr;
        }

        public int getIslike() {
            return islike;
        }

        public void setIslike(int islike) {
            this.islike = islike;
        }
    }
}
