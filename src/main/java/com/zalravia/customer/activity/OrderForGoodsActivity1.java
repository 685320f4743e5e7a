/*
 * Drives an order-confirmation screen: it loads an order, shows its address, per-store product
 * groups, coupons, buyer messages and payment methods, asks the server to recalculate postage and
 * totals as choices change, and submits the order for payment. getPayMsg fetches the order, and
 * setView rebuilds the views, registering each store's TextViews in maps keyed by store id.
 * getOrderMoney sends the current address and coupon choices, and setPostView writes the returned
 * postage and totals into those registered views. The shared fields staus, deliver_type,
 * addressId, couponMap, msgMap and payTypeVo gate editing and feed getOrderPaySave. String
 * messages on the event bus can close the screen or reload it.
 */
package com.zalravia.customer.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderForGoodsCouponAdapter;
import com.zalravia.customer.adapter.OrderPayAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.OrderPayPostVo1;
import com.zalravia.customer.entity.OrderPayVo1;
import com.zalravia.customer.entity.PayForWeixinVo;
import com.zalravia.customer.entity.UserAddressVo;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.RealCenterSpanWithEllipsize;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.AlertDialogCoupon;
import com.zalravia.customer.utils.alert.EditDialog1;
import com.zalravia.customer.utils.alert.MyDialog1;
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
 * 确认订单
 */
public class OrderForGoodsActivity1 extends BABaseActivity {

    /**
     * Bus message strings handled by recieveMsg: a posted TAG finishes this screen and TAG1
     * reloads the order through getPayMsg. Several payment branches in getOrderPaySave post TAG
     * themselves after sending the user to the order list.
     */
    public static final String TAG = "OrderForGoodsActivity";
    public static final String TAG1 = "OrderForGoodsActivity1";
    /**
     * REQUEST_CODE tags the address-picker launch. onActivityResult applies a result only when
     * this code comes back together with RESULT_CODE 88; it ignores any other pair.
     */
    private final static int REQUEST_CODE = 99;
    public static final int RESULT_CODE = 88;

