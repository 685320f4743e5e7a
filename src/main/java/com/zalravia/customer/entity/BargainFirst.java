package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of the first bargain cut (IServiece.IBargainFirst), read by BarginActivity: dao is the
 * amount cut, in fen.
 */
public class BargainFirst extends BABaseVo {

    private String dao;

    public String getDao() {
        return dao;
    }
}
