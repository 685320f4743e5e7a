/*
 * Combines a money_arr object holding balance and unbalance with a String array data and a lastday
 * String; the array is returned by reference, and nothing here relates its length to lastday.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterYjtjVo extends BABaseVo {
    private ShopPersonalCenterYjtjMAVo money_arr;
    private String[] data;
    private String lastday;

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public String getLastday() {
        return lastday;
    }

    public void setLastday(String lastday) {
        this.lastday = lastday;
    }

    public ShopPersonalCenterYjtjMAVo getMoney_arr() {
        return money_arr;
    }

    public void setMoney_arr(ShopPersonalCenterYjtjMAVo money_arr) {
        this.money_arr = money_arr;
    }
}
