/*
 * Data holder for a user's personal page: the user, invite and share values, several display
 * switches, and four nested blocks for account balances, fan counts, the inviter and order counts.
 * A store configuration from the bean package is included as well. The switches use two types,
 * some int and some String, so checks differ by field. Int fields default to 0 when never filled,
 * while String and object fields stay null.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.bean.StoreConfigBean;
import com.zalravia.customer.entity.base.BABaseVo;

public class PersonalCenterMsg extends BABaseVo {

    private UserBean user;
    /**
     * An int, so an unset value reads 0.
     */
    private int is_need_auth;
    private String invite_code;
    private String app_share_url;
    /**
     * display_distribution and open_type are strings, unlike the int switches that follow, so they
     * are compared as text.
     */
    private String display_distribution;
    private String open_type;
    /**
     * These four int switches read 0 if never set, so a nonzero test on an unfilled object fails.
     */
    private int show_store_tips;
    private int show_member_benfites;
    private int show_gift;
    private int hide_myaccount;
    /**
     * Each nested block is null when none was filled, so it must be checked before its getters are
     * called.
     */
    private MyAccountBean my_account;
    private FansModuleBean fans_module;
    private InviteModuleBean invite_module;
    private UserOrderNums user_order_nums;
    /**
     * StoreConfigBean comes from the bean package, not from this entity package.
     */
    private StoreConfigBean store_config;

    public UserBean getUser() {
        return user;
    }

    public int getIs_need_auth() {
        return is_need_auth;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getApp_share_url() {
        return app_share_url;
    }

    public String getDisplay_distribution() {
        return display_distribution;
    }

    public String getOpen_type() {
        return open_type;
    }

    public int getShow_store_tips() {
        return show_store_tips;
    }

    public int getShow_member_benfites() {
        return show_member_benfites;
    }

    public int getShow_gift() {
        return show_gift;
    }

    public int getHide_myaccount() {
        return hide_myaccount;
    }

    public MyAccountBean getMy_account() {
        return my_account;
    }

    public FansModuleBean getFans_module() {
        return fans_module;
    }

    public InviteModuleBean getInvite_module() {
        return invite_module;
    }

    public UserOrderNums getUser_order_nums() {
        return user_order_nums;
    }

    public StoreConfigBean getStore_config() {
        return store_config;
    }

    /**
     * The balances are text, so they must be converted before they are added. For example, 10.5
     * and 2 give 12.5 as numbers, but string concatenation would give 10.52.
     */
    public static class MyAccountBean extends BABaseVo {

        private String store_income;
        private String balance;
        private String unbalance;

        public String getStore_income() {
            return store_income;
        }

        public String getBalance() {
            return balance;
        }

        public String getUnbalance() {
            return unbalance;
        }
    }

    /**
     * Three fan counts, held as strings.
     */
    public static class FansModuleBean extends BABaseVo {

        private String fans_num;
        private String today_fans_num;
        private String yesterday_fans_num;

        public String getFans_num() {
            return fans_num;
        }

        public String getToday_fans_num() {
            return today_fans_num;
        }

        public String getYesterday_fans_num() {
            return yesterday_fans_num;
        }
    }

    public static class InviteModuleBean extends BABaseVo {

        /**
         * show_inviter is an int switch stored beside inviter. Nothing links the two, so inviter
         * may be null even when the switch is set.
         */
        private int show_inviter;
        private InviterBean inviter;

        public int getShow_inviter() {
            return show_inviter;
        }

        public InviterBean getInviter() {
            return inviter;
        }

        /**
         * Nested two levels deep, as PersonalCenterMsg.InviteModuleBean.InviterBean.
         */
        public static class InviterBean extends BABaseVo {

            private String avatar;
            private String nickname;
            private String reg_time;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getReg_time() {
                return reg_time;
            }
        }
    }

    /**
     * The counts here are ints, unlike the string counts in FansModuleBean, so they can be used
     * directly and read 0 when unset.
     */
    public static class UserOrderNums extends BABaseVo {

        private int unpay_num;
        private int unshipped_num;
        private int delivery_num;

        public int getUnpay_num() {
            return unpay_num;
        }

        public int getUnshipped_num() {
            return unshipped_num;
        }

        public int getDelivery_num() {
            return delivery_num;
        }
    }
}
