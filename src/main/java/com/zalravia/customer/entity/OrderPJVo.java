/*
 * Read-only data holder for an order with its store, a per-store rating block and the products in
 * it. Each product carries its own option pairs and an optional comment. Data nests from OrderPJVo
 * to store_comment and order_product_list, then from each OderProduct to its sku_str entries and
 * its CommentVo. No class here has a constructor or a setter, so every getter returns null until
 * the fields are filled by some means outside these methods.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderPJVo extends BABaseVo {

    /**
     * Held as a String rather than a boolean, so any yes/no test is a string comparison made by
     * the caller.
     */
    private String can_comment;
    private StoreVo store;
    private StoreCommentVo store_comment;
    /**
     * The element type is the nested OderProduct below. The list may be null or empty, so a caller
     * iterating it must check both.
     */
    private List<OderProduct> order_product_list;

    public String getCan_comment() {
        return can_comment;
    }

    public StoreVo getStore() {
        return store;
    }

    public StoreCommentVo getStore_comment() {
        return store_comment;
    }

    public List<OderProduct> getOrder_product_list() {
        return order_product_list;
    }

    /**
     * The three scores are strings, so numeric use needs parsing, which fails on null or
     * non-numeric text.
     */
    public static class StoreCommentVo extends BABaseVo {

        private String description_score;
        private String logistics_score;
        private String service_score;

        public String getDescription_score() {
            return description_score;
        }

        public String getLogistics_score() {
            return logistics_score;
        }

        public String getService_score() {
            return service_score;
        }
    }

    /**
     * One line of the order. pid and product_id are separate fields, and nothing here links or
     * checks them.
     */
    public static class OderProduct extends BABaseVo {

        private String pid;
        private String product_id;
        private String name;
        private String image;
        private String is_comment;
        /**
         * Uses this file's OderProductSkuVo, which is a different type from the same-named nested
         * class in ProductCommentListConmentListVo even though both hold name and value.
         */
        private List<OderProductSkuVo> sku_str;
        /**
         * is_comment and comment are independent fields, so one can be set while the other is
         * null.
         */
        private CommentVo comment;

        public String getPid() {
            return pid;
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

        public String getIs_comment() {
            return is_comment;
        }

        public List<OderProductSkuVo> getSku_str() {
            return sku_str;
        }

        public CommentVo getComment() {
            return comment;
        }
    }

    /**
     * One name/value pair for a product option. Both are strings and both may be null.
     */
    public static class OderProductSkuVo extends BABaseVo {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * attachment_list holds plain strings, unlike ProductCommentListConmentListVo, which wraps
     * each attachment in ProductCommentListConmentListattAchmentListVo.
     */
    public static class CommentVo extends BABaseVo {

        private String score;
        private String content;
        private List<String> attachment_list;

        public String getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public List<String> getAttachment_list() {
            return attachment_list;
        }
    }
}
