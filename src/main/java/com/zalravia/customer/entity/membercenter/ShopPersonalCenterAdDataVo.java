/*
 * Describes an advert block as two string values and a list of ad items, all set and read as given
 * with no parsing.
 */
package com.zalravia.customer.entity.membercenter;

import com.zalravia.customer.entity.ShopPersonalCenterAdDataCustomFieldAdLlistItemVo;
import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterAdDataVo extends BABaseVo {

    /**
     * has_ad : 0
     * ad_position : 8
     * custom_field_ad_list : [{"pic_url":"http://yg.example/upload/images/store/22/30/custom_field_ad/ad_20191116104207e9557ca.png","pic_height":"114","pic_width":"750","link_url":"http://yg.example/wap.php?g=Wap&c=Catering&a=product&store_id=30&shop_id=22","module_name":"DiyModulePageShop","source_type":"shop","source_sub_type":"36","min_app_id":""},{"pic_url":"http://yg.example/upload/images/store/22/30/custom_field_ad/ad_2019102519572935fd806d.png","pic_height":"954","pic_width":"750","link_url":"http://yg.example/wap.php?g=Wap&c=Catering&a=group&location=1&store_id=30&shop_id=22","module_name":"DiyModuleGroupShop","source_type":"shop","source_sub_type":"39","min_app_id":""}]
     */

    private String has_ad;
    /**
     * has_ad and ad_position hold numbers as strings, "0" and "8" in the sample. Parse them before
     * any numeric comparison; Integer.parseInt throws NumberFormatException on null or non-numeric
     * text.
     */
    private String ad_position;
    /**
     * Holds one ShopPersonalCenterAdDataCustomFieldAdLlistItemVo per entry of
     * custom_field_ad_list; the sample holds two.
     */
    private List<ShopPersonalCenterAdDataCustomFieldAdLlistItemVo> custom_field_ad_list;

    public String getHas_ad() {
        return has_ad;
    }

    public void setHas_ad(String has_ad) {
        this.has_ad = has_ad;
    }

    public String getAd_position() {
        return ad_position;
    }

    public void setAd_position(String ad_position) {
        this.ad_position = ad_position;
    }

    public List<ShopPersonalCenterAdDataCustomFieldAdLlistItemVo> getCustom_field_ad_list() {
        return custom_field_ad_list;
    }

    public void setCustom_field_ad_list(List<ShopPersonalCenterAdDataCustomFieldAdLlistItemVo> custom_field_ad_list) {
        this.custom_field_ad_list = custom_field_ad_list;
    }

}
