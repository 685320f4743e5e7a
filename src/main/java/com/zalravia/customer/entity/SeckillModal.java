/*
 * Carries one seckill product's full detail: ids, name, a cover image plus an images gallery, both
 * prices, quantity and sales counts, the per-user limit, self-support flag, time window, HTML info
 * and the property and SKU lists. Every scalar is a string, so checks such as comparing now
 * against end_time or quantity against limit_num need parsing first.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * Reply of seckill_detail (IServiece.ISeckillDetail), read by SeckillActivity. Prices in yuan;
 * start_time and end_time in epoch seconds; limit_num 0 or empty = no per-user limit; info is
 * the HTML detail. sku_list[].properties is "pid:vid;pid:vid" over property_list's values.
 */
public class SeckillModal extends BABaseVo {

    private String seckill_id;
    private String product_id;
    private String product_name;
    private String image;
    private List<String> images;
    private String price;
    private String seckill_price;
    private String quantity;
    private String sales_volume;
    /**
     * Integer.parseInt throws NumberFormatException on an empty string, so test for empty before
     * parsing this limit.
     */
    private String limit_num;
    private String is_self_support;
    /**
     * Seconds, while System.currentTimeMillis() gives milliseconds, so multiply by 1000 before
     * comparing; for example "60" becomes 60000.
     */
    private String start_time;
    private String end_time;
    private String info;
    private List<PropertyListBean> property_list;
    /**
     * Split each entry's properties on ';' and then on ':' to get the vids to look up in the
     * property_list values; for example, "1:5;2:9" yields vids 5 and 9.
     */
    private List<SkuListBean> sku_list;

    public String getSeckill_id() {
        return seckill_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getSeckill_price() {
        return seckill_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public String getLimit_num() {
        return limit_num;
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

    public String getInfo() {
        return info;
    }

    public List<PropertyListBean> getProperty_list() {
        return property_list;
    }

    public List<SkuListBean> getSku_list() {
        return sku_list;
    }
}
