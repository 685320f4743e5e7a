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
import com.zalravia.customer.entity.MainShareIsMember;
import com.zalravia.customer.entity.PersonalCenterMsg;
import com.zalravia.customer.entity.SharePosterMsg;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.List;

/**
 * Requests of the user centre: the member check, the personal-centre data and the share-poster
 * data. err_code 0 passes the parsed err_msg on; 10000 or 20000 opens the login flow; 30001 stores
 * the store id from err_msg and resends (at most 3 times in a row); any other code goes to the
 * failure callback with err_msg.
 */
public class UserController extends BaseController {

    /**
     * 判断是否为会员
     */
    public void getIsMember(final IServiece.IIsMember call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getIsMember, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("判断是否为会员返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "判断是否为会员" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            List<MainShareIsMember> beanList = manager.resolveEntity(MainShareIsMember.class, json, "判断是否为会员");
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
                                getIsMember(call);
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
                Log.e(TAG, "判断是否为会员: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }

    /**
     * 获取个人中心信息
     */
    public void getPerSonalMsg(final IServiece.IPersonalMsg call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getPersonalMsg, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("获取个人信息返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取个人信息" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            List<PersonalCenterMsg> beanList = manager.resolveEntity(PersonalCenterMsg.class, json, "获取个人信息");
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
                                getPerSonalMsg(call);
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
                Log.e(TAG, "获取个人信息: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }

    /**
     * 获取海报信息
     */
    public void getPosterMsg(final IServiece.ISharePosterMsg call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getPosterMsg, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("获取海报信息返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取海报信息" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            List<SharePosterMsg> beanList = manager.resolveEntity(SharePosterMsg.class, json, "获取海报信息");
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
                                getPosterMsg(call);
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
                Log.e(TAG, "获取海报信息: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }
}
