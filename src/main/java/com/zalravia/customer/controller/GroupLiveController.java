package com.zalravia.customer.controller;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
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
import com.zalravia.customer.entity.GroupCodeLabel;
import com.zalravia.customer.entity.GroupQrCode;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * Requests of the live WeChat-group code ("群活码") pages: the label list and a label's QR code.
 * Both replies are mapped whole (err_code + err_msg) into their entity. err_code 0 is success;
 * 10000 or 20000 opens the login flow; 30001 stores the store id from err_msg and resends (at most 3
 * times in a row); anything else is a failure, which these callbacks report without a message.
 */
public class GroupLiveController extends BaseController {

    /**
     * Listener of getLebal.
     */
    public interface OnGetLebal {
        void onStart();

        void onSuccess(GroupCodeLabel msg);

        void onFailure();
    }

    /**
     * Listener of getGroupCode.
     */
    public interface OnQRCode {
        void onStart();

        void onSuccess(GroupQrCode msg);

        void onFailure();
    }

    /**
     * 获取直播间活码标签列表
     */
    public void getLebal(final OnGetLebal call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getGroupLiveCodeLable, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                call.onStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure();
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取活码标签" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            // The whole body is mapped with Gson into GroupCodeLabel.
                            GroupCodeLabel label = new Gson().fromJson(json, GroupCodeLabel.class);
                            call.onSuccess(label);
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
                                getLebal(call);
                            } else {
                                call.onFailure();
                            }
                            break;
                        default:
                            call.onFailure();
                            break;
                    }
                } else {
                    call.onFailure();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "获取活码标签: " + s + "\n" + e);
                call.onFailure();
            }
        });
    }

    /**
     * 获取活码图片
     *
     * @param label_id 标签id
     */
    public void getGroupCode(final OnQRCode call, final String label_id) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("lable_id", label_id);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getQRCode, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                call.onStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure();
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取活码图片" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            // The whole body is mapped with Gson into GroupQrCode.
                            GroupQrCode qrCode = new Gson().fromJson(json, GroupQrCode.class);
                            call.onSuccess(qrCode);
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
                                getGroupCode(call, label_id);
                            } else {
                                call.onFailure();
                            }
                            break;
                        default:
                            call.onFailure();
                            break;
                    }
                } else {
                    call.onFailure();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "获取活码图片: " + s + "\n" + e);
                call.onFailure();
            }
        });
    }
}
