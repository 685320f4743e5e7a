/*
 * Models a shopping cart as a list of per-store groups plus a separate list of invalid goods. Each
 * store group (ShoppingCartItemVo1) owns its items (ShoppingCartItemChildVo1), and each item lists
 * its SKU name/value pairs (ShoppingCartSKUVo1). Groups and items each carry a settable
 * chooseStatue, and items also have a settable pro_num, so ticking and quantity edits live in this
 * model without a reload. Invalid goods reuse the item type and carry the same fields.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShoppingCartVo1 extends BABaseVo {

    private List<ShoppingCartItemVo1> cartList;
    private List<ShoppingCartItemChildVo1> invalidGoods;

    public List<ShoppingCartItemVo1> getCartList() {
        return cartList;
    }

    public List<ShoppingCartItemChildVo1> getInvalidGoods() {
        return invalidGoods;
    }

    /**
     * One store group in the cart. Its chooseStatue and the chooseStatue values of its list
     * entries are separate strings, so the caller must keep them in step when ticking a store or
     * one of its items.
     */
    public static class ShoppingCartItemVo1 extends BABaseVo {

        /**
         * chooseStatue is not sent by the server: "0" while the whole store is ticked in the cart.
         */
        private String chooseStatue;
        private String store_name;
        private String offline_store;
        private List<ShoppingCartItemChildVo1> list;

        public String getChooseStatue() {
            return chooseStatue;
        }

        public void setChooseStatue(String chooseStatue) {
            this.chooseStatue = chooseStatue;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getOffline_store() {
            return offline_store;
        }

        public List<ShoppingCartItemChildVo1> getList() {
            return list;
        }
    }

    /**
     * One cart line. pro_num is a string, so a quantity change writes text back; for example, "2"
     * plus one gives "3".
     */
    public static class ShoppingCartItemChildVo1 extends BABaseVo {

        /**
         * chooseStatue is not sent by the server: "0" while the item is ticked in the cart.
         */
        private String chooseStatue;
        private String pigcms_id;
        private String product_id;
        private String sku_id;
        private String supplier_id;
        private String name;
        private String image;
        private String price;
        private String pro_num;
        private List<ShoppingCartSKUVo1> sku_data;

        public String getChooseStatue() {
            return chooseStatue;
        }

        public void setChooseStatue(String chooseStatue) {
            this.chooseStatue = chooseStatue;
        }

        public String getPigcms_id() {
            return pigcms_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getSupplier_id() {
            return supplier_id;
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

        public String getPro_num() {
            return pro_num;
        }

        public void setPro_num(String pro_num) {
            this.pro_num = pro_num;
        }

        public List<ShoppingCartSKUVo1> getSku_data() {
            return sku_data;
        }
    }

    /**
     * One SKU attribute shown on a cart line, held as a name and value pair.
     */
    public static class ShoppingCartSKUVo1 extends BABaseVo {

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
