/*
 * Coupon entry extending BABaseVo, built through a single four-argument constructor that sets
 * name, face value, self-run flag and selection state. store_id and coupon_id are not constructor
 * arguments and stay null until their setters run. toString prints all six fields in a fixed
 * order.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class CouponBean extends BABaseVo {

    private String store_id;
    private String coupon_id; //优惠券的id
    private String cname;  //优惠券的名字
    private String face_money; //优惠券的面额
    private String is_self; //是否自营   0：是
    /**
     * The false initializer is always replaced, because the only constructor assigns choose from
     * its argument.
     */
    private boolean choose = false;


    /**
     * No no-argument constructor is declared, so every instance needs these four values; new
     * CouponBean("A", "5", "0", true) leaves store_id and coupon_id null.
     */
    public CouponBean(String cname, String face_money, String is_self, boolean choose) {
        this.cname = cname;
        this.face_money = face_money;
        this.is_self = is_self;
        this.choose = choose;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getFace_money() {
        return face_money;
    }

    public void setFace_money(String face_money) {
        this.face_money = face_money;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }


    @Override
    public String toString() {
        // With the constructor example above this yields CouponBean{store_id='null',
        // coupon_id='null', cname='A', face_money='5', is_self='0', choose=true}, since null
        // strings concatenate as the text null.
        return "CouponBean{" +
                "store_id='" + store_id + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                ", cname='" + cname + '\'' +
                ", face_money='" + face_money + '\'' +
                ", is_self='" + is_self + '\'' +
                ", choose=" + choose +
                '}';
    }
}
