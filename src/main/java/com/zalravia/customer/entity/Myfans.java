/*
 * Fan counts are text, so adding or comparing them needs parsing; next_page is text too, unlike
 * the boolean flags of page holders such as MessageListVo. Each ListBean holds a fan's nickname,
 * avatar and reg_time as text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * One page of the user's fans (my_fans): the totals (all, today, yesterday), the fans, and
 * whether a next page exists ("true"/"false").
 */
public class Myfans extends BABaseVo {

    private String fans_num;
    private String today_fans_num;
    private String yesterday_fans_num;
    /**
     * Compare as text, for example "true".equals(next_page), which also treats a null value as no
     * further page.
     */
    private String next_page;
    private List<ListBean> list;

    public String getFans_num() {
        return fans_num;
    }

    public String getToday_fans_num() {
        return today_fans_num;
    }

    public String getYesterday_fans_num() {
        return yesterday_fans_num;
    }

    public String getNext_page() {
        return next_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BABaseVo {

        private String nickname;
        private String avatar;
        private String reg_time;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getReg_time() {
            return reg_time;
        }
    }
}
