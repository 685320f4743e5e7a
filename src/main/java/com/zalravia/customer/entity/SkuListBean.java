/*
 * One SKU holding its id, a properties string, quantity, price and original price, plus activity
 * type, activity id and item id, all strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class SkuListBean extends BABaseVo {

    private String sku_id;
    /**
     * In SeckillModal's sku_list this is the pid:vid string whose vids match PropertyModal
     * entries.
     */
    private String properties;
    private String quantity;
    private String price;
    private String original_price;
    private String activity_type;
    private String activity_id;
    private String item_id;

    public String getSku_id() {
        return sku_id;
    }

    public String getProperties() {
        return properties;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getItem_id() {
        return item_id;
    }
}
