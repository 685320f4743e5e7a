package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of the first bargain cut (IServiece.IBargainFirst), read by BarginActivity: dao is the
 * amount cut, now_price the price after it, both in fen.
 */
public class BargainFirst extends BABaseVo {

    private String dao;
    private String now_price;

    public String getDao() {
        return dao;
    }

    public String getNow_price() {
        return now_price;
    }
}
