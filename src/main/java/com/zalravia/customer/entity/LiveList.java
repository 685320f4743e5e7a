/*
 * Holds one page of live-room entries: a list of rooms and a flag for whether another page exists.
 * Each room keeps its host, counters, products and replay files in nested holders, and two more
 * nested holders carry tag id and name pairs. All values sit in private fields read through
 * getters, and is_advance is the only one with a setter, so it is the only value callers can
 * change in place.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class LiveList extends BABaseVo {

    /**
     * Never initialized here, so it stays null until filled; getList hands back this same list,
     * not a copy.
     */
    private List<ListBean> list;
    /**
     * Primitive flag, so a missing value reads as false, the same as no further page.
     */
    private boolean next_page;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public static class ListBean extends BABaseVo {

        private String id;
        private String title;
        private String cover_img;
        /**
         * status is an int, unlike the text counters beside it, so it reads 0 when unset.
         */
        private int status;
        private String anchor_id;
        private String nickname;
        private String avatar;
        /**
         * view_num and like_num are kept as text, so any arithmetic on them needs a parse that can
         * fail on non-numeric content.
         */
        private String view_num;
        private String like_num;
        private String is_subscribe;
        private String is_advance;
        private String advance_total;
        /**
         * live_product uses the shared ProductListBean type; show_products_count is a separate
         * string and is not derived from this list's size.
         */
        private List<ProductListBean> live_product;
        private String show_products_count;
        private List<RecordReplayBean> record_replay;
        private String record_replay_num;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public int getStatus() {
            return status;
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

        public String getView_num() {
            return view_num;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getIs_subscribe() {
            return is_subscribe;
        }

        public String getIs_advance() {
            return is_advance;
        }

        /**
         * The only setter in LiveList changes this entry in place, so every holder of the same
         * object sees the new value.
         */
        public void setIs_advance(String is_advance) {
            this.is_advance = is_advance;
        }

        public String getAdvance_total() {
            return advance_total;
        }

        public List<ProductListBean> getLive_product() {
            return live_product;
        }

        public String getShow_products_count() {
            return show_products_count;
        }

        public List<RecordReplayBean> getRecord_replay() {
            return record_replay;
        }

        public String getRecord_replay_num() {
            return record_replay_num;
        }

        /**
         * One recorded replay of a room, reached through record_replay; record_replay_num is a
         * separate text count, not taken from that list.
         */
        public static class RecordReplayBean extends BABaseVo {

            private String filesrc;

            public String getFilesrc() {
                return filesrc;
            }
        }
    }

    /**
     * TagBean and TagBeans are nested here but not referenced by LiveList's own fields; TagBeans
     * wraps a list of TagBean under livetags.
     */
    public static class TagBean extends BABaseVo {

        private String tagid;
        private String tagname;

        public String getTagid() {
            return tagid;
        }

        public String getTagname() {
            return tagname;
        }
    }

    public static class TagBeans extends BABaseVo {

        private List<TagBean> livetags;

        public List<TagBean> getLivetags() {
            return livetags;
        }
    }
}
