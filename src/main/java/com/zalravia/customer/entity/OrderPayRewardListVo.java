/*
 * Holds one reward entry as three strings with plain accessors. is_self is text, so a check must
 * compare strings, and each field stays null until set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class OrderPayRewardListVo extends BABaseVo {
    private String money;
    private String reward_content;
    private String is_self;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getReward_content() {
        return reward_content;
    }

    public void setReward_content(String reward_content) {
        this.reward_content = reward_content;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }
}
