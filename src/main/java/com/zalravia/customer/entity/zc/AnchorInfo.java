package com.zalravia.customer.entity.zc;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class AnchorInfo extends BABaseVo {

    private List<LiveBean> live;

    public List<LiveBean> getLive() {
        return live;
    }

    public static class LiveBean extends BABaseVo {

        private String id;
        private String status;
        private String cover_img;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getCover_img() {
            return cover_img;
        }
    }
}
