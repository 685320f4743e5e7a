/*
 * Holds the state of one shopping-cart line: product and store identifiers, quantities, prices,
 * limits and selection flags, nearly all kept as Strings with plain accessors. No method parses,
 * validates or combines fields, so totals, limit checks and stock comparisons happen in calling
 * code. Defaults matter: chooseStatue starts as "1", while the int fields start at 0 until set.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * Numeric data such as quantity, price and the drp_level prices arrive and leave as text; a caller
 * that compares them must parse first and decide what to do with null, empty or non-numeric input.
 */
public class ShoppingCartListVo extends BABaseVo {
    //商品名字
    private String name;
    //商品图片
    private String image;
    // 购买数量
    private String quantity;
    //折后＋邮费
    private String pro_price;
    //状态
    private String status;
    //限购
    private String buyer_quota;
    //剩余限购
    private String buy_quantity;
    //属性
    private List<PropertyListBean> sku_data;
    //属性ID
    private String sku_id;
    //选择的数量
    private String sku_num;
    //选择状态
    private String chooseStatue = "1";
    //店铺ID
    private String physical_id;
    //商品ID
    private String product_id;
    //店铺id
    private String store_id;
    // 自营店铺
    private int is_self_support = 0;
    //限购时间
    private String limit_time;
    //原价
    private String price;
    //优惠后报名金额
    private String after_subscribe_discount;
    //优惠后报名价格
    private String after_subscribe_price;
    //是否售前优惠
    private String is_after_subscribe_discount;
    //一级分销价格
    private String drp_level_1_price;
    //二级分销价格
    private String drp_level_2_price;
    //三级分销价格
    private String drp_level_3_price;
    //是否有属性
    private String has_property;
    //是否是分销商品
    private String is_fx;
    //存储商品原始购买数量
    private String old_num;
    //商品数量
    private int pro_num = 0;
    /**
     * pigcms_id has no default; like most String fields it stays null until its setter runs.
     */
    private String pigcms_id;
    //判断是否属于旗舰店铺
    private int belong_to_physical;
    //购物车分物理店铺显示相对应库存
    private String physical_quantity;
    // 显示大型自营
    private int show_tips;



    /**
     * Only a getter is declared for is_self_support, so through this class's methods it reads 0,
     * its declared starting value.
     */
    public int getIs_self_support() {
        return is_self_support;
    }

    public String getPigcms_id() {
        return pigcms_id;
    }

    public void setPigcms_id(String pigcms_id) {
        this.pigcms_id = pigcms_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * pro_num is an int starting at 0, separate from the String fields quantity, sku_num and
     * old_num; setting one never updates the others.
     */
    public int getPro_num() {
        return pro_num;
    }

    /**
     * No lower bound is checked, so negative or zero counts are stored as given.
     */
    public void setPro_num(int pro_num) {
        this.pro_num = pro_num;
    }

    /**
     * pro_price is not recomputed from price or the discount fields; it holds only what was last
     * set.
     */
    public String getPro_price() {
        return pro_price;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }


    /**
     * Returns the stored list itself, so edits through it change this line's property data; null
     * until setSku_data is called.
     */
    public List<PropertyListBean> getSku_data() {
        return sku_data;
    }

    public void setSku_data(List<PropertyListBean> sku_data) {
        this.sku_data = sku_data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Stored without checking against buyer_quota or buy_quantity; any limit comparison belongs to
     * the caller.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBuyer_quota() {
        return buyer_quota;
    }

    public void setBuyer_quota(String buyer_quota) {
        this.buyer_quota = buyer_quota;
    }

    public String getBuy_quantity() {
        return buy_quantity;
    }

    public void setBuy_quantity(String buy_quantity) {
        this.buy_quantity = buy_quantity;
    }


    public String getSku_num() {
        return sku_num;
    }

    public void setSku_num(String sku_num) {
        this.sku_num = sku_num;
    }

    /**
     * Defaults to "1" at construction, so a new line reads as that state before any setter call;
     * passing null replaces the default with null.
     */
    public String getChooseStatue() {
        return chooseStatue;
    }

    public void setChooseStatue(String chooseStatue) {
        this.chooseStatue = chooseStatue;
    }

    public String getPhysical_id() {
        return physical_id;
    }

    public void setPhysical_id(String physical_id) {
        this.physical_id = physical_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getLimit_time() {
        return limit_time;
    }

    public void setLimit_time(String limit_time) {
        this.limit_time = limit_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAfter_subscribe_discount() {
        return after_subscribe_discount;
    }

    public void setAfter_subscribe_discount(String after_subscribe_discount) {
        this.after_subscribe_discount = after_subscribe_discount;
    }

    public String getAfter_subscribe_price() {
        return after_subscribe_price;
    }

    public void setAfter_subscribe_price(String after_subscribe_price) {
        this.after_subscribe_price = after_subscribe_price;
    }

    public String getIs_after_subscribe_discount() {
        return is_after_subscribe_discount;
    }

    public void setIs_after_subscribe_discount(String is_after_subscribe_discount) {
        this.is_after_subscribe_discount = is_after_subscribe_discount;
    }

    public String getDrp_level_1_price() {
        return drp_level_1_price;
    }

    public void setDrp_level_1_price(String drp_level_1_price) {
        this.drp_level_1_price = drp_level_1_price;
    }

    public String getDrp_level_2_price() {
        return drp_level_2_price;
    }

    public void setDrp_level_2_price(String drp_level_2_price) {
        this.drp_level_2_price = drp_level_2_price;
    }

    public String getDrp_level_3_price() {
        return drp_level_3_price;
    }

    public void setDrp_level_3_price(String drp_level_3_price) {
        this.drp_level_3_price = drp_level_3_price;
    }

    public String getHas_property() {
        return has_property;
    }

    public void setHas_property(String has_property) {
        this.has_property = has_property;
    }

    public String getIs_fx() {
        return is_fx;
    }

    public void setIs_fx(String is_fx) {
        this.is_fx = is_fx;
    }

    /**
     * Nothing here copies the current count into old_num; it changes only through its setter.
     */
    public String getOld_num() {
        return old_num;
    }

    public void setOld_num(String old_num) {
        this.old_num = old_num;
    }

    /**
     * An int with Java's default of 0 until set; no value range is enforced.
     */
    public int getBelong_to_physical() {
        return belong_to_physical;
    }

    public void setBelong_to_physical(int belong_to_physical) {
        this.belong_to_physical = belong_to_physical;
    }

    /**
     * physical_quantity is text and is not compared with quantity or pro_num here.
     */
    public String getPhysical_quantity() {
        return physical_quantity;
    }

    public void setPhysical_quantity(String physical_quantity) {
        this.physical_quantity = physical_quantity;
    }

    /**
     * show_tips is an int starting at 0; any meaning of other values is decided by callers.
     */
    public int getShow_tips() {
        return show_tips;
    }

    public void setShow_tips(int show_tips) {
        this.show_tips = show_tips;
    }
}
