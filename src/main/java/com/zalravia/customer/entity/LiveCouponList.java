/*
 * Holds a list of coupon ListBean entries; getList returns the stored list itself, or null if
 * never filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class LiveCouponList extends BABaseVo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * This ListBean has the same text fields as LiveCoupon.ListBean but no is_all_product or
     * receive_status, so code moving between the two cannot read those values here.
     */
    public static class ListBean extends BABaseVo {

        private String id;
        private String name;
        private String face_money;
        private String limit_money;
        /**
         * value_type, late_begin and late_value come as text, with no parsing or checking done in
         * this class.
         */
        private String value_type;
        private String late_begin;
        private String late_value;
        private String start_time;
        private String end_time;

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
    }
}
