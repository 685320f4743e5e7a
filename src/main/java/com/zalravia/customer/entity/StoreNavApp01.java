/*
 * Groups one Nav header with a list of NavData01 entries, and extends BABaseVo. The accessors pass
 * both values straight through, and both start null.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class StoreNavApp01 extends BABaseVo {

    private Nav nav;
    /**
     * The getter returns the same list object that was set, not a copy.
     */
    private List<NavData01> navData;

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public List<NavData01> getNavData() {
        return navData;
    }

    public void setNavData(List<NavData01> navData) {
        this.navData = navData;
    }


}
