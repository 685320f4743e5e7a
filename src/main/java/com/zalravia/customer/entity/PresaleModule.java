/*
 * Pairs a ConfigBean with the PresaleInfoBean entries that one presale component lists.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * The presale component of a decorated page.
 */
public class PresaleModule extends BABaseVo {

    private ConfigBean config;
    /**
     * May be null or empty.
     */
    private List<PresaleInfoBean> activities;

    public ConfigBean getConfig() {
        return config;
    }

    public List<PresaleInfoBean> getActivities() {
        return activities;
    }

    public static class ConfigBean extends BABaseVo {

        private String title;
        /**
         * An int, so it reads 0 when unset. Its allowed values are not defined here.
         */
        private int list_display_style;

        public String getTitle() {
            return title;
        }

        public int getList_display_style() {
            return list_display_style;
        }
    }
}
