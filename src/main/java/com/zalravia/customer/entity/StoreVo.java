package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class StoreVo extends BABaseVo {
    /*用户的三级或者顶级ID*/

    private String root_supplier_id;
    /**
     * Nothing in this class applies that fallback, because setTop_supplier_id stores whatever it
     * is given. The code filling this object has to copy root_supplier_id across itself when there
     * is no parent.
     */
    private String top_supplier_id;//没有上级，则该处等于root_supplier_id

    private String logo;
    private String show_head;
    private String show_footer;
    private String copyright;
    private String copyright_image;
    /**
     * The notice switch and its time are separate text fields, and nothing here checks that a time
     * is present when the switch is on.
     */
    private String order_notice_open;
    private String order_notice_time;
    /**
     * Stored as text, so parse it before any arithmetic or comparison, and allow for null or
     * non-numeric values.
     */
    private String physical_count;
    private String physical_title;
    private String physical_id;
    private String is_open_position;
    /**
     * The field and its accessors share the spelling open_subscrible, so the bean property is
     * open_subscrible. Renaming either side changes the name that property-based mapping sees.
     */
    private int open_subscrible;
    private String subscription_name;
    private String subscription_qrcode;
    /**
     * Like open_subscrible this is a primitive int, so 0 serves both as the unset value and as
     * whatever 0 means to callers.
     */
    private int applet_guide_subscribe;
    private String open_index_show;
    /**
     * The three live_code fields are independent, and any of them may be null while the others are
     * set.
     */
    private String live_code_title;
    private String live_code_description;
    private String live_code_logo;
    private String store_id;
    /**
     * Both delivery switches hold "1" or "0" as text. A test written as
     * "1".equals(getOpen_logistics()) reads a null value as off instead of throwing.
     */
    private String open_logistics;//是否开启物流配送 1是 0否
    private String buyer_selffetch;//是否开启自提功能 1是 0否
    private String name;//名称

    public String getRoot_supplier_id() {
        return root_supplier_id;
    }

    public void setRoot_supplier_id(String root_supplier_id) {
        this.root_supplier_id = root_supplier_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShow_head() {
        return show_head;
    }

    public void setShow_head(String show_head) {
        this.show_head = show_head;
    }

    public String getShow_footer() {
        return show_footer;
    }

    public void setShow_footer(String show_footer) {
        this.show_footer = show_footer;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCopyright_image() {
        return copyright_image;
    }

    public void setCopyright_image(String copyright_image) {
        this.copyright_image = copyright_image;
    }

    public String getOrder_notice_open() {
        return order_notice_open;
    }

    public void setOrder_notice_open(String order_notice_open) {
        this.order_notice_open = order_notice_open;
    }

    public String getOrder_notice_time() {
        return order_notice_time;
    }

    public void setOrder_notice_time(String order_notice_time) {
        this.order_notice_time = order_notice_time;
    }

    public String getPhysical_count() {
        return physical_count;
    }

    public void setPhysical_count(String physical_count) {
        this.physical_count = physical_count;
    }

    public String getPhysical_title() {
        return physical_title;
    }

    public void setPhysical_title(String physical_title) {
        this.physical_title = physical_title;
    }

    public String getPhysical_id() {
        return physical_id;
    }

    public void setPhysical_id(String physical_id) {
        this.physical_id = physical_id;
    }

    public String getIs_open_position() {
        return is_open_position;
    }

    public void setIs_open_position(String is_open_position) {
        this.is_open_position = is_open_position;
    }

    public int getOpen_subscrible() {
        return open_subscrible;
    }

    public void setOpen_subscrible(int open_subscrible) {
        this.open_subscrible = open_subscrible;
    }

    public String getSubscription_name() {
        return subscription_name;
    }

    public void setSubscription_name(String subscription_name) {
        this.subscription_name = subscription_name;
    }

    public String getSubscription_qrcode() {
        return subscription_qrcode;
    }

    public void setSubscription_qrcode(String subscription_qrcode) {
        this.subscription_qrcode = subscription_qrcode;
    }

    public int getApplet_guide_subscribe() {
        return applet_guide_subscribe;
    }

    public void setApplet_guide_subscribe(int applet_guide_subscribe) {
        this.applet_guide_subscribe = applet_guide_subscribe;
    }

    public String getOpen_index_show() {
        return open_index_show;
    }

    public void setOpen_index_show(String open_index_show) {
        this.open_index_show = open_index_show;
    }

    public String getLive_code_title() {
        return live_code_title;
    }

    public void setLive_code_title(String live_code_title) {
        this.live_code_title = live_code_title;
    }

    public String getLive_code_description() {
        return live_code_description;
    }

    public void setLive_code_description(String live_code_description) {
        this.live_code_description = live_code_description;
    }

    public String getLive_code_logo() {
        return live_code_logo;
    }

    public void setLive_code_logo(String live_code_logo) {
        this.live_code_logo = live_code_logo;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getOpen_logistics() {
        return open_logistics;
    }

    public void setOpen_logistics(String open_logistics) {
        this.open_logistics = open_logistics;
    }

    public String getBuyer_selffetch() {
        return buyer_selffetch;
    }

    public void setBuyer_selffetch(String buyer_selffetch) {
        this.buyer_selffetch = buyer_selffetch;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * These accessors sit last in the class, but they belong to top_supplier_id, which is declared
     * right after root_supplier_id.
     */
    public String getTop_supplier_id() {
        return top_supplier_id;
    }

    public void setTop_supplier_id(String top_supplier_id) {
        this.top_supplier_id = top_supplier_id;
    }
}
