/*
 * Holds a group_id, a title and a list of ProductListBean entries; unlike most holders here, each
 * of the three fields has both a getter and a setter, so code can build or change an instance
 * field by field.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ContentGoodsGroup01Vo extends BABaseVo {

    private String group_id;
    private String title;
    private List<ProductListBean> product_list;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
    }
}
