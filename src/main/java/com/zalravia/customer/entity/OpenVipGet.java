/*
 * Besides the member state it carries the user's nickname and avatar, the description and
 * notice_id of the membership text, a list of privileges as title and content pairs, and a list of
 * products.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * Reply of get_vip (IServiece.IGetVip): the user's gift membership, read by PowerExplainActivity2
 * and VIP2Fragment. is_member "1" = member; end_time is display text.
 */
public class OpenVipGet extends BABaseVo {

    /**
     * is_member is text, so test it by string comparison, for example "1".equals(is_member); a
     * null value then counts as not a member.
     */
    private String is_member;
    private String member_alias;
    private String nickname;
    private String avatar;
    private String end_time;
    private String description;
    private String notice_id;
    /**
     * Both lists are null until set and returned as stored.
     */
    private List<PowerBean> power_list;
    private List<ProductListBean> products;

    public String getIs_member() {
        return is_member;
    }

    public String getMember_alias() {
        return member_alias;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDescription() {
        return description;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public List<PowerBean> getPower_list() {
        return power_list;
    }

    public List<ProductListBean> getProducts() {
        return products;
    }

    /**
     * One membership privilege.
     */
    public static class PowerBean extends BABaseVo {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
