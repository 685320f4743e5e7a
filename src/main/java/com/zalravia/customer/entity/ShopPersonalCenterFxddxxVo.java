/*
 * Groups a single order object with two lists, product_list and package_list, each of its own
 * element type. The class only stores references; it does not link products to packages or to the
 * order, so any matching happens in the caller.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterFxddxxVo extends BABaseVo {

    private ShopPersonalCenterFxddxxOrderVo order;
    private List<ShopPersonalCenterFxddxxProductListVo> product_list;
    private List<ShopPersonalCenterFxddxxPackageListVo> package_list;

    public ShopPersonalCenterFxddxxOrderVo getOrder() {
        return order;
    }

    public void setOrder(ShopPersonalCenterFxddxxOrderVo order) {
        this.order = order;
    }

    public List<ShopPersonalCenterFxddxxProductListVo> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ShopPersonalCenterFxddxxProductListVo> product_list) {
        this.product_list = product_list;
    }

    public List<ShopPersonalCenterFxddxxPackageListVo> getPackage_list() {
        return package_list;
    }

    public void setPackage_list(List<ShopPersonalCenterFxddxxPackageListVo> package_list) {
        this.package_list = package_list;
    }
}
