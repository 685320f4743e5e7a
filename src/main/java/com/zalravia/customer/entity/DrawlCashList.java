package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * One page of money records (IServiece.IDrawlCash): withdrawals, commissions or profits, each a
 * row of title, signed amount, state and time, and whether a next page exists ("true"/"false").
 */
public class DrawlCashList extends BABaseVo {

    private String next_page;
    private List<ListBean> list;

    public String getNext_page() {
        return next_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BABaseVo {

        private String title;
        private String money;
        private String status_txt;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
