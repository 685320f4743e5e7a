package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class BargainModule extends BABaseVo {

    private ConfigBean config;
    private List<ActivitiesBean> activities;

    public ConfigBean getConfig() {
        return config;
    }

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    public static class ConfigBean extends BABaseVo {

        private String title;
        private int list_display_style;

        public String getTitle() {
            return title;
        }

        public int getList_display_style() {
            return list_display_style;
        }
    }

    public static class ActivitiesBean extends BABaseVo implements ActivityCard {

        private String pigcms_id;
        private String product_id;
        private String product_name;
        private String image;
        private String price;
        private String start_price;

        public String getPigcms_id() {
            return pigcms_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getStart_price() {
            return start_price;
        }
    }
}
