package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class TuanModal extends BABaseVo {

    public static class BuyListBean extends BABaseVo {

        private String avatar;
        private String nickname;
        private String add_time_txt;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAdd_time_txt() {
            return add_time_txt;
        }
    }

    public static class TeamListBean extends BABaseVo {

        private UserBean user;
        private int type;
        private String number;
        private String order_number;
        private String end_time_txt;

        public UserBean getUser() {
            return user;
        }

        public int getType() {
            return type;
        }

        public String getNumber() {
            return number;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getEnd_time_txt() {
            return end_time_txt;
        }
    }

    public static class TuanConfigBean extends BABaseVo {

        private int grade_type;
        private String number;
        private String price;

        public int getGrade_type() {
            return grade_type;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }
    }
}
