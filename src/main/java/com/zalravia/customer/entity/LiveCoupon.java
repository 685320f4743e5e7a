/*
 * Holds a single coupon under list, unlike LiveCouponList whose list is a List; callers read
 * getList() and then the ListBean's own getters.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class LiveCoupon extends BABaseVo {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends BABaseVo {

        private String id;
        private String name;
        private String face_money;
        private String limit_money;
        /**
         * is_all_product and receive_status are ints, so an unfilled value reads as 0 rather than
         * null and cannot be told apart from a real 0.
         */
        private int is_all_product;
        private String value_type;
        /**
         * late_begin and late_value sit beside start_time and end_time; all four are text that
         * this class neither checks nor converts.
         */
        private String late_begin;
        private String late_value;
        private String start_time;
        private String end_time;
        private int receive_status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFace_money() {
            return face_money;
        }

        public String getLimit_money() {
            return limit_money;
        }

        public int getIs_all_product() {
            return is_all_product;
        }

        public String getValue_type() {
            return value_type;
        }

        public String getLate_begin() {
            return late_begin;
        }

        public String getLate_value() {
            return late_value;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getReceive_status() {
            return receive_status;
        }
    }
}
