/*
 * Holds one product entry of a ContentGoodsVo list: product_id, name, image and price, all as
 * text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ContentGoodsProductListVo extends BABaseVo {

    private String product_id;
    private String name;
    private String image;
    private String price;

    public String getProduct_id() {
        return product_id;
    }

    /**
     * Only product_id can be changed on an existing entry; the other three fields have getters
     * only.
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }
}
