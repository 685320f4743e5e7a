package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * A return type or a return reason of the after-sale form: the reasons come from type_arr, the
 * two types are made locally. check marks the entry picked in the list dialog.
 */
public class AllOrderSqthTAVo extends BABaseVo {

    private String type_id;
    private String name;
    private boolean check;

    public AllOrderSqthTAVo(String type_id, String name, boolean check) {
        this.type_id = type_id;
        this.name = name;
        this.check = check;
    }

    public String getType_id() {
        return type_id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
