package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * Reply of getNewSpecialList (IServiece.INewSpecial), one page of new-user goods, read by
 * NewEnjoyActivity. next_page is "true" while more pages follow.
 */
public class NewSpecial extends BABaseVo {

    private List<ProductListBean> product_list;
    private String next_page;

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public String getNext_page() {
        return next_page;
    }
}
