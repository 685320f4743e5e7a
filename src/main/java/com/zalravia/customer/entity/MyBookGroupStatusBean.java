/*
 * Holds one page of orders with a current_time value and a next_page flag. Each OrderListBean
 * carries ids for the order, product, tuan and team, the product name, image, price and count, a
 * list of sku name and value pairs, status fields, a total and end_time. Only current_time is a
 * number; prices, counts, totals and end_time are text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class MyBookGroupStatusBean extends BABaseVo {

    /**
     * current_time is a long while end_time on each order is text, so comparing the two needs
     * end_time parsed into the same unit, which this class does not do; it reads 0 when unset.
     */
    private long current_time;
    private boolean next_page;
    private List<OrderListBean> order_list;

    public long getCurrent_time() {
        return current_time;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean extends BABaseVo {

        private String order_id;
        private String order_no;
        private String product_id;
        private String tuan_id;
        private String team_id;
        private String pro_name;
        private String image;
        private String pro_price;
        private String pro_num;
        /**
         * Null until set; each SkuStrBean is one name and value pair.
         */
        private List<SkuStrBean> sku_str;
        /**
         * status, status_txt and o_status are separate fields; nothing here ties one to the
         * others.
         */
        private String status;
        private String status_txt;
        private String o_status;
        private String type_txt;
        private String total;
        private String end_time;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getTuan_id() {
            return tuan_id;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getImage() {
            return image;
        }

        public String getPro_price() {
            return pro_price;
        }

        public String getPro_num() {
            return pro_num;
        }

        public List<SkuStrBean> getSku_str() {
            return sku_str;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getO_status() {
            return o_status;
        }

        public String getType_txt() {
            return type_txt;
        }

        public String getTotal() {
            return total;
        }

        public String getEnd_time() {
            return end_time;
        }

        public static class SkuStrBean extends BABaseVo {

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
}
