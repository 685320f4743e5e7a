/*
 * product_list reads null if it was never set. next_page is a primitive boolean, so it reads false
 * when never set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * One page of a wholesale store's products.
 */
public class WholesaleListBean extends BABaseVo {

    private List<ProductListBean> product_list;
    private boolean next_page;

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public boolean isNext_page() {
        return next_page;
    }
}
