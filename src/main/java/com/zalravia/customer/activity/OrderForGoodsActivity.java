/*
 * Turns an order loaded by OrderForGoodsBaseActivity (result, orderNo, orderId and staus are
 * inherited from it) into a confirm-and-pay screen. setView fills the address, product groups and
 * pay-type rows from result and picks express delivery or store pickup. For express, getPostage
 * asks the server for the postage of the chosen address, and showTotal adds it to the order
 * subtotal. The delivery type, address and pickup time can be changed only while staus is "0".
 * Tapping pay checks the fields of the chosen delivery type and the pay type, posts the order
 * save, and then starts WeChat or Alipay payment or opens the order list. The page listens on
 * EventBus and closes itself when it receives its own TAG.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.datepicker.CustomDatePicker;
import com.zalravia.customer.datepicker.DateFormatUtils;
import com.zalravia.customer.entity.OrderPayVo1;
import com.zalravia.customer.entity.PayForWeixinVo;
import com.zalravia.customer.entity.UserAddressVo;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.pay.ali.AliPay;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;
import com.zalravia.customer.wxapi.WXPay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单（旧版）：快递配送时选收货地址并按地址算运费；到店自提时填写提货人、电话和自提时间。
 */
public class OrderForGoodsActivity extends OrderForGoodsBaseActivity implements View.OnClickListener {

    private static final String TAG = "OrderForGoodsActivity";
    /**
     * Request code for the address picker. onActivityResult handles only replies carrying this
     * request code together with RESULT_CODE.
     */
    private final static int REQUEST_CODE = 99;
    private static final int RESULT_CODE = 88;

