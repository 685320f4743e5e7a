package com.zalravia.customer.activity;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.LiveTeamAgreement;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the live-opening application forms (LiveOpenStoreActivity, LiveOpenInviteTeamActivity)
 * share: the agreement the user agrees to (getAgreement of a type, its title shown as 《title》 and
 * opened as a text page), the sending of the application, and err_msg as text (which the paid
 * opening, LiveOpenInvitePayActivity, shows too).
 */
public abstract class LiveOpenFormActivity extends BABaseActivity {

    private List<LiveTeamAgreement> agreements = new ArrayList<>();

    /**
     * Loads the agreement of type (store / team) and shows its title in title; a failure leaves
     * the title as laid out.
     */
    protected void loadAgreement(String type, final TextView title) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("type", type);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getAgreement, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                if ("0".equals(json.get("err_code").getAsString()) && json.has("err_msg") && !json.get("err_msg").isJsonPrimitive()) {
                    List<LiveTeamAgreement> list = new ResultManager<LiveTeamAgreement>().resolveEntity(LiveTeamAgreement.class, responseInfo.result, "协议");
                    agreements = list != null ? list : new ArrayList<LiveTeamAgreement>();
                    if (!agreements.isEmpty() && Validators.isNotEmpty(agreements.get(0).getTitle())) {
                        title.setText("《" + agreements.get(0).getTitle() + "》");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Opens the agreement as a text page, once it is loaded.
     */
    protected void showAgreement() {
        if (!agreements.isEmpty()) {
            display.goTextActivity(agreements.get(0).getTitle(), agreements.get(0).getContent(), "");
        }
    }

    /**
     * Sends the application to url: on success its message (or the review notice) is shown and
     * reload runs; a login error opens the login.
     */
    protected void sendApplication(String url, RequestParams params, final Runnable reload) {
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgressDialog();
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String code = json.get("err_code").getAsString();
                if (code.equals("0")) {
                    JsonElement msg = json.get("err_msg");
                    ToastTools.showShort(msg != null && msg.isJsonPrimitive() ? msg.getAsString() : "申请已提交，请等待审核");
                    reload.run();
                } else if (code.equals("10000") || code.equals("20000")) {
                    display.goLogin();
                } else {
                    ToastTools.showShort(ActivityRequest.errMsg(json));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }
}
