/*
 * A user's profile as it is nested in other beans, such as a team entry. It holds a nickname,
 * avatar, sex, birthday, a code, and a degree name and logo, all as read-only strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class UserBean extends BABaseVo {

    private String nickname;
    private String avatar;
    private String sex;
    private String birthday;
    private String code;
    private String degree_name;
    private String degree_logo;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCode() {
        return code;
    }

    public String getDegree_name() {
        return degree_name;
    }

    public String getDegree_logo() {
        return degree_logo;
    }
}
