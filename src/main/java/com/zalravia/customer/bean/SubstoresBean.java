/*
 * Models the sub-store list reply, whose stores come in err_msg. Each ErrMsgBean carries a store's
 * id, name, images, address, distance and its opening periods. All values stay the strings the
 * reply sent, and nothing here parses or checks them.
 */
package com.zalravia.customer.bean;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * The whole reply of the sub-store list: err_msg holds the stores.
 */
public class SubstoresBean extends BABaseVo {

    private List<ErrMsgBean> err_msg;

    public List<ErrMsgBean> getErr_msg() {
        return err_msg;
    }

    public static class ErrMsgBean extends BABaseVo {

        /**
         * The branch (physical store) id that lbs/switch_substore takes as physical_id.
         */
        private String pigcms_id;
        private String name;
        private String images;
        private String address;
        /**
         * The distance string is kept as sent, with no unit or number parsed from it.
         */
        private String distance;
        /**
         * Being a list, a store can give several open/close periods, or none when the list is
         * empty or absent.
         */
        private List<BusinessTimeBean> business_time;

        public String getPigcms_id() {
            return pigcms_id;
        }

        public String getName() {
            return name;
        }

        public String getImages() {
            return images;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public List<BusinessTimeBean> getBusiness_time() {
            return business_time;
        }

        /**
         * One opening period, as an open time and a close time kept as received strings.
         */
        public static class BusinessTimeBean extends BABaseVo {

            private String open_time;
            private String close_time;

            public String getOpen_time() {
                return open_time;
            }

            public String getClose_time() {
                return close_time;
            }
        }
    }
}
