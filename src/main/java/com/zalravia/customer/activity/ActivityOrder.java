package com.zalravia.customer.activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * The order of an activity page (seckill_order, presale_add, bargain_saveorder) and its reply: 0
 * or 1010 opens the order payment page with the order number in err_msg, 30001 takes the store the
 * reply names and sends the order again (twice at the most), 10000/20000 ask to log in, anything
 * else is shown.
 */
abstract class ActivityOrder extends RequestCallBack<String> {

    private final BABaseActivity page;
    private final String url;
    private int retryTime = 0;

    ActivityOrder(BABaseActivity page, String url) {
        this.page = page;
        this.url = url;
    }

    /**
     * The order's parameters, with the store as it is now.
     */
    abstract RequestParams params();

    /**
     * The order is placed; the payment page opens next.
     */
    void placed() {
    }

    void send() {
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params(), this);
    }

    @Override
    public void onStart() {
        page.showProgressDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        page.hideProgressDialog();
        JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
        String code = json.get("err_code").getAsString();
        if (code.equals("0") || code.equals("1010")) {
            retryTime = 0;
            String orderNo = orderNo(json.get("err_msg"));
            if (Validators.isNotEmpty(orderNo)) {
                placed();
                new Display(page).goOrderPay(orderNo);
            } else {
                ToastTools.showShort("没有获取到订单号");
            }
        } else if (code.equals("30001")) {
            Constant.StoreId = json.get("err_msg").getAsString();
            if (++retryTime < 3) {
                send();
            } else {
                ToastTools.showError30001();
            }
        } else if (code.equals("10000") || code.equals("20000")) {
            new Display(page).goLogin();
        } else {
            ToastTools.showShort(errMsg(json));
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        page.hideProgressDialog();
        ToastTools.showShort(s);
    }

    /**
     * err_msg as text: a string as it is, anything else as its JSON.
     */
    static String errMsg(JsonObject json) {
        if (!json.has("err_msg") || json.get("err_msg").isJsonNull()) {
            return json.toString();
        }
        JsonElement msg = json.get("err_msg");
        return msg.isJsonPrimitive() ? msg.getAsString() : msg.toString();
    }

    /**
     * The order number of an order reply: err_msg itself when it is a string (quotes removed), or
     * its order_no when it is an object.
     */
    private static String orderNo(JsonElement msg) {
        if (msg == null || msg.isJsonNull()) {
            return "";
        }
        if (msg.isJsonObject()) {
            JsonObject obj = msg.getAsJsonObject();
            return obj.has("order_no") && !obj.get("order_no").isJsonNull() ? obj.get("order_no").getAsString() : "";
        }
        return msg.isJsonPrimitive() ? msg.getAsString().replaceAll("\"", "") : "";
    }
}
