/*
 * Holds a parcel's express_code, express_company and express_no as text, with getters only and no
 * setters in this class.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class OrderDetailsPackageListVo extends BABaseVo {

    private String express_code;
    private String express_company;
    private String express_no;

    public String getExpress_code() {
        return express_code;
    }

    public String getExpress_company() {
        return express_company;
    }

    public String getExpress_no() {
        return express_no;
    }
}
