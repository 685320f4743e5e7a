/*
 * Data holder for one purchase record: the buyer's avatar and nickname, the quantity and the time
 * added, all stored as strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ProductBuyListOrderVo extends BABaseVo {

    private String avatar;
    private String nickname;
    private String pro_num;
    private String add_time;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPro_num() {
        return pro_num;
    }

    public String getAdd_time() {
        return add_time;
    }
}
