/*
 * Data holder for one return entry's id, date value and status text, all strings and each null
 * until filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class PersonalCenterWdthXqRLVo extends BABaseVo {

    private String return_id;
    private String dateline;
    private String status_txt;

    public String getReturn_id() {
        return return_id;
    }

    public String getDateline() {
        return dateline;
    }

    public String getStatus_txt() {
        return status_txt;
    }
}
