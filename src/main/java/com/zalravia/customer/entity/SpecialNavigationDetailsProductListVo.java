/*
 * One product with an id, name, price, a collect value and a pic_list array of image strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class SpecialNavigationDetailsProductListVo extends BABaseVo {

    private String product_id;
    private String name;
    private String price;
    private String collect;
    private String[] pic_list;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCollect() {
        return collect;
    }

    /**
     * Returns the array itself, not a copy, so writes to its elements change this instance.
     */
    public String[] getPic_list() {
        return pic_list;
    }
}
