/*
 * Holds one page of a personal-center result: a single fx_degree object, a list of product entries
 * and a next_page marker, each set and read through plain accessors that add no checks or copies.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterTgckVo extends BABaseVo {
    private ShopPersonalCenterTgckFxDegreeVo fx_degree;
    private List<ShopPersonalCenterTgckProductListVo> product_list;
    /**
     * Kept as a String rather than a number, so callers compare or parse it themselves; it is null
     * until set.
     */
    private String next_page;

    public ShopPersonalCenterTgckFxDegreeVo getFx_degree() {
        return fx_degree;
    }

    public void setFx_degree(ShopPersonalCenterTgckFxDegreeVo fx_degree) {
        this.fx_degree = fx_degree;
    }

    public List<ShopPersonalCenterTgckProductListVo> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ShopPersonalCenterTgckProductListVo> product_list) {
        this.product_list = product_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
