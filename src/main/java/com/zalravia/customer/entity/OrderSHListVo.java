/*
 * Data holder for one page of return records. return_list holds the entries and next_page tells
 * whether another page follows. Each OrderSHVo carries its store, status, product and option
 * pairs, with the pairs using this file's ProductSkuVo.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderSHListVo extends BABaseVo {

    private List<OrderSHVo> return_list;
    /**
     * A primitive boolean, so it reads false when never set. A caller looping while it is true
     * therefore stops if it was never filled.
     */
    private boolean next_page;

    public List<OrderSHVo> getReturn_list() {
        return return_list;
    }

    public boolean isNext_page() {
        return next_page;
    }

    /**
     * return_id keys the entry, while supplier_id and store_name tie it to a store.
     */
    public static class OrderSHVo extends BABaseVo {

        private String return_id;
        private String supplier_id;
        private String store_name;
        private String status;
        private String status_txt;
        private String method_txt;
        private String name;
        private String image;
        private String pro_price;
        /**
         * This ProductSkuVo is separate from OrderSHDetailVo.ProductSkuVo, so moving data between
         * the list and the detail types needs a copy.
         */
        private List<ProductSkuVo> sku_data;
        /**
         * A switch held as text, as in OrderSHDetailVo.
         */
        private String cancel_btn;

        public String getReturn_id() {
            return return_id;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getMethod_txt() {
            return method_txt;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPro_price() {
            return pro_price;
        }

        public List<ProductSkuVo> getSku_data() {
            return sku_data;
        }

        public String getCancel_btn() {
            return cancel_btn;
        }
    }

    public static class ProductSkuVo extends BABaseVo {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
