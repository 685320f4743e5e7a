package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * Combines one user degree object, a text degree_exchange_type and a list of degree entries; the
 * class only stores and returns these values.
 */
public class ShopPersonalCenterDegreeVo extends BABaseVo {

    private ShopPersonalCenterUserDegreeVo user;
    private String degree_exchange_type;
    /**
     * The list reference is kept as passed, so changing that list elsewhere changes what
     * getUser_degree_list returns.
     */
    private List<ShopPersonalCenterUserDegreeListVo> user_degree_list;

    public ShopPersonalCenterUserDegreeVo getUser() {
        return user;
    }

    public void setUser(ShopPersonalCenterUserDegreeVo user) {
        this.user = user;
    }

    public List<ShopPersonalCenterUserDegreeListVo> getUser_degree_list() {
        return user_degree_list;
    }

    public void setUser_degree_list(List<ShopPersonalCenterUserDegreeListVo> user_degree_list) {
        this.user_degree_list = user_degree_list;
    }

    public String getDegree_exchange_type() {
        return degree_exchange_type;
    }

    public void setDegree_exchange_type(String degree_exchange_type) {
        this.degree_exchange_type = degree_exchange_type;
    }
}
