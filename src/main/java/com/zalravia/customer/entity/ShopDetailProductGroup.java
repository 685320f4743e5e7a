/*
 * Pairs one product group with the list of products for it; both references are stored as passed
 * and stay null until set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopDetailProductGroup extends BABaseVo {

    private ProductGroup product_group;

    /**
     * Reuses the ContentGoodsProductListVo element type rather than a type of its own.
     */
    private List<ContentGoodsProductListVo> product_list;

    public ProductGroup getProduct_group() {
        return product_group;
    }

    public void setProduct_group(ProductGroup product_group) {
        this.product_group = product_group;
    }

    public List<ContentGoodsProductListVo> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ContentGoodsProductListVo> product_list) {
        this.product_list = product_list;
    }
}
