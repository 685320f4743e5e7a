package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * Reply of presale_detail (IServiece.IPresaleDetail), read by PresaleActivity. dingjin is the
 * deposit, dikou what the deposit counts for against the price, price the full price (yuan).
 * start_time/end_time bound the deposit stage, final_start_time/final_end_time the balance stage
 * (epoch seconds). order_no is the user's presale order of this item (empty if none) and is_paid
 * "1" once its deposit is paid.
 */
public class PresaleDetail extends BABaseVo {

    private String presale_id;
    private String product_id;
    private String name;
    private String image;
    private List<String> images;
    private String dingjin;
    private String dikou;
    private String price;
    private String sales;
    private String quantity;
    private String is_self_support;
    private String start_time;
    private String end_time;
    private String final_start_time;
    private String final_end_time;
    private String description;
    private String info;
    private String order_no;
    private String is_paid;
    private List<PropertyListBean> property_list;
    private List<SkuListBean> sku_list;

    public String getPresale_id() {
        return presale_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public String getDingjin() {
        return dingjin;
    }

    public String getDikou() {
        return dikou;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getIs_self_support() {
        return is_self_support;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFinal_start_time() {
        return final_start_time;
    }

    public String getFinal_end_time() {
        return final_end_time;
    }

    public String getDescription() {
        return description;
    }

    public String getInfo() {
        return info;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public List<PropertyListBean> getProperty_list() {
        return property_list;
    }

    public List<SkuListBean> getSku_list() {
        return sku_list;
    }
}
