/*
 * Data holder for one return record, keyed by return_no. It holds the status, the product affected
 * with its quantity and option pairs, the money involved, contact and time fields, several display
 * switches, a return address and a log of steps. Log entries are LogVo objects, and option pairs
 * use this file's own ProductSkuVo. Every scalar, including switches and amounts, is a string, and
 * with no setters each getter returns null until the field is filled.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderSHDetailVo extends BABaseVo {

    private String return_no;
    /**
     * status and status_txt are independent strings, and nothing here keeps them in step.
     */
    private String status;
    private String status_txt;
    private String type_txt;
    private String name;
    private String product_image;
    private String pro_num;
    /**
     * Uses this file's ProductSkuVo, a different type from OrderSHListVo.ProductSkuVo despite the
     * same name and fields.
     */
    private List<ProductSkuVo> sku_data;
    private String return_money;
    private String content;
    private String phone;
    private String dateline;
    private String operate_time;
    /**
     * cancel_btn and the three show_ fields below are switches held as text, so each test is a
     * string comparison by the caller.
     */
    private String cancel_btn;
    private String show_logistics;
    private String show_return_address;
    private String show_write_logistics;
    /**
     * address, address_user and address_tel are three loose strings rather than a nested object,
     * so the caller must assemble them.
     */
    private String address;
    private String address_user;
    private String address_tel;
    private String service_qq;
    /**
     * A list of LogVo entries that may be null or empty.
     */
    private List<LogVo> log_list;

    public String getReturn_no() {
        return return_no;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public String getType_txt() {
        return type_txt;
    }

    public String getName() {
        return name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getPro_num() {
        return pro_num;
    }

    public List<ProductSkuVo> getSku_data() {
        return sku_data;
    }

    public String getReturn_money() {
        return return_money;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public String getDateline() {
        return dateline;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public String getCancel_btn() {
        return cancel_btn;
    }

    public String getShow_logistics() {
        return show_logistics;
    }

    public String getShow_return_address() {
        return show_return_address;
    }

    public String getShow_write_logistics() {
        return show_write_logistics;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_user() {
        return address_user;
    }

    public String getAddress_tel() {
        return address_tel;
    }

    public String getService_qq() {
        return service_qq;
    }

    public List<LogVo> getLog_list() {
        return log_list;
    }

    /**
     * One log entry made of three strings, each returned exactly as stored.
     */
    public static class LogVo extends BABaseVo {

        private String add_time;
        private String bak;
        private String status_txt;

        public String getAdd_time() {
            return add_time;
        }

        public String getBak() {
            return bak;
        }

        public String getStatus_txt() {
            return status_txt;
        }
    }

    public static class ProductSkuVo extends BABaseVo {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
