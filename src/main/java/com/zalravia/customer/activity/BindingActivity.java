/*
 * Collects the invite code that has to be bound after the first login: the user types it or asks
 * the store for one, and the confirm button sends it for checking. Both requests share retryTime,
 * parse and onError; code 30001 takes a new store id from err_msg and sends the same request
 * again. A successful check marks the user as logged in and restarts at MainActivity on a cleared
 * task.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * 首次登录后填写邀请码（Display.goInviteCode，无登录检查）。
 * 登录页已保存 ticket，但 Constant.isLogin 要等邀请码校验通过后才置为 true。
 * "没有邀请码？" 向店铺获取一个邀请码填入（get_invite_code），确定时校验并绑定（check_invite_code）。
 */
public class BindingActivity extends BABaseActivity {
    private static final String TAG = "BindingActivity";

    private EditText et_invite_code;
    private TextView tv_get_invite_code;
    private Button btn_binding;
    /**
     * Counts resends after 30001, shared by both requests and reset on each click; with <= 3 a
     * request can go out four times in all, and a fourth 30001 in a row shows the error.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_binding;
    }

    @Override
    protected void initGui() {
        et_invite_code = findViewById(R.id.et_invite_code);
        tv_get_invite_code = findViewById(R.id.tv_get_invite_code);
        btn_binding = findViewById(R.id.btn_binding);
    }

    @Override
    protected void initAction() {
        btn_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap in quick succession so two checks are not sent at once.
                if (isFastDoubleClick()) {
                    return;
                }
                String code = et_invite_code.getText().toString().trim();
                // An empty or all-space code is refused before any request.
                if (code.length() == 0) {
                    ToastTools.showShort("请填写邀请码");
                    return;
                }
                // Each new attempt gets the full number of resends again.
                retryTime = 0;
                checkInviteCode(code);
            }
        });
        tv_get_invite_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick()) {
                    return;
                }
                retryTime = 0;
                getInviteCode();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取店铺的邀请码：err_msg 为邀请码文本（或含 invite_code 的对象），填入输入框。
     */
    private void getInviteCode() {
        RequestParams params = APPRestClient.getRequestParams();
        // Uses the current store id, which a 30001 reply replaces before the resend.
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.get_invite_code, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                hideProgressDialog();
                // Logs the raw reply at error level.
                Log.e(TAG, "获取邀请码:" + info.result);
                JsonObject json = parse(info.result);
                // parse has already shown a toast when the reply lacks err_code.
                if (json == null) {
                    return;
                }
                String errCode = json.get("err_code").getAsString();
                if ("0".equals(errCode)) {
                    JsonElement msg = json.get("err_msg");
                    String code = null;
                    if (msg != null && msg.isJsonPrimitive()) {
                        code = msg.getAsString();
                    } else if (msg != null && msg.isJsonObject() && msg.getAsJsonObject().has("invite_code")) {
                        code = msg.getAsJsonObject().get("invite_code").getAsString();
                    }
                    if (code != null && code.trim().length() > 0) {
                        et_invite_code.setText(code.trim());
                        // Moves the cursor to the end of the filled-in code.
                        et_invite_code.setSelection(et_invite_code.getText().length());
                    } else {
                        ToastTools.showShort("暂无可用的邀请码");
                    }
                } else if ("30001".equals(errCode)) {
                    Constant.StoreId = json.get("err_msg").getAsString();
                    if (++retryTime <= 3) {
                        getInviteCode();
                    } else {
                        ToastTools.showError30001();
                    }
                } else {
                    onError(json, errCode);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * 校验并绑定邀请码，成功后登录完成，进入首页。
     */
    private void checkInviteCode(final String code) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("invite_code", code);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.check_invite_code, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                hideProgressDialog();
                Log.e(TAG, "校验邀请码:" + info.result);
                JsonObject json = parse(info.result);
                if (json == null) {
                    return;
                }
                String errCode = json.get("err_code").getAsString();
                if ("0".equals(errCode)) {
                    Constant.isLogin = true;
                    Constant.isTourist = false;
                    // 登录页还在任务栈里，清掉后进入首页
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if ("30001".equals(errCode)) {
                    Constant.StoreId = json.get("err_msg").getAsString();
                    if (++retryTime <= 3) {
                        // Resends with the same code, which is why the parameter is final.
                        checkInviteCode(code);
                    } else {
                        ToastTools.showError30001();
                    }
                } else {
                    onError(json, errCode);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    private JsonObject parse(String result) {
        // A null reply or one without err_code counts as a busy network and gives null.
        if (result == null || !result.contains("err_code")) {
            ToastTools.showShort("网络繁忙,请稍后再试");
            return null;
        }
        return new JsonParser().parse(result).getAsJsonObject();
    }

    private void onError(JsonObject json, String errCode) {
        if ("10000".equals(errCode) || "20000".equals(errCode)) {
            // 登录已失效，重新登录
            MyApplication.goLogin();
            finish();
            return;
        }
        // Shows err_msg when it is plain text, otherwise a fixed message that the code is wrong.
        JsonElement msg = json.get("err_msg");
        if (msg != null && msg.isJsonPrimitive()) {
            ToastTools.showShort(msg.getAsString());
        } else {
            ToastTools.showShort("邀请码有误，请重新填写");
        }
    }
}
