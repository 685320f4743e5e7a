/*
 * Wraps one ShopPersonalCenterQyjjDataArrVo under data_arr, a single object rather than a list,
 * null until set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterQyjjVo extends BABaseVo {

    private ShopPersonalCenterQyjjDataArrVo data_arr;

    public ShopPersonalCenterQyjjDataArrVo getData_arr() {
        return data_arr;
    }

    public void setData_arr(ShopPersonalCenterQyjjDataArrVo data_arr) {
        this.data_arr = data_arr;
    }

}
