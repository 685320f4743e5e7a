package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of apply_vip (IServiece.IOpenVip): the membership order made by OpenVIPActivity.
 */
public class OpenVip extends BABaseVo {

    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
