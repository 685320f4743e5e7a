/*
 * Holds two display strings under upper-case field names that match the keys in the sample;
 * nothing is computed.
 */
package com.zalravia.customer.entity.common;

import com.zalravia.customer.entity.base.BABaseVo;

public class CommonVar extends BABaseVo {
    /**
     * DIY_FX_NAME : 推荐人
     * DIY_FX_SELLER_NAME : 推荐店
     */

    private String DIY_FX_NAME;
    /**
     * Both fields stay null until their setters run.
     */
    private String DIY_FX_SELLER_NAME;

    public String getDIY_FX_NAME() {
        return DIY_FX_NAME;
    }

    public void setDIY_FX_NAME(String DIY_FX_NAME) {
        this.DIY_FX_NAME = DIY_FX_NAME;
    }

    public String getDIY_FX_SELLER_NAME() {
        return DIY_FX_SELLER_NAME;
    }

    public void setDIY_FX_SELLER_NAME(String DIY_FX_SELLER_NAME) {
        this.DIY_FX_SELLER_NAME = DIY_FX_SELLER_NAME;
    }
}
