/*
 * Product component made of a field_type string and a ContentBean holding display settings and the
 * product list. The nested bean gives non-zero defaults to display_style (1), image_zoom (-1) and
 * border_radius (10), so those reads return a value even when never set. Products are typed as
 * ProductListBean and the info to show is a list of strings.
 */
package com.zalravia.customer.entity;

import java.util.List;

//------------------------------- 商品组件----------------------------

public class GoodsComponent {

    private String field_type;
    /**
     * Null until setContent runs, so check it before reading style values.
     */
    private ContentBean content;

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * Starts at 1, not 0, so an unset style reads as 1.
         */
        private int display_style = 1;
        /**
         * Defaults to -1, so an unset value can be told apart from a 0 stored by the setter.
         */
        private int image_zoom = -1;


        private String checked_row;
        /**
         * A list of strings, null until set.
         */
        private List<String> goods_info_show;
        private List<ProductListBean> product_list;




        private String fill_type;
        /**
         * Held as a double though its setter takes an int; int arguments widen, so
         * setBorder_radius(8) makes getBorder_radius return 8.0.
         */
        private double border_radius=10;


        public double getBorder_radius() {
            return border_radius;
        }

        /**
         * Takes an int, so a fractional radius cannot be set through this method.
         */
        public void setBorder_radius(int radius) {
            this.border_radius = radius;
        }


        public int getDisplay_style() {
            return display_style;
        }

        public void setDisplay_style(int display_style) {
            this.display_style = display_style;
        }

        public String getFill_type() {
            return fill_type;
        }

        public void setFill_type(String fill_type) {
            this.fill_type = fill_type;
        }

        public int getImage_zoom() {
            return image_zoom;
        }

        public void setImage_zoom(int image_zoom) {
            this.image_zoom = image_zoom;
        }

        public String  getChecked_row() {
            return checked_row;
        }

        public void setChecked_row(String checked_row) {
            this.checked_row = checked_row;
        }

        public List<String> getGoods_info_show() {
            return goods_info_show;
        }

        public void setGoods_info_show(List<String> goods_info_show) {
            this.goods_info_show = goods_info_show;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

    }
}
