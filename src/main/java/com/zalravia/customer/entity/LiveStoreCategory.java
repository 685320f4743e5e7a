/*
 * Two levels of categories: each top entry has its own cat_id and name plus a list of
 * ChildrenBean, which carry only an id and a name and hold no further children.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * One first-level store category of liveStoreCategory (IServiece.ILiveStoreCategory) with its
 * second-level children, read by LiveOpenStoreActivity.
 */
public class LiveStoreCategory extends BABaseVo {

    private String cat_id;
    private String name;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<ChildrenBean> children;

    public String getCat_id() {
        return cat_id;
    }

    public String getName() {
        return name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean extends BABaseVo {

        private String cat_id;
        private String name;

        public String getCat_id() {
            return cat_id;
        }

        public String getName() {
            return name;
        }
    }
}
