/*
 * Groups the personal center data: two string flags for platform cash and the payment password,
 * the nested credit settings, the user record and a point store id. Each field is a plain getter
 * and setter pair with no checks, so any part left unset reads back as null.
 */
package com.zalravia.customer.entity.personalcenter;

import com.zalravia.customer.entity.base.BABaseVo;

public class PersonalCenterVo extends BABaseVo {

    /**
     * 平台货币是否开启
     */
    private String is_platform_cash_open;
    /**
     * 是否设置过支付密码
     */
    private String is_confirm_pwd;
    /**
     * Credit name and open flag live in this nested object instead of as top-level strings; it is
     * null until set.
     */
    private PersonalCenterCSVo credit_setting;
    /**
     * The setter keeps the passed object itself, so later changes to it are seen through
     * getUser().
     */
    private PersonalCenterUserVo user;
    private String point_store_id;

    public String getIs_platform_cash_open() {
        return is_platform_cash_open;
    }

    public void setIs_platform_cash_open(String is_platform_cash_open) {
        this.is_platform_cash_open = is_platform_cash_open;
    }

    public String getIs_confirm_pwd() {
        return is_confirm_pwd;
    }

    public void setIs_confirm_pwd(String is_confirm_pwd) {
        this.is_confirm_pwd = is_confirm_pwd;
    }

    public PersonalCenterCSVo getCredit_setting() {
        return credit_setting;
    }

    public void setCredit_setting(PersonalCenterCSVo credit_setting) {
        this.credit_setting = credit_setting;
    }

    public PersonalCenterUserVo getUser() {
        return user;
    }

    public void setUser(PersonalCenterUserVo user) {
        this.user = user;
    }

    public String getPoint_store_id() {
        return point_store_id;
    }

    public void setPoint_store_id(String point_store_id) {
        this.point_store_id = point_store_id;
    }
}
