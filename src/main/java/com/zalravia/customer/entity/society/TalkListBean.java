package com.zalravia.customer.entity.society;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class TalkListBean extends BABaseVo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BABaseVo {

        /**
         * isChoise is not sent by the server: it marks the topic the user picked.
         */
        private boolean isChoise;
        private String talkname;

        public boolean isChoise() {
            return isChoise;
        }

        public void setChoise(boolean isChoise) {
            this.isChoise = isChoise;
        }

        public String getTalkname() {
            return talkname;
        }
    }
}
