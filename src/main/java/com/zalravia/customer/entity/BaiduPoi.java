package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class BaiduPoi extends BABaseVo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BABaseVo {
    }
}
