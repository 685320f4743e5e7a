/*
 * Holds a cash-pay payload of two lists and one string as plain properties with no checks. It
 * inherits Serializable and the fixed UID from BABaseVo.
 */
package com.zalravia.customer.entity.cashpay;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class CashPayVo extends BABaseVo {

    /**
     * Both lists are stored and returned by reference, so edits made through a returned list also
     * show in this object. Each getter returns null until its setter runs.
     */
    private List<PaymentList> payment_list;
    private List<CashItemList> cash_item_list;
    private String platform_cash_open;

    public List<PaymentList> getPayment_list() {
        return payment_list;
    }

    public void setPayment_list(List<PaymentList> payment_list) {
        this.payment_list = payment_list;
    }

    public List<CashItemList> getCash_item_list() {
        return cash_item_list;
    }

    public void setCash_item_list(List<CashItemList> cash_item_list) {
        this.cash_item_list = cash_item_list;
    }

    public String getPlatform_cash_open() {
        return platform_cash_open;
    }

    public void setPlatform_cash_open(String platform_cash_open) {
        this.platform_cash_open = platform_cash_open;
    }

}
