package com.zalravia.customer.controller;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.activity.LoginActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.OpenVipNotice;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.List;

/**
 * Requests of the gift / VIP pages: the notice text. err_code 0 passes the parsed err_msg on; 10000
 * or 20000 opens the login flow; 30001 stores the store id from err_msg and resends (at most 3
 * times in a row); any other code goes to the failure callback with err_msg.
 */
public class GiftController extends BaseController {

    /**
     * 获取会员须知（富文本）
     *
     * @param id 须知/协议的id
     */
    public void getVipNotice(final String id, final IServiece.IVipNotice call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.get_vip_notice, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("获取会员须知返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取会员须知" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            List<OpenVipNotice> beanList = manager.resolveEntity(OpenVipNotice.class, json, "获取会员须知");
                            if (beanList != null && beanList.size() > 0) {
                                call.onSuccess(beanList.get(0));
                            } else {
                                call.onFailure(json);
                            }
                            break;
                        case "10000":
                        case "20000":
                            Intent intent;
                            if (Constant.newLogin) {
                                intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                            } else {
                                intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                getVipNotice(id, call);
                            } else {
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.onFailure(job.get("err_msg").getAsString());
                            } else {
                                call.onFailure(json);
                            }
                            break;
                    }
                } else {
                    call.onFailure(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "获取会员须知: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }
}
