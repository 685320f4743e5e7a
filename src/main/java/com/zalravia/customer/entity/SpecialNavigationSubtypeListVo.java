/*
 * Carries one subtype entry of sid, store_id and typename, and extends BABaseVo. Its only
 * constructor takes all three values in that order, so the class has no no-argument constructor
 * for reflective builders. The setters can still change each field afterwards.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class SpecialNavigationSubtypeListVo extends BABaseVo {
    /**
     * Each argument is stored exactly as passed, so a null argument leaves its field null.
     */
    public SpecialNavigationSubtypeListVo(String sid, String store_id, String typename) {
        this.sid = sid;
        this.store_id = store_id;
        this.typename = typename;
    }

    private String sid;
    private String store_id;
    private String typename;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
