/*
 * Holds a total and four further values, t1 to t4, all as strings. Nothing here checks that the
 * four relate to the total.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ProductDetailsCommentDataVo extends BABaseVo {

    private String total;
    private String t1;
    private String t2;
    private String t3;
    private String t4;

    public String getTotal() {
        return total;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public String getT4() {
        return t4;
    }
}
