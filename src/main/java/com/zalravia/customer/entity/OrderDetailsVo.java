/*
 * Holds the parts of one order-details result as plain fields: store, order, address, product and
 * package lists, reward, point, peerpay, share and configuration parts, group info, coupons and
 * two date strings. It has no logic of its own. Each getter returns its field reference as stored,
 * and each setter replaces it, so a list handed in or out is shared rather than copied. Any field
 * never set stays null, including every list.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderDetailsVo extends BABaseVo {
    private StoreVo store;
    private OrderBean order;
    /**
     * There are two address fields. This one has a getter and a setter, while user_address further
     * down has only a getter, so setAddress never changes what getUser_address returns.
     */
    private UserAddressVo address;

    private List<ProductListBean> product_list;
    private List<OrderDetailsRewardListVo> reward_list;
    private OrderDetailsOrderPointVo order_point;
    private List<OrderDetailsOrderPeerpayListVo> order_peerpay_list;
    private List<OrderDetailsShareConfVo> share_conf;

    private OrderDetailsOrderConfVo order_conf;
    private List<OrderDetailsPackageListVo> package_list;

    /**
     * From outside, tuan_info and order_coupon_list can only be read: the class declares getters
     * for them but no setters.
     */
    private OrderDetailsTuanInfo tuan_info;

    private List<CouponBean> order_coupon_list;

    public UserAddressVo getUser_address() {
        return user_address;
    }

    public OrderDetailsTuanInfo getTuan_info() {
        return tuan_info;
    }

    public List<CouponBean> getOrder_coupon_list() {
        return order_coupon_list;
    }

    /**
     * This field is declared after its getter, which Java allows because members may refer to
     * fields declared later in the class body.
     */
    private UserAddressVo user_address;

    public StoreVo getStore() {
        return store;
    }

    public void setStore(StoreVo store) {
        this.store = store;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public UserAddressVo getAddress() {
        return address;
    }

    public void setAddress(UserAddressVo address) {
        this.address = address;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
    }

    public List<OrderDetailsRewardListVo> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<OrderDetailsRewardListVo> reward_list) {
        this.reward_list = reward_list;
    }

    public OrderDetailsOrderPointVo getOrder_point() {
        return order_point;
    }

    public void setOrder_point(OrderDetailsOrderPointVo order_point) {
        this.order_point = order_point;
    }

    public List<OrderDetailsOrderPeerpayListVo> getOrder_peerpay_list() {
        return order_peerpay_list;
    }

    public void setOrder_peerpay_list(List<OrderDetailsOrderPeerpayListVo> order_peerpay_list) {
        this.order_peerpay_list = order_peerpay_list;
    }

    public List<OrderDetailsShareConfVo> getShare_conf() {
        return share_conf;
    }

    public void setShare_conf(List<OrderDetailsShareConfVo> share_conf) {
        this.share_conf = share_conf;
    }

    public OrderDetailsOrderConfVo getOrder_conf() {
        return order_conf;
    }

    public void setOrder_conf(OrderDetailsOrderConfVo order_conf) {
        this.order_conf = order_conf;
    }

    public List<OrderDetailsPackageListVo> getPackage_list() {
        return package_list;
    }

    public void setPackage_list(List<OrderDetailsPackageListVo> package_list) {
        this.package_list = package_list;
    }

    /**
     * Both dates are kept as raw strings with no parsing or format check here, so callers must
     * parse them and handle null or empty values.
     */
    private String order_return_date;// = 维权售后提示时间
    private String order_complete_date;// = 订单过期自动完成
    public String getOrder_return_date() {
        return order_return_date;
    }
    public void setOrder_return_date(String order_return_date) {
        this.order_return_date = order_return_date;
    }
    public String getOrder_complete_date() {
        return order_complete_date;
    }
    public void setOrder_complete_date(String order_complete_date) {
        this.order_complete_date = order_complete_date;
    }
}
