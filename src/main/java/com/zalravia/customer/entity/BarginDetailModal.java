package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class BarginDetailModal extends BABaseVo {
    public static class KanuserListBean extends BABaseVo {

        private String name;
        private String wecha_id;
        private String dao;
        private String addtime;

        public String getName() {
            return name;
        }

        public String getWecha_id() {
            return wecha_id;
        }

        public String getDao() {
            return dao;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
