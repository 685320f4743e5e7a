/*
 * Wraps a list of ShopStoreRecommendVo01 entries together with a string flag on whether store tags
 * are on; both stay null until their setters are called.
 */
package com.zalravia.customer.entity.shoprecommend;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopStoreRecommendAllVo extends BABaseVo {

    private String has_store_tag;// 是否开启店铺标签
    /**
     * The setter stores the caller's list reference, so later changes to that list show up here
     * too.
     */
    private List<ShopStoreRecommendVo01> category_list;
    public List<ShopStoreRecommendVo01> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<ShopStoreRecommendVo01> category_list) {
        this.category_list = category_list;
    }

    public String getHas_store_tag() {
        return has_store_tag;
    }

    public void setHas_store_tag(String has_store_tag) {
        this.has_store_tag = has_store_tag;
    }
}
