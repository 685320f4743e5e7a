/*
 * Holds a shopping cart result as a mutable bean that extends BABaseVo. It keeps a general cart
 * list, three store-grouped item lists, the chosen store's PhysicalStore details and that store's
 * name. Each accessor only reads or writes its own field, with no copying, checking or defaulting.
 * A list getter therefore returns the very list last set, or null, and changes made through it
 * show in this object.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * The class declares no constructor, so every field starts null until its setter runs.
 */
public class ShoppingCartVo extends BABaseVo{

    /**
     * Kept apart from the three store-grouped lists below; nothing here ties their contents
     * together or checks that an item sits in only one list.
     */
    private List<ShoppingCartListVo> cart_list;
    private List<ShoppingCartListVo> now_physical_product_list;/**  物理门店比较近的门店 */
    private List<ShoppingCartListVo> now_physical_unable_list;/** 物理门店比较近的门店 不可购买或下架 */
    private List<ShoppingCartListVo> other_physical_product_list;/**  物理门店其他的门店 */
    private PhysicalStore physical_info;/**  增加门店*/
    private String store_name;/** 门店名称 */


    /**
     * The accessor names keep the snake_case of the fields, so JavaBeans introspection sees
     * property names such as now_physical_product_list.
     */
    public List<ShoppingCartListVo> getNow_physical_product_list() {
        return now_physical_product_list;
    }

    public void setNow_physical_product_list(List<ShoppingCartListVo> now_physical_product_list) {
        this.now_physical_product_list = now_physical_product_list;
    }

    public List<ShoppingCartListVo> getNow_physical_unable_list() {
        return now_physical_unable_list;
    }

    public void setNow_physical_unable_list(List<ShoppingCartListVo> now_physical_unable_list) {
        this.now_physical_unable_list = now_physical_unable_list;
    }

    public List<ShoppingCartListVo> getOther_physical_product_list() {
        return other_physical_product_list;
    }

    public void setOther_physical_product_list(List<ShoppingCartListVo> other_physical_product_list) {
        this.other_physical_product_list = other_physical_product_list;
    }

    public PhysicalStore getPhysical_info() {
        return physical_info;
    }

    public void setPhysical_info(PhysicalStore physical_info) {
        this.physical_info = physical_info;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<ShoppingCartListVo> getCart_list() {
        return cart_list;
    }

    public void setCart_list(List<ShoppingCartListVo> cart_list) {
        this.cart_list = cart_list;
    }
}
