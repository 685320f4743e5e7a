/*
 * One product hit in a shop search: id, name, image, price, sales, self-support and reservation
 * flags, and two text fields for points given and points returned. Every field is a string, so the
 * flags must be compared as text rather than as booleans or ints, and absent values read as null.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopSearchProductListVo extends BABaseVo {

    private String product_id;
    private String name;
    private String image;
    private String price;
    private String sales;
    private String is_self_support;
    private String is_reservation;
    private String give_points_txt;
    private String return_point_txt;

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

    public String getSales() {
        return sales;
    }

    public String getIs_self_support() {
        return is_self_support;
    }

    public String getIs_reservation() {
        return is_reservation;
    }

    public String getGive_points_txt() {
        return give_points_txt;
    }

    public String getReturn_point_txt() {
        return return_point_txt;
    }
}
