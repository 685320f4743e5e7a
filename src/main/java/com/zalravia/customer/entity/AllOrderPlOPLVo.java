package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class AllOrderPlOPLVo extends BABaseVo {

    private String product_id;
    private String pid;
    private String name;
    private String image;
    private List<TagListBean> tag_list;

    public String getProduct_id() {
        return product_id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<TagListBean> getTag_list() {
        return tag_list;
    }

    public static class TagListBean extends BABaseVo {

        private String tag_id;
        private String value;

        public String getTag_id() {
            return tag_id;
        }

        public String getValue() {
            return value;
        }
    }
}
