/*
 * Holds a today string and a list of date strings, both readable only through getters.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class SeckillTabVo extends BABaseVo {

    private String today;
    private List<String> date;

    public String getToday() {
        return today;
    }

    public List<String> getDate() {
        return date;
    }
}
