/*
 * Wraps a single CommonVar under common_var, returned by reference with no null check.
 */
package com.zalravia.customer.entity.common;

import com.zalravia.customer.entity.base.BABaseVo;

public class CommonVarVo extends BABaseVo {
    private CommonVar common_var;

    public CommonVar getCommon_var() {
        return common_var;
    }

    public void setCommon_var(CommonVar common_var) {
        this.common_var = common_var;
    }
}
