/*
 * A top-level category with its name, an ad URL and the subcategories under it as ClassifyVo02
 * entries, all of them read-only.
 */
package com.zalravia.customer.entity.classify;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ClassifyVo01 extends BABaseVo {

    private String cat_name;
    private String ad_url;
    private List<ClassifyVo02> cat_list;

    public String getCat_name() {
        return cat_name;
    }

    public String getAd_url() {
        return ad_url;
    }

    public List<ClassifyVo02> getCat_list() {
        return cat_list;
    }
}
