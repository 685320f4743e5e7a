/*
 * Group-buying detail data: a product, its image list, a tuan object, a list of tuan configs and a
 * title. Fields are plain references, null until set, and the setters store the given objects
 * without copying.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class GroupBuyingDetailsVo extends BABaseVo {

    private GroupBuyingDetailsProductVo product;
    /**
     * Stored by reference, so changes made to the passed list show through this object.
     */
    private List<GroupBuyingDetailsProductImageListVo> product_image_list;
    private GroupBuyingDetailsVoTuan tuan;
    /**
     * A list of config entries kept alongside the single tuan object above.
     */
    private List<GroupBuyingDetailsVoTuanConfigList> tuan_config_list;
    private String title;

    public GroupBuyingDetailsProductVo getProduct() {
        return product;
    }

    public void setProduct(GroupBuyingDetailsProductVo product) {
        this.product = product;
    }

    public List<GroupBuyingDetailsProductImageListVo> getProduct_image_list() {
        return product_image_list;
    }

    public void setProduct_image_list(List<GroupBuyingDetailsProductImageListVo> product_image_list) {
        this.product_image_list = product_image_list;
    }

    public GroupBuyingDetailsVoTuan getTuan() {
        return tuan;
    }

    public void setTuan(GroupBuyingDetailsVoTuan tuan) {
        this.tuan = tuan;
    }

    public List<GroupBuyingDetailsVoTuanConfigList> getTuan_config_list() {
        return tuan_config_list;
    }

    public void setTuan_config_list(List<GroupBuyingDetailsVoTuanConfigList> tuan_config_list) {
        this.tuan_config_list = tuan_config_list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
