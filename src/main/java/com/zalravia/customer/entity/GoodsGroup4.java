/*
 * Product group layout made of a field_type and a ContentBean that carries many integer and string
 * display options plus a list of product groups. Integer options default to the values given in
 * their comments, title_style to 1 and the others to 0, so an unset option still reads a defined
 * value. Each group keeps its products as raw Gson JsonElement trees, so turning them into typed
 * objects is left to whoever reads the list. Three options, goods_info_show, is_show_title and
 * show_method, have getters only.
 */
package com.zalravia.customer.entity;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

//------------------------商品组件------------------------------------

public class GoodsGroup4 {

    private String field_type;
    /**
     * Null until setContent runs; check it before reading options.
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

    /**
     * Options mix types: page_distance and menu_style are text while most switches are ints.
     */
    public static class ContentBean {

        private String group_title;
        private String page_distance;
        private String angepic_url;
        private String menu_style;
        private String posi_style;
        /**
         * No initializer, so it reads 0 until setShow_line runs.
         */
        private int show_line;
        /**
         * The documented values are 0 and 90; the int can hold any other number and this class
         * does not reject it.
         */
        private int pic_angle=0; //商品图是否圆角0为默认显示无效果，90为四角圆形
        private int pic_fill=0; //图片填充模式0为填充，1为等比缩放
        /**
         * The documented values are 0, 10 and 40; nothing here limits it to those.
         */
        private int goods_angle=0; //商品框是否圆角0为默认显示无效果10为四角微圆，40为四角更圆
        private int show_title=0; //商品标题是否展示，0为关闭，1为展示
        private int describe=0; //商品描述是否展示，0为关闭，1为展示
        /**
         * The only int option with a non-zero default, so an unset title uses the single-line
         * style.
         */
        private int title_style=1; // 商品标题样式1单行，2双行
        private int size=0; // 商品展示 0大图  1标准 2紧凑
        private int price=0; // 价格展示  0占据1行  1示例示例
        /**
         * Both buy_btn and buy_btn_type default to 0, as neither has an initializer.
         */
        private int buy_btn; //是否开启购买按钮
        private int buy_btn_type; //是否开启购买按钮
        private String buy_btn_txt; //购买按钮文字
        /**
         * Four documented codes, 0 to 3; an unset value also reads 0.
         */
        private int buy_ange; //购买按钮是否圆角,按钮圆角 0 为默认显示无效果，1 为四角微圆，2 为四角更圆，3 为两端尖圆
        /**
         * Held as one string, unlike the List<String> field of the same name in GoodsComponent.
         */
        private String goods_info_show; //商品信息展示项，含 title 时展示分组标题
        /**
         * A string flag, so "1" must be compared as text.
         */
        private String is_show_title; //是否展示分组标题，1为展示
        private int show_method; //展示方式

        /**
         * goods_info_show, is_show_title and show_method have getters but no setters here, so they
         * keep null or 0 unless assigned by other means.
         */
        public String getGoods_info_show() {
            return goods_info_show;
        }

        public String getIs_show_title() {
            return is_show_title;
        }

        public int getShow_method() {
            return show_method;
        }

        public String getGroup_title() {
            return group_title;
        }

        public void setGroup_title(String group_title) {
            this.group_title = group_title;
        }

        public String getAngepic_url() {
            return angepic_url;
        }

        public int getDescribe() {
            return describe;
        }

        public void setDescribe(int describe) {
            this.describe = describe;
        }

        public void setAngepic_url(String angepic_url) {
            this.angepic_url = angepic_url;
        }

        public int getTitle_style() {
            return title_style;
        }

        public void setTitle_style(int title_style) {
            this.title_style = title_style;
        }


        public String getPage_distance() {
            return page_distance;
        }

        public void setPage_distance(String page_distance) {
            this.page_distance = page_distance;
        }


        public String getMenu_style() {
            return menu_style;
        }

        public void setMenu_style(String menu_style) {
            this.menu_style = menu_style;
        }


        public int getPic_angle() {
            return pic_angle;
        }

        public void setPic_angle(int pic_angle) {
            this.pic_angle = pic_angle;
        }

        public int getPic_fill() {
            return pic_fill;
        }

        public void setPic_fill(int  pic_fill) {
            this.pic_fill = pic_fill;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int  size) {
            this.size = size;
        }




        public int getShow_line() {
            return show_line;
        }

        public void setShow_line(int show_line) {
            this.show_line = show_line;
        }

        public int getBuy_btn() {
            return buy_btn;
        }

        public void setBuy_btn(int buy_btn) {
            this.buy_btn = buy_btn;
        }

        public int getBuy_btn_type() {
            return buy_btn_type;
        }

        public void setBuy_btn_type(int buy_btn_type) {
            this.buy_btn_type = buy_btn_type;
        }


        public String getBuy_btn_txt() {
            return buy_btn_txt;
        }

        public void setBuy_btn_txt(String buy_btn_txt) {
            this.buy_btn_txt = buy_btn_txt;
        }


        public int getBuy_ange() {
            return buy_ange;
        }

        public void setBuy_ange(int buy_ange) {
            this.buy_ange = buy_ange;
        }

        public int getGoods_angle() {
            return goods_angle;
        }

        public void setGoods_angle(int goods_angle) {
            this.goods_angle = goods_angle;
        }

        public int getShow_title() {
            return show_title;
        }

        public void setShow_title(int show_title) {
            this.show_title = show_title;
        }

        public int  getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * Declared after the option accessors but part of ContentBean like the others; null until
         * set.
         */
        private List<GoodsGroupListBean> goods_group_list;

        public List<GoodsGroupListBean> getGoods_group_list() {
            return goods_group_list;
        }

        public void setGoods_group_list(List<GoodsGroupListBean> goods_group_list) {
            this.goods_group_list = goods_group_list;
        }

        /**
         * One group with a title, a string group id and its products; it implements Serializable,
         * so it can be passed where Serializable is required.
         */
        public static class GoodsGroupListBean implements Serializable {
            /**
             * title : 全部食材
             * group_id : 0
             * product_list : []
             */


            private String title;
            private String group_id;
            /**
             * Items stay as raw JsonElement values, so each may be an object, array or primitive;
             * callers inspect and convert each element themselves.
             */
            private List<JsonElement> product_list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public List<JsonElement> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<JsonElement> product_list) {
                this.product_list = product_list;
            }
        }


    }
}
