/*
 * Holds a list of tag entries, each with a title id, a store id, a tag title and a selected flag.
 * The flag is a plain boolean, so unlike the string fields it starts as false rather than null.
 */
package com.zalravia.customer.entity.society;

import java.util.List;

public class TitleTagBean {


    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built without an outer TitleTagBean instance.
     */
    public static class ListBean {
        /**
         * 标签是否选中
         */
        private boolean isChoise ;
        private String titleid;
        private String store_id;
        private String tagtitle;

        /**
         * The boolean uses the is/set bean form, so the property reads as choise through
         * isChoise() and setChoise().
         */
        public boolean isChoise() {
            return isChoise;
        }

        public void setChoise(boolean choise) {
            isChoise = choise;
        }

        public String getTitleid() {
            return titleid;
        }

        public void setTitleid(String titleid) {
            this.titleid = titleid;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getTagtitle() {
            return tagtitle;
        }

        public void setTagtitle(String tagtitle) {
            this.tagtitle = tagtitle;
        }
    }
}
