/*
 * Bundles a user's avatar, nickname, member alias, member flag and description with two int counts
 * and two ProductListBean lists, products and new_products, all read-only through getters.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class SharePosterMsg extends BABaseVo {

    private String avatar;
    private String nickname;
    private String member_alias;
    private String is_member;
    private String description;
    /**
     * num and now_num are ints, so an absent value reads as 0 rather than null.
     */
    private int num;
    private int now_num;
    private List<ProductListBean> products;
    private List<ProductListBean> new_products;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMember_alias() {
        return member_alias;
    }

    public String getIs_member() {
        return is_member;
    }

    public String getDescription() {
        return description;
    }

    public int getNum() {
        return num;
    }

    public int getNow_num() {
        return now_num;
    }

    public List<ProductListBean> getProducts() {
        return products;
    }

    public List<ProductListBean> getNew_products() {
        return new_products;
    }
}
