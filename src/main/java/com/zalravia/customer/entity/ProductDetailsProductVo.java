/*
 * Data holder for the core of a product detail page: identity, pricing with a range, sales,
 * images, a purchase link, several switches, reservation values, postage and supplier links.
 * Images are wrapped one per ProductDetailsProductImagesVo, and the postage range sits in the
 * nested PostageTplVo. Every value is a string or a list of wrappers, and with no setters each is
 * null until filled from outside.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ProductDetailsProductVo extends BABaseVo {

    private String product_id;
    private String name;
    /**
     * price, min_price and max_price are independent strings, and nothing here keeps price inside
     * the min to max range.
     */
    private String price;
    private String min_price;
    private String max_price;
    private String original_price;
    /**
     * sales and sales_show are separate fields, so one can differ from the other.
     */
    private String sales;
    private String sales_show;
    private List<ProductDetailsProductImagesVo> images;
    private String info;
    private String buy_url;
    /**
     * is_collect, is_fx and is_reservation are switches held as text.
     */
    private String is_collect;
    private String is_fx;
    private String is_reservation;
    /**
     * reservation_deposit and after_subscribe_discount are text amounts that the caller parses
     * when needed.
     */
    private String reservation_deposit;
    private String after_subscribe_discount;
    /**
     * postage, postage_show, postage_type and postage_tpl are four separate fields, and which one
     * applies is decided outside this class.
     */
    private String postage;
    private String postage_show;
    private String postage_type;
    private PostageTplVo postage_tpl;
    /**
     * supplier_id and wholesale_product_id are stored as given, and no link between them is
     * checked here.
     */
    private String supplier_id;
    private String wholesale_product_id;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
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

    public String getSales() {
        return sales;
    }

    public String getSales_show() {
        return sales_show;
    }

    public List<ProductDetailsProductImagesVo> getImages() {
        return images;
    }

    public String getInfo() {
        return info;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getIs_fx() {
        return is_fx;
    }

    public String getIs_reservation() {
        return is_reservation;
    }

    public String getReservation_deposit() {
        return reservation_deposit;
    }

    public String getAfter_subscribe_discount() {
        return after_subscribe_discount;
    }

    public String getPostage() {
        return postage;
    }

    public String getPostage_show() {
        return postage_show;
    }

    public String getPostage_type() {
        return postage_type;
    }

    public PostageTplVo getPostage_tpl() {
        return postage_tpl;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getWholesale_product_id() {
        return wholesale_product_id;
    }

    /**
     * A min and max pair held as strings. With min 5 and max 12, a caller parses both to get the
     * range, and nothing here stops min from exceeding max.
     */
    public static class PostageTplVo extends BABaseVo {

        private String min;
        private String max;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }
}
