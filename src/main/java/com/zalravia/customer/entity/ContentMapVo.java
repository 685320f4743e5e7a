/*
 * Holds store_name, province, city, area and address text together with lat and lng.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ContentMapVo extends BABaseVo {

    private String store_name;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * lat and lng are kept as Strings, so any code that needs numbers must parse them and handle
     * null or malformed text first.
     */
    private String lat;
    private String lng;

    public String getStore_name() {
        return store_name;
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

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
