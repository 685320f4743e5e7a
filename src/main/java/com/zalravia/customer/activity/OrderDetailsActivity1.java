/*
 * Shows one order's details screen. getOrderMsg fetches the order through OrderController;
 * initView then sets every section and action button from the order's status string, and
 * showQRCode decides whether to show a pickup verification code, fetching its image with a
 * separate POST. Action buttons open one shared confirmation dialog whose Ok result calls one of
 * four order requests. Each success posts string events to other screens and reloads this page,
 * except deletion, which closes it. The latest load writes orderDetailsVo, status, orderNo and
 * orderId, and later clicks read them; the pay countdown timer and the EventBus subscription are
 * released in onDestroy.
 */
package com.zalravia.customer.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderDetailAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.OrderController;
import com.zalravia.customer.entity.OrderDetailsVo1;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.RealCenterSpanWithEllipsize;
import com.zalravia.customer.utils.ResizableImageView;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.TimeCountdown;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.UtilsMethod;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.MyDialog3;
import com.zalravia.customer.utils.service.APPRestClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity1 extends BABaseActivity implements OnItemClickListener, OnItemChildClickListener {
    public static final String TAG = "OrderDetailsActivity";

    /**
     * ButterKnife binds these views from activity_order_details1. initGui hides several of the
     * containers, and initView shows them once an order has loaded.
     */
    @BindView(R.id.rv)
    RecyclerView rvList;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_addr_name)
    TextView tv_addr_name;

    @BindView(R.id.tv_addr_person)
    TextView tv_addr_person;

    @BindView(R.id.tv_store_name)
    TextView tv_store_name;

    @BindView(R.id.ll_store)
    LinearLayout ll_store;

    @BindView(R.id.ll_time)
    RelativeLayout ll_time;

    @BindView(R.id.ll_change_address)
    LinearLayout ll_change_address;

    @BindView(R.id.ll_order_info)
    LinearLayout ll_order_info;

    @BindView(R.id.ll_order_msg)
    LinearLayout ll_order_msg;

    @BindView(R.id.ll_order_pay)
    LinearLayout ll_order_pay;

    @BindView(R.id.ll_button)
    LinearLayout ll_button;

    @BindView(R.id.tv_pj)
    TextView tv_pj;

    @BindView(R.id.tv_ckpj)
    TextView tv_ckpj;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;

    @BindView(R.id.tv_scdd)
    TextView tv_scdd;

    @BindView(R.id.tv_qrsh)
    TextView tv_qrsh;

    @BindView(R.id.tv_wlxx)
    TextView tv_wlxx;

    @BindView(R.id.tv_youhui)
    TextView tv_youhui;

    @BindView(R.id.ll_youhui)
    LinearLayout ll_youhui;

    @BindView(R.id.tv_yywc)
    TextView tv_yywc;

    @BindView(R.id.tv_total)
    TextView tv_total;

    /**自提相关**/
    @BindView(R.id.ll_ziti_address)
    ConstraintLayout ll_ziti_address;

    @BindView(R.id.ll_ziti_code)
    ConstraintLayout ll_ziti_code;

    @BindView(R.id.tv_ziti_name)
    TextView tv_ziti_name;

    @BindView(R.id.tv_ziti_address)
    TextView tv_ziti_address;

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @BindView(R.id.tv_zt_status)
    TextView tv_zt_status;

    @BindView(R.id.tv_zt_code)
    TextView tv_zt_code;

    @BindView(R.id.tv_yun_fei)
    TextView tv_yun_fei;

    @BindView(R.id.bak)
    ResizableImageView bak;

    @BindView(R.id.iv_add)
    TextView iv_add;

    @BindView(R.id.iv_no)
    TextView iv_no;

    @BindView(R.id.iv_pay)
    TextView iv_pay;

    @BindView(R.id.iv_msg)
    TextView iv_msg;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_time)
    TextView tv_time;


    /**
     * Created in initAction. Every order request on this screen goes through it, so getOrderMsg
     * needs it to exist.
     */
    private OrderController controller;
    private OrderDetailAdapter adapter;
    /**
     * Raw status string copied from the latest load. Both initView and showQRCode switch on it, so
     * initView must set it before showQRCode runs.
     */
    private String status;
    /**
     * Latest server response. Each reload replaces it, and every click handler reads order data
     * from it.
     */
    private OrderDetailsVo1 orderDetailsVo;

    /*弹出框*/
    private MyDialog3 mMyDialog;
    /**
     * ARouter injects this value; initData falls back to the "ORDER_ID" intent extra. initView
     * then overwrites it with the order id the server returns.
     */
    @Autowired
    String orderId;

    /**
     * At most one timer exists at a time. initView cancels the old one before it may create a new
     * one, and onDestroy cancels it for good.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds a "tel:" URI between requestPermission and permissionSuccess, which dials it.
     */
    private String phone;
    /**
     * Order number from the latest load. It is shown in the header and sent with the QR code
     * request.
     */
    private String orderNo;

    @OnClick({
            R.id.iv_no_copy,
            R.id.tv_store_name,
            R.id.tv_qrsh,
            R.id.tv_scdd,
            R.id.tv_pay,
            R.id.tv_cancel,
            R.id.tv_wlxx,
            R.id.tv_yywc,
            R.id.tv_ckpj,
            R.id.tv_pj,
            R.id.tv_ziti3,
    })
    public void onViewClicked(View view) {
        // Every case except the copy button reads orderDetailsVo.getOrder_info(), so these
        // handlers act on whatever the most recent load stored.
        switch (view.getId()) {
            case R.id.iv_no_copy:
                // Copies the order number text as shown on screen, not the orderNo field.
                UtilsMethod.CopyToClipboard(this, "" + iv_no.getText().toString());
                break;
            case R.id.tv_cancel://取消订单
                // The type number (1 to 4) picks both the dialog text and the request that Ok
                // runs; see showDialog.
                showDialog(orderDetailsVo.getOrder_info().getOrder_no(), 1);
                break;
            case R.id.tv_pay: {//去支付
                // Payment opens the pay screen directly, without a confirmation dialog.
                display.goOrderPay(orderDetailsVo.getOrder_info().getOrder_no());
            }
            break;
            case R.id.tv_scdd://删除订单
                showDialog(orderDetailsVo.getOrder_info().getOrder_no(), 2);
                break;
            case R.id.tv_qrsh://确认收货
                showDialog(orderDetailsVo.getOrder_info().getOrder_no(), 3);
                break;
            case R.id.tv_yywc://营业完成
                showDialog(orderDetailsVo.getOrder_info().getOrder_no(), 4);
                break;
            case R.id.tv_wlxx://物流信息
                // The logistics screen gets the order id, while the dialog actions get the order
                // number.
                display.goOrderWlxx(orderDetailsVo.getOrder_info().getOrder_id(), 0);
                break;
            case R.id.tv_ziti3://打电话
                // If the contact phone is empty, the click does nothing.
                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getAddress_tel())) {
                    phone = "tel:" + orderDetailsVo.getOrder_info().getAddress_tel();
                    // The phone field must be set before this call, because permissionSuccess
                    // reads it once permission is granted.
                    requestPermission(new String[]{Manifest.permission.CALL_PHONE});

                }
                break;
            case R.id.tv_store_name://去店铺首页
                // An order from the store in Constant.StoreId opens the app's own store page. Any
                // other supplier opens by ARouter path with its supplier_id.
                if (Constant.StoreId.equals(orderDetailsVo.getOrder_info().getSupplier_id())) {
                    display.goStorePage();
                } else {
                    ARouter.getInstance().build("/app/storedetailactivity")
                            .withString("supplier_id", orderDetailsVo.getOrder_info().getSupplier_id())
                            .navigation();
                }
                break;
            case R.id.tv_ckpj:
            // Both review buttons open the same screen with the order id. initView shows only one
            // of them, based on is_comment.
            case R.id.tv_pj://评价
                display.goOrderPj(orderDetailsVo.getOrder_info().getOrder_id());
                break;
        }

    }

    @Override
    protected void permissionSuccess() {
        // The base class runs this callback when the requested permission succeeds. It dials only
        // if a phone URI was stored by the tv_ziti3 click.
        super.permissionSuccess();
        if (Validators.isNotEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(phone));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so the countdown callback no longer updates views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Matches the register call in initGui.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Events are plain strings. "OrderForGoodsActivity" closes this screen, and the value of TAG,
     * "OrderDetailsActivity", reloads the order. A sender must post exactly that text; the class
     * name OrderDetailsActivity1 will not match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        if (msg.equals("OrderForGoodsActivity")) {
            finish();
        } else if (msg.equals(TAG)) {
            getOrderMsg();
        }
    }

    @Override
    protected void initData() {
        // The ARouter-injected id takes priority, and the intent extra is used only when that id
        // is empty.
        if (Validators.isEmpty(orderId)) {
            orderId = getIntent().getStringExtra("ORDER_ID");
        }
        // Needs controller, which initAction creates.
        getOrderMsg();
    }

    @Override
    protected void initGui() {
        // Registered here and unregistered in onDestroy.
        EventBusUtil.register(this);
        // These sections stay hidden until initView fills them from the first response.
        ll_time.setVisibility(View.GONE);
        ll_change_address.setVisibility(View.GONE);
        ll_store.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        ll_order_info.setVisibility(View.GONE);
        ll_button.setVisibility(View.GONE);
        ll_ziti_code.setVisibility(View.GONE);
        ll_ziti_address.setVisibility(View.GONE);
        // Created once. Later reloads only replace its rows through setList in initView.
        adapter = new OrderDetailAdapter();
        adapter.setAnimationEnable(false);//列表加载动画
        adapter.setAnimationFirstOnly(false);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(false);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initAction() {
        // Must exist before getOrderMsg runs, because every request goes through it.
        controller = new OrderController();
        // The title bar views come from the base class. Each one is recolored only if it is
        // non-null, giving white text and icons on a transparent bar.
        if (webview_title_text != null) {
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.white));
            webview_title_text.setText("订单详情");
        }
        if (webview_title_all != null)
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.transparent));
        if (webview_title_topView != null)
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.transparent));
        if (iv_title_back != null)
            iv_title_back.setColorFilter(ActivityCompat.getColor(this, R.color.white));

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_details1;
    }


    private void getOrderMsg() {
        // The progress dialog is hidden on both outcomes. On failure the error is only toasted,
        // and whatever the screen showed before stays in place.
        showProgressDialog();
        controller.getOrderMsg(orderId, new IServiece.IOrderDetailVo() {
            @Override
            public void onSuccess(OrderDetailsVo1 orderDetailsVo) {
                hideProgressDialog();
                OrderDetailsActivity1.this.orderDetailsVo = orderDetailsVo;
                // This order matters: showQRCode reads status and orderNo, and initView sets both
                // of them.
                initView();
                showQRCode();
            }

            @Override
            public void onFailure(String errMsg) {
                hideProgressDialog();
                ToastTools.showShort(errMsg);
            }
        });
    }

    private void showQRCode() {
        // Works in two steps: the status maps to an index, then the index picks the display. "2"
        // maps to 0 and shows the pending label. "3", "4", "6" and "7" map to 1 through 4 and show
        // the done label. "0", "1" and "5" map to 5, 6 and 7, which like -1 for unknown statuses
        // fall to default and hide the block.
        int index = 0;
        switch (status) {
            case "0":// 待付款
                index = 5;
                break;
            case "1":// 待付款
                index = 6;
                break;
            case "2":
                index = 0;
                break;
            case "3":// 待收货
                index = 1;
                break;
            case "4":
                index = 2;
                break;
            case "5":
                index = 7;
                break;
            case "6":
                index = 3;
                break;
            case "7":
                index = 4;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                // The code block appears only for orders whose qrcode_offline is "1". The same
                // flag makes initView show the pickup address.
                if ("1".equals(orderDetailsVo.getOrder_info().getQrcode_offline())) {
                    ll_ziti_code.setVisibility(View.VISIBLE);
                    tv_zt_status.setText("待核销");
                    tv_zt_status.setTextColor(Color.parseColor("#FF7D00"));
                    tv_zt_code.setText(orderNo);
                    tv_zt_code.setTextColor(Color.parseColor("#333333"));
                    // The text code shows at once; the image arrives later from its own request.
                    getQRCode(orderNo);
                } else {
                    ll_ziti_code.setVisibility(View.GONE);
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                // Same layout as the pending case, but both texts are grey to show the code has
                // been used.
                if ("1".equals(orderDetailsVo.getOrder_info().getQrcode_offline())) {
                    ll_ziti_code.setVisibility(View.VISIBLE);
                    tv_zt_status.setText("已核销");
                    tv_zt_status.setTextColor(Color.parseColor("#999999"));
                    tv_zt_code.setText(orderNo);
                    tv_zt_code.setTextColor(Color.parseColor("#999999"));
                    getQRCode(orderNo);
                } else {
                    ll_ziti_code.setVisibility(View.GONE);
                }
                break;
            default:
                ll_ziti_code.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The parameter receives the order number, which is sent as order_no.
     */
    private void getQRCode(String orderNo) {
        // POSTs the order number together with the current global Constant.StoreId. The reply is
        // JSON with err_code and err_msg fields, and on success err_msg carries the image address.
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("order_no", orderNo);
        requestParams.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_QRCODE, requestParams, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                // Shown when the request starts. onSuccess and onFailure both hide it.
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsons = responseInfo.result;
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(jsons).getAsJsonObject();
                // err_code is compared as a string. "0" loads the image, "20000" and "10000" open
                // login, "30001" replaces the store id and retries, and any other code toasts
                // err_msg.
                switch (jsonObject.get("err_code").getAsString()) {
                    case "0":
                        String qrcodeImage = jsonObject.get("err_msg").getAsString();
                        /**加载二维码*/
                        Glide.with(activity).load(qrcodeImage)
                                .placeholder(R.mipmap.ic_empty)
                                .error(R.mipmap.ic_empty)
                                .into(iv_qrcode);
                        break;
                    case "20000":
                    case "10000":
                        display.goLogin();
                        break;
                    case "30001":
                        // Writes the global Constant.StoreId, which changes what later requests
                        // send and what the store-name click compares against. It then retries
                        // with the same order number.
                        Constant.StoreId = jsonObject.get("err_msg").getAsString();
                        getQRCode(orderNo);
                        break;
                    default:
                        ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                        break;
                }
                // Runs after every branch, including a retry; the retry's own onStart shows the
                // dialog again.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastTools.showShort(s);
                hideProgressDialog();
            }
        });

    }

    /**
     * 加载数据
     */
    private void initView() {
        // These shared fields are set first, because the rest of this method and showQRCode read
        // them.
        orderNo = orderDetailsVo.getOrder_info().getOrder_no();
        orderId = orderDetailsVo.getOrder_info().getOrder_id();
        status = orderDetailsVo.getOrder_info().getStatus();
        ll_order_info.setVisibility(View.VISIBLE);
        iv_no.setText(orderNo);
        iv_add.setText(orderDetailsVo.getOrder_info().getAdd_time());
        //倒计时支付
        SharedPreferenceUtil.setInfoToShared("time", StringUtils.parseLong(orderDetailsVo.getOrder_info().getCurrent_time()) * 1000);
        // A reload calls initView again. Cancelling first stops two timers from driving the same
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Every branch sets all eight action buttons, along with ll_time and the message and pay
        // rows, so nothing from the previous status is left showing after a reload.
        switch (status) {
            case "0":// 待付款
            case "1":// 待付款
                long time = SharedPreferenceUtil.getIntFromShared("time", System.currentTimeMillis());
                // Example: current_time 1000 and order_paid_expire 1900 give time 1,000,000 and
                // expireTimeMillis 1,900,000, so a 900,000 ms (15 minute) countdown. If time has
                // already reached the expiry, only the timer row hides; cancel and pay are still
                // shown.
                long expireTimeMillis = StringUtils.parseLong(orderDetailsVo.getOrder_info().getOrder_paid_expire()) * 1000;
                if (time < expireTimeMillis) {
                    ll_time.setVisibility(View.VISIBLE);
                    countDownTimer = TimeCountdown.getCountdown(expireTimeMillis - time, new TimeCountdown.ICountDown1() {
                        @Override
                        public void getCountDown(String[] s) {
                            // An empty array means the countdown has ended. The timer row, cancel
                            // and pay are hidden and delete is shown without a reload.
                            if (Validators.isEmpty(s)) {
                                ll_time.setVisibility(View.GONE);
                                tv_cancel.setVisibility(View.GONE);
                                tv_pay.setVisibility(View.GONE);
                                tv_scdd.setVisibility(View.VISIBLE);
                            } else {
                                String remainTime = "";
                                // s[0] is the day count and is shown only when it is not "0".
                                // {"0","00","14","59"} gives "00 : 14 : 59", and
                                // {"2","03","04","05"} gives "2天 03 : 04 : 05".
                                if (!"0".equals(s[0]))
                                    remainTime = s[0] + "天 ";
                                remainTime += s[1] + " : " + s[2] + " : " + s[3];
                                tv_time.setText(remainTime);
                            }
                        }
                    });
                } else {
                    ll_time.setVisibility(View.GONE);
                }
                // Statuses "0" and "1" use the ic_order_top1 header. Every other status uses
                // ic_order_top.
                bak.setImageResource(R.mipmap.ic_order_top1);
                ll_order_msg.setVisibility(View.GONE);
                ll_order_pay.setVisibility(View.GONE);
                tv_type.setText("需付款：");
                ll_button.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.VISIBLE);
                tv_qrsh.setVisibility(View.GONE);
                tv_wlxx.setVisibility(View.GONE);
                tv_yywc.setVisibility(View.GONE);
                tv_pj.setVisibility(View.GONE);
                tv_scdd.setVisibility(View.GONE);
                tv_ckpj.setVisibility(View.GONE);
                break;
            case "2":
            // Statuses "2" and "6" share this branch. Logistics is the only button it can show, so
            // the whole button row follows show_logistics.
            case "6":
                bak.setImageResource(R.mipmap.ic_order_top);
                ll_time.setVisibility(View.GONE);
                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getComment())) {
                    ll_order_msg.setVisibility(View.VISIBLE);
                    iv_msg.setText(orderDetailsVo.getOrder_info().getComment());
                } else {
                    ll_order_msg.setVisibility(View.GONE);
                }

                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getPaid_time())) {
                    ll_order_pay.setVisibility(View.VISIBLE);
                    iv_pay.setText(orderDetailsVo.getOrder_info().getPaid_time());
                } else {
                    ll_order_pay.setVisibility(View.GONE);
                }
                tv_type.setText("实付款：");
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_qrsh.setVisibility(View.GONE);
                if ("1".equals(orderDetailsVo.getOrder_info().getShow_logistics())) {//可以显示物流信息
                    ll_button.setVisibility(View.VISIBLE);
                    tv_wlxx.setVisibility(View.VISIBLE);
                } else {
                    ll_button.setVisibility(View.GONE);
                    tv_wlxx.setVisibility(View.GONE);
                }
                tv_yywc.setVisibility(View.GONE);
                tv_pj.setVisibility(View.GONE);
                tv_scdd.setVisibility(View.GONE);
                tv_ckpj.setVisibility(View.GONE);
                break;
            // Status "3" is the only one that shows the confirm-receipt button.
            case "3":// 待收货
                bak.setImageResource(R.mipmap.ic_order_top);
                ll_time.setVisibility(View.GONE);
                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getComment())) {
                    ll_order_msg.setVisibility(View.VISIBLE);
                    iv_msg.setText(orderDetailsVo.getOrder_info().getComment());
                } else {
                    ll_order_msg.setVisibility(View.GONE);
                }
                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getPaid_time())) {
                    ll_order_pay.setVisibility(View.VISIBLE);
                    iv_pay.setText(orderDetailsVo.getOrder_info().getPaid_time());
                } else {
                    ll_order_pay.setVisibility(View.GONE);
                }
                tv_type.setText("实付款：");
                ll_button.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_qrsh.setVisibility(View.VISIBLE);
                if ("1".equals(orderDetailsVo.getOrder_info().getShow_logistics())) {//可以显示物流信息
                    tv_wlxx.setVisibility(View.VISIBLE);
                } else {
                    tv_wlxx.setVisibility(View.GONE);
                }
                tv_yywc.setVisibility(View.GONE);
                tv_pj.setVisibility(View.GONE);
                tv_scdd.setVisibility(View.GONE);
                tv_ckpj.setVisibility(View.GONE);
                break;
            // Status "4" shows delete and one of the two review buttons, chosen by is_comment.
            case "4":
                bak.setImageResource(R.mipmap.ic_order_top);
                ll_time.setVisibility(View.GONE);
                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getComment())) {
                    ll_order_msg.setVisibility(View.VISIBLE);
                    iv_msg.setText(orderDetailsVo.getOrder_info().getComment());
                } else {
                    ll_order_msg.setVisibility(View.GONE);
                }
                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getPaid_time())) {
                    ll_order_pay.setVisibility(View.VISIBLE);
                    iv_pay.setText(orderDetailsVo.getOrder_info().getPaid_time());
                } else {
                    ll_order_pay.setVisibility(View.GONE);
                }

                tv_type.setText("实付款：");
                ll_button.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_qrsh.setVisibility(View.GONE);
                if ("1".equals(orderDetailsVo.getOrder_info().getShow_logistics())) {//可以显示物流信息
                    tv_wlxx.setVisibility(View.VISIBLE);
                } else {
                    tv_wlxx.setVisibility(View.GONE);
                }
                tv_yywc.setVisibility(View.GONE);

                if ("1".equals(orderDetailsVo.getOrder_info().getIs_comment())) {//已评价
                    tv_pj.setVisibility(View.GONE);
                    tv_ckpj.setVisibility(View.VISIBLE);
                } else {//去评价
                    tv_pj.setVisibility(View.VISIBLE);
                    tv_ckpj.setVisibility(View.GONE);
                }


                tv_scdd.setVisibility(View.VISIBLE);
                break;
            // Status "5" shows only delete. Like the unpaid statuses, it hides the message and pay
            // rows and uses the 需付款 label.
            case "5":
                bak.setImageResource(R.mipmap.ic_order_top);
                ll_time.setVisibility(View.GONE);
                ll_order_msg.setVisibility(View.GONE);
                ll_order_pay.setVisibility(View.GONE);
                tv_type.setText("需付款：");
                ll_button.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_qrsh.setVisibility(View.GONE);
                tv_wlxx.setVisibility(View.GONE);
                tv_yywc.setVisibility(View.GONE);
                tv_pj.setVisibility(View.GONE);
                tv_ckpj.setVisibility(View.GONE);
                tv_scdd.setVisibility(View.VISIBLE);
                break;
            // Status "7" is the only one that shows the tv_yywc button, together with a review
            // button chosen by is_comment.
            case "7":
                bak.setImageResource(R.mipmap.ic_order_top);
                ll_time.setVisibility(View.GONE);
                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getComment())) {
                    ll_order_msg.setVisibility(View.VISIBLE);
                    iv_msg.setText(orderDetailsVo.getOrder_info().getComment());
                } else {
                    ll_order_msg.setVisibility(View.GONE);
                }
                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getPaid_time())) {
                    ll_order_pay.setVisibility(View.VISIBLE);
                    iv_pay.setText(orderDetailsVo.getOrder_info().getPaid_time());
                } else {
                    ll_order_pay.setVisibility(View.GONE);
                }
                tv_type.setText("实付款：");
                ll_button.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_qrsh.setVisibility(View.GONE);
                if ("1".equals(orderDetailsVo.getOrder_info().getShow_logistics())) {//可以显示物流信息
                    tv_wlxx.setVisibility(View.VISIBLE);
                } else {
                    tv_wlxx.setVisibility(View.GONE);
                }
                tv_yywc.setVisibility(View.VISIBLE);
                if ("1".equals(orderDetailsVo.getOrder_info().getIs_comment())) {//已评价
                    tv_pj.setVisibility(View.GONE);
                    tv_ckpj.setVisibility(View.VISIBLE);
                } else {//去评价
                    tv_pj.setVisibility(View.VISIBLE);
                    tv_ckpj.setVisibility(View.GONE);
                }
                tv_scdd.setVisibility(View.GONE);

                break;
            // Any status not listed above hides the whole button row.
            default:
                bak.setImageResource(R.mipmap.ic_order_top);
                ll_time.setVisibility(View.GONE);
                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getComment())) {
                    ll_order_msg.setVisibility(View.VISIBLE);
                    iv_msg.setText(orderDetailsVo.getOrder_info().getComment());
                } else {
                    ll_order_msg.setVisibility(View.GONE);
                }
                if (Validators.isNotEmpty(orderDetailsVo.getOrder_info().getPaid_time())) {
                    ll_order_pay.setVisibility(View.VISIBLE);
                    iv_pay.setText(orderDetailsVo.getOrder_info().getPaid_time());
                } else {
                    ll_order_pay.setVisibility(View.GONE);
                }
                tv_type.setText("实付款：");
                ll_button.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_qrsh.setVisibility(View.GONE);
                tv_wlxx.setVisibility(View.GONE);
                tv_yywc.setVisibility(View.GONE);
                tv_pj.setVisibility(View.GONE);
                tv_scdd.setVisibility(View.GONE);
                tv_ckpj.setVisibility(View.GONE);
                break;
        }
        // A blank address hides both address blocks. When qrcode_offline is "1" the pickup address
        // shows; otherwise the delivery address shows with an icon.
        if (!Validators.isTrimEmpty(orderDetailsVo.getOrder_info().getAddress())) {
            if ("1".equals(orderDetailsVo.getOrder_info().getQrcode_offline())) {//自提
                ll_ziti_address.setVisibility(View.VISIBLE);
                ll_change_address.setVisibility(View.GONE);
                tv_ziti_address.setText(orderDetailsVo.getOrder_info().getAddress());
            } else {//配送
                ll_ziti_address.setVisibility(View.GONE);
                ll_change_address.setVisibility(View.VISIBLE);

                // The three full-width spaces hold room on the first line for the icon and the
                // space after it while autoSplitText measures the text.
                tv_addr_name.setText("　　　" + orderDetailsVo.getOrder_info().getAddress());
                // Posted so that it runs after layout, when the view's width is known;
                // autoSplitText needs that width.
                tv_addr_name.post(new Runnable() {
                    @Override
                    public void run() {
                        // After wrapping, every full-width space is removed, which covers the
                        // placeholders and any in the address. "图 " is then put in front, and its
                        // first character is drawn as the icon.
                        String text = autoSplitText(tv_addr_name).replaceAll("　", "");
                        SpannableStringBuilder sp = new SpannableStringBuilder("图 " + text);
                        // The span covers index 0 up to but not including 1, so only "图" becomes
                        // the icon.
                        sp.setSpan(new RealCenterSpanWithEllipsize(getBaseContext(), R.mipmap.ic_moren), 0, 1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_addr_name.setText(sp);
                    }
                });
                tv_addr_person.setText(orderDetailsVo.getOrder_info().getAddress_user() + "　" + orderDetailsVo.getOrder_info().getAddress_tel());
            }
        } else {
            ll_change_address.setVisibility(View.GONE);
            ll_ziti_address.setVisibility(View.GONE);
        }
        // Everything below applies to all statuses.
        ll_store.setVisibility(View.VISIBLE);
        // Set before setList, so the rows that setList binds see the new type.
        adapter.setType(orderDetailsVo.getOrder_info().getType());
        tv_store_name.setText(orderDetailsVo.getOrder_info().getStore_name());
        tv_status.setText(orderDetailsVo.getOrder_info().getStatus_txt());
        tv_total.setText(StringUtils.formatDouble00(orderDetailsVo.getOrder_info().getSub_total()));
        tv_yun_fei.setText(StringUtils.formatDouble00(orderDetailsVo.getOrder_info().getPostage()));
        tv_pay_amount.setText(StringUtils.formatDouble00(orderDetailsVo.getOrder_info().getTotal()));

        // The coupon row is hidden when the amount is empty or parses to 0; otherwise it shows the
        // formatted amount.
        if (Validators.isEmpty(orderDetailsVo.getOrder_info().getCoupon_money()) || StringUtils.parseDouble(orderDetailsVo.getOrder_info().getCoupon_money()) == 0) {
            ll_youhui.setVisibility(View.GONE);
        } else {
            ll_youhui.setVisibility(View.VISIBLE);
            tv_youhui.setText(StringUtils.formatDouble00(orderDetailsVo.getOrder_info().getCoupon_money()));
        }

        // A missing or empty product list hides the list instead of showing an empty one.
        if (Validators.isNotEmpty(orderDetailsVo.getPro_list())) {
            rvList.setVisibility(View.VISIBLE);
            adapter.setList(orderDetailsVo.getPro_list());
        } else {
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // doubleClick() filters out repeated taps. The row is read from the field adapter, not
        // from the adapter parameter.
        if (!doubleClick()) {
            OrderDetailsVo1.OderProduct vo = this.adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_shouhou:// 申请售后
                    // After-sales is applied for using the order number and this product's
                    // pigcms_id.
                    display.goApplyReturn(orderDetailsVo.getOrder_info().getOrder_no(), vo.getPigcms_id());
                    break;
                case R.id.tv_ckshouhou:// 查看售后
                    display.lookReturn(vo.getReturn_id());
                    break;
            }
        }
    }

    /**
     * 确认 - 弹出款
     * P: 内容 ； type: 类型    1：取消订单  2：删除订单 3：确认收货 4:营业完成
     *
     * @param p
     * @param type
     */
    private void showDialog(String p, int type) {
        // One dialog and one listener are created per activity. Ok gets back the p and type that
        // the latest setValue stored.
        if (mMyDialog == null) {
            mMyDialog = new MyDialog3(this, R.style.MyDialog);
            mMyDialog.setOnResultListener(new MyDialog3.OnResultListener() {
                @Override
                public void Ok(String p, int type) {
                    switch (type) {
                        case 1://取消订单
                            onOrderCancel(p);
                            break;
                        case 2://删除订单
                            onOrderSCDD(p);
                            break;
                        case 3://确认收货
                            onOrderConfirm(p);
                            break;
                        case 4://营业完成
                            onOrderJYWC(p);
                            break;
                    }
                    // Dismissed right after the request starts; the request's outcome arrives
                    // later in its own callback.
                    mMyDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    mMyDialog.dismiss();
                }
            });
            // Can only be closed through Ok or Cancel.
            mMyDialog.setCancelable(false);
        }
        mMyDialog.setValue(p, type);
        // Only delete shows body text. The other types clear and hide it, so text from an earlier
        // delete prompt does not carry over.
        switch (type) {
            case 1://取消订单
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认取消订单？");
                break;
            case 2://删除订单
                mMyDialog.setTextContentShow(true);
                mMyDialog.setTextContent("删除之后将不在订单列表中显示");
                mMyDialog.setTextTitle("确认删除订单？");
                break;
            case 3://确认收货
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认订单收货？");
                break;
            case 4://营业完成
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认订单完成？");
                break;
        }
        mMyDialog.show();
    }

    /**
     * 取消订单 - 接口
     *
     * @param order_no
     */
    public void onOrderCancel(String order_no) {
        // Each action follows the same pattern: show progress, send the request, then on success
        // toast the message, post string events that let the named screens refresh, and reload
        // this order.
        showProgressDialog();
        controller.getOrderQxddMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
                // Cancelling posts "OrderFragment" and "OrderFragment1". Any receiver subscribed
                // to either string gets the event.
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment1");
                getOrderMsg();
            }

            @Override
            public void faied(String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }

    /**
     * 确认收货 - 接口
     *
     * @param order_no
     */
    public void onOrderConfirm(String order_no) {
        showProgressDialog();
        controller.getOrderQrshMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String s) {
                hideProgressDialog();
                ToastTools.showShort(s);

                EventBusUtil.sendEvent("OrderFragment");
                // Confirming receipt posts a different set of events: "OrderFragment",
                // "OrderFragment3" and "OrderFragment4".
                EventBusUtil.sendEvent("OrderFragment3");
                EventBusUtil.sendEvent("OrderFragment4");
                getOrderMsg();
            }

            @Override
            public void faied(String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }

    /**
     * 营业完成 - 接口
     *
     * @param order_no
     */
    public void onOrderJYWC(String order_no) {
        showProgressDialog();
        controller.getOrderJywcMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment4");
                getOrderMsg();
            }

            @Override
            public void faied(String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }

    /**
     * 删除订单 - 接口
     *
     * @param order_no
     */
    public void onOrderSCDD(String order_no) {
        // Uses the same pattern as the other actions, but on success it closes the screen, because
        // the order no longer exists to reload.
        showProgressDialog();
        controller.getOrderScddMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment1");
                EventBusUtil.sendEvent("OrderFragment4");
                // Closes instead of calling getOrderMsg.
                finish();
            }

            @Override
            public void faied(String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }

    /**
     * 重新组合字符串数据使其自动换行
     *
     * @param textView
     * @return 重新组合后的字符串
     */
    private String autoSplitText(final TextView textView) {
        // Returns the view's text with a manual "\n" before each character that would run past the
        // usable width. tv_addr_name.post calls it so that the width is already measured.
        final String rawText = textView.getText().toString(); // 原始文本
        final Paint tvPaint = textView.getPaint(); // paint，包含字体等信息
        // The usable width is the view width minus the left and right padding. It is 0 or less
        // when the view has not been laid out yet.
        final float tvWidth = textView.getWidth() - textView.getPaddingLeft()
                - textView.getPaddingRight(); // 控件可用宽度

        // 将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // Example: usable width 100 and characters 30 wide each. Three characters add up
                // to 90; the fourth makes 120, so a newline is added and that character starts the
                // next line.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // The lineWidth == chWidth test always accepts the first character on a line,
                    // even one wider than tvWidth. Without it, such a character would add newlines
                    // forever. With width 0, every character ends up on its own line.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0.0F;
                        // Steps back so that the next pass measures the character that overflowed
                        // again, now as the first character of the new line.
                        --cnt;
                    }
                }
            }
            // Ends each input line with a newline, so the original line breaks are kept.
            sbNewText.append("\n");
        }
        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

}
