/*
 * A saved user address: province, city and area in two forms each, the street address, contact
 * fields and flags for default and self-fetch. Every field is a string. is_default is the only
 * field with a setter, so the default mark can be changed in place after filling.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class UserAddressVo extends BABaseVo {

    private String address_id;
    private String name;
    private String tel;
    /**
     * province, city and area each have a plain value and a _txt text. The two are stored
     * separately and never checked against each other.
     */
    private String province;
    private String city;
    private String area;
    private String province_txt;
    private String city_txt;
    private String area_txt;
    private String address;
    private String is_default;
    private String is_selffetch;
    /**
     * address_user and address_tel sit beside name and tel, and each getter returns only its own
     * field.
     */
    private String address_user;
    private String address_tel;

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getProvince_txt() {
        return province_txt;
    }

    public String getCity_txt() {
        return city_txt;
    }

    public String getArea_txt() {
        return area_txt;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getIs_selffetch() {
        return is_selffetch;
    }

    public String getAddress_user() {
        return address_user;
    }

    public String getAddress_tel() {
        return address_tel;
    }
}
