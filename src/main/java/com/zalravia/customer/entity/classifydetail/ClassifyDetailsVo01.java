/*
 * Holds a page of ProductListBean items in three separate list fields, together with a count and a
 * next-page flag. The getters and setters only store and return references.
 */
package com.zalravia.customer.entity.classifydetail;

import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ClassifyDetailsVo01 extends BABaseVo {

    /**
     * products : [{"product_id":"969284","site_id":"0","image":"http://yg.example/attachment/images/store/store_22/30/product/201811/5bf4d6883c25d.jpg!160.jpg","name":"vbdf dfdfg","old_price":"10.00","price":"10.00"}]
     * product_list : []
     * count : 1
     * next_page : false
     */

    private List<ProductListBean> list;
    /**
     * products, product_list and list are independent fields: setting one does not touch the
     * others, which stay null until set.
     */
    private List<ProductListBean> products;
    private List<ProductListBean> product_list;
    /**
     * count is kept as a String, as the quoted number in the sample shows, so callers must parse
     * it themselves.
     */
    private String count;
    private boolean next_page;

    public List<ProductListBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductListBean> products) {
        this.products = products;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Uses the get prefix rather than is for a primitive boolean; next_page is false when never
     * set.
     */
    public boolean getNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }

    /**
     * Reads the list field that setList writes.
     */
    public List<ProductListBean> getListt() {
        return list;
    }

    public void setList(List<ProductListBean> list) {
        this.list = list;
    }
}
