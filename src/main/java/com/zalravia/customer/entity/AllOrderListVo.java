package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class AllOrderListVo extends BABaseVo {

    private List<AllOrderListOrderListVo> order_list;
    private boolean next_page;

    public List<AllOrderListOrderListVo> getOrder_list() {
        return order_list;
    }

    public boolean getNext_page() {
        return next_page;
    }
}
