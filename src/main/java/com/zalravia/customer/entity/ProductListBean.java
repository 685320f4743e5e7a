/*
 * Holds one product row: ids, name, image, several price strings, counts, a SKU property list,
 * seckill and tuan ids, coupon fields, status ints, sort and present markers, return state and
 * attached videos. Most numeric-looking values are kept as strings, so callers parse them before
 * any arithmetic. Only is_self_support, price_status and teach_status are ints, and has_return and
 * is_return are booleans. Nested lists reuse PropertyListBean for SKU properties and the inner
 * RecordvideoBean for video sources. No setters exist, so absent values read as null, 0 or false.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ProductListBean extends BABaseVo {

    private String product_id;
    private String pigcms_id;
    private String name;
    private String image;
    private String price;
    private String original_price;
    private String sales;
    private String pro_num;
    private String pro_price;
    private String discount;
    /**
     * Each entry is a PropertyListBean with a property name, a single value string and a values
     * list of PropertyModal options.
     */
    private List<PropertyListBean> sku_data_arr;
    /**
     * An int here, while SeckillListItemVo and ShopSearchProductListVo keep is_self_support as a
     * string, so a missing value reads as 0 rather than null.
     */
    private int is_self_support;
    private String self_by_get_money;
    private String seckill_id;
    private String tuan_id;
    private String coupon;
    private String coupon_text;
    private int price_status;
    private int teach_status;
    private String sort;
    private String is_present;
    /**
     * Null when absent, so check it before iterating.
     */
    private List<RecordvideoBean> recordvideo;
    private String return_status;
    private String rights_status;
    /**
     * has_return and is_return are separate flags with separate getters, and both default to
     * false.
     */
    private boolean has_return;
    private boolean is_return;

    public String getProduct_id() {
        return product_id;
    }

    public String getPigcms_id() {
        return pigcms_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getSales() {
        return sales;
    }

    public String getPro_num() {
        return pro_num;
    }

    public String getPro_price() {
        return pro_price;
    }

    public String getDiscount() {
        return discount;
    }

    public List<PropertyListBean> getSku_data_arr() {
        return sku_data_arr;
    }

    public int getIs_self_support() {
        return is_self_support;
    }

    public String getSelf_by_get_money() {
        return self_by_get_money;
    }

    public String getSeckill_id() {
        return seckill_id;
    }

    public String getTuan_id() {
        return tuan_id;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCoupon_text() {
        return coupon_text;
    }

    public int getPrice_status() {
        return price_status;
    }

    public int getTeach_status() {
        return teach_status;
    }

    public String getSort() {
        return sort;
    }

    public String getIs_present() {
        return is_present;
    }

    public List<RecordvideoBean> getRecordvideo() {
        return recordvideo;
    }

    public String getReturn_status() {
        return return_status;
    }

    public String getRights_status() {
        return rights_status;
    }

    public boolean isHas_return() {
        return has_return;
    }

    public boolean isIs_return() {
        return is_return;
    }

    /**
     * One video entry that carries only a file source string.
     */
    public static class RecordvideoBean extends BABaseVo {

        private String filesrc;

        public String getFilesrc() {
            return filesrc;
        }
    }
}
