/*
 * Holds a reply whose err_msg carries a list of ErrMsgBean entries; every field is a String with a
 * getter and no setter, so nothing in these classes assigns them.
 */
package com.zalravia.customer.activity.zcvedio.bean;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * The whole reply of goods/get_physical_list: err_msg is the list of the store's branches.
 */
public class PhysicalListBean extends BABaseVo {

    /**
     * Stays null until filled from outside, so callers check it before iterating.
     */
    private List<ErrMsgBean> err_msg;

    public List<ErrMsgBean> getErr_msg() {
        return err_msg;
    }

    public static class ErrMsgBean extends BABaseVo {

        private String pigcms_id;
        private String name;
        private String logo;
        private String business_hours;
        /**
         * Distance is text, not a number: comparing or sorting branches by it needs parsing first.
         */
        private String distance;
        private String address;

        public String getPigcms_id() {
            return pigcms_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getBusiness_hours() {
            return business_hours;
        }

        public String getDistance() {
            return distance;
        }

        public String getAddress() {
            return address;
        }
    }
}
