/*
 * Holds ProductListBean items in two separate lists, list and products, with next_page and
 * totalcount both kept as text; each list is returned as stored, not copied.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class LivePro extends BABaseVo {

    private List<ProductListBean> list;
    private List<ProductListBean> products;
    private String next_page;
    private String totalcount;

    public List<ProductListBean> getList() {
        return list;
    }

    public List<ProductListBean> getProducts() {
        return products;
    }

    public String getNext_page() {
        return next_page;
    }

    public String getTotalcount() {
        return totalcount;
    }
}
