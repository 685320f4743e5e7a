package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Reply of apply_vip_calculator (IServiece.ICalculator), read by OpenVIPActivity: the unit price
 * and the total for the number of memberships asked (yuan), and the id of the membership notice
 * (get_vip_notice).
 */
public class OpenVipCalculator extends BABaseVo {

    private String member_alias;
    private String price;
    private String total;
    private String description;
    private String notice_id;

    public String getMember_alias() {
        return member_alias;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal() {
        return total;
    }

    public String getDescription() {
        return description;
    }

    public String getNotice_id() {
        return notice_id;
    }
}
