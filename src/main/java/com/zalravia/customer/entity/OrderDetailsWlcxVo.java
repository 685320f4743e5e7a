/*
 * Wraps a list of OrderDetailsWlcxDataVo rows together with a number, a type name and an int
 * delivery status; data and list start out as the same list.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderDetailsWlcxVo extends BABaseVo {
    private List<OrderDetailsWlcxDataVo> data;

    public List<OrderDetailsWlcxDataVo> getData() {
        return data;
    }

    public void setData(List<OrderDetailsWlcxDataVo> data) {
        this.data = data;
    }

    private List<OrderDetailsWlcxDataVo> list;

    public List<OrderDetailsWlcxDataVo> getList() {
        return list;
    }

    public void setList(List<OrderDetailsWlcxDataVo> list) {
        this.list = list;
    }

    private String number;
    private String typename;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    /**
     * This is a primitive int, so it reads 0 until a value is set.
     */
    private int deliverystatus;

    public int getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(int deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    /**
     * This is the only constructor, so Java supplies no no-arg one and every instance needs a
     * list. Both fields get the same reference, but a later setData or setList splits them apart.
     */
    public OrderDetailsWlcxVo(List<OrderDetailsWlcxDataVo> data) {
        this.data = data;
        this.list = data;
    }

}
