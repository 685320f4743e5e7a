/*
 * One subcategory under ClassifyVo01, holding its id, name and picture as read-only strings, with
 * no setters.
 */
package com.zalravia.customer.entity.classify;

import com.zalravia.customer.entity.base.BABaseVo;

public class ClassifyVo02 extends BABaseVo {

    private String cat_id;
    private String cat_name;
    private String cat_pic;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_pic() {
        return cat_pic;
    }
}
