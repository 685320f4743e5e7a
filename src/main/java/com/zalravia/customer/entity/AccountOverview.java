package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * The account overview (get_account_overview): income so far, the balance that may be withdrawn,
 * the income not settled yet and the amount withdrawn, all as money text.
 */
public class AccountOverview extends BABaseVo {

    private String store_income;
    private String balance;
    private String unbalance;
    private String withdrawal;

    public String getStore_income() {
        return store_income;
    }

    public String getBalance() {
        return balance;
    }

    public String getUnbalance() {
        return unbalance;
    }

    public String getWithdrawal() {
        return withdrawal;
    }
}
