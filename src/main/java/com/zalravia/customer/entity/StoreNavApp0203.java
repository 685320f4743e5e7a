/*
 * Has the same Nav-plus-list shape as StoreNavApp01 but holds NavData0203 items. It does not
 * extend BABaseVo, so it carries nothing that base class adds.
 */
package com.zalravia.customer.entity;

import java.util.List;

public class StoreNavApp0203 {

    private Nav nav;
    private List<NavData0203> navData;

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public List<NavData0203> getNavData() {
        return navData;
    }

    public void setNavData(List<NavData0203> navData) {
        this.navData = navData;
    }


}
