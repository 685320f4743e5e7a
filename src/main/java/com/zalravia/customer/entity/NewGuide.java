/*
 * Holds a name, logo, member alias and two dialogue strings, two int counts num and now_num, a
 * ratio, a product's name, image and two prices, and an int show_entry.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class NewGuide extends BABaseVo {

    private String name;
    private String logo;
    private String member_alias;
    private String dialogue1;
    private String dialogue2;
    /**
     * num and now_num are ints that read 0 when unset; ratio is separate text and is not computed
     * from them here.
     */
    private int num;
    private int now_num;
    private String ratio;
    private String product_name;
    private String product_image;
    private String price;
    private String original_price;
    /**
     * show_entry is an int, reading 0 when unset.
     */
    private int show_entry;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getMember_alias() {
        return member_alias;
    }

    public String getDialogue1() {
        return dialogue1;
    }

    public String getDialogue2() {
        return dialogue2;
    }

    public int getNum() {
        return num;
    }

    public int getNow_num() {
        return now_num;
    }

    public String getRatio() {
        return ratio;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getShow_entry() {
        return show_entry;
    }
}
