/*
 * Holds a group-buy order's detail as three nested parts: the order, the ordered product with its
 * chosen options, and the team with its member avatars. Each part extends BABaseVo and keeps its
 * values as strings, lists or nested beans, with no parsing or checks. Each getter returns its
 * field as it is, so a part that was never set reads as null. Only the team status can change
 * after filling, through its setter.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class TuanDetailVo extends BABaseVo {

    private OrderInfoVo order_info;
    private OrderProductVo order_product;
    private TuanVo tuan;

    public OrderInfoVo getOrder_info() {
        return order_info;
    }

    public OrderProductVo getOrder_product() {
        return order_product;
    }

    public TuanVo getTuan() {
        return tuan;
    }

    public static class OrderInfoVo extends BABaseVo {

        private String order_no_txt;
        private String total;

        public String getOrder_no_txt() {
            return order_no_txt;
        }

        public String getTotal() {
            return total;
        }
    }

    public static class OrderProductVo extends BABaseVo {

        private String product_id;
        private String name;
        private String image;
        private String pro_price;
        private String pro_num;
        /**
         * Despite its name, this is a list of name and value pairs, not a single string.
         */
        private List<TuanSkuVo> sku_str;

        public String getProduct_id() {
            return product_id;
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

        public String getPro_num() {
            return pro_num;
        }

        public List<TuanSkuVo> getSku_str() {
            return sku_str;
        }
    }

    /**
     * status is the only field here with a setter, so it can be changed in place after filling,
     * while every other team value stays as filled.
     */
    public static class TuanVo extends BABaseVo {

        private String team_id;
        private String status;
        /**
         * current_time and end_time are both kept as strings, so any code that compares or counts
         * down must parse them itself.
         */
        private String current_time;
        private String end_time;
        private String residue_num;
        private List<AvatarVo> image_arr;

        public String getTeam_id() {
            return team_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getResidue_num() {
            return residue_num;
        }

        public List<AvatarVo> getImage_arr() {
            return image_arr;
        }
    }

    public static class AvatarVo extends BABaseVo {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    public static class TuanSkuVo extends BABaseVo {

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
