/*
 * Fetches new-customer specials, member status, share-poster data and share mini-program codes
 * from the server, handing each result to a callback supplied by the caller. Each method builds
 * POST form parameters, sends them through a new APPRestClient and reads the reply the same way. A
 * reply with no err_code, or a transport failure, goes straight to the failure callback. err_code
 * 0 delivers the result; 10000 and 20000 open a login or register screen; 30001 swaps in a new
 * store id and repeats the call. All four methods share the inherited retryTime counter and the
 * static Constant.StoreId.
 */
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
import com.zalravia.customer.entity.NewSpecial;
import com.zalravia.customer.entity.SharePosterMsg;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.List;

/**
 * Uses TAG, the entity-parsing manager and the retryTime counter from BaseController and declares
 * no fields of its own. Its only state is therefore that inherited counter, which is per instance
 * rather than per request, plus the global Constant.StoreId.
 */
public class NewGuideController extends BaseController {
    /**
     * 获取新人专享列表
     *
     * @param page 页码
     */
    public void getNewSpecial(final int page, final IServiece.INewSpecial call) {
        // Posts the store id, a fixed keyword of "1", an empty sort and the page, then passes the
        // first parsed NewSpecial to call.onSuccess. The result comes back only through the
        // RequestCallBack below, so nothing is returned from this method.
        RequestParams params = APPRestClient.getRequestParams();
        // Constant.StoreId is read each time the parameters are built, so a retry after 30001
        // sends the id that the handler below has just stored.
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("keyword", "1");
        params.addBodyParameter("sort", "");
        // page is the page number and is sent as-is. The retry on 30001 requests the same page
        // again.
        params.addBodyParameter("page", String.valueOf(page));
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getNewSpecialList, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                // A missing response or body is reported as a failure and leaves retryTime
                // unchanged.
                if (value == null || value.result == null) {
                    call.onFailure("新人专享列表空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "新人专享列表" + json);
                // This is only a substring test. A body without err_code is never parsed and goes
                // raw to onFailure in the else branch.
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(value.result).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            // Success resets the shared counter, so the next 30001 in any of the
                            // four methods starts with a full set of retries.
                            retryTime = 0;
                            // resolveEntity returns a list, and only its first element reaches the
                            // caller.
                            List<NewSpecial> beanList = manager.resolveEntity(NewSpecial.class, json, "产品购买信息");
                            call.onSuccess(beanList.get(0));
                            break;
                        // Session codes call neither onSuccess nor onFailure. The app opens a
                        // fresh entry screen instead.
                        case "10000":
                        case "20000":
                            Intent intent;
                            // Constant.newLogin picks the register screen over the login screen.
                            if (Constant.newLogin) {
                                intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                            } else {
                                intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            }
                            // NEW_TASK is required because the intent starts from the application
                            // context, not from an Activity. CLEAR_TASK empties the current back
                            // stack, so Back cannot return to the screens that needed the session.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            // The new id is stored before the recursive call so the rebuilt
                            // parameters carry it. The field is static, so later requests built
                            // anywhere from Constant.StoreId use it too.
                            Constant.StoreId = job.get("err_msg").getAsString();
                            // Trace from retryTime 0: the first 30001 gives 1 and a retry, and the
                            // second gives 2 and another retry. The third gives 3, which fails the
                            // test, so the counter goes back to 0 and Error30001 is reported. That
                            // is at most three requests in all.
                            if (retryTime < 3) {
                                // Repeats the request with the same page and callback. On this
                                // path the current attempt calls no callback, so the caller hears
                                // only from the final attempt.
                                getNewSpecial(page, call);
                            } else {
                                retryTime = 0;
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            // Any other code reports the server's err_msg when present, and
                            // otherwise the whole JSON text.
                            if (job.has("err_msg")) {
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
                Log.e(TAG, "onFailure: " + s + "\n" + e);
                // On a transport failure, the message string from the HTTP client goes to the
                // caller and retryTime is not touched.
                call.onFailure(s);
            }
        });

    }

    /**
     * 判断是否为会员
     */
    public void getIsMember(final IServiece.IIsMember call) {
        // Follows the same flow as getNewSpecial but sends only store_id, and passes the first
        // parsed MainShareIsMember to call.onSuccess.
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
                    call.onFailure("新人专享列表空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "判断是否为会员" + json);
                // As above, a body without err_code is not parsed and goes raw to onFailure.
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(value.result).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            // Resets the counter shared with the other three methods.
                            retryTime = 0;
                            List<MainShareIsMember> beanList = manager.resolveEntity(MainShareIsMember.class, json, "判断是否为会员");
                            call.onSuccess(beanList.get(0));
                            break;
                        case "10000":
                        case "20000":
                            Intent intent;
                            // Chooses the register or login screen by the same Constant.newLogin
                            // flag.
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
                            // Stores the server's replacement store id before the retry, so the
                            // rebuilt request sends it.
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                // Repeats the request with the same callback. The counter test
                                // above limits this to two repeats.
                                getIsMember(call);
                            } else {
                                retryTime = 0;
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg")) {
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
     * 获取海报信息
     */
    public void getPosterMsg(final IServiece.ISharePosterMsg call) {
        // Follows the same flow again with only store_id sent, and passes the first parsed
        // SharePosterMsg to call.onSuccess.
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
                // A body lacking err_code is handed unparsed to onFailure.
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(value.result).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            // Only the first element of the parsed list is used.
                            List<SharePosterMsg> beanList = manager.resolveEntity(SharePosterMsg.class, json, "产品购买信息");
                            call.onSuccess(beanList.get(0));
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
                            // Replaces the global store id so the repeated call below sends it.
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                // Repeats the request with the same callback. retryTime stops it
                                // after the third 30001 in a row.
                                getPosterMsg(call);
                            } else {
                                retryTime = 0;
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg")) {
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


    /**
     * 获取小程序码
     *
     * @param path          小程序路径
     * @param id            唯一标识
     * @param shareType     分享类型
     * @param activity_type 活动类型
     * @param team_id       拼团id
     */
    public void getAppUrl(String path, String id, final String shareType, String activity_type, final String team_id, final IServiece.IString iString) {
        // Builds one of two parameter sets depending on path and posts them. On err_code 0 the
        // err_msg text itself is the result, passed to iString.success. Every failure goes through
        // iString.faied.
        RequestParams params = APPRestClient.getRequestParams();
        // Paths containing "store/store" send only path and supplier_id, with id reused as the
        // supplier. For example, a store path with id "42" posts path and supplier_id=42, and no
        // uid, share fields or store_id.
        if (path != null && path.contains("store/store")) {
            params.addBodyParameter("path", path);
            params.addBodyParameter("supplier_id", id);
        } else {
            params.addBodyParameter("path", path);
            params.addBodyParameter("id", id);
            // uid is added unless the path names a product details page, and a null path also
            // skips it. For example, a path containing "product/details" still gets share_uid
            // below but no uid.
            if (path != null && !path.contains("product/details")) {
                // Every double-quote character is stripped from the stored UID, so a value saved
                // as "123" in quotes is sent as 123.
                params.addBodyParameter("uid", SharedPreferenceUtil.getInfoFromShared("UID").replaceAll("\"", ""));
            }
            // team_id is sent only when Validators reports it non-empty, so ordinary shares leave
            // the field out.
            if (Validators.isNotEmpty(team_id)) {
                params.addBodyParameter("team_id", team_id);
            }
            // share_uid comes from the same stored UID with the same quote stripping.
            params.addBodyParameter("share_uid", SharedPreferenceUtil.getInfoFromShared("UID").replaceAll("\"", ""));
            params.addBodyParameter("shareType", shareType);
            params.addBodyParameter("activity_type", activity_type);
            params.addBodyParameter("store_id", Constant.StoreId);
            // request_type is fixed at "1" for every non-store request.
            params.addBodyParameter("request_type", "1");
        }
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.get_share_qrcode, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                if (response == null || response.result == null) {
                    iString.faied("获取小程序码");
                    return;
                }
                String json = response.result;
                Log.e(TAG, "获取小程序码" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(response.result).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            // Unlike the other methods, success does not go through resolveEntity.
                            // The string in err_msg is the answer, and without it the whole object
                            // as text goes to faied.
                            if (job.has("err_msg")) {
                                iString.success(job.get("err_msg").getAsString());
                            } else {
                                iString.faied(job.toString());
                            }
                            break;
                        case "10000":
                        case "20000":
                            Intent intent;
                            // Uses the same Constant.newLogin choice between the register and
                            // login screens.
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
                            // Stores the new global store id before the retry below.
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                // Repeats with the original arguments, so the parameters are
                                // rebuilt. A non-store path sends the updated Constant.StoreId; a
                                // store path sends no store_id.
                                getAppUrl(path, id, shareType, activity_type, team_id, iString);
                            } else {
                                retryTime = 0;
                                iString.faied(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg")) {
                                iString.faied(job.get("err_msg").getAsString());
                            } else {
                                iString.faied(json);
                            }
                            break;
                    }
                } else {
                    iString.faied(json);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Logs the transport error and passes its message to faied. retryTime is left as
                // it was.
                Log.e(TAG, "获取App下载地址: " + msg + "\n" + error);
                iString.faied(msg);
            }
        });
    }


}
