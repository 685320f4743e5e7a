/*
 * Holds one page of messages and a boolean telling whether another page exists. Each MessageVo
 * carries a name and logo, title, content, image, type, status, creation time and android_path,
 * all as text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class MessageListVo extends BABaseVo {

    private List<MessageVo> list;
    /**
     * Reads false when unset.
     */
    private boolean next_page;

    public List<MessageVo> getList() {
        return list;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public static class MessageVo extends BABaseVo {

        private String id;
        private String name;
        private String logo;
        private String title;
        private String content;
        private String image;
        private String type;
        private String status;
        /**
         * create_at is text, so any ordering or date math needs a parse first.
         */
        private String create_at;
        private String android_path;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status is the only MessageVo value with a setter, so it can be updated in place; every
         * reference to the same MessageVo sees the change.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getAndroid_path() {
            return android_path;
        }
    }
}
