/*
 * Pairs the next_page string with a list of ListBean entries, each an id, title, cover image and
 * view count, all strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * One page of an anchor's past lives (anchor_record_list) and whether a next page exists
 * ("true"/"false").
 */
public class RecordBean extends BABaseVo {

    /**
     * A string rather than a boolean, so compare it with "true" as text; it may also be null.
     */
    private String next_page;
    private List<ListBean> list;

    public String getNext_page() {
        return next_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BABaseVo {

        private String id;
        private String title;
        private String cover_img;
        /**
         * View count kept as text; parse it before any arithmetic.
         */
        private String view_num;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getView_num() {
            return view_num;
        }
    }
}
