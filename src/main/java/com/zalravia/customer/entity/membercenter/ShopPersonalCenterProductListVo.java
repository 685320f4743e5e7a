/*
 * Filled only through its constructor, since it has no setters. Of its five values only product_id
 * has a getter; the other four have no getter here.
 */
package com.zalravia.customer.entity.membercenter;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One browsed product, kept as JSON in the browsing history of SharedPreferenceUtil.
 */
public class ShopPersonalCenterProductListVo extends BABaseVo {

    private String product_id;
    private String name;
    private String image;
    private String time;
    private String price;

    /**
     * time and price are passed in as strings, and no format is checked.
     */
    public ShopPersonalCenterProductListVo(String product_id, String name, String image, String time, String price) {
        this.product_id = product_id;
        this.name = name;
        this.image = image;
        this.time = time;
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }
}
