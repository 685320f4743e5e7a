/*
 * One page of ProductBuyListOrderVo records.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ProductBuyListVo extends BABaseVo {

    private List<ProductBuyListOrderVo> order_list;
    /**
     * A string here, unlike the boolean next_page in ProList and OrderSHListVo, so callers compare
     * text.
     */
    private String next_page;

    public List<ProductBuyListOrderVo> getOrder_list() {
        return order_list;
    }

    public String getNext_page() {
        return next_page;
    }
}
