/*
 * Holds two money values, balance and unbalance, as Strings; no sum or difference is computed
 * here, and parsing is left to callers.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterYjtjMAVo extends BABaseVo {
    private String balance;
    private String unbalance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUnbalance() {
        return unbalance;
    }

    public void setUnbalance(String unbalance) {
        this.unbalance = unbalance;
    }
}
