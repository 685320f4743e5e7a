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
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.List;

/**
 * Common base of the request controllers. It holds what their reply handlers share: the log tag,
 * the 30001 retry counter, the reply-to-entity parser and the reply handling of post.
 */
public abstract class BaseController {

    /**
     * Log tag: the simple name of the concrete controller class.
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * Counts 30001 ("use another store") resends. A controller resends at most while it is below
     * 3, and sets it back to 0 on a success or when it gives up. All requests of one controller
     * instance share it.
     */
    protected int retryTime = 0;

    /**
     * Parses a reply body into entities of the class asked for, as ResultManager.resolveEntity
     * does. A field of a single ResultManager type could only yield one entity class, so each call
     * uses a ResultManager of the requested class.
     */
    protected final EntityResolver manager = new EntityResolver();

    /**
     * Gives ResultManager's parsers a per-call entity type.
     */
    protected static class EntityResolver {

        /**
         * err_code 0 with an err_msg array gives one entity per element, an object gives a
         * one-element list; any other reply gives null (see ResultManager).
         *
         * @param clazz      entity class
         * @param jsonString reply body
         * @param label      label, passed through to ResultManager
         */
        public <T> List<T> resolveEntity(Class<T> clazz, String jsonString, String label) {
            return new ResultManager<T>().resolveEntity(clazz, jsonString, label);
        }

        /**
         * For replies of the other base: err_code 200 with the payload under data (see
         * ResultManager.resolveOtherEntity).
         */
        public <T> List<T> resolveOtherEntity(Class<T> clazz, String jsonString) {
            return new ResultManager<T>().resolveOtherEntity(clazz, jsonString);
        }
    }

    /**
     * What a request does with a reply of err_code 0: json is the body, job its parsed object.
     */
    protected interface Reply {
        void ok(String json, JsonObject job);
    }

    /**
     * Where a request's failure message goes.
     */
    protected interface Fail {
        void accept(String msg);
    }

    /**
     * Posts params to url. err_code 0 sets the retry counter back and goes to ok; 10000 or 20000
     * opens the login flow; 30001 stores the store id from err_msg and calls resend, at most 3 times
     * in a row; an empty reply, a reply without err_code, any other code (with its err_msg when that
     * is a message) and a failed request go to fail. what names the request in the log.
     */
    protected void post(String url, RequestParams params, final String what, final Fail fail,
                        final Runnable resend, final Reply ok) {
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    fail.accept(what + "返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, what + json);
                if (!json.contains("err_code")) {
                    fail.accept(json);
                    return;
                }
                JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                switch (job.get("err_code").getAsString()) {
                    case "0":
                        retryTime = 0;
                        ok.ok(json, job);
                        break;
                    case "10000":
                    case "20000":
                        Intent intent = new Intent(MyApplication.getInstance(), Constant.newLogin ? RegisterActivity.class : LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyApplication.getInstance().startActivity(intent);
                        break;
                    case "30001":
                        // err_msg 带回新的店铺id，换用后重试
                        retryTime++;
                        Constant.StoreId = job.get("err_msg").getAsString();
                        if (retryTime < 3) {
                            resend.run();
                        } else {
                            retryTime = 0;
                            fail.accept(ToastTools.Error30001);
                        }
                        break;
                    default:
                        if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                            fail.accept(job.get("err_msg").getAsString());
                        } else {
                            fail.accept(json);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, what + ": " + s + "\n" + e);
                fail.accept(s);
            }
        });
    }

    /**
     * What a request does with the entity of a reply of err_code 0.
     */
    protected interface Entity<T> {
        void ok(T entity);
    }

    /**
     * post for a reply whose err_msg is parsed into type: its first entity goes to ok; a reply that
     * gives none goes to fail whole.
     */
    protected <T> void post(String url, RequestParams params, final String what, final Fail fail,
                            Runnable resend, final Class<T> type, final Entity<T> ok) {
        post(url, params, what, fail, resend, (json, job) -> {
            List<T> beanList = manager.resolveEntity(type, json, what);
            if (beanList != null && beanList.size() > 0) {
                ok.ok(beanList.get(0));
            } else {
                fail.accept(json);
            }
        });
    }
}
