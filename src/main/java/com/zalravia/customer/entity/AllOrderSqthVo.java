package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class AllOrderSqthVo extends BABaseVo {

    private AllOrderSqthOrderVo order;
    private String return_number;
    private List<AllOrderSqthTAVo> type_arr;

    public AllOrderSqthOrderVo getOrder() {
        return order;
    }

    public String getReturn_number() {
        return return_number;
    }

    public List<AllOrderSqthTAVo> getType_arr() {
        return type_arr;
    }
}
