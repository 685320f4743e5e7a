package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class LiveStoreCategory extends BABaseVo {
    public static class ChildrenBean extends BABaseVo {

        private String name;

        public String getName() {
            return name;
        }
    }
}
