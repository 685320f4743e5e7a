/*
 * Mirrors the lottery prize list reply as nested beans whose snake_case fields match the reply's
 * keys: the reply, its err_msg page, each prize, and each prize's waybill entries. Every class
 * extends BABaseVo and declares only getters. Nothing here sets a value, so every value comes from
 * outside this code.
 */
package com.zalravia.customer.model;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * The whole reply of the lottery prize list: err_msg holds one page of prizes.
 */
public class WinDetailsModel extends BABaseVo {

    private ErrMsgBean err_msg;

    public ErrMsgBean getErr_msg() {
        return err_msg;
    }

    public static class ErrMsgBean extends BABaseVo {

        /**
         * Whether another page exists, held as a boolean here and not as text.
         */
        private boolean next_page;
        private List<ListBean> list;

        public boolean isNext_page() {
            return next_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends BABaseVo {

            private String id;
            private String title;
            private String prize;
            private String product_name;
            /**
             * status and dateline are kept as raw strings; any reading of them as codes or times
             * is left to the caller.
             */
            private String status;
            private String dateline;
            private String address;
            /**
             * The three live_* fields describe a live broadcast linked to the prize, all kept as
             * plain strings.
             */
            private String live_id;
            private String live_status;
            private String live_cover_img;
            /**
             * A prize may list any number of waybill entries, each carrying only its number.
             */
            private List<ExpressInfoBean> express_info;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrize() {
                return prize;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getStatus() {
                return status;
            }

            public String getDateline() {
                return dateline;
            }

            public String getAddress() {
                return address;
            }

            public String getLive_id() {
                return live_id;
            }

            public String getLive_status() {
                return live_status;
            }

            public String getLive_cover_img() {
                return live_cover_img;
            }

            public List<ExpressInfoBean> getExpress_info() {
                return express_info;
            }

            public static class ExpressInfoBean extends BABaseVo {

                private String exp_no;

                public String getExp_no() {
                    return exp_no;
                }
            }
        }
    }
}
