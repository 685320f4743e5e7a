/*
 * Holds the data a buy step reads: one ProductBean plus lists of OpenGroupBuyingPropertyListVo,
 * SkuListBean and OpenGroupBuyingCustomFieldListVo entries. Every type here extends BABaseVo and
 * offers getters only, so readers can take values out but cannot change them through this class.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class BuyProductVo extends BABaseVo {

    private ProductBean product;
    private List<OpenGroupBuyingPropertyListVo> property_list;
    /**
     * Each list getter returns this same list object, not a copy, and returns null when the field
     * was never filled.
     */
    private List<SkuListBean> sku_list;
    private List<OpenGroupBuyingCustomFieldListVo> custom_field_list;

    public ProductBean getProduct() {
        return product;
    }

    public List<OpenGroupBuyingPropertyListVo> getProperty_list() {
        return property_list;
    }

    public List<SkuListBean> getSku_list() {
        return sku_list;
    }

    public List<OpenGroupBuyingCustomFieldListVo> getCustom_field_list() {
        return custom_field_list;
    }

    /**
     * Every field of this nested holder is a String, including min_price, max_price and quantity,
     * so the caller must parse them and handle null or non-numeric text.
     */
    public static class ProductBean extends BABaseVo {

        private String name;
        private String image;
        private String min_price;
        private String max_price;
        private String original_price;
        private String quantity;
        private String activity_id;
        private String activity_type;
        private String item_id;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public String getItem_id() {
            return item_id;
        }
    }
}
