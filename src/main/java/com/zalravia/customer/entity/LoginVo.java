/*
 * Holds uid, ticket, phone, url and sms_sdk_id as text plus an int store_type that reads 0 when
 * unset; uid, ticket and store_type share names and types with the fields of LoginBean.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class LoginVo extends BABaseVo {

    private String uid;
    private String ticket;
    private String phone;
    private String url;
    private String sms_sdk_id;
    private int store_type;

    public String getUid() {
        return uid;
    }

    public String getTicket() {
        return ticket;
    }

    public String getPhone() {
        return phone;
    }

    public String getUrl() {
        return url;
    }

    public String getSms_sdk_id() {
        return sms_sdk_id;
    }

    public int getStore_type() {
        return store_type;
    }
}
