/*
 * One entry of a parcel's tracking list in OrderDetailsWlxxVo, with status and time both kept as
 * text.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class OrderDetailsWlcxDataVo extends BABaseVo {

    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
