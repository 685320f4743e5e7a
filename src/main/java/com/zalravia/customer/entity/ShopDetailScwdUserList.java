/*
 * Holds a single user's nickname and avatar strings rather than a list, despite the class name.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopDetailScwdUserList extends BABaseVo {
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
