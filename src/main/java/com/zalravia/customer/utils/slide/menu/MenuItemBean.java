package com.zalravia.customer.utils.slide.menu;

/**
 * One product row of the goods_group1 side menu. menuTag is the title of the product's group and
 * menuSection the group's index; rows of one group share both. The product's name, image, id and
 * store are kept as given; nothing reads them yet.
 */
public class MenuItemBean {

    private String group_id;
    private String name;
    private String menuTag;
    private int menuSection;
    private String image;
    private String product_id;
    private String store_id;

    public MenuItemBean(String group_id, String name, String menuTag, int menuSection, String image, String product_id, String store_id) {
        this.group_id = group_id;
        this.name = name;
        this.menuTag = menuTag;
        this.menuSection = menuSection;
        this.image = image;
        this.product_id = product_id;
        this.store_id = store_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getMenuTag() {
        return menuTag;
    }

    public int getMenuSection() {
        return menuSection;
    }
}
