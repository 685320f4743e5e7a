/*
 * Holds two strings for platform credit, a name and an open flag, and is nested in
 * PersonalCenterVo as its credit_setting.
 */
package com.zalravia.customer.entity.personalcenter;

import com.zalravia.customer.entity.base.BABaseVo;

public class PersonalCenterCSVo extends BABaseVo {
    private String platform_credit_name;
    /**
     * Stored as text rather than a boolean; the getter returns null until the setter has been
     * called.
     */
    private String platform_credit_open;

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
}
