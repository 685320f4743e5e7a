/*
 * Wraps one image string so that a list of images holds objects.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ProductDetailsProductImagesVo extends BABaseVo {

    private String image;

    public String getImage() {
        return image;
    }
}
