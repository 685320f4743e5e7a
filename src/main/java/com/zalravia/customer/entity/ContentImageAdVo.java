/*
 * Holds image_type, image_size, max_width and max_height as text together with a list of
 * ContentImageAdNavListVo entries.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ContentImageAdVo extends BABaseVo {

    private String image_type;
    private String image_size;
    /**
     * max_width and max_height are Strings while each entry's width and height are ints, so
     * comparing them needs a parse step first.
     */
    private String max_width;
    private String max_height;
    private List<ContentImageAdNavListVo> nav_list;

    public String getImage_type() {
        return image_type;
    }

    public String getImage_size() {
        return image_size;
    }

    public String getMax_width() {
        return max_width;
    }

    public String getMax_height() {
        return max_height;
    }

    public List<ContentImageAdNavListVo> getNav_list() {
        return nav_list;
    }
}