    /**
     * Pickup panel: the pickup person, phone and time.
     */
    @BindView(R.id.ll_ddzt)
    LinearLayout ll_ddzt;
    @BindView(R.id.tv_time_zt)
    TextView tv_time_zt;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_man)
    EditText et_man;

    private TextView tv_express;
    private TextView tv_ziti;
    private LinearLayout ll_address;
    private TextView tv_addr_person;
    private TextView tv_addr_name;
    private TextView tv_postage;
    private LinearLayout ll_add_pay;
    private TextView tv_total;
    private TextView tv_pay;

    /**
     * 1 delivery to an address, 2 pickup at the store.
     */
    private int deliver_type = 1;
    /**
     * Sent as address_id for express orders. When it is empty, payment is blocked and opens the
     * picker, and the postage shows --.
     */
    private String addressId;
    /**
     * Passed to the postage query; a null value is sent as "".
     */
    private String provinceId;
    /**
     * Postage of the chosen address; 0 for pickup or before it is known.
     */
    private double postage = 0;

    /**
     * The chosen pay row. payModule sets it to the first row, and a null value blocks payment.
     */
    private OrderPayVo1.PayTypeVo payTypeVo;
    /**
     * Keyed by pay type. With duplicate types, only the last row's check icon is kept here and
     * toggled.
     */
    private Map<String, ImageView> payMap = new HashMap<>();

    /**
     * Built on first use and reused, so its date range is fixed at the time of that first opening.
     */
    private CustomDatePicker mDatePicker;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_or_goods;
    }

    @Override
    protected void initGui() {
        // Registered here and unregistered in onDestroy, so recieveMsg receives TAG for the whole
        // life of the page.
        EventBusUtil.register(this);
        tv_express = findViewById(R.id.tv_express);
        tv_ziti = findViewById(R.id.tv_ziti);
        ll_address = findViewById(R.id.ll_address);
        tv_addr_person = findViewById(R.id.tv_addr_person);
        tv_addr_name = findViewById(R.id.tv_addr_name);
        ll_product = findViewById(R.id.ll_product);
        tv_postage = findViewById(R.id.tv_postage);
        ll_add_pay = findViewById(R.id.ll_add_pay);
        tv_total = findViewById(R.id.tv_total);
        tv_pay = findViewById(R.id.tv_pay);

        // Products, pay rows and total stay hidden until setView has an order to show.
        ll_product.setVisibility(View.GONE);
        ll_add_pay.setVisibility(View.GONE);
        tv_total.setText("");
        // Paying stays off until the order has loaded.
        tv_pay.setEnabled(false);
        tv_pay.setBackgroundColor(Constant.getMaincolor());
        showDeliverType();
    }

    @Override
    protected void initAction() {
        // The title bar views are checked for null before use.
        if (webview_title_text != null) {
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
            webview_title_text.setText("确认订单");
        }
        if (webview_title_all != null) {
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        tv_express.setOnClickListener(this);
        tv_ziti.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        tv_time_zt.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_express || id == R.id.tv_ziti) {
            // The express tab maps to type 1 and the pickup tab to type 2; tapping the tab already
            // selected does nothing.
            int type = id == R.id.tv_express ? 1 : 2;
            if (type == deliver_type) {
                return;
            }
            // Any staus other than "0" rejects the change.
            if (!"0".equals(staus)) {
                ToastTools.showShort("待付款订单不允许修改");
                return;
            }
            deliver_type = type;
            showDeliverType();
            if (deliver_type == 1) {
                // Switching to express asks for postage again for the current address, while
                // pickup drops the postage from the total.
                getPostage();
            } else {
                postage = 0;
                showTotal();
            }
        } else if (id == R.id.ll_address) {
            if ("0".equals(staus)) {
                chooseAddress();
            } else {
                ToastTools.showShort("待付款订单不允许修改");
            }
        } else if (id == R.id.tv_time_zt) {
            if ("0".equals(staus)) {
                showTimePicker();
            } else {
                ToastTools.showShort("待付款订单不允许修改");
            }
        } else if (id == R.id.tv_pay) {
            if (!isFastDoubleClick()) {
                // Rapid repeat taps are dropped; tv_pay is also disabled while a save is in
                // flight.
                getOrderPaySave();
            }
        }
    }

    private void chooseAddress() {
        Intent intent = new Intent(activity, SwitchAddressActivity.class);
        intent.putExtra("OrderForGoodsActivity", "OrderForGoodsActivity");
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void showDeliverType() {
        int selected = Constant.getMaincolor();
        int normal = Color.parseColor("#333333");
        tv_express.setTextColor(deliver_type == 1 ? selected : normal);
        tv_ziti.setTextColor(deliver_type == 2 ? selected : normal);
        // Only the panel for the current delivery type is shown: the address for express, the
        // pickup fields for pickup.
        ll_address.setVisibility(deliver_type == 1 ? View.VISIBLE : View.GONE);
        ll_ddzt.setVisibility(deliver_type == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Pickup time: from now to 30 days ahead, with hours and minutes.
     */
    private void showTimePicker() {
        long now = System.currentTimeMillis();
        if (mDatePicker == null) {
            // The window is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. The L suffix keeps this
            // product in long, because it is larger than Integer.MAX_VALUE (2,147,483,647).
            mDatePicker = new CustomDatePicker(this, timestamp -> tv_time_zt.setText(DateFormatUtils.long2Str(timestamp, true)),
                    now, now + 30L * 24 * 60 * 60 * 1000);
            mDatePicker.setCancelable(true);
            mDatePicker.setCanShowPreciseTime(true);
            mDatePicker.setScrollLoop(false);
            mDatePicker.setCanShowAnim(false);
        }
        String current = tv_time_zt.getText().toString();
        // The picker opens on the time already chosen, or on now when none has been chosen.
        mDatePicker.show(Validators.isNotEmpty(current) ? current : DateFormatUtils.long2Str(now, true));
    }

    @Override
    protected void setView() {
        UserAddressVo address = result.getUser_address();
        // An address flagged is_selffetch "1" starts the page in pickup mode; anything else starts
        // it in express mode.
        deliver_type = address != null && "1".equals(address.getIs_selffetch()) ? 2 : 1;
        if (address != null && deliver_type == 1) {
            showAddress(address);
        } else {
            // In pickup mode, the address id and province are cleared, so a later switch to
            // express shows -- until an address is chosen.
            addressId = null;
            provinceId = null;
            tv_addr_person.setText("");
            tv_addr_name.setText("");
        }
        // The buyer's name and phone fill empty pickup fields.
        if (address != null) {
            // A name or phone the user has already typed is never overwritten on reload.
            if (Validators.isEmpty(et_man.getText().toString()) && Validators.isNotEmpty(address.getName())) {
                et_man.setText(address.getName());
            }
            if (Validators.isEmpty(et_phone.getText().toString()) && Validators.isNotEmpty(address.getTel())) {
                et_phone.setText(address.getTel());
            }
        }
        showDeliverType();

        // Product groups are rebuilt from scratch, so a reload does not duplicate them.
        ll_product.removeAllViews();
        if (Validators.isNotEmpty(result.getOrder_product())) {
            ll_product.setVisibility(View.VISIBLE);
            for (OrderPayVo1.OderProductVo group : result.getOrder_product()) {
                addProductGroup(group);
            }
        } else {
            ll_product.setVisibility(View.GONE);
        }

        // The pay selection is cleared before the rows are rebuilt; payModule selects the first
        // new row again.
        payTypeVo = null;
        payMap.clear();
        ll_add_pay.removeAllViews();
        if (Validators.isNotEmpty(result.getPay_list())) {
            ll_add_pay.setVisibility(View.VISIBLE);
            for (int i = 0; i < result.getPay_list().size(); i++) {
                ll_add_pay.addView(payModule(result.getPay_list().get(i), i));
            }
        } else {
            ll_add_pay.setVisibility(View.GONE);
        }

        // The postage is reset to unknown until getPostage answers, so the total first shows the
        // subtotal alone.
        postage = 0;
        tv_postage.setText("--");
        showTotal();
        // Paying becomes possible only after the order has been drawn.
        tv_pay.setEnabled(true);
        if (deliver_type == 1) {
            getPostage();
        }
    }

    private void showAddress(UserAddressVo address) {
        addressId = address.getAddress_id();
        provinceId = address.getProvince();
        // Name and phone are separated by a full-width space, and null parts become empty.
        tv_addr_person.setText(nonNull(address.getName()) + "　" + nonNull(address.getTel()));
        tv_addr_name.setText(nonNull(address.getProvince_txt()) + nonNull(address.getCity_txt())
                + nonNull(address.getArea_txt()) + " " + nonNull(address.getAddress()));
    }

    private void showTotal() {
        // Without a loaded order, the total is left blank.
        if (result == null || result.getOrder() == null) {
            tv_total.setText("");
            return;
        }
        if (deliver_type == 2) {
            // In pickup mode, the postage row shows 包邮 and no postage is added.
            tv_postage.setText("包邮");
        }
        // For example, a subtotal of "58.00" with a postage of 10 under express gives 68.0, which
        // formatDouble00 then formats.
        double total = StringUtils.parseDouble(result.getOrder().getSub_total()) + (deliver_type == 1 ? postage : 0);
        tv_total.setText(StringUtils.formatDouble00(String.valueOf(total)));
    }

    //获取运费
    private void getPostage() {
        // Postage is only queried for express delivery on a loaded order.
        if (result == null || deliver_type != 1) {
            return;
        }
        // With no address, there is no postage to ask for.
        if (Validators.isEmpty(addressId)) {
            postage = 0;
            tv_postage.setText("--");
            showTotal();
            return;
        }
        new PublicController().getOederPostage(orderNo, addressId, provinceId == null ? "" : provinceId, new IServiece.IString() {
            @Override
            public void success(String value) {
                // A reply that arrives after the user switched to pickup, or after the page
                // closed, is dropped so it cannot add postage back.
                if (isDestroyed() || deliver_type != 1) {
                    return;
                }
                // The postage comes as JSON text: a number, or a quoted string.
                postage = StringUtils.parseDouble(value == null ? "" : value.replaceAll("\"", ""));
                // For example, "\"12.5\"" becomes 12.5 and is shown with ¥, while a postage of 0
                // shows as 包邮.
                tv_postage.setText(postage != 0 ? "¥" + StringUtils.formatDouble00(String.valueOf(postage)) : "包邮");
                showTotal();
            }

            @Override
            public void faied(String msg) {
                if (isDestroyed()) {
                    return;
                }
                // A failed query counts as zero postage in the total and shows -- until it
                // succeeds.
                postage = 0;
                tv_postage.setText("--");
                showTotal();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * A pay type row; the first one starts selected.
     */
    private View payModule(OrderPayVo1.PayTypeVo type, int i) {
        // Inflated unattached; setView adds it to ll_add_pay.
        View contentLayout = LayoutInflater.from(this).inflate(R.layout.activity_order_or_goods4, ll_add_pay, false);
        TextView tv_name = contentLayout.findViewById(R.id.tv_name);
        ImageView iv_type = contentLayout.findViewById(R.id.iv_type);
        ImageView iv_check = contentLayout.findViewById(R.id.iv_check);
        tv_name.setText(type.getName());
        iv_check.setImageResource(R.mipmap.cart_uncheck);
        if (i == 0) {
            payTypeVo = type;
            iv_check.setImageResource(R.mipmap.cart_check);
        }
        // Every row's check icon is stored so a tap can refresh all of them.
        payMap.put(type.getType(), iv_check);
        if ("weixin".equals(type.getType())) {
            iv_type.setImageResource(R.mipmap.ic_pay_weixin);
        } else if ("alipay".equals(type.getType())) {
            iv_type.setImageResource(R.mipmap.ic_pay_zhifubao);
        } else {
            // Pay types other than weixin and alipay get a generic icon.
            iv_type.setImageResource(R.mipmap.yy_order);
        }
        contentLayout.setOnClickListener(v -> {
            payTypeVo = type;
            // The tapped type gets the checked icon and every other stored icon is unchecked.
            for (Map.Entry<String, ImageView> entry : payMap.entrySet()) {
                entry.getValue().setImageResource(entry.getKey().equals(type.getType()) ? R.mipmap.cart_check : R.mipmap.cart_uncheck);
            }
        });
        return contentLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker answers with 88.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE && data != null) {
            // The picker may return the whole address or only its id. With only the id, the shown
            // text and provinceId stay as they were.
            UserAddressVo userAddress = (UserAddressVo) data.getSerializableExtra("USER_ADDRESS_VO");
            if (userAddress != null) {
                showAddress(userAddress);
            } else {
                addressId = data.getStringExtra("address");
            }
            // getPostage itself returns early unless the page is in express mode.
            getPostage();
        }
    }

    //提交订单并支付
    private void getOrderPaySave() {
        if (result == null) {
            return;
        }
        RequestParams params = APPRestClient.getRequestParams();
        // The order is saved by its order number together with the delivery choice and the pay
        // type.
        params.addBodyParameter("order_no", orderNo);
        if (deliver_type == 1) {
            if (Validators.isEmpty(addressId)) {
                ToastTools.showShort("请先添加收货地址");
                // An express order without an address opens the picker instead of being submitted.
                chooseAddress();
                return;
            }
            params.addBodyParameter("shipping_method", "express");
            params.addBodyParameter("address_id", addressId);
        } else {
            String man = et_man.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            String time = tv_time_zt.getText().toString().trim();
            if (Validators.isEmpty(man)) {
                ToastTools.showShort("请填写提货人姓名");
                return;
            }
            // The pickup fields are checked in order (name, phone, time), and only the first
            // problem is reported.
            if (!Validators.isMobile(phone)) {
                ToastTools.showShort("请填写正确的提货人手机号");
                return;
            }
            if (Validators.isEmpty(time)) {
                ToastTools.showShort("请选择自提时间");
                return;
            }
            params.addBodyParameter("shipping_method", "selffetch");
            params.addBodyParameter("address_user", man);
            params.addBodyParameter("address_tel", phone);
            params.addBodyParameter("selffetch_time", time);
        }
        // The pay type is checked only after the delivery fields pass.
        if (payTypeVo == null) {
            ToastTools.showShort("请先选择支付方式");
            return;
        }
        final String payType = payTypeVo.getType();
        params.addBodyParameter("payType", payType);
        // Paying is disabled until a reply or failure arrives, and both callbacks enable it again.
        tv_pay.setEnabled(false);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_PAY_SAVE_NEW,
                params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        hideProgressDialog();
                        tv_pay.setEnabled(true);
                        Log.e(TAG, "点击支付: " + responseInfo.result);
                        // The "ShoppingCartActivity" event is sent for every reply that arrives,
                        // before err_code is read.
                        EventBusUtil.sendEvent("ShoppingCartActivity");
                        // A reply without err_code is ignored after re-enabling the pay button.
                        if (responseInfo.result == null || !responseInfo.result.contains("err_code")) {
                            return;
                        }
                        JsonObject jo = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        String err_code = jo.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                // An err_dom of "not_pay" opens the order list at tab 0 and closes
                                // this page without starting any payment.
                                if (jo.has("err_dom") && jo.get("err_dom").isJsonPrimitive()
                                        && "not_pay".equals(jo.get("err_dom").getAsString())) {
                                    display.goOrder(0);
                                    finish();
                                } else if ("weixin".equals(payType) || "alipay".equals(payType)) {
                                    startPay(payType, responseInfo.result);
                                } else {
                                    toOrderList();
                                }
                                break;
                            case "10000":
                            case "20000":
                                display.goLogin();
                                break;
                            case "30001":
                                // The store id from err_msg replaces Constant.StoreId, and the
                                // same order is submitted again with it.
                                Constant.StoreId = jo.get("err_msg").getAsString();
                                getOrderPaySave();
                                break;
                            case "1000":
                                // Code 1000 shows err_msg in a dialog instead of a toast.
                                showMyDialog(jo.get("err_msg").getAsString());
                                break;
                            default:
                                // Other codes show err_msg when the reply has one.
                                if (jo.has("err_msg")) {
                                    ToastTools.showShort(jo.get("err_msg").getAsString());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                        tv_pay.setEnabled(true);
                        ToastTools.showShort(msg);
                    }
                });
    }

    /**
     * Hands the pay order to the WeChat or Alipay SDK. Without a pay order the order is listed as
     * it is.
     */
    private void startPay(String payType, String body) {
        ResultManager<PayForWeixinVo> resultManager = new ResultManager<PayForWeixinVo>();
        List<PayForWeixinVo> pay = resultManager.resolveEntity(PayForWeixinVo.class, body, "订单支付");
        // With no pay entity, the order is treated as placed and the user is sent to the order
        // list.
        if (pay == null || pay.isEmpty() || pay.get(0) == null) {
            toOrderList();
            return;
        }
        PayForWeixinVo vo = pay.get(0);
        // The return URL, order number and order id are stored in shared Constant fields before
        // either SDK is started.
        Constant.payReturnUrl = vo.getReturn_url();
        Constant.pay_cancel_order_no = orderNo;
        Constant.pay_cancel_order_id = orderId;
        Constant.payFromType = 0;
        if ("weixin".equals(payType)) {
            // WeChat gets total_fee as it comes, with no conversion.
            new WXPay(activity).weiXinPay(vo.getTotal_fee(), vo.getOut_trade_no(), vo.getBody(), vo.getNotify_url(), "single_weixin_android");
        } else {
            // total_fee is in cents; Alipay takes yuan.
            String price = String.valueOf(StringUtils.parseDouble(vo.getTotal_fee()) / 100.0);
            // For example, total_fee "1999" becomes 19.99.
            new AliPay(activity).aliPay("商品", vo.getAttach(), price, vo.getOut_trade_no(), vo.getNotify_url());
        }
    }

    private void toOrderList() {
        // Sending TAG reaches recieveMsg, so this page finishes itself as the order list opens.
        EventBusUtil.sendEvent("refresh");
        EventBusUtil.sendEvent(TAG);
        display.goOrder(0);
    }

    /**
     * TAG closes this page (sent after an order is placed or paid).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        // Every other string on the bus is ignored here.
        if (TAG.equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initGui.
        EventBusUtil.unregister(this);
    }

    /**
     * Turns null address parts into "" so the joined text never contains "null".
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
