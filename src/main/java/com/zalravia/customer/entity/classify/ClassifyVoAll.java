/*
 * Carries a category list together with one string value as a plain bean with no validation.
 */
package com.zalravia.customer.entity.classify;

import java.util.List;

/**
 * Unlike the BABaseVo subclasses it extends nothing, so it is not Serializable.
 */
public class ClassifyVoAll {

    private List<ClassifyVo01> cat_list;
    private String platform_wechat_qrcode;

    public List<ClassifyVo01> getCat_list() {
        return cat_list;
    }

    public void setCat_list(List<ClassifyVo01> cat_list) {
        this.cat_list = cat_list;
    }

    public String getPlatform_wechat_qrcode() {
        return platform_wechat_qrcode;
    }

    public void setPlatform_wechat_qrcode(String platform_wechat_qrcode) {
        this.platform_wechat_qrcode = platform_wechat_qrcode;
    }
}
