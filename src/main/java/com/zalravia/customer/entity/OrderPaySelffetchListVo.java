/*
 * Holds one location entry: identity, contact and address text, coordinates, opening hours,
 * delivery fee and scope settings, status values and a list of custom fee entries. Each accessor
 * passes its field straight through with no parsing or checks. Nothing ties fields together, so a
 * fee value does not depend on the scope or amount type set beside it. Field types are mixed
 * (String, int, Object and a list), and each kind behaves differently when unset.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderPaySelffetchListVo extends BABaseVo {
    /**
     * The identity and address fields are separate strings; nothing here joins province, city,
     * county and address into one line.
     */
    private String pigcms_id;
    private String name;
    private String tel;
    private String province_txt;
    private String city_txt;
    private String county_txt;
    private String address;
    private String business_hours;
    private String logo;
    private String desc;
    private String store_id;
    /**
     * lon and lat are text, so any distance or map use must parse them and handle null or
     * malformed values.
     */
    private String lon;
    private String lat;
    private String type;
    private String status_txt;
    private String support_delivery_city;
    /**
     * The delivery amount, fee, scope and limit fields are all strings, so a comparison such as an
     * order total against delivery_min_amount needs parsing in the caller.
     */
    private String delivery_min_amount;
    private String delivery_detault_fee;
    private String delivery_scope_type;
    private String delivery_scope;
    private String delivery_beyond_space;
    private String delivery_beyond_fee;
    private String limit_space;
    private String limit_fee;
    private String amount_type;
    private String local_type;
    /**
     * status and is_valid are primitive ints, so unset values read 0, while status_txt is a
     * separate string that setStatus does not update.
     */
    private int status;
    private int is_valid;
    /**
     * The custom fee list is stored by reference and stays null until set; an empty list and null
     * are different states.
     */
    private List<CustomDeliveryFeeBean> custom_delivery_fee;

    /**
     * is_valid has its accessors first, and its value is not checked against status here.
     */
    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    /**
     * type, local_type and amount_type are text codes whose allowed values are not defined in this
     * class.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getSupport_delivery_city() {
        return support_delivery_city;
    }

    public void setSupport_delivery_city(String support_delivery_city) {
        this.support_delivery_city = support_delivery_city;
    }

    public String getDelivery_min_amount() {
        return delivery_min_amount;
    }

    public void setDelivery_min_amount(String delivery_min_amount) {
        this.delivery_min_amount = delivery_min_amount;
    }

    public String getDelivery_detault_fee() {
        return delivery_detault_fee;
    }

    public void setDelivery_detault_fee(String delivery_detault_fee) {
        this.delivery_detault_fee = delivery_detault_fee;
    }

    public String getDelivery_scope_type() {
        return delivery_scope_type;
    }

    public void setDelivery_scope_type(String delivery_scope_type) {
        this.delivery_scope_type = delivery_scope_type;
    }

    public String getDelivery_scope() {
        return delivery_scope;
    }

    public void setDelivery_scope(String delivery_scope) {
        this.delivery_scope = delivery_scope;
    }

    public String getDelivery_beyond_space() {
        return delivery_beyond_space;
    }

    public void setDelivery_beyond_space(String delivery_beyond_space) {
        this.delivery_beyond_space = delivery_beyond_space;
    }

    public String getDelivery_beyond_fee() {
        return delivery_beyond_fee;
    }

    public void setDelivery_beyond_fee(String delivery_beyond_fee) {
        this.delivery_beyond_fee = delivery_beyond_fee;
    }

    public String getLimit_space() {
        return limit_space;
    }

    public void setLimit_space(String limit_space) {
        this.limit_space = limit_space;
    }

    public String getLimit_fee() {
        return limit_fee;
    }

    public void setLimit_fee(String limit_fee) {
        this.limit_fee = limit_fee;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public String getLocal_type() {
        return local_type;
    }

    public void setLocal_type(String local_type) {
        this.local_type = local_type;
    }

    /**
     * These accessors work on Object-typed fields declared below, which Java allows because
     * members may refer to fields declared later in the class body.
     */
    public Object getO2opigcms_delivery_add() {
        return o2opigcms_delivery_add;
    }

    public void setO2opigcms_delivery_add(Object o2opigcms_delivery_add) {
        this.o2opigcms_delivery_add = o2opigcms_delivery_add;
    }

    public Object getWeight_min_amount() {
        return weight_min_amount;
    }

    public void setWeight_min_amount(Object weight_min_amount) {
        this.weight_min_amount = weight_min_amount;
    }

    public Object getLocalfeetype() {
        return localfeetype;
    }

    public void setLocalfeetype(Object localfeetype) {
        this.localfeetype = localfeetype;
    }

    /**
     * The three Object fields accept any value, so callers must check the runtime type before
     * casting or risk a ClassCastException.
     */
    private Object o2opigcms_delivery_add;
    private Object weight_min_amount;
    private Object localfeetype;
    /**
     * weightdeliveryfee is a String and weight_delivery_fee below is an Object. They are separate
     * fields, and setting one leaves the other as it was.
     */
    private String weightdeliveryfee;

    public String getWeightdeliveryfee() {
        return weightdeliveryfee;
    }

    public void setWeightdeliveryfee(String weightdeliveryfee) {
        this.weightdeliveryfee = weightdeliveryfee;
    }

    public Object getWeight_delivery_fee() {
        return weight_delivery_fee;
    }

    public void setWeight_delivery_fee(Object weight_delivery_fee) {
        this.weight_delivery_fee = weight_delivery_fee;
    }

    private Object weight_delivery_fee;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CustomDeliveryFeeBean> getCustom_delivery_fee() {
        return custom_delivery_fee;
    }

    public void setCustom_delivery_fee(List<CustomDeliveryFeeBean> custom_delivery_fee) {
        this.custom_delivery_fee = custom_delivery_fee;
    }


    /**
     * The remaining accessors follow the same pattern: the getter returns the field as held, and
     * the setter replaces it, accepting null.
     */
    public String getPigcms_id() {
        return pigcms_id;
    }

    public void setPigcms_id(String pigcms_id) {
        this.pigcms_id = pigcms_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince_txt() {
        return province_txt;
    }

    public void setProvince_txt(String province_txt) {
        this.province_txt = province_txt;
    }

    public String getCity_txt() {
        return city_txt;
    }

    public void setCity_txt(String city_txt) {
        this.city_txt = city_txt;
    }

    public String getCounty_txt() {
        return county_txt;
    }

    public void setCounty_txt(String county_txt) {
        this.county_txt = county_txt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * The getters return the coordinate text unchanged, with no rounding or range check, so a
     * latitude outside -90 to 90 is kept as given.
     */
    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
