package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class AllOrderListOrderListVo extends BABaseVo {

    private String order_id;
    private String order_no_txt;
    private String status;
    private String type;
    private String type_name;
    private String total;
    private String store;
    private String is_return;
    private String is_live_order;
    private String verify_image_code;
    private List<ProductListBean> order_product_list;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no_txt() {
        return order_no_txt;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTotal() {
        return total;
    }

    public String getStore() {
        return store;
    }

    public String getIs_return() {
        return is_return;
    }

    public String getIs_live_order() {
        return is_live_order;
    }

    public String getVerify_image_code() {
        return verify_image_code;
    }

    public List<ProductListBean> getOrder_product_list() {
        return order_product_list;
    }
}
