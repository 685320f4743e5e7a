/*
 * Data holder for a related product: its id, name, image, current and original price, and sales.
 * All are strings, so comparing the two prices, for example 59.00 against 79.00, needs parsing
 * first.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ProductDetailsProductRelation extends BABaseVo {

    private String product_id;
    private String name;
    private String image;
    private String price;
    private String original_price;
    private String sales;

    public String getProduct_id() {
        return product_id;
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

    public String getOriginal_price() {
        return original_price;
    }

    public String getSales() {
        return sales;
    }
}
