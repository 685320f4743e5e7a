/*
 * Holds three platform credit settings as strings behind plain getters and setters, with no
 * parsing and no defaults.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class OrderPayCreditSettingVo extends BABaseVo {
    /**
     * Even the open flag and the use value are strings, so callers compare or parse the text
     * themselves; each field is null until its setter runs.
     */
    private String platform_credit_open;
    private String platform_credit_name;
    private String platform_credit_use_value;

    public String getPlatform_credit_open() {
        return platform_credit_open;
    }

    public void setPlatform_credit_open(String platform_credit_open) {
        this.platform_credit_open = platform_credit_open;
    }

    public String getPlatform_credit_name() {
        return platform_credit_name;
    }

    public void setPlatform_credit_name(String platform_credit_name) {
        this.platform_credit_name = platform_credit_name;
    }

    public String getPlatform_credit_use_value() {
        return platform_credit_use_value;
    }

    public void setPlatform_credit_use_value(String platform_credit_use_value) {
        this.platform_credit_use_value = platform_credit_use_value;
    }
}
