/*
 * Shows one order's details, loaded from the server by the order number passed in the launching
 * intent. initAction creates the controller and the product and package adapters, and getOrderMsg
 * needs that controller. getOrderMsg parses the response into orderBean, staus, proList and
 * package_list, fills the text views, then calls setStatus and setBtn, which turn the numeric
 * status into a label and into captions on two action buttons. Taps on those buttons are routed by
 * their caption text through setBtnClick, so each caption also works as an action key. Cancel,
 * complete and confirm calls reload the whole order on success. getText decodes a QR code bitmap
 * into its text with ZXing.
 */
package com.zalravia.customer.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderDetailsPackageAdapter;
import com.zalravia.customer.adapter.OrderDetailsProductAdapter;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.OrderBean;
import com.zalravia.customer.entity.OrderDetailsPackageListVo;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.StoreVo;
import com.zalravia.customer.entity.UserAddressVo;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.DateUtils;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.xrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class OrderDetailsActivity extends BABaseActivity {
    private static final String TAG = "OrderDetailsActivity";
    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_details_store_name)
    TextView tvOrderDetailsStoreName;
    @BindView(R.id.iv_order_details_store_icon)
    ImageView ivOrderDetailsStoreIcon;
    @BindView(R.id.tv_addr_tel)
    TextView tvAddrTel;
    @BindView(R.id.tv_addr_address)
    TextView tvAddrAddress;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.lv_order_details_product)
    MyRecyclerView lvOrderDetailsProduct;
    @BindView(R.id.tv_order_msg)
    TextView tvOrderMsg;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_leave_msg)
    TextView tvLeaveMsg;
    @BindView(R.id.tv_order_staus)
    TextView tvOrderStaus;
    @BindView(R.id.btn_order_details_status1)
    TextView btnOrderDetailsStatus1;
    @BindView(R.id.btn_order_details_status2)
    TextView btnOrderDetailsStatus2;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.rl_qr)
    RelativeLayout rlQr;
    @BindView(R.id.cl_hxcode)
    ConstraintLayout cl_hxcode;
    @BindView(R.id.iv_close_hx)
    ImageView iv_close_hx;
    @BindView(R.id.iv_hxcode)
    ImageView iv_hxcode;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.lv_logistics)
    ListView lvLogistics;
    @BindView(R.id.rl_logistics)
    RelativeLayout rlLogistics;
    @BindView(R.id.btn_look_logistics)
    LinearLayout btnLookLogistics; // 点击弹出查看物流
    @BindView(R.id.tv_order_creat_time)
    TextView tvOrderCreatTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_coupon_money)
    TextView tv_coupon_money; // 优惠券金额

    /**
     * Stays "" until initData reads the "ORDER_NO" extra, and becomes null if that extra is
     * absent. Every controller call and the pay screen use this value.
     */
    private String orderNo = "";
    /**
     * Starts at -1, so setStatus and setBtn take their default branches until an order loads.
     * setBtn has no case for 4 or 5, so those statuses also reach its default branch.
     */
    private int staus = -1; // 0未支付, 1未支付, 2未发货, 3已发货, 4完成, 5已取消, 6退款中, 7已收货
    /**
     * Null until a response with an "order" object has been parsed. setBtn and the code-button
     * click both dereference it.
     */
    private OrderBean orderBean;
    private ProductController controller;
    /**
     * proAdapter holds this same list. getOrderMsg clears and refills it in place instead of
     * replacing it, and applyReturn reads element 0.
     */
    private List<ProductListBean> proList;
    private OrderDetailsProductAdapter proAdapter;
    /**
     * The logistics ListView adapter holds this same list, and its item click reads the entry at
     * the tapped position.
     */
    private List<OrderDetailsPackageListVo> package_list;
    /**
     * Set only when the address has both a phone and a user name. It is passed to the logistics
     * screen and stays "" otherwise.
     */
    private String mobile = "";
    private String show_virtual_code; // 为"1"时显示核销码

    private OrderDetailsPackageAdapter orderDetailsPackageAdapter;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("ORDER_NO");
        // Relies on controller, which is created in initAction.
        getOrderMsg();
    }

    @Override
    protected void initGui() {
        // Must run before any bound view is touched below, or those fields are still null.
        ButterKnife.bind(this);
        llLogistics.setVisibility(View.GONE);
        webviewTitleText.setText(getResString(R.string.title_dingdanxiangqing));
        // SizeUtil builds each rounded background from the button it will be applied to.
        btnOrderDetailsStatus1.setBackground(SizeUtil.getRoundDrawable(btnOrderDetailsStatus1, 10));
        btnOrderDetailsStatus2.setBackground(SizeUtil.getRoundDrawable(btnOrderDetailsStatus2, 10));
    }

    // 设置收货地址
    private void setAddr(UserAddressVo userAddressVo) {
        // Builds the address text step by step, and each part is added only if every earlier part
        // is non-empty. Example: province "P", city "C", empty area and address "X" gives "P C",
        // because the address check is nested inside the area check. A missing phone or a missing
        // province hides the whole block.
        if (userAddressVo != null) {
            llAddr.setVisibility(View.VISIBLE);
            // The phone is required. The user name, if present, is appended after a space, e.g.
            // "tel name".
            if (userAddressVo.getAddress_tel() != null && !TextUtils.isEmpty(userAddressVo.getAddress_tel())) {
                tvAddrTel.setText(userAddressVo.getAddress_tel());
                if (userAddressVo.getAddress_user() != null && !TextUtils.isEmpty(userAddressVo.getAddress_user())) {
                    // mobile is recorded only inside this name check, so a phone with no name
                    // leaves mobile as "".
                    mobile = userAddressVo.getAddress_tel();
                    tvAddrTel.setText(userAddressVo.getAddress_tel() + " " + userAddressVo.getAddress_user());
                }
                if (userAddressVo.getProvince() != null && !TextUtils.isEmpty(userAddressVo.getProvince())) {
                    tvAddrAddress.setText(userAddressVo.getProvince());
                    if (userAddressVo.getCity() != null && !TextUtils.isEmpty(userAddressVo.getCity())) {
                        tvAddrAddress.setText(userAddressVo.getProvince() + " " + userAddressVo.getCity());
                        if (userAddressVo.getArea() != null && !TextUtils.isEmpty(userAddressVo.getArea())) {
                            tvAddrAddress.setText(userAddressVo.getProvince() + " " + userAddressVo.getCity() + " " + userAddressVo.getArea());
                            if (userAddressVo.getAddress() != null && !TextUtils.isEmpty(userAddressVo.getAddress())) {
                                tvAddrAddress.setText(userAddressVo.getProvince() + " " + userAddressVo.getCity() + " " + userAddressVo.getArea() + " " + userAddressVo.getAddress());
                            }
                        }
                    }
                } else {
                    // The block is hidden even though the phone text has already been set.
                    llAddr.setVisibility(View.GONE);
                }
            } else {
                llAddr.setVisibility(View.GONE);
            }
        } else {
            llAddr.setVisibility(View.GONE);
        }
    }

    // 设置商铺
    private void setStore(StoreVo storeVo) {
        // A null store leaves the icon and name from the layout or an earlier load untouched.
        if (storeVo != null) {
            // Glide shows empty_default while loading and also when the logo fails to load.
            Glide.with(activity).load(storeVo.getLogo()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivOrderDetailsStoreIcon);
            tvOrderDetailsStoreName.setText((storeVo.getName() != null ) ? storeVo.getName() : "");
        }
    }

    // 设置订单状态
    private void setStatus() {
        // Only sets the label for statuses 0 to 7. Any other value, including the initial -1, also
        // hides the logistics panel, both buttons and the total.
        switch (staus) {
            case 0:
            case 1:
                tvOrderStaus.setText("未支付");
                break;
            case 2:
                tvOrderStaus.setText("未发货");
                break;
            case 3:
                tvOrderStaus.setText("已发货");
                break;
            case 4:
                tvOrderStaus.setText("已完成");
                break;
            case 5:
                tvOrderStaus.setText("已取消");
                break;
            case 6:
                tvOrderStaus.setText("退款中");
                break;
            case 7:
                tvOrderStaus.setText("已收货");
                break;
            default:
                tvOrderStaus.setText("已关闭");
                llLogistics.setVisibility(View.GONE);
                btnOrderDetailsStatus1.setVisibility(View.GONE);
                btnOrderDetailsStatus2.setVisibility(View.GONE);
                tvTotalMoney.setVisibility(View.GONE);
                break;
        }
    }

    // 设置button
    private void setBtn() {
        // Works in two passes. The switch sets captions by status, then the block after it can
        // override that result. Example: staus 2 with show_virtual_code "1" and a verify code
        // gives both buttons hidden by the switch, then button 1 shown again as "自提码".
        switch (staus) {
            case 0: // 等待付款
            case 1: // 待付款
                btnOrderDetailsStatus1.setText("取消订单");
                btnOrderDetailsStatus2.setText("去支付");
                btnOrderDetailsStatus1.setVisibility(View.VISIBLE);
                btnOrderDetailsStatus2.setVisibility(View.VISIBLE);
                break;
            case 2: // 待发货
                btnOrderDetailsStatus1.setVisibility(View.GONE);
                btnOrderDetailsStatus2.setVisibility(View.GONE);
                break;
            case 3: // 待收货
                btnOrderDetailsStatus1.setText("确认收货");
                btnOrderDetailsStatus1.setVisibility(View.VISIBLE);
                btnOrderDetailsStatus2.setVisibility(View.GONE);
                break;
            case 6: // 退款中
                btnOrderDetailsStatus1.setVisibility(View.GONE);
                btnOrderDetailsStatus2.setVisibility(View.GONE);
                break;
            case 7: // 已收货
                btnOrderDetailsStatus1.setVisibility(View.GONE);
                btnOrderDetailsStatus2.setVisibility(View.GONE);
                break;
            default:

                // Preloads the code image into ivQrcode so it is ready when the code button is
                // tapped.
                if (orderBean.getType() == 0 && orderBean.getVerify_image_code() != null && !TextUtils.isEmpty(orderBean.getVerify_image_code())) { //自提
                    btnOrderDetailsStatus1.setText("自提码");
                    btnOrderDetailsStatus2.setVisibility(View.GONE);
                    btnOrderDetailsStatus1.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(orderBean.getVerify_image_code()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivQrcode);

                }else if (orderBean.getType() == 10 && orderBean.getVerify_image_code() != null && !TextUtils.isEmpty(orderBean.getVerify_image_code())) { //预约的码弹起来
                    btnOrderDetailsStatus1.setText("预约码");
                    btnOrderDetailsStatus1.setVisibility(View.VISIBLE);
                    btnOrderDetailsStatus2.setVisibility(View.GONE);
                    Glide.with(activity).load(orderBean.getVerify_image_code()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivQrcode);

                }else {
                    btnOrderDetailsStatus1.setVisibility(View.GONE);
                    btnOrderDetailsStatus2.setVisibility(View.GONE);
                }
                break;
        }

        // 是否显示核销码
        if (show_virtual_code != null && show_virtual_code.equals("1") && orderBean.getVerify_image_code() != null && !TextUtils.isEmpty(orderBean.getVerify_image_code())) {
            btnOrderDetailsStatus1.setText("自提码");
            btnOrderDetailsStatus1.setVisibility(View.VISIBLE);
        }else if (orderBean.getType() == 10 && orderBean.getVerify_image_code() != null && !TextUtils.isEmpty(orderBean.getVerify_image_code())) {
            btnOrderDetailsStatus1.setText("预约码");
            btnOrderDetailsStatus1.setVisibility(View.VISIBLE);
            btnOrderDetailsStatus2.setVisibility(View.GONE);
        }else if (staus != 0 && staus != 1 && staus != 3) {
            btnOrderDetailsStatus1.setVisibility(View.GONE);
            btnOrderDetailsStatus2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initAction() {
        // getOrderMsg uses this controller, so it must exist before initData triggers the first
        // load.
        controller = new ProductController();
        proList = new ArrayList<>();
        // The adapter is given proList itself, so later in-place refills reach it.
        proAdapter = new OrderDetailsProductAdapter(activity, proList);
        lvOrderDetailsProduct.setLayoutManager(new LinearLayoutManager(activity));
        lvOrderDetailsProduct.setAdapter(proAdapter);
        proAdapter.setItemClickLitener(new ItemClick() {
            @Override
            public void itemClick(View view, int pos) {
                // Guards against taps before products are loaded. pos indexes proList directly.
                if (proList != null && proList.size() > 0) {
                    display.goProDetail(proList.get(pos).getProduct_id(), proList.get(pos).getName(),"");
                }
            }
        });
        // 申请退货
        proAdapter.setiTuihuo(new OrderDetailsProductAdapter.ITuihuo() {
            @Override
            public void returnGoods(String s,String id) {
                // The adapter passes its own caption text and a product id. Only these two
                // captions do anything; any other string is ignored.
                switch (s) {
                    case "申请退货":
                        applyReturn(id);
                        break;
                    case "查看退货":
                        lookReturn(id);
                        break;
                }

            }
        });

        package_list = new ArrayList<>();
        // Built on the shared package_list so later refills reach it.
        orderDetailsPackageAdapter = new OrderDetailsPackageAdapter(activity,package_list);
        lvLogistics.setAdapter(orderDetailsPackageAdapter);
        lvLogistics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (package_list != null && package_list.size() > 0) {
                    // mobile may still be "" if the address had no user name.
                    display.goLogisticMsg(package_list.get(position).getExpress_code(), package_list.get(position).getExpress_no(), mobile);
                }
            }
        });
    }

    private void getOrderMsg() {
        // Shown here and hidden on both the success path and the failure path.
        showProgressDialog();
        controller.getOrderMsg(orderNo, new IServiece.IJson() {
            @Override
            public void success(JsonObject jsonObject) {
                hideProgressDialog();
                // The instanceof check skips JSON null and arrays, so only a real object is
                // parsed.
                if (jsonObject.has("order") && jsonObject.get("order") instanceof JsonObject) {
                    llAddr.setVisibility(View.VISIBLE);
                    JsonObject obj = jsonObject.get("order").getAsJsonObject();

                    // orderBean is assigned before setStatus and setBtn read it. setBtn
                    // dereferences orderBean, so it runs only once an order object has been read.
                    show_virtual_code = jsonObject.get("show_virtual_code").getAsString();
                    orderBean = new Gson().fromJson(obj, OrderBean.class);
                    // Copied into the field so setStatus and setBtn can read it without arguments.
                    staus = orderBean.getStatus();
                    setStatus();
                    tvLeaveMsg.setText("买家留言：" + ((orderBean.getComment() != null && !TextUtils.isEmpty(orderBean.getComment())) ? orderBean.getComment() : "无"));
                    // Example: postage "12.00" gives "运费：￥12.00", while an empty or null postage
                    // gives "运费：0" with no currency sign. The total line below follows the same
                    // pattern.
                    tvFreight.setText("运费：" + ((orderBean.getPostage() != null && !TextUtils.isEmpty(orderBean.getPostage())) ? "￥" + orderBean.getPostage() : "0"));
                    tvTotalMoney.setText("总价：" + ((orderBean.getTotal() != null && !TextUtils.isEmpty(orderBean.getTotal())) ? "￥" + orderBean.getTotal() : "0"));
                    tvOrderNo.setText("订单编号：" + ((orderBean.getOrder_no_txt() != null && !TextUtils.isEmpty(orderBean.getOrder_no_txt())) ? orderBean.getOrder_no_txt() : "无"));
                    // Three zeros are appended to the add_time text, which multiplies the value by
                    // 1000 (e.g. "12" becomes "12000") before DateUtils.formatDate sees it.
                    tvOrderCreatTime.setText("下单时间：" + ((orderBean.getAdd_time() != null && !TextUtils.isEmpty(orderBean.getAdd_time())) ? DateUtils.formatDate(orderBean.getAdd_time() + "000") : "无"));
                    if (orderBean.getPaid_time() != null && !TextUtils.isEmpty(orderBean.getPaid_time())) {
                        String s = DateUtils.formatDate(orderBean.getPaid_time() + "000");
                        // Any formatted text containing "1970" is treated as not paid.
                        tvOrderPayTime.setText("支付时间：" + ((orderBean.getPaid_time() != null && !TextUtils.isEmpty(orderBean.getPaid_time())) && !s.contains("1970") ? s : "未支付"));
                    }
                    // When paid_time is empty the text above is not set, so this visibility
                    // follows whatever text is left from the layout or an earlier load.
                    tvOrderPayTime.setVisibility(tvOrderPayTime.getText().toString().contains("未支付") ? View.GONE : View.VISIBLE);
                } else {
                    // The user_address branch below runs regardless and decides the block's final
                    // visibility.
                    llAddr.setVisibility(View.GONE);
                }
                if (jsonObject.has("user_address") && jsonObject.get("user_address") instanceof JsonObject) {
                    llAddr.setVisibility(View.VISIBLE);

                    JsonObject obj = jsonObject.get("user_address").getAsJsonObject();
                    UserAddressVo userAddressVo = new Gson().fromJson(obj, UserAddressVo.class);
                    // setAddr can hide the block again if the phone or province is missing.
                    setAddr(userAddressVo);
                } else {
                    llAddr.setVisibility(View.GONE);
                }
                if (jsonObject.has("store") && jsonObject.get("store") instanceof JsonObject) {

                    JsonObject obj = jsonObject.get("store").getAsJsonObject();
                    StoreVo storeVo = new Gson().fromJson(obj, StoreVo.class);
                    setStore(storeVo);
                }
                // An empty array skips the clear, so products from an earlier load stay, and the
                // adapter is refreshed either way.
                if (jsonObject.has("product_list") && jsonObject.get("product_list") instanceof JsonArray) {
                    JsonArray array = jsonObject.get("product_list").getAsJsonArray();
                    if (array != null && array.size() > 0) {
                        proList.clear();
                        for (int i = 0; i < array.size(); i++) {
                            JsonObject proObject = array.get(i).getAsJsonObject();
                            ProductListBean proBean = new Gson().fromJson(proObject, ProductListBean.class);
                            proList.add(proBean);
                        }
                    }
                    proAdapter.setProduct_list(proList);
                }
                if (jsonObject.has("package_list") && jsonObject.get("package_list") instanceof JsonArray) {
                    JsonArray array = jsonObject.get("package_list").getAsJsonArray();
                    // Unlike products, packages are cleared even when the array is empty, and the
                    // logistics button is then hidden.
                    package_list.clear();
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject proObject = array.get(i).getAsJsonObject();
                        OrderDetailsPackageListVo orderDetailsPackageListVo = new Gson().fromJson(proObject, OrderDetailsPackageListVo.class);
                        package_list.add(orderDetailsPackageListVo);
                    }
                    if (package_list.size() > 0) {
                        btnLookLogistics.setVisibility(View.VISIBLE);
                        orderDetailsPackageAdapter.setPackage_list(package_list);
                    }else {
                        btnLookLogistics.setVisibility(View.GONE);
                    }
                }

                // Only the first coupon's money is shown, however many coupons are listed.
                JsonArray couponJsonArray = jsonObject.get("order_coupon_list").getAsJsonArray();
                if(couponJsonArray != null && couponJsonArray.size() > 0){
                    tv_coupon_money.setVisibility(View.VISIBLE);
                    JsonObject couponObjct = couponJsonArray.get(0).getAsJsonObject();
                    String couponMoney = couponObjct.get("money").getAsString();
                    // A blank amount shows as "￥0".
                    tv_coupon_money.setText("优惠卷："+"￥" + (!StringTools.isBlank(couponMoney) ? couponMoney : "0"));
                }else {
                    tv_coupon_money.setVisibility(View.GONE);
                }


                // setBtn dereferences orderBean, so it is skipped when no order object has ever
                // been parsed.
                if (orderBean != null) {
                    setBtn();
                }
            }

            @Override
            public void faied(String msg) {
                // Also hides the progress dialog, so it doesn't stay up after an error.
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    // 点击事件
    private void setBtnClick(String s) {
        // s is the visible caption of the tapped button, so a caption set in setBtn selects the
        // action here. The strings must match exactly.
        switch (s) {
            case "取消订单": // 都是取消订单
                cacelOrder();
                break;
            case "去支付":
                // This screen finishes after opening the pay screen, so returning comes back to
                // the screen before it.
                display.goOrderPay(orderNo);
                finish();
                break;
            case "确认收货":
                confirmReceive();
                break;
            case "查看退货":
                lookReturn("");
                break;
            case "申请退货":
                applyReturn("");
                break;
            case "交易完成":
                completeOrder();
                break;
            case "自提码":
            case "预约码":
                // These captions are set only by setBtn, which runs only with a non-null
                // orderBean.
                showHx(orderBean.getVerify_image_code());
                break;
        }
    }

    // 取消订单
    private void cacelOrder() {
        // A non-null response reloads the whole order, so labels and buttons reflect the new
        // status. A failure only shows a toast.
        controller.cancelOrder(orderNo, new IServiece.IJson() {
            @Override
            public void success(JsonObject jsonObject) {
                if (jsonObject != null) {
                    getOrderMsg();
                }
            }

            @Override
            public void faied(String msg) {
                ToastTools.showShort(msg);
            }
        });
    }

    // 交易完成
    private void completeOrder() {
        // Same flow as cacelOrder: a non-null response reloads the order, and a failure shows a
        // toast.
        controller.completeOrder(orderNo, new IServiece.IJson() {
            @Override
            public void success(JsonObject jsonObject) {
                if (jsonObject != null) {
                    getOrderMsg();
                }
            }

            @Override
            public void faied(String msg) {
                ToastTools.showShort(msg);
            }
        });
    }

    // 确认收货
    private void confirmReceive() {
        // Confirming receipt reloads the order, so the status and buttons move past "确认收货".
        controller.confirmReceive(orderNo, new IServiece.IJson() {
            @Override
            public void success(JsonObject jsonObject) {
                if (jsonObject != null) {
                    getOrderMsg();
                }
            }

            @Override
            public void faied(String msg) {
                ToastTools.showShort(msg);
            }
        });
    }

    // 申请退货
    private void applyReturn(String s) {
        // Expects at least one loaded product, since element 0 is read. An empty id falls back to
        // that first product's pigcms_id.
        if (proList.get(0).getPigcms_id() != null) {
            display.goApplyReturn(orderBean.getOrder_no_txt(), s.equals("") ? proList.get(0).getPigcms_id() : s);
        }
    }

    // 退款查看
    private void lookReturn(String s) {
        if (proList.get(0).getPigcms_id() == null) {
            Log.e(TAG, "getReturn_id: 空");
        }
    }

    /**
     * Status buttons are dispatched by their current caption. Taps on rl_qr and rl_logistics hide
     * those overlays, and btn_look_logistics shows the logistics overlay.
     */
    @OnClick({R.id.btn_order_details_status1, R.id.btn_order_details_status2, R.id.rl_qr, R.id.rl_logistics, R.id.btn_look_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_details_status1:
                setBtnClick(btnOrderDetailsStatus1.getText().toString());
                break;
            case R.id.btn_order_details_status2:
                setBtnClick(btnOrderDetailsStatus2.getText().toString());
                break;
            case R.id.rl_qr:
                rlQr.setVisibility(View.GONE);
                break;
            case R.id.rl_logistics:
                rlLogistics.setVisibility(View.GONE);
                break;
            case R.id.btn_look_logistics: // 查看物流
                rlLogistics.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showHx(String url) {
        showProgressDialog();
        if (url == null) {
            return;
        }

        // The close listener hides the code overlay cl_hxcode.
        iv_close_hx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_hxcode.setVisibility(View.GONE);
            }
        });
    }

    /* 解析二维码图片上的字符串
     *
     * 传进一个二维码图片 返回其实际字符串
     * */
    public String getText(Bitmap bitmap) {
        // Stays null and is returned as null when decoding fails.
        String url = null;
        //设置一些必要参数
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        // Tells the decoder to read the encoded bytes as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        //宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //把二维码上的像素信息保存到数组中
        int[] pixels = new int[width * height];
        // Fills one int per pixel row by row with stride width. Example: a 200 by 200 bitmap gives
        // 40000 entries.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        //source
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        //二进制图片传入HybridBinarizer
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        //读取二进制
        QRCodeReader qrCodeReader = new QRCodeReader();
        //返回结果值
        try {
            // Each of the three checked decode exceptions is caught and printed, leaving url null.
            Result result = qrCodeReader.decode(bitmap1, hints);
            url = result.getText();
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return url;
    }
}
