/*
 * Reservation checkout built on the base order loader. Once the base has loaded the order, setView
 * fills in the name and phone from the delivery address, lists the products by store, shows the
 * order subtotal, and enables submitting only when the status is "0". submitYuyue checks that
 * status again, validates name and phone, and posts the order number and id with the contact
 * details to ORDER_YUYUE_COMPLATE. On success it sends the "refresh" and TAG events, opens the
 * order list and closes itself. The submit button is disabled from initGui until setView, and
 * again while a submit request is in flight.
 */
package com.zalravia.customer.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.JsonElement;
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
import com.zalravia.customer.entity.OrderPayVo1;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * 预约订单：确认预约商品，填写预约人和联系电话后提交预约。预约成功后进入订单列表，
 * 需付预约金的订单在列表里按普通待付款订单支付。
 */
public class OrderForGoodsYuyueActivity extends OrderForGoodsBaseActivity implements View.OnClickListener {

    /**
     * Sent after a reservation is placed: order lists reload and an open checkout or order detail
     * closes, as after a payment.
     */
    private static final String TAG = "OrderForGoodsActivity";

    /**
     * Name and phone are prefilled by setView only while still empty; et_msg holds an optional
     * comment.
     */
    private EditText et_name;
    private EditText et_phone;
    private EditText et_msg;
    /**
     * Stays blank until setView writes the order's subtotal.
     */
    private TextView tv_total;
    private TextView tv_submit;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_or_goods_yuyue;
    }

    @Override
    protected void initGui() {
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        ll_product = findViewById(R.id.ll_product);
        et_msg = findViewById(R.id.et_msg);
        tv_total = findViewById(R.id.tv_total);
        tv_submit = findViewById(R.id.tv_submit);

        // Hidden until setView knows whether the order has any product groups.
        ll_product.setVisibility(View.GONE);
        tv_total.setText("");
        // Submitting stays off until the order has loaded.
        tv_submit.setEnabled(false);
        // The main colour is shown even while disabled; setView sets the final colour from the
        // status.
        tv_submit.setBackgroundColor(Constant.getMaincolor());
    }

    @Override
    protected void initAction() {
        // The title views come from the base activity and are null-checked, as they may be absent.
        if (webview_title_text != null) {
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
            webview_title_text.setText("确认预约");
        }
        if (webview_title_all != null) {
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastDoubleClick rejects are dropped, so quick repeat taps do not reach
        // submitYuyue.
        if (v.getId() == R.id.tv_submit) {
            if (!isFastDoubleClick()) {
                submitYuyue();
            }
        }
    }

    /**
     * Called by the base only with a non-null result and order, after staus, orderId and orderNo
     * hold the server's values.
     */
    @Override
    protected void setView() {
        // The delivery address holds the buyer's name and phone; they fill empty fields only.
        if (result.getUser_address() != null) {
            if (Validators.isEmpty(et_name.getText().toString()) && Validators.isNotEmpty(result.getUser_address().getName())) {
                et_name.setText(result.getUser_address().getName());
            }
            if (Validators.isEmpty(et_phone.getText().toString()) && Validators.isNotEmpty(result.getUser_address().getTel())) {
                et_phone.setText(result.getUser_address().getTel());
            }
        }

        // Old rows are cleared because addProductGroup only appends.
        ll_product.removeAllViews();
        if (Validators.isNotEmpty(result.getOrder_product())) {
            ll_product.setVisibility(View.VISIBLE);
            for (OrderPayVo1.OderProductVo group : result.getOrder_product()) {
                addProductGroup(group);
            }
        } else {
            ll_product.setVisibility(View.GONE);
        }

        // This shows the order's own sub_total from the server, not a sum over the listed
        // products.
        tv_total.setText(StringUtils.formatDouble00(result.getOrder().getSub_total()));

        // For example, a reply with status "0" enables "提交预约". Any other status, such as "1",
        // greys the button and labels it "已提交".
        if ("0".equals(staus)) {
            tv_submit.setEnabled(true);
            tv_submit.setText("提交预约");
            tv_submit.setBackgroundColor(Constant.getMaincolor());
        } else {
            // An order past status 0 was already submitted.
            tv_submit.setEnabled(false);
            tv_submit.setText("已提交");
            tv_submit.setBackgroundColor(Color.parseColor("#BBBBBB"));
        }
    }

    //提交预约
    private void submitYuyue() {
        // Checked again at submit time. A null result means the order never loaded. Any status
        // other than "0" is refused with a toast, and no request is sent.
        if (result == null || !"0".equals(staus)) {
            ToastTools.showShort("待付款订单不允许修改");
            return;
        }
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        // The name must be non-empty after trimming. The phone, also trimmed, must pass
        // Validators.isMobile.
        if (Validators.isEmpty(name)) {
            ToastTools.showShort("请填写预约人姓名");
            return;
        }
        if (!Validators.isMobile(phone)) {
            ToastTools.showShort("请填写正确的联系电话");
            return;
        }
        String comment = et_msg.getText().toString().trim();

        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("order_no", orderNo);
        params.addBodyParameter("order_id", orderId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("tel", phone);
        // The comment field is sent only when it is non-empty after trimming.
        if (Validators.isNotEmpty(comment)) {
            params.addBodyParameter("comment", comment);
        }
        // Disabled before sending to block a second submit while this one is in flight. Both
        // callbacks enable it again.
        tv_submit.setEnabled(false);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_YUYUE_COMPLATE,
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
                        // Enabled again before the reply is examined, whatever the outcome, even
                        // on success just before finish.
                        tv_submit.setEnabled(true);
                        // Unlike the order load, a null body or one without err_code shows a
                        // failure toast here.
                        if (responseInfo.result == null || !responseInfo.result.contains("err_code")) {
                            ToastTools.showShort("预约失败，请稍后重试");
                            return;
                        }
                        JsonObject jb = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        String err_code = jb.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                JsonElement msg = jb.get("err_msg");
                                // The server's err_msg is shown when it is a plain value.
                                // Otherwise the default success text is used.
                                ToastTools.showShort(msg != null && msg.isJsonPrimitive() ? msg.getAsString() : "预约成功");
                                // The order is fixed: "refresh", then TAG, then open the order
                                // list at index 0, then close this screen.
                                EventBusUtil.sendEvent("refresh");
                                EventBusUtil.sendEvent(TAG);
                                display.goOrder(0);
                                finish();
                                break;
                            case "10000":
                            case "20000":
                                display.goLogin();
                                break;
                            // Adopts the store id from err_msg and resubmits. The retry re-reads
                            // and re-validates the fields and disables the button again.
                            case "30001":
                                Constant.StoreId = jb.get("err_msg").getAsString();
                                submitYuyue();
                                break;
                            // Code 1000 shows err_msg in the base's OK-only dialog instead of a
                            // toast, and the screen stays open.
                            case "1000":
                                showMyDialog(jb.get("err_msg").getAsString());
                                break;
                            default:
                                if (jb.has("err_msg")) {
                                    ToastTools.showShort(jb.get("err_msg").getAsString());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On a transport failure the button is usable again, so the user can retry
                        // with the same fields.
                        hideProgressDialog();
                        tv_submit.setEnabled(true);
                        ToastTools.showShort(msg);
                    }
                });
    }

}
