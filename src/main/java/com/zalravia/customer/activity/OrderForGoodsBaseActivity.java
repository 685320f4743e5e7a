/*
 * Loads one order from the server by its order number and hands it to a subclass to display.
 * initData reads the ORDER_NO, live_id and STATUS extras and calls getPayMsg, which posts them
 * with the current store id to ORDER_PAY_NEW. If err_code is "0", the reply's err_msg is parsed
 * into result, and staus, orderId and orderNo are overwritten from its order before setView is
 * called. Subclasses must assign ll_product before addProductGroup runs; the reservation subclass
 * does this in initGui.
 */
package com.zalravia.customer.activity;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderPayAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.OrderPayVo1;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.alert.MyDialog1;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * What the old checkout (OrderForGoodsActivity) and the reservation checkout (OrderForGoodsYuyueActivity)
 * share: the order of the extras ORDER_NO / STATUS / live_id loaded from ORDER_PAY_NEW, its products by
 * store in ll_product, and the one-button message dialog.
 */
public abstract class OrderForGoodsBaseActivity extends BABaseActivity {

    protected LinearLayout ll_product;

    /**
     * Starts as the ORDER_NO extra and is replaced by the server's order number after a successful
     * load.
     */
    protected String orderNo = "";
    /**
     * Comes only from the server reply, so it stays empty until a load with err_code "0" returns
     * an order.
     */
    protected String orderId = "";
    protected String live_id = "";
    /**
     * "0" is a new order that can still be changed; replaced by the server's status.
     */
    protected String staus = "";
    /**
     * Null until a successful load; setView is only called once result and its order are both
     * non-null.
     */
    protected OrderPayVo1 result;

    /**
     * Created on the first showMyDialog call and reused by every later call.
     */
    private MyDialog1 mDialog;

    /**
     * Shows the loaded order (result); staus, orderId and orderNo are already the server's.
     */
    protected abstract void setView();

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("ORDER_NO");
        live_id = getIntent().getStringExtra("live_id");
        staus = getIntent().getStringExtra("STATUS");
        // The request is sent as soon as the extras are read; nothing is shown until its reply
        // arrives.
        getPayMsg();
    }

    //获取订单信息
    private void getPayMsg() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("live_id", live_id);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_PAY_NEW,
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
                        // The spinner is closed first, so it also goes away in these early exits.
                        // The body is then dropped silently if the activity is gone, or if the
                        // body is null or lacks the text "err_code" (a plain substring test done
                        // before parsing).
                        if (isDestroyed() || responseInfo.result == null || !responseInfo.result.contains("err_code")) {
                            return;
                        }
                        // Past the substring check, the body must be a JSON object with an
                        // err_code member, or these Gson calls throw.
                        JsonObject jb = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        String err_code = jb.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                result = new Gson().fromJson(jb.get("err_msg"), OrderPayVo1.class);
                                // If err_msg yields no order, nothing is shown and the fields keep
                                // their values from the extras.
                                if (result != null && result.getOrder() != null) {
                                    staus = result.getOrder().getStatus();
                                    orderId = result.getOrder().getOrder_id();
                                    orderNo = result.getOrder().getOrder_no();
                                    setView();
                                }
                                break;
                            case "10000":
                            case "20000":
                                display.goLogin();
                                break;
                            // These two codes are ignored: no message is shown and no view is
                            // updated.
                            case "1009":
                            case "1010":
                                break;
                            // err_msg holds a store id. It replaces the global Constant.StoreId,
                            // and the same request is sent again with it. This repeats for as long
                            // as the server keeps answering 30001.
                            case "30001":
                                Constant.StoreId = jb.get("err_msg").getAsString();
                                getPayMsg();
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
                        // On a transport failure the library's message is toasted, and the order
                        // views stay as initGui left them.
                        hideProgressDialog();
                        ToastTools.showShort(msg);
                    }
                });
    }

    /**
     * One store of the order: its name, then its products.
     */
    protected void addProductGroup(OrderPayVo1.OderProductVo group) {
        // Appends to ll_product without clearing it, so callers remove old rows first. The 12dp
        // top margin applies only when ll_product already has children. For example, three groups
        // give heading, list, heading (12dp gap), list, heading (12dp gap), list.
        TextView tvStore = new TextView(this);
        tvStore.setText(group.getStore_name());
        tvStore.setTextColor(Color.parseColor("#333333"));
        tvStore.setTextSize(15);
        LinearLayout.LayoutParams storeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (ll_product.getChildCount() > 0) {
            storeParams.topMargin = SizeUtil.dip2px(this, 12);
        }
        ll_product.addView(tvStore, storeParams);

        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so each list scrolls with its parent instead of on its own.
        rv.setNestedScrollingEnabled(false);
        OrderPayAdapter adapter = new OrderPayAdapter();
        adapter.setAnimationEnable(false);
        rv.setAdapter(adapter);
        // Each store gets its own RecyclerView and adapter, filled with that group's products.
        adapter.setList(group.getList());
        ll_product.addView(rv, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows msg in a single dialog with only an OK button. Both callbacks just dismiss it, and
     * each call replaces the text of the dialog that is reused.
     */
    protected void showMyDialog(String msg) {
        if (mDialog == null) {
            mDialog = new MyDialog1(this, R.style.MyDialog);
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
            // With cancelable off, the back key and taps outside the dialog do not close it. Only
            // the button does.
            mDialog.setCancelable(false);
            mDialog.setOnlyOk(true);
        }
        mDialog.setTextContent(msg);
        mDialog.show();
    }
}
