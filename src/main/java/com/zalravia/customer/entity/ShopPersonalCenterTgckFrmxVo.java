/*
 * Combines a text degree_id, one product object and a list of degree entries. Nothing here looks
 * degree_id up in drp_degree_list or checks that it appears there, so any such lookup is left to
 * the caller.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterTgckFrmxVo extends BABaseVo {

    private String degree_id;
    private ShopPersonalCenterTgckFrmxProductVo product;
    private List<ShopPersonalCenterTgckFrmxDrpDegreeListVo> drp_degree_list;

    public String getDegree_id() {
        return degree_id;
    }

    public void setDegree_id(String degree_id) {
        this.degree_id = degree_id;
    }

    public ShopPersonalCenterTgckFrmxProductVo getProduct() {
        return product;
    }

    public void setProduct(ShopPersonalCenterTgckFrmxProductVo product) {
        this.product = product;
    }

    public List<ShopPersonalCenterTgckFrmxDrpDegreeListVo> getDrp_degree_list() {
        return drp_degree_list;
    }

    public void setDrp_degree_list(List<ShopPersonalCenterTgckFrmxDrpDegreeListVo> drp_degree_list) {
        this.drp_degree_list = drp_degree_list;
    }
}