    /**
     * Delivery-address views. ll_add_address shows when the loaded order has no user address and
     * ll_change_address when it has one. Both open the address picker, but only in delivery mode
     * and only while staus is "0".
     */
    @BindView(R.id.ll_add_address)
    LinearLayout ll_add_address;
    @BindView(R.id.ll_change_address)
    ConstraintLayout ll_change_address;
    @BindView(R.id.tv_addr_name)
    TextView tv_addr_name;
    @BindView(R.id.tv_addr_person)
    TextView tv_addr_person;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    /**
     * Platform-level coupon row. tv_youhui holds the chosen coupon's face value and tv_youhui1 is
     * shown with it; tv_youhui2 replaces both when no platform coupon is chosen. productModule
     * repeats the same three-view pattern for each store.
     */
    @BindView(R.id.ll_add_coupon)
    LinearLayout ll_add_coupon;
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R.id.tv_youhui1)
    TextView tv_youhui1;
    @BindView(R.id.tv_youhui2)
    TextView tv_youhui2;
    @BindView(R.id.ll_add_pay)
    LinearLayout ll_add_pay;
    /**
     * tv_total first shows the order's sub_total from setView, and setPostView replaces it with
     * order_total after each recalculation. tv_pay stays disabled until setView has run and while
     * a submit is in progress.
     */
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    /**
     * Self-pickup views, shown only when deliver_type is 2.
     */
    @BindView(R.id.ll_ziti_address)
    ConstraintLayout ll_ziti_address;
    @BindView(R.id.tv_ziti_address)
    TextView tv_ziti_address;
    @BindView(R.id.tv_ziti_name)
    TextView tv_ziti_name;
    @BindView(R.id.tv_ziti_desc)
    TextView tv_ziti_desc;
    /**
     * live_id and orderNo come from the launching intent and go into the load request. setView
     * then overwrites orderNo and orderId from the server order, and orderId is what getZiTi and
     * the payment globals use.
     */
    private String live_id = "";
    private String orderNo = "";
    private String orderId = "";
    /**
     * result is the last order-load response; setView, diliverPostage, getOrderMoney and the call
     * handler read it, so they need getPayMsg to have succeeded once. resultPost is the last
     * recalculation response.
     */
    private OrderPayVo1 result;
    private OrderPayPostVo1 resultPost;

    /**
     * Order status copied from the server in setView. Every editing path (address, coupons,
     * messages, delivery mode) runs only when it equals "0"; other values show a toast instead.
     * For those, the first offered coupons and saved comments are preselected.
     */
    private String staus = "";

    /**
     * 1 means delivery to a user address, with the address rows visible; 2 means self pickup, with
     * the pickup row visible. The two mode buttons in onViewClicked act only from the opposite
     * mode.
     */
    private int deliver_type = 1;

    /**
     * Per-store tables, rebuilt on every load and keyed by store or supplier id, so a store's row
     * can be updated without searching the layout. couponMap (store id to chosen coupon id) and
     * msgMap (store id to buyer message) are serialised as JSON into used_coupon and comment.
     * Constant.StoreId is the key used for the platform-wide coupon.
     */
    private Map<String, TextView> yunfeiMap;
    private Map<String, String> couponMap;
    private Map<String, TextView> totalMap;
    /**
     * Selected payment method. payModule sets it to the first listed method and a row tap replaces
     * it. getOrderPaySave will not submit while it is null.
     */
    private OrderPayVo1.PayTypeVo payTypeVo;
    private Map<String, ImageView> payMap;
    /**
     * Coupons offered under each key, shown by the coupon dialog. When a coupon is received in the
     * dialog, its CouponVo here gets an id, and only then does onItem accept it as a choice.
     */
    private Map<String, List<OrderPayVo1.CouponVo>> couponList;
    private Map<String, TextView> couponViewMap;
    private Map<String, TextView> couponViewMap1;
    private Map<String, TextView> couponViewMap2;
    private Map<String, String> msgMap;
    private Map<String, TextView> msgTvMap;

    /**
     * These dialogs are created lazily and then reused. mDialog shows server messages with a
     * single button, and mEditDialog edits one store's buyer message at a time.
     */
    private MyDialog1 mDialog;
    InputMethodManager imm;
    EditDialog1 mEditDialog;


    /**
     * Address id sent to recalculation and submit. In delivery mode it is the user address; after
     * switchToSelfPickup it is the pickup address. If it is empty at submit, the address picker
     * opens instead of sending.
     */
    private String addressId;

    private AlertDialogCoupon dialogCoupon;
    private OrderForGoodsCouponAdapter orderForGoodsCouponAdapter;

    /**
     * zitiAddressVo is the pickup address returned by getZiTi. mCallIntent is the dial intent
     * prepared by the tv_ziti3 handler, and permissionSuccess starts it only after CALL_PHONE is
     * granted.
     */
    private UserAddressVo zitiAddressVo;
    private Intent mCallIntent;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_or_goods1;
    }

    /**
     * Routes taps from the bound views. Most cases act only when staus is "0", or when
     * deliver_type is the mode the tap switches away from.
     */
    @OnClick({R.id.activity_order_or_goods_ps, R.id.ll_add_address, R.id.ll_add_coupon,
            R.id.tv_pay, R.id.ll_change_address, R.id.tv_ziti3, R.id.activity_order_or_goods_zt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_address:
            case R.id.ll_change_address:
                // Address changes apply only in delivery mode; in pickup mode the tap is ignored
                // without any message.
                if (deliver_type == 1) {
                    if ("0".equals(staus)) {
                        Intent intent = new Intent(activity, SwitchAddressActivity.class);
                        intent.putExtra("OrderForGoodsActivity", "OrderForGoodsActivity");
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        ToastTools.showShort("待付款订单不允许修改");
                    }
                }
                break;
            case R.id.ll_add_coupon:
                if ("0".equals(staus)) {
                    showDialogCouponList(Constant.StoreId, couponList.get(Constant.StoreId));
                } else {
                    ToastTools.showShort("待付款订单不允许修改");
                }
                break;
            // tv_pay is disabled before submitting so further taps cannot start a second submit.
            // getOrderPaySave re-enables it on each exit: missing address, missing payment method,
            // any response and network failure.
            case R.id.tv_pay:
                if (!doubleClick()) {
                    tv_pay.setEnabled(false);
                    getOrderPaySave();
                }
                break;
            // Returns to delivery only from pickup mode (2).
            case R.id.activity_order_or_goods_ps:
                if (deliver_type == 2) {
                    diliverPostage();
                }

                break;
            // Switches to pickup only from delivery mode (1). This first shows a confirmation, and
            // the mode changes only after getZiTi returns a pickup address.
            case R.id.activity_order_or_goods_zt:
                if (deliver_type == 1) {
                    confirmSelfPickup();
                }
                break;
            case R.id.tv_ziti3:

                // Prefers the pickup phone when the order is editable and that phone is set, and
                // the inner break skips the fallback. Any other case, including a non-"0" status,
                // falls through to the phone of the order's user address. Either way the call
                // starts only from permissionSuccess.
                if ("0".equals(staus)) {
                    if (zitiAddressVo != null && Validators.isNotEmpty(zitiAddressVo.getAddress_tel())) {
                        mCallIntent = new Intent(
                                Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:"
                                + zitiAddressVo.getAddress_tel());
                        mCallIntent.setData(data);
                        requestPermission(new String[]{Manifest.permission.CALL_PHONE});
                        break;
                    }
                }

                // 没有自提电话时拨打收货地址电话
                if (result.getUser_address() != null) {
                    if (Validators.isNotEmpty(result.getUser_address().getTel())) {
                        mCallIntent = new Intent(
                                Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:"
                                + result.getUser_address().getTel());
                        mCallIntent.setData(data);
                        requestPermission(new String[]{Manifest.permission.CALL_PHONE});
                    }
                }

                break;
        }
    }


    /**
     * Starts the last dial intent prepared by the tv_ziti3 handler. If no call was prepared, only
     * the base behaviour runs.
     */
    @Override
    protected void permissionSuccess() {
        super.permissionSuccess();
        if (mCallIntent != null) {
            startActivity(mCallIntent);
        }
    }

    @Override
    protected void initGui() {
        // Hides every data-driven section and disables pay until setView fills them. It also
        // creates the lookup maps that setView clears and productModule fills, so they must exist
        // before the first load response is handled. The bus registration here is undone in
        // onDestroy.
        EventBusUtil.register(this);
        ll_add_address.setVisibility(View.GONE);
        ll_change_address.setVisibility(View.GONE);
        ll_product.setVisibility(View.GONE);
        ll_add_coupon.setVisibility(View.GONE);
        ll_add_pay.setVisibility(View.GONE);

        ll_ziti_address.setVisibility(View.GONE);
        tv_ziti_desc.setVisibility(View.GONE);

        tv_pay.setEnabled(false);
        tv_total.setText("");
        yunfeiMap = new HashMap<>();

        couponMap = new HashMap<>();
        totalMap = new HashMap<>();
        payMap = new HashMap<>();

        couponList = new HashMap<>();
        couponViewMap = new HashMap<>();
        couponViewMap1 = new HashMap<>();
        couponViewMap2 = new HashMap<>();

        msgMap = new HashMap<>();
        msgTvMap = new HashMap<>();
    }

    @Override
    protected void initAction() {
        // imm is used by showEdit to show and hide the keyboard. Each inherited title view is
        // null-checked before it is styled.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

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
        if (iv_title_back != null) {
            iv_title_back.setColorFilter(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
        }

        // One adapter instance serves the coupon dialog for every store; showDialogCouponList
        // swaps its store id and list.
        orderForGoodsCouponAdapter = new OrderForGoodsCouponAdapter(this);

    }

    @Override
    protected void initData() {
        // STATUS seeds staus, but setView overwrites it from the server order before it decides
        // the recalculation mode.
        orderNo = getIntent().getStringExtra("ORDER_NO");
        live_id = getIntent().getStringExtra("live_id");
        staus = getIntent().getStringExtra("STATUS");
        getPayMsg();

    }

    //获取商品信息
    private void getPayMsg() {
        // Loads the order using order_no, store_id and live_id. It runs at start, on a TAG1
        // message, after a 30001 from recalculation and after launching a wallet payment, so
        // setView must reset all per-order state each time.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("live_id", live_id);
        HttpUtils client = new APPRestClient().getHttpClient();
        client.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_PAY_NEW,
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
                        String result = responseInfo.result;
                        JsonObject jb = new JsonParser().parse(result).getAsJsonObject();

                        // Every response is JSON with err_code and err_msg. On "0", err_msg
                        // carries the payload; otherwise it carries a message text or, for 30001,
                        // a store id.
                        String err_code = jb.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                Gson gson = new Gson();
                                OrderForGoodsActivity1.this.result = gson.fromJson(jb.get("err_msg"), OrderPayVo1.class);
                                // setView runs first because it refreshes staus. Editable orders
                                // then recalculate with canChange false, which drops any platform
                                // coupon and fetches the platform coupons offered for the current
                                // choices. Other orders keep the coupons preselected by setView.
                                setView();
                                if (!"0".equals(staus)) {
                                    getOrderMoney(true);
                                } else {
                                    getOrderMoney(false);
                                }
                                break;
                            case "10000":
                            case "20000":
                                display.goLogin();
                                break;
                            // 1009 and 1010 get no feedback; the progress dialog has already been
                            // hidden above.
                            case "1009":
                            case "1010":
                                break;
                            // For 30001, err_msg is a replacement store id. It is stored in
                            // Constant.StoreId and the load repeats with it, once for each 30001
                            // received.
                            case "30001":
                                Constant.StoreId = jb.get("err_msg").getAsString();
                                getPayMsg();
                                break;
                            default:
                                ToastTools.showShort(jb.get("err_msg").getAsString());
                                break;

                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Network failure shows the library's message and leaves the screen as it
                        // was.
                        ToastTools.showShort(msg);
                        hideProgressDialog();
                    }
                });
    }

    //计算金额
    private void getOrderMoney(boolean canChange) {
        // Asks the server to recalculate postage and totals for the current address and coupon
        // choices. address_id is omitted when addressId is empty, and used_coupon is omitted when
        // couponMap is empty.
        Gson gson = new Gson();
        RequestParams params = APPRestClient.getRequestParams();
        // Reads the order id from the last load, so this cannot run before getPayMsg has
        // succeeded.
        params.addBodyParameter("order_id", result.getOrder().getOrder_id());
        if (Validators.isNotEmpty(addressId)) {
            params.addBodyParameter("address_id", addressId);
        }
        if ((!Validators.isEmpty(couponMap))) {
            if (!canChange) {
                // With canChange false, the platform key is filtered out. For example, couponMap
                // {P: c1, S: c2}, where P equals Constant.StoreId, sends {"S":"c2"}. With true,
                // the whole map is sent.
                Map<String, String> couponMap1 = Stream.of(couponMap).filter(entry -> !entry.getKey().equals(Constant.StoreId)).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
                params.addBodyParameter("used_coupon", gson.toJson(couponMap1));
            } else {
                params.addBodyParameter("used_coupon", gson.toJson(couponMap));
            }
        }
        HttpUtils client = new APPRestClient().getHttpClient();
        client.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.CALC_ORDER_MONEY,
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
                        String result = responseInfo.result;
                        JsonObject jb = new JsonParser().parse(result).getAsJsonObject();

                        String err_code = jb.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                Gson gson = new Gson();
                                OrderForGoodsActivity1.this.resultPost = gson.fromJson(jb.get("err_msg"), OrderPayPostVo1.class);
                                // canChange is passed on so setPostView knows whether to replace
                                // the platform coupon list.
                                setPostView(canChange);
                                break;
                            case "10000":
                            case "20000":
                                display.goLogin();
                                break;
                            // Unlike getPayMsg's own 30001 handling, this reloads the whole order,
                            // which resets every selection through setView.
                            case "30001":
                                Constant.StoreId = jb.get("err_msg").getAsString();
                                getPayMsg();
                                break;
                            default:
                                ToastTools.showShort(jb.get("err_msg").getAsString());
                                break;

                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastTools.showShort(msg);
                        hideProgressDialog();
                    }
                });
    }


    /**
     * Applies a recalculation response. With canChange false, the platform choice and list are
     * discarded and replaced by this response's platform_coupon_list. The platform row then shows
     * the none-chosen view (tv_youhui2), or is hidden when that list is empty.
     */
    private void setPostView(boolean canChange) {
        if (!canChange) {
            couponList.remove(Constant.StoreId);
            couponMap.remove(Constant.StoreId);
            if (Validators.isNotEmpty(resultPost.getPlatform_coupon_list())) {
                couponList.put(Constant.StoreId, resultPost.getPlatform_coupon_list());
                ll_add_coupon.setVisibility(View.VISIBLE);
                tv_youhui.setVisibility(View.GONE);
                tv_youhui1.setVisibility(View.GONE);
                tv_youhui2.setVisibility(View.VISIBLE);
            } else {
                ll_add_coupon.setVisibility(View.GONE);
            }
        }

        // Writes each store's postage and store total into the views productModule registered
        // under that id. Entries with no registered view are skipped.
        if (Validators.isNotEmpty(resultPost.getStore_money_arr())) {
            for (OrderPayPostVo1.StoreMoney storeMoney : resultPost.getStore_money_arr()) {
                TextView tv_yun_fei = yunfeiMap.get(storeMoney.getStore_id());
                if (tv_yun_fei != null) {
                    // Empty or zero postage shows the free-shipping label. For example, "0.00"
                    // parses to 0.0 and gets the label, while "8" is shown as ¥ followed by
                    // formatDouble00's output.
                    if (Validators.isNotEmpty(storeMoney.getPostage()) && StringUtils.parseDouble(storeMoney.getPostage()) != 0.0) {
                        tv_yun_fei.setText("¥" + StringUtils.formatDouble00(storeMoney.getPostage()));
                    } else {
                        tv_yun_fei.setText("包邮");
                    }
                }

                TextView tv_store_total = totalMap.get(storeMoney.getStore_id());
                if (tv_store_total != null) {
                    tv_store_total.setText(StringUtils.formatDouble00(storeMoney.getStore_total()));
                }

            }
        }

        // The grand total always comes from this response.
        tv_total.setText(StringUtils.formatDouble00(resultPost.getOrder_total()));
    }


    /**
     * Rebuilds the whole screen from result. Selections and lookup maps are cleared first because
     * this also runs on reloads; otherwise rows and choices from the previous load would keep
     * receiving updates and be submitted.
     */
    private void setView() {
        addressId = null;
        payTypeVo = null;
        yunfeiMap.clear();
        couponMap.clear();
        couponList.clear();
        totalMap.clear();
        couponViewMap.clear();
        couponViewMap1.clear();
        couponViewMap2.clear();
        payMap.clear();
        msgMap.clear();
        msgTvMap.clear();
        staus = result.getOrder().getStatus();

        orderId = result.getOrder().getOrder_id();
        orderNo = result.getOrder().getOrder_no();
        // The mode comes from the address. No address means the add-address row and delivery;
        // is_selffetch "1" means pickup mode showing that address; anything else means delivery
        // showing it. Whenever an address exists, addressId takes its id.
        deliver_type = 1;
        if (result.getUser_address() == null) {
            ll_add_address.setVisibility(View.VISIBLE);
            ll_change_address.setVisibility(View.GONE);

            ll_ziti_address.setVisibility(View.GONE);
            deliver_type = 1;
            tv_ziti_desc.setVisibility(View.GONE);
        } else {
            ll_add_address.setVisibility(View.GONE);
            if ("1".equals(result.getUser_address().getIs_selffetch())) {
                deliver_type = 2;

                ll_change_address.setVisibility(View.GONE);
                ll_ziti_address.setVisibility(View.VISIBLE);

                tv_ziti_desc.setVisibility(View.VISIBLE);

                tv_ziti_address.setText(result.getUser_address().getProvince_txt() + result.getUser_address().getCity_txt() + result.getUser_address().getArea_txt() + " " + result.getUser_address().getAddress());
            } else {
                deliver_type = 1;

                ll_change_address.setVisibility(View.VISIBLE);
                ll_ziti_address.setVisibility(View.GONE);

                tv_ziti_desc.setVisibility(View.GONE);

                if ("1".equals(result.getUser_address().getIs_default())) {
                    // For a default address, three full-width spaces reserve room on the first
                    // line while autoSplitText measures. post delays the work until after layout,
                    // so the TextView has a real width. Then every full-width space is stripped,
                    // including any inside the address, and "图 " is prefixed for the icon span to
                    // cover.
                    tv_addr_name.setText("　　　" + result.getUser_address().getProvince_txt() + result.getUser_address().getCity_txt() + result.getUser_address().getArea_txt() + " " + result.getUser_address().getAddress());
                    tv_addr_name.post(new Runnable() {
                        @Override
                        public void run() {
                            String s = autoSplitText(tv_addr_name);
                            s = s.replaceAll("　", "");
                            SpannableStringBuilder builder = new SpannableStringBuilder("图 " + s);
                            RealCenterSpanWithEllipsize span = new RealCenterSpanWithEllipsize(getBaseContext(), R.mipmap.ic_moren);
                            // 用默认地址图标替换开头的占位字符
                            builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_addr_name.setText(builder);
                        }
                    });
                } else {
                    tv_addr_name.setText(result.getUser_address().getProvince_txt() + result.getUser_address().getCity_txt() + result.getUser_address().getArea_txt() + " " + result.getUser_address().getAddress());
                }

                // Name and phone are joined with a full-width space.
                tv_addr_person.setText(result.getUser_address().getName() + "　" + result.getUser_address().getTel());
            }
            //设置addressId
            addressId = result.getUser_address().getAddress_id();

        }

        // Product groups are rebuilt with a 12dp top margin. Each productModule call registers
        // that group's views in the lookup maps.
        ll_product.removeAllViews();
        if (Validators.isNotEmpty(result.getOrder_product())) {
            ll_product.setVisibility(View.VISIBLE);
            for (OrderPayVo1.OderProductVo oderProductVo : result.getOrder_product()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = SizeUtil.dip2px(this, 12);
                View itemView = productModule(oderProductVo);
                ll_product.addView(itemView, layoutParams);
            }
        } else {
            ll_product.setVisibility(View.GONE);
        }
        // payModule preselects index 0, so payTypeVo is set whenever pay_list has entries. With an
        // empty list it stays null and submit shows a prompt.
        ll_add_pay.removeAllViews();
        if (Validators.isNotEmpty(result.getPay_list())) {
            ll_add_pay.setVisibility(View.VISIBLE);
            for (int i = 0; i < result.getPay_list().size(); i++) {
                View itemView = payModule(result.getPay_list().get(i), i);
                ll_add_pay.addView(itemView);
            }
        } else {
            ll_add_pay.setVisibility(View.GONE);
        }

        // For non-editable orders, the first offered platform coupon is taken as used and its face
        // value shown. Editable orders start with no platform coupon chosen.
        if (Validators.isNotEmpty(result.getPlatform_coupon_list())) {
            couponList.put(Constant.StoreId, result.getPlatform_coupon_list());
            ll_add_coupon.setVisibility(View.VISIBLE);

            if (!"0".equals(staus)) {
                couponMap.put(Constant.StoreId, result.getPlatform_coupon_list().get(0).getCoupon_id());
                tv_youhui.setVisibility(View.VISIBLE);
                tv_youhui.setText(StringUtils.formatDouble00(result.getPlatform_coupon_list().get(0).getFace_money()));
                tv_youhui1.setVisibility(View.VISIBLE);
                tv_youhui2.setVisibility(View.GONE);

            } else {
                tv_youhui.setVisibility(View.GONE);
                tv_youhui1.setVisibility(View.GONE);
                tv_youhui2.setVisibility(View.VISIBLE);
            }
        } else {
            ll_add_coupon.setVisibility(View.GONE);
        }
        // Pay becomes usable only here, once the screen reflects a loaded order.
        tv_pay.setEnabled(true);
        tv_total.setText(StringUtils.formatDouble00(result.getOrder().getSub_total()));
    }


    //item
    private View productModule(OrderPayVo1.OderProductVo oderProductVo) {
        // Builds one store group and registers its postage, total, coupon and message views under
        // the supplier id. That id is the key matched against store ids in setPostView and used in
        // couponMap and msgMap. A supplier id repeated in a later group overwrites the earlier
        // entries.
        View contentLayout = LayoutInflater.from(this).inflate(R.layout.activity_order_or_goods2, null);
        TextView tvTitle = (TextView) contentLayout.findViewById(R.id.activity_shopping_card_dpmc);
        tvTitle.setText(oderProductVo.getStore_name());

        RecyclerView lvCart = (RecyclerView) contentLayout.findViewById(R.id.activity_shopping_card_listView);

        // The nested list has animations turned off and nested scrolling disabled, so scrolling is
        // left to the enclosing page.
        OrderPayAdapter orderDetailAdapter = new OrderPayAdapter();
        orderDetailAdapter.setAnimationEnable(false);
        orderDetailAdapter.setAnimationFirstOnly(false);
        lvCart.setLayoutManager(new LinearLayoutManager(this));
        lvCart.setHasFixedSize(true);
        ((SimpleItemAnimator) lvCart.getItemAnimator()).setSupportsChangeAnimations(false);
        lvCart.setAdapter(orderDetailAdapter);
        lvCart.setNestedScrollingEnabled(false);
        orderDetailAdapter.setList(oderProductVo.getList());
        TextView tv_yun_fei = (TextView) contentLayout.findViewById(R.id.tv_yun_fei);
        // "--" stays as a placeholder until setPostView writes this store's postage.
        tv_yun_fei.setText("--");
        yunfeiMap.put(oderProductVo.getSupplier_id(), tv_yun_fei);

        LinearLayout ll_youhui = (LinearLayout) contentLayout.findViewById(R.id.ll_youhui);
        TextView tv_youhui = (TextView) contentLayout.findViewById(R.id.tv_youhui);
        TextView tv_youhui1 = (TextView) contentLayout.findViewById(R.id.tv_youhui1);
        TextView tv_youhui2 = (TextView) contentLayout.findViewById(R.id.tv_youhui2);

        // Same preselection rule as the platform coupon: non-editable orders take the first store
        // coupon and show its face value, editable ones show the none-chosen view.
        if (Validators.isNotEmpty(oderProductVo.getStore_coupon_list())) {
            couponList.put(oderProductVo.getSupplier_id(), oderProductVo.getStore_coupon_list());
            ll_youhui.setVisibility(View.VISIBLE);
            if (!"0".equals(staus)) {
                couponMap.put(oderProductVo.getSupplier_id(), oderProductVo.getStore_coupon_list().get(0).getCoupon_id());
                tv_youhui.setVisibility(View.VISIBLE);
                tv_youhui.setText(StringUtils.formatDouble00(oderProductVo.getStore_coupon_list().get(0).getFace_money()));
                tv_youhui1.setVisibility(View.VISIBLE);
                tv_youhui2.setVisibility(View.GONE);
            } else {
                tv_youhui.setVisibility(View.GONE);
                tv_youhui1.setVisibility(View.GONE);
                tv_youhui2.setVisibility(View.VISIBLE);
            }
            // The listener captures this group's supplier id, so the dialog opens with this
            // store's list.
            ll_youhui.setOnClickListener(view -> {
                if ("0".equals(staus)) {
                    showDialogCouponList(oderProductVo.getSupplier_id(), couponList.get(oderProductVo.getSupplier_id()));
                } else {
                    ToastTools.showShort("待付款订单不允许修改");
                }
            });
        } else {
            ll_youhui.setVisibility(View.GONE);
        }


        TextView tv_liuyan = (TextView) contentLayout.findViewById(R.id.tv_liuyan);
        msgTvMap.put(oderProductVo.getSupplier_id(), tv_liuyan);
        // A comment saved on the server is shown and put into msgMap only for non-editable orders,
        // so submit resends it. Editable orders start with the hint text and no entry.
        if (!"0".equals(staus)) {

            if (Validators.isNotEmpty(oderProductVo.getComment())) {
                tv_liuyan.setText(oderProductVo.getComment());
                msgMap.put(oderProductVo.getSupplier_id(), oderProductVo.getComment());
            } else {
                tv_liuyan.setText("建议留言前先与卖家沟通确认");
            }

        } else {
            tv_liuyan.setText("建议留言前先与卖家沟通确认");
        }
        tv_liuyan.setOnClickListener(view -> {
            if ("0".equals(staus)) {
                showEdit(oderProductVo.getSupplier_id());
            } else {
                ToastTools.showShort("待付款订单不允许修改");
            }
        });


        TextView tv_num = (TextView) contentLayout.findViewById(R.id.tv_num);
        // Shows the product count in a fixed phrase, e.g. 3 gives "共3件，".
        tv_num.setText("共" + oderProductVo.getPro_count() + "件，");
        TextView tv_total = (TextView) contentLayout.findViewById(R.id.tv_total);
        tv_total.setText(StringUtils.formatDouble00(oderProductVo.getTotal()));
        totalMap.put(oderProductVo.getSupplier_id(), tv_total);
        couponViewMap.put(oderProductVo.getSupplier_id(), tv_youhui);
        couponViewMap1.put(oderProductVo.getSupplier_id(), tv_youhui1);
        couponViewMap2.put(oderProductVo.getSupplier_id(), tv_youhui2);
        return contentLayout;
    }

    /**
     * Inflates one payment row, and the row at index 0 becomes the initial selection with a
     * checked icon. payMap is keyed by type string, so two rows with the same type share one entry
     * and only the later icon is tracked.
     */
    private View payModule(OrderPayVo1.PayTypeVo payTypeVo, int i) {
        View contentLayout = LayoutInflater.from(this).inflate(R.layout.activity_order_or_goods4, null);

        TextView tv_name = (TextView) contentLayout.findViewById(R.id.tv_name);
        tv_name.setText(payTypeVo.getName());
        ImageView iv_type = (ImageView) contentLayout.findViewById(R.id.iv_type);
        ImageView iv_check = (ImageView) contentLayout.findViewById(R.id.iv_check);
        if (i == 0) {
            this.payTypeVo = payTypeVo;
            iv_check.setImageResource(R.mipmap.cart_check);
        }
        payMap.put(payTypeVo.getType(), iv_check);

        switch (payTypeVo.getType()) {
            case "weixin":
                iv_type.setImageResource(R.mipmap.ic_pay_weixin);
                break;
            case "alipay":
                iv_type.setImageResource(R.mipmap.ic_pay_zhifubao);
                break;
            default:
                iv_type.setImageResource(R.mipmap.yy_order);
                break;
        }
        // A tap makes this row's method the selection, then sets the icon of this type to checked
        // and every other type to unchecked.
        contentLayout.setOnClickListener(v -> {
            OrderForGoodsActivity1.this.payTypeVo = payTypeVo;
            Stream.of(payMap).forEach(entry -> {
                if (entry.getKey().equals(payTypeVo.getType())) {
                    entry.getValue().setImageResource(R.mipmap.cart_check);
                } else {
                    entry.getValue().setImageResource(R.mipmap.cart_uncheck);
                }
            });
        });
        return contentLayout;
    }


    /**
     * The dialog, its buttons and the adapter callbacks are created only once; later calls only
     * change the store id and list. Every callback reads the store id from the adapter when the
     * event happens, so it acts on the store the dialog was last opened for.
     */
    private void showDialogCouponList(String id, List<OrderPayVo1.CouponVo> list) {
        if (dialogCoupon == null) {
            dialogCoupon = new AlertDialogCoupon(this, R.style.MyDialogForBlack);
            dialogCoupon.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
            ListView xlv_coupon = (ListView) dialogCoupon.findViewById(R.id.xlv_coupon);
            ImageView iv_close = dialogCoupon.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(view -> {
                dialogCoupon.dismiss();
            });
            TextView iv_save = dialogCoupon.findViewById(R.id.iv_save);
            iv_save.setVisibility(View.VISIBLE);
            // Clears the current store's choice: removes it from couponMap, shows the none-chosen
            // view and recalculates. Clearing the platform coupon recalculates with true, so store
            // choices stay. Clearing a store coupon uses false, which also drops the platform
            // coupon and refreshes the platform list.
            iv_save.setOnClickListener(view -> {
                dialogCoupon.dismiss();
                couponMap.remove(orderForGoodsCouponAdapter.getStoreId());

                if (Constant.StoreId.equals(orderForGoodsCouponAdapter.getStoreId())) {
                    tv_youhui.setVisibility(View.GONE);
                    tv_youhui1.setVisibility(View.GONE);
                    tv_youhui2.setVisibility(View.VISIBLE);
                    getOrderMoney(true);

                } else {
                    if (couponViewMap.get(orderForGoodsCouponAdapter.getStoreId()) != null) {
                        couponViewMap.get(orderForGoodsCouponAdapter.getStoreId()).setVisibility(View.GONE);
                    }
                    if (couponViewMap1.get(orderForGoodsCouponAdapter.getStoreId()) != null) {
                        couponViewMap1.get(orderForGoodsCouponAdapter.getStoreId()).setVisibility(View.GONE);
                    }
                    if (couponViewMap2.get(orderForGoodsCouponAdapter.getStoreId()) != null) {
                        couponViewMap2.get(orderForGoodsCouponAdapter.getStoreId()).setVisibility(View.VISIBLE);
                    }
                    getOrderMoney(false);
                }
            });
            orderForGoodsCouponAdapter.setiReceiveCoupon(new IServiece.IReceiveCoupon1() {
                @Override
                public void start() {
                    showProgressDialog();
                }

                @Override
                public void onSuccess(String id, String coupon_id) {
                    hideProgressDialog();
                    ToastTools.showShort("领取成功");
                    orderForGoodsCouponAdapter.updateList(id, coupon_id);
                    orderForGoodsCouponAdapter.notifyDataSetChanged();
                    List<OrderPayVo1.CouponVo> list1 = couponList.get(orderForGoodsCouponAdapter.getStoreId());
                    for (OrderPayVo1.CouponVo couponVo : list1) {
                        if (coupon_id.equals(couponVo.getCoupon_id())) {
                            couponVo.setId(id);
                            break;
                        }
                    }
                }

                @Override
                public void onItem(OrderPayVo1.CouponVo item) {
                    // Only coupons with an id that is non-empty and not "0" (that is, received
                    // ones) can be chosen; any other tap just closes the dialog. Platform and
                    // store choices recalculate the same way as the clear button above.
                    if (Validators.isNotEmpty(item.getId()) && !"0".equals(item.getId())) {
                        couponMap.put(orderForGoodsCouponAdapter.getStoreId(), item.getId());

                        if (Constant.StoreId.equals(orderForGoodsCouponAdapter.getStoreId())) {
                            tv_youhui.setVisibility(View.VISIBLE);
                            tv_youhui.setText(StringUtils.formatDouble00(item.getFace_money()));
                            tv_youhui1.setVisibility(View.VISIBLE);
                            tv_youhui2.setVisibility(View.GONE);
                            getOrderMoney(true);
                        } else {
                            if (couponViewMap.get(orderForGoodsCouponAdapter.getStoreId()) != null) {
                                couponViewMap.get(orderForGoodsCouponAdapter.getStoreId()).setVisibility(View.VISIBLE);
                                couponViewMap.get(orderForGoodsCouponAdapter.getStoreId()).setText(StringUtils.formatDouble00(item.getFace_money()));
                            }
                            if (couponViewMap1.get(orderForGoodsCouponAdapter.getStoreId()) != null) {
                                couponViewMap1.get(orderForGoodsCouponAdapter.getStoreId()).setVisibility(View.VISIBLE);
                            }
                            if (couponViewMap2.get(orderForGoodsCouponAdapter.getStoreId()) != null) {
                                couponViewMap2.get(orderForGoodsCouponAdapter.getStoreId()).setVisibility(View.GONE);
                            }
                            getOrderMoney(false);
                        }

                    }
                    dialogCoupon.dismiss();
                }

                @Override
                public void error(String err_msg) {
                    hideProgressDialog();
                    ToastTools.showShort(err_msg);
                }
            });
            xlv_coupon.setAdapter(orderForGoodsCouponAdapter);
        }
        // Store id and list are set before showing, so the adapter and callbacks refer to this
        // store.
        orderForGoodsCouponAdapter.setStoreId(id);

        orderForGoodsCouponAdapter.setList(list);
        orderForGoodsCouponAdapter.notifyDataSetChanged();


        dialogCoupon.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, matching the registration in initGui.
        EventBusUtil.unregister(this);
    }

    /**
     * Messages are plain strings, and anything other than TAG or TAG1 is ignored. Delivery is on
     * the main thread because both actions touch the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        if (msg.equals(TAG)) {
            finish();
        } else if (msg.equals(TAG1)) {
            getPayMsg();
        }
    }

    /**
     * 根据TextView的可用宽度和字体，自动给文本加上换行。
     *
     * @param textView
     * @return 加上换行后的文本
     */
    private String autoSplitText(final TextView textView) {
        final String rawText = textView.getText().toString(); //原始文本
        final Paint tvPaint = textView.getPaint(); //paint，包含字体等信息
        // The usable width excludes padding. Callers run this inside post() so that getWidth
        // returns the laid-out width.
        final float tvWidth = textView.getWidth() - textView.getPaddingLeft()
                - textView.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float width = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    width += chWidth;
                    // width == chWidth lets a character wider than the whole line still be placed
                    // alone; otherwise it would be retried forever. Example with width 100 and
                    // four 30px characters ABCD: A, B and C fit (90). D brings it to 120, so a
                    // newline is added, width resets, and --cnt retries D on the new line, giving
                    // "ABC\nD".
                    if (width <= tvWidth || width == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        width = 0;
                        --cnt;
                    }
                }
            }
            // Every source line gets a trailing newline here, including the last one.
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // split drops trailing empty strings, so the only surplus newline is the one added
            // after the last line. It is removed unless the original text ended with a newline;
            // for example, empty text becomes "\n" and then "".
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    /**
     * Adopts the picked address. The id comes from the "address" extra and is recalculated with
     * canChange true, so coupon choices stay; the display comes from the USER_ADDRESS_VO extra.
     * deliver_type is left unchanged, and any exception, including a null data intent, is caught
     * and only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_CODE)) {
            try {
                addressId = data.getStringExtra("address");
                getOrderMoney(true);
                UserAddressVo userAddress = (UserAddressVo) data.getSerializableExtra("USER_ADDRESS_VO");
                if (userAddress != null) {
                    ll_add_address.setVisibility(View.GONE);
                    ll_change_address.setVisibility(View.VISIBLE);
                    if ("1".equals(userAddress.getIs_default())) {
                        tv_addr_name.setText("　　　" + userAddress.getProvince_txt() + userAddress.getCity_txt() + userAddress.getArea_txt() + " " + userAddress.getAddress());
                        tv_addr_name.post(new Runnable() {
                            @Override
                            public void run() {
                                String s = autoSplitText(tv_addr_name);
                                s = s.replaceAll("　", "");
                                SpannableStringBuilder builder = new SpannableStringBuilder("图 " + s);
                                RealCenterSpanWithEllipsize span = new RealCenterSpanWithEllipsize(getBaseContext(), R.mipmap.ic_moren);
                                // 用默认地址图标替换开头的占位字符
                                builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv_addr_name.setText(builder);
                            }
                        });
                    } else {
                        tv_addr_name.setText(userAddress.getProvince_txt() + userAddress.getCity_txt() + userAddress.getArea_txt() + " " + userAddress.getAddress());
                    }
                    tv_addr_person.setText(userAddress.getName() + "　" + userAddress.getTel());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Submits the order. Checks run in order: first an address id is required (otherwise the
     * picker opens), then a payment method (otherwise a prompt). The request sends order_no,
     * address_id, coupons and buyer messages as JSON maps keyed by store id, and payType.
     * shipping_method is always "express".
     */
    private void getOrderPaySave() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("shipping_method", "express");
        if (Validators.isNotEmpty(addressId)) {
            params.addBodyParameter("address_id", addressId);
            params.addBodyParameter("order_no", orderNo);
            Gson gson = new Gson();
            if (!Validators.isEmpty(couponMap)) {
                params.addBodyParameter("used_coupon", gson.toJson(couponMap));
            }
            if (!Validators.isEmpty(msgMap)) {
                params.addBodyParameter("comment", gson.toJson(msgMap));
            }

            if (payTypeVo != null) {
                params.addBodyParameter("payType", payTypeVo.getType());
                HttpUtils client = new APPRestClient().getHttpClient();
                client.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_PAY_SAVE_NEW,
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

                                // Pay is re-enabled as soon as any response arrives, before
                                // parsing. The "ShoppingCartActivity" bus string is posted for
                                // every response.
                                Log.e("点击支付", responseInfo.result);
                                tv_pay.setEnabled(true);
                                EventBusUtil.sendEvent("ShoppingCartActivity");
                                // On success, an err_dom of "not_pay" starts no wallet payment:
                                // the order list opens at position 0 and this screen closes.
                                if (payTypeVo.getType().equals("weixin")) {
                                    JsonParser parser = new JsonParser();
                                    JsonElement el = parser.parse(responseInfo.result);
                                    JsonObject jo = el.getAsJsonObject();

                                    String err_code = jo.get("err_code")
                                            .getAsString();

                                    switch (err_code) {
                                        case "0":
                                            if (jo.has("err_dom") && jo.get("err_dom").getAsString().equals("not_pay")) {
                                                display.goOrder(0);
                                                OrderForGoodsActivity1.this.finish();
                                            } else {
                                                ResultManager<PayForWeixinVo> resultManager = new ResultManager<PayForWeixinVo>();
                                                List<PayForWeixinVo> result = resultManager.resolveEntity(PayForWeixinVo.class, responseInfo.result, "订单支付_微信支付");
                                                // When payment data is returned, the order is
                                                // reloaded and the return URL, order number and
                                                // order id are stored in Constant globals. The
                                                // wallet client is then launched with the fee, trade
                                                // number, body and notify URL. Without payment data,
                                                // refresh and TAG are posted and the order list
                                                // opens.
                                                if (result != null && result.get(0) != null) {

                                                    getPayMsg();
                                                    Constant.payReturnUrl = result.get(0).getReturn_url();

                                                    Constant.pay_cancel_order_no = orderNo;
                                                    Constant.pay_cancel_order_id = orderId;
                                                    WXPay wxc = new WXPay(activity);
                                                    Constant.payFromType = 0;
                                                    wxc.weiXinPay(result.get(0).getTotal_fee(), result.get(0).getOut_trade_no(), result.get(0).getBody(), result.get(0).getNotify_url(), "single_weixin_android");

                                                } else {
                                                    EventBusUtil.sendEvent("refresh");
                                                    EventBusUtil.sendEvent(TAG);

                                                    Intent intent = new Intent(activity, AllOrderActivity1.class);
                                                    intent.putExtra("CURR_POSITION", 0);
                                                    startActivity(intent);
                                                }
                                            }
                                            break;
                                        // For a submit, 30001 only stores the new store id; the
                                        // submit is not repeated.
                                        case "30001":
                                            Constant.StoreId = jo.get("err_msg").getAsString();
                                            break;
                                        // 1000 is shown in the single-button dialog instead of a
                                        // toast.
                                        case "1000":
                                            showMyDialog(jo.get("err_msg").getAsString());
                                            break;
                                        default:
                                            ToastTools.showShort(jo.get("err_msg").getAsString());
                                            break;
                                    }

                                } else if (payTypeVo.getType().equals("alipay")) {
                                    JsonParser parser = new JsonParser();
                                    JsonElement el = parser.parse(responseInfo.result);
                                    JsonObject jo = el.getAsJsonObject();

                                    String err_code = jo.get("err_code")
                                            .getAsString();
                                    switch (err_code) {
                                        case "0":
                                            // The extra isJsonPrimitive check means a
                                            // non-primitive err_dom does not reach getAsString,
                                            // where Gson would throw; it falls through to the
                                            // payment path instead.
                                            if (jo.has("err_dom") && jo.get("err_dom").isJsonPrimitive()
                                                    && jo.get("err_dom").getAsString().equals("not_pay")) {
                                                display.goOrder(0);
                                                OrderForGoodsActivity1.this.finish();
                                            } else {

                                                ResultManager<PayForWeixinVo> resultManager = new ResultManager<PayForWeixinVo>();
                                                List<PayForWeixinVo> result = resultManager.resolveEntity(PayForWeixinVo.class, responseInfo.result, "订单支付_支付宝支付");
                                                if (result != null && result.get(0) != null) {

                                                    getPayMsg();
                                                    Constant.payReturnUrl = result.get(0).getReturn_url();

                                                    Constant.pay_cancel_order_no = orderNo;
                                                    Constant.pay_cancel_order_id = orderId;
                                                    Log.e(TAG, "传给支付宝的价格：" + (Double.valueOf(result.get(0).getTotal_fee()) / 100.0));
                                                    // total_fee is divided by 100 before being passed on
                                                    // as a string; for example, "1250" becomes "12.5".
                                                    // The value is also logged under TAG.
                                                    new AliPay(activity).aliPay("商品", result.get(0).getAttach(), String.valueOf(Double.valueOf(result.get(0).getTotal_fee()) / 100.0), result.get(0).getOut_trade_no(), result.get(0).getNotify_url());
                                                } else {
                                                    EventBusUtil.sendEvent("refresh");
                                                    EventBusUtil.sendEvent(TAG);

                                                    Intent intent = new Intent(activity, AllOrderActivity1.class);
                                                    intent.putExtra("CURR_POSITION", 0);
                                                    startActivity(intent);
                                                }
                                            }
                                            break;
                                        case "30001":
                                            Constant.StoreId = jo.get("err_msg").getAsString();
                                            break;
                                        case "1000":
                                            showMyDialog(jo.get("err_msg").getAsString());
                                            break;
                                        default:
                                            ToastTools.showShort(jo.get("err_msg").getAsString());
                                            break;
                                    }
                                } else if (payTypeVo.getType().equals("balance")) {
                                    // Parsed only when the body contains err_code. "0" means the
                                    // balance payment went through: refresh and TAG are posted,
                                    // and the order list opens at position 0. 1000 goes to the
                                    // dialog, and any other code with err_msg is shown as a toast.
                                    if (responseInfo.result.contains("err_code")) {
                                        JsonParser parser = new JsonParser();
                                        JsonElement el = parser.parse(responseInfo.result);
                                        JsonObject jo = el.getAsJsonObject();

                                        if (jo.has("err_code")) {

                                            el = jo.get("err_code");

                                            if (el.getAsString().equals("0")) {
                                                EventBusUtil.sendEvent("refresh");
                                                EventBusUtil.sendEvent(TAG);

                                                Intent intent = new Intent(activity, AllOrderActivity1.class);
                                                intent.putExtra("CURR_POSITION", 0);
                                                startActivity(intent);
                                            } else if (el.getAsString().equals("30001")) {

                                                // For 30001, err_dom "2" opens MainActivity with
                                                // err_msg as SHOP_ID. err_dom "1" and other values
                                                // do nothing further.
                                                if (jo.get("err_dom").getAsString().equals("2")) {
                                                    Intent intent = new Intent(activity, MainActivity.class);
                                                    intent.putExtra("SHOP_ID", jo.get("err_msg").getAsString());
                                                    startActivity(intent);
                                                } else if (jo.get("err_dom").getAsString().equals("1")) {
                                                }

                                            } else if (el.getAsString().equals("1000")) {

                                                showMyDialog(jo.get("err_msg").getAsString());

                                            } else if (jo.has("err_msg")) {
                                                ToastTools.showShort(jo.get("err_msg").getAsString());
                                            }
                                        }

                                    }

                                }
                                // The progress dialog is hidden after every branch, including
                                // payment types other than the three handled, which get no other
                                // feedback.
                                hideProgressDialog();
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                ToastTools.showShort(msg);
                                hideProgressDialog();
                                tv_pay.setEnabled(true);
                            }
                        });
            } else {
                ToastTools.showShort("请先选择支付方式");
                tv_pay.setEnabled(true);
            }
        } else {
            ToastTools.showShort("请先添加收货地址");
            tv_pay.setEnabled(true);
            Intent intent = new Intent(activity, SwitchAddressActivity.class);
            intent.putExtra("OrderForGoodsActivity", "OrderForGoodsActivity");
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * The message dialog is built once, and each call loads the store id and its current message.
     * Ok with text stores the message and shows it on that store's row. Ok with empty text removes
     * the entry and restores the hint, so submit omits that store.
     */
    private void showEdit(String id) {
        if (mEditDialog == null) {
            mEditDialog = new EditDialog1(this, R.style.MyDialog);
            mEditDialog.setOnResultListener(new EditDialog1.OnResultListener() {
                @Override
                public void Ok(String storeId, String msg) {
                    if (Validators.isNotEmpty(msg)) {
                        msgMap.put(storeId, msg);
                        if (msgTvMap.get(storeId) != null) {
                            msgTvMap.get(storeId).setText(msg);
                        }
                    } else {
                        msgMap.remove(storeId);
                        if (msgTvMap.get(storeId) != null) {
                            msgTvMap.get(storeId).setText("建议留言前先与卖家沟通确认");
                        }
                    }
                    // The keyboard is hidden through the input field's window token before
                    // dismissing, on both Ok and Cancel.
                    imm.hideSoftInputFromWindow(mEditDialog.adapter_shopping_cart_quantity_text.getWindowToken(), 0);
                    mEditDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    imm.hideSoftInputFromWindow(mEditDialog.adapter_shopping_cart_quantity_text.getWindowToken(), 0);
                    mEditDialog.dismiss();
                }
            });
            mEditDialog.setCancelable(false);
            // After the dialog shows, waits 100 ms, then focuses the input field and forces the
            // keyboard open.
            mEditDialog.setOnShowListener(dialog -> {
                mEditDialog.adapter_shopping_cart_quantity_text.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEditDialog.adapter_shopping_cart_quantity_text.requestFocus();
                        imm.showSoftInput(mEditDialog.adapter_shopping_cart_quantity_text, InputMethodManager.SHOW_FORCED);
                    }
                }, 100);
            });
        }
        mEditDialog.setItem(id, msgMap.get(id));
        mEditDialog.show();
    }

    /**
     * A single reused, non-cancelable dialog with only an OK button. Each call replaces its text.
     */
    private void showMyDialog(String error) {
        if (mDialog == null) {
            mDialog = new MyDialog1(this, R.style.MyDialog);
            mDialog.setTextContent("");
            mDialog.setOnResultListener(new MyDialog1.OnResultListener() {

                @Override
                public void Ok() {

                    mDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    mDialog.dismiss();
                }
            });
            mDialog.setCancelable(false);
            mDialog.setOnlyOk(true);
        }
        mDialog.setTextContent(error);
        mDialog.show();

    }

    /**
     * Switches back to delivery using the order's user address as loaded, not one picked later in
     * onActivityResult. With no address, addressId is cleared, so submit will open the picker. It
     * recalculates with canChange true, so coupon choices stay.
     */
    private void diliverPostage() {
        if (staus.equals("0")) {
            deliver_type = 1;

            ll_ziti_address.setVisibility(View.GONE);
            if (result.getUser_address() == null) {
                addressId = null;
                ll_add_address.setVisibility(View.VISIBLE);
                ll_change_address.setVisibility(View.GONE);
            } else {
                ll_add_address.setVisibility(View.GONE);
                ll_change_address.setVisibility(View.VISIBLE);
                if ("1".equals(result.getUser_address().getIs_default())) {
                    tv_addr_name.setText("　　　" + result.getUser_address().getProvince_txt() + result.getUser_address().getCity_txt() + result.getUser_address().getArea_txt() + " " + result.getUser_address().getAddress());
                    tv_addr_name.post(new Runnable() {
                        @Override
                        public void run() {
                            String s = autoSplitText(tv_addr_name);
                            s = s.replaceAll("　", "");
                            SpannableStringBuilder builder = new SpannableStringBuilder("图 " + s);
                            RealCenterSpanWithEllipsize span = new RealCenterSpanWithEllipsize(getBaseContext(), R.mipmap.ic_moren);
                            // 用默认地址图标替换开头的占位字符
                            builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_addr_name.setText(builder);
                        }
                    });
                } else {
                    tv_addr_name.setText(result.getUser_address().getProvince_txt() + result.getUser_address().getCity_txt() + result.getUser_address().getArea_txt() + " " + result.getUser_address().getAddress());
                }

                tv_addr_person.setText(result.getUser_address().getName() + "　" + result.getUser_address().getTel());
                addressId = result.getUser_address().getAddress_id();
            }
            getOrderMoney(true);
        } else {
            ToastTools.showShort("待付款订单不允许修改");
        }
    }

    /**
     * Only editable orders can switch. The confirmation uses the two-button form, and its OK
     * starts getZiTi.
     */
    private void confirmSelfPickup() {
        if (staus.equals("0")) {
            showZiTi("如果您选择自提，您需要在指定超市通过展示您的订单取走您的商品，如有其他问题，请随时联系平台客服", true);
        } else {
            ToastTools.showShort("待付款订单不允许修改");
        }
    }


    /**
     * Called only after getZiTi has stored a pickup address. It shows just that address's street
     * field, and its id becomes addressId, so recalculation and submit use the pickup point. It
     * keeps coupon choices with canChange true.
     */
    private void switchToSelfPickup() {
        deliver_type = 2;

        ll_ziti_address.setVisibility(View.VISIBLE);
        ll_add_address.setVisibility(View.GONE);
        ll_change_address.setVisibility(View.GONE);
        if (zitiAddressVo != null) {
            tv_ziti_address.setText(zitiAddressVo.getAddress());
            addressId = zitiAddressVo.getAddress_id();
        }

        getOrderMoney(true);
    }


    /**
     * A new non-cancelable dialog is made on each call. With isNet true it has two buttons and OK
     * fetches the pickup address. With false it has only OK, which just closes it, for showing
     * messages.
     */
    private void showZiTi(String msg, boolean isNet) {
        MyDialog1 mDialog1 = new MyDialog1(this, R.style.MyDialog);
        if (isNet) {
            mDialog1.setOnlyOk(false);
        } else {
            mDialog1.setOnlyOk(true);
        }
        mDialog1.setTextContent(msg);
        mDialog1.setButtonOk("确定");
        mDialog1.setButtonContent("再想想");
        mDialog1.setOnResultListener(new MyDialog1.OnResultListener() {

            @Override
            public void Ok() {
                mDialog1.dismiss();
                if (isNet) {
                    getZiTi();
                }
            }

            @Override
            public void Cancel() {
                mDialog1.dismiss();
            }
        });
        mDialog1.setCancelable(false);
        mDialog1.show();
    }


    /**
     * Requests the pickup address for this order and store. When err_msg contains an address, the
     * mode switches to pickup; otherwise a single-button dialog shows the fixed text that pickup
     * needs goods from a single store.
     */
    private void getZiTi() {
        RequestParams params = APPRestClient.getRequestParams();

        params.addBodyParameter("order_id", orderId);
        params.addBodyParameter("store_id", Constant.StoreId);
        HttpUtils client = new APPRestClient().getHttpClient();
        client.send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.ORDER_SUPPLIER_ADDRESS, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        JsonObject jb = new JsonParser().parse(result).getAsJsonObject();
                        String err_code = jb.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                JsonObject jb1 = jb.get("err_msg").getAsJsonObject();
                                if (jb1.has("address")) {
                                    Gson gson = new Gson();
                                    zitiAddressVo = gson.fromJson(jb1.getAsJsonObject("address"), UserAddressVo.class);
                                    switchToSelfPickup();
                                } else {
                                    String err_msg = "您选择的商品不是来自同一店铺，所以无法选择自提商品，请选择同一店铺商品下单或通过选择收货地址下单";
                                    showZiTi(err_msg, false);
                                }
                                break;
                            case "10000":
                            case "20000":
                                display.goLogin();
                                break;

                            case "30001":
                                Constant.StoreId = jb.get("err_msg").getAsString();
                                getZiTi();
                                break;
                            default:
                                String err_msg = jb.get("err_msg").getAsString();
                                showZiTi(err_msg, false);
                                break;
                        }
                        // The progress dialog shown in onStart is hidden after any err_code. For
                        // 30001, the store id is replaced and the request is sent again.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastTools.showShort(msg);
                        hideProgressDialog();
                    }
                });
    }

}
