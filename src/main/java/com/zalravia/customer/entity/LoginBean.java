/*
 * Holds a ticket and uid, an int store_type that reads 0 when unset, and the is_need_invite_code
 * flag kept as text rather than a boolean.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class LoginBean extends BABaseVo {

    private String ticket;
    private String uid;
    private int store_type;
    private String is_need_invite_code;

    public String getTicket() {
        return ticket;
    }

    public String getUid() {
        return uid;
    }

    public int getStore_type() {
        return store_type;
    }

    public String getIs_need_invite_code() {
        return is_need_invite_code;
    }
}
