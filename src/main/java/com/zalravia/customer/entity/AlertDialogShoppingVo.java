package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * Selection state of one property value in the SKU sheet, made by AlertDialogShopping (not
 * parsed). state: 1 selectable, 2 greyed out (no sku in stock has it), 3 chosen.
 */
public class AlertDialogShoppingVo extends BABaseVo {

    private String pid;
    private String vid;
    private int state;

    public AlertDialogShoppingVo(String pid, String vid, int state) {
        this.pid = pid;
        this.vid = vid;
        this.state = state;
    }

    public String getPid() {
        return pid;
    }

    public String getVid() {
        return vid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
