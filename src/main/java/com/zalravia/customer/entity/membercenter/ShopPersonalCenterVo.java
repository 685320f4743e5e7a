/*
 * Aggregates a personal-center response into one object: a Store, several string flags, lists of
 * data, product and subject entries, and nested value objects such as ucenter, store_user_data,
 * ad_data, drp_data and user. Each property is stored and returned by reference with no checks.
 * clone gives a shallow copy, so the copy and the original share every list and nested object.
 */
package com.zalravia.customer.entity.membercenter;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterVo extends BABaseVo implements Cloneable {

    /**
     * store and user use the Store and ShopPersonalCenterUserVo types; every object field is null
     * until its setter runs.
     */
    private Store store;
    /**
     * is_supplier and is_fx are strings, so compare them as text rather than as booleans.
     */
    private String is_supplier;
    private String warning_msg;
    private String is_fx;
    /**
     * user_data and store_data use the same element type but are separate lists; setting one does
     * not change the other.
     */
    private List<ShopPersonalCenterStoreDataListVo> user_data;
    private List<ShopPersonalCenterStoreDataListVo> store_data;
    private ShopPersonalCenterStoreFxVo store_fx;
    private List<ShopPersonalCenterProductListVo> product_list;
    private List<ShopPersonalCenterSubjectListVo> subject_list;
    private ShopPersonalCenterUcenterVo ucenter;
    private ShopPersonalCenterStoreUserDataVo store_user_data;

    private List<ShopPersonalCenterCustomFieldVo> custom_field_list;
    private ShopPersonalCenterAdDataVo ad_data;
    private ShopPersonalCenterDDVo drp_data;
    private ShopPersonalCenterUserVo user;

    public String getWarning_msg() {
        return warning_msg;
    }

    public void setWarning_msg(String warning_msg) {
        this.warning_msg = warning_msg;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getIs_supplier() {
        return is_supplier;
    }

    public void setIs_supplier(String is_supplier) {
        this.is_supplier = is_supplier;
    }

    public String getIs_fx() {
        return is_fx;
    }

    public void setIs_fx(String is_fx) {
        this.is_fx = is_fx;
    }

    public List<ShopPersonalCenterStoreDataListVo> getUser_data() {
        return user_data;
    }

    public void setUser_data(List<ShopPersonalCenterStoreDataListVo> user_data) {
        this.user_data = user_data;
    }

    public List<ShopPersonalCenterStoreDataListVo> getStore_data() {
        return store_data;
    }

    public void setStore_data(List<ShopPersonalCenterStoreDataListVo> store_data) {
        this.store_data = store_data;
    }

    public ShopPersonalCenterStoreFxVo getStore_fx() {
        return store_fx;
    }

    public void setStore_fx(ShopPersonalCenterStoreFxVo store_fx) {
        this.store_fx = store_fx;
    }

    public ShopPersonalCenterUserVo getUser() {
        return user;
    }

    public void setUser(ShopPersonalCenterUserVo user) {
        this.user = user;
    }

    public List<ShopPersonalCenterProductListVo> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ShopPersonalCenterProductListVo> product_list) {
        this.product_list = product_list;
    }

    public List<ShopPersonalCenterSubjectListVo> getSubject_list() {
        return subject_list;
    }

    public void setSubject_list(List<ShopPersonalCenterSubjectListVo> subject_list) {
        this.subject_list = subject_list;
    }

    public ShopPersonalCenterUcenterVo getUcenter() {
        return ucenter;
    }

    public void setUcenter(ShopPersonalCenterUcenterVo ucenter) {
        this.ucenter = ucenter;
    }

    public ShopPersonalCenterStoreUserDataVo getStore_user_data() {
        return store_user_data;
    }

    public void setStore_user_data(ShopPersonalCenterStoreUserDataVo store_user_data) {
        this.store_user_data = store_user_data;
    }

    public List<ShopPersonalCenterCustomFieldVo> getCustom_field_list() {
        return custom_field_list;
    }

    public void setCustom_field_list(List<ShopPersonalCenterCustomFieldVo> custom_field_list) {
        this.custom_field_list = custom_field_list;
    }

    public ShopPersonalCenterAdDataVo getAd_data() {
        return ad_data;
    }

    public void setAd_data(ShopPersonalCenterAdDataVo ad_data) {
        this.ad_data = ad_data;
    }

    public ShopPersonalCenterDDVo getDrp_data() {
        return drp_data;
    }

    public void setDrp_data(ShopPersonalCenterDDVo drp_data) {
        this.drp_data = drp_data;
    }

    /**
     * Overrides clone as public so callers outside the class can copy the object.
     */
    @Override
    public Object clone() {
        ShopPersonalCenterVo vo = null;
        try {
            // Object.clone copies each field value, so lists such as product_list and nested
            // objects such as ucenter are shared with the original. Replacing a field on one copy
            // leaves the other alone, but editing a shared list shows in both.
            vo = (ShopPersonalCenterVo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Because the class implements Cloneable, Object.clone does not throw here; the catch
            // only prints the trace, leaving vo null for the return.
            e.printStackTrace();
        }
        return vo;
    }
}
