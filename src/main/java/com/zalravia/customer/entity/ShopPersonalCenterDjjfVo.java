package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * Holds a point balance and a has_degree flag, both as text, plus a current degree object, a next
 * degree object and a list of degree entries. The current and next objects use two different
 * types, NDDVo and NDD2Vo, so they are not interchangeable. No field depends on another:
 * has_degree is not computed from the list or from the degree objects, so the caller must keep
 * them consistent.
 */
public class ShopPersonalCenterDjjfVo extends BABaseVo {
    private String point;
    private String has_degree;
    private ShopPersonalCenterDjjfNDDVo now_drp_degree;
    private ShopPersonalCenterDjjfNDD2Vo next_drp_degree;
    private List<ShopPersonalCenterDjjfDDLVo> drp_degree_list;

    public String getHas_degree() {
        return has_degree;
    }

    public void setHas_degree(String has_degree) {
        this.has_degree = has_degree;
    }

    public ShopPersonalCenterDjjfNDDVo getNow_drp_degree() {
        return now_drp_degree;
    }

    public void setNow_drp_degree(ShopPersonalCenterDjjfNDDVo now_drp_degree) {
        this.now_drp_degree = now_drp_degree;
    }

    public ShopPersonalCenterDjjfNDD2Vo getNext_drp_degree() {
        return next_drp_degree;
    }

    public void setNext_drp_degree(ShopPersonalCenterDjjfNDD2Vo next_drp_degree) {
        this.next_drp_degree = next_drp_degree;
    }

    public List<ShopPersonalCenterDjjfDDLVo> getDrp_degree_list() {
        return drp_degree_list;
    }

    public void setDrp_degree_list(List<ShopPersonalCenterDjjfDDLVo> drp_degree_list) {
        this.drp_degree_list = drp_degree_list;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
