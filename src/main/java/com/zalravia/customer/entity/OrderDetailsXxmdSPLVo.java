/*
 * Holds one record's pigcms_id, name, address, business hours, description and two phone numbers
 * as text, plus a list of image strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderDetailsXxmdSPLVo extends BABaseVo {

    private String pigcms_id;
    private String name;
    private String address;
    /**
     * images_arr is null until set and returned as stored, without a copy.
     */
    private List<String> images_arr;
    private String business_hours;
    private String desc;
    /**
     * phone1 and phone2 are separate fields; either may be null.
     */
    private String phone1;
    private String phone2;

    public String getPigcms_id() {
        return pigcms_id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getImages_arr() {
        return images_arr;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }
}
