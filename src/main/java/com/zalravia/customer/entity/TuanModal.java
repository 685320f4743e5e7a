/*
 * Carries one group-buy with nested beans for its price options, open teams and buyers. Each
 * getter returns its field as it is, so a list that was never set reads as null rather than empty.
 * TeamListBean is used both for the entries of team_list and for the single team field, and each
 * one holds a UserBean.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * Reply of tuan_detail and tuan_info (IServiece.ITuanDetail), read by TuanDetailActivity and
 * TuanJoinActivity: the group-buy, its price options (tuan_config), its open teams (team_list),
 * its buyers (buy_list) and, from tuan_info, the team being joined (team). Prices in yuan;
 * start_time/end_time in epoch seconds; description is the HTML detail.
 */
public class TuanModal extends BABaseVo {

    private String product_id;
    private String name;
    private String image;
    private List<String> images;
    private String price;
    private String start_price;
    private String start_time;
    private String end_time;
    private String count;
    private String description;
    /**
     * Each TuanConfigBean holds an item_id, and TeamListBean carries an item_id field of the same
     * name.
     */
    private List<TuanConfigBean> tuan_config;
    private List<TeamListBean> team_list;
    private List<BuyListBean> buy_list;
    /**
     * team reuses TeamListBean, the same type as the team_list entries, rather than having a type
     * of its own.
     */
    private TeamListBean team;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public List<TuanConfigBean> getTuan_config() {
        return tuan_config;
    }

    public List<TeamListBean> getTeam_list() {
        return team_list;
    }

    public List<BuyListBean> getBuy_list() {
        return buy_list;
    }

    public TeamListBean getTeam() {
        return team;
    }

    /**
     * One buyer, with three strings kept as filled. There are no setters, so the bean cannot be
     * changed after filling.
     */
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

        private String team_id;
        private String item_id;
        private UserBean user;
        /**
         * type is an int while most other fields are strings, so it reads 0 when it was never set.
         */
        private int type;
        private String number;
        private String order_number;
        private String end_time_txt;

        public String getTeam_id() {
            return team_id;
        }

        public String getItem_id() {
            return item_id;
        }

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

        private String item_id;
        /**
         * grade_type is an int and reads 0 when never set. number and price stay strings and must
         * be parsed by whoever reads them.
         */
        private int grade_type;
        private String number;
        private String price;

        public String getItem_id() {
            return item_id;
        }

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
