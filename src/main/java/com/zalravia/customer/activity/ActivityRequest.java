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
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * A request of an activity page (presale, seckill, bargain, group-buy) and the reply handling they
 * share: the progress dialog while it runs, 30001 takes the store the reply names and sends the
 * request again (twice at the most), 10000/20000 ask to log in; a reply the page does not take is
 * shown (its err_msg).
 */
abstract class ActivityRequest extends RequestCallBack<String> {

    final BABaseActivity page;
    private final String url;
    private int retryTime = 0;

    ActivityRequest(BABaseActivity page, String url) {
        this.page = page;
        this.url = url;
    }

    /**
     * The request's parameters, with the store as it is now.
     */
    abstract RequestParams params();

    /**
     * Takes a reply of another code than 30001, 10000 and 20000; false when it is not the page's.
     */
    abstract boolean answered(String code, JsonObject json, String result);

    /**
     * The login page has been opened.
     */
    void loggedOut() {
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
        if (code.equals("30001")) {
            Constant.StoreId = json.get("err_msg").getAsString();
            if (++retryTime < 3) {
                send();
            } else {
                ToastTools.showError30001();
            }
        } else if (code.equals("10000") || code.equals("20000")) {
            new Display(page).goLogin();
            loggedOut();
        } else if (answered(code, json, responseInfo.result)) {
            retryTime = 0;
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
}
