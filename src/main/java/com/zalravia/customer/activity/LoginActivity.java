/*
 * Signs the user in with phone number and password. The button handler checks the input and
 * connectivity, then login posts the credentials with the device's push registration id. The
 * reply's err_code picks the path: "0" and "1009" parse err_msg into a LoginBean for onLogin,
 * 30001 swaps the global store id and resends, and anything else shows a toast. onLogin writes the
 * ticket, store and user fields to shared preferences and the Constant globals, then opens either
 * the invite-code page or the home page; the SMS link leaves for RegisterActivity instead.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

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
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.LoginBean;
import com.zalravia.customer.utils.NetUtils;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * 账号密码登录（Constant.newLogin 为 false 时的登录页）。
 * 登录成功后与 RegisterActivity 一样保存 ticket 和用户信息：需要邀请码时进入邀请码页，否则进入首页。
 */
public class LoginActivity extends BABaseActivity {
    private static final String TAG = "LoginActivity";

    private EditText et_login_account;
    private EditText et_login_password;
    private Button btn_login;
    private TextView tv_sms_login;
    /**
     * Counts 30001 replies within one button press and is reset to 0 before each login started
     * from the button.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initGui() {
        et_login_account = findViewById(R.id.et_login_account);
        et_login_password = findViewById(R.id.et_login_password);
        btn_login = findViewById(R.id.btn_login);
        tv_sms_login = findViewById(R.id.tv_sms_login);
    }

    @Override
    protected void initAction() {
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap inside the double-click window is dropped before any validation.
                if (isFastDoubleClick()) {
                    return;
                }
                String account = et_login_account.getText().toString().trim();
                // The password is trimmed as well, and the trimmed value is what gets sent.
                String password = et_login_password.getText().toString().trim();
                // Only emptiness is checked here; the account is not checked against a phone
                // format.
                if (account.length() == 0) {
                    ToastTools.showShort("请填写手机号");
                    return;
                }
                if (password.length() == 0) {
                    ToastTools.showShort("请填写密码");
                    return;
                }
                // When offline, a press shows a toast and sends nothing, and retryTime is not
                // reset.
                if (NetUtils.isConnected(activity)) {
                    retryTime = 0;
                    login(account, password);
                } else {
                    ToastTools.showShort("当前网络无连接，请检查网络重试");
                }
            }
        });
        // 没有账号或忘记密码时，改用手机验证码登录（新用户在那里注册）
        tv_sms_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, RegisterActivity.class));
                // This screen is finished, so it is no longer in the back stack beneath the SMS
                // page.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // 记住上次登录的账号
        String userName = SharedPreferenceUtil.getInfoFromShared("USER_NAME");
        // USER_NAME is written by onLogin after a successful sign-in; while it is null, the
        // account field stays empty.
        if (userName != null) {
            et_login_account.setText(userName.replace("\"", ""));
        }
    }

    /**
     * 账号密码登录，和其他登录接口一样不带 ticket。
     */
    private void login(final String account, final String password) {
        // Built with new RequestParams instead of the APPRestClient.getRequestParams used by the
        // other screens.
        RequestParams params = new RequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("phone", account);
        params.addBodyParameter("password", password);
        params.addBodyParameter("platform", "android");
        params.addBodyParameter("apptype", "1");
        // dev_id carries this device's JPush registration id.
        params.addBodyParameter("dev_id", JPushInterface.getRegistrationID(activity));
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.LOGIN, params, new RequestCallBack<String>() {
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
                String result = info.result;
                // A null body, or one without the text err_code, counts as a failed login and is
                // not parsed.
                if (result == null || !result.contains("err_code")) {
                    ToastTools.showShort("登录失败，请稍后重试");
                    return;
                }
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                String errcode = jsonObject.get("err_code").getAsString();
                switch (errcode) {
                    case "0":
                    case "1009":
                        // 1009 与验证码登录一样视为登录成功，err_msg 为登录信息
                        LoginBean bean = null;
                        // err_msg must be a JSON object; a string or a missing err_msg ends with
                        // the empty-ticket toast.
                        if (jsonObject.has("err_msg") && jsonObject.get("err_msg").isJsonObject()) {
                            bean = new Gson().fromJson(jsonObject.get("err_msg"), LoginBean.class);
                        }
                        if (bean != null) {
                            onLogin(bean, account);
                        } else {
                            ToastTools.showShort("返回ticket为空");
                        }
                        break;
                    case "30001":
                        // 换成服务器给的店铺后重新登录，最多重试 3 次
                        Constant.StoreId = jsonObject.get("err_msg").getAsString();
                        // Post-increment, then a test for greater than 3: replies one to three
                        // resend with retryTime at 1 to 3, and the fourth makes it 4 and stops.
                        // That is four requests per press.
                        retryTime++;
                        if (retryTime > 3) {
                            ToastTools.showError30001();
                        } else {
                            login(account, password);
                        }
                        break;
                    default:
                        // A primitive err_msg is shown as the error; an object, array or missing
                        // err_msg gets the generic failure text.
                        if (jsonObject.has("err_msg") && jsonObject.get("err_msg").isJsonPrimitive()) {
                            ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                        } else {
                            ToastTools.showShort("登录失败，请稍后重试");
                        }
                        break;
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
     * 保存登录信息，与 RegisterActivity 登录成功后的处理相同。
     */
    private void onLogin(LoginBean bean, String account) {
        // A bean without a ticket stops here, before anything is stored.
        if (bean.getTicket() == null) {
            ToastTools.showShort("返回ticket为空");
            return;
        }
        SharedPreferenceUtil.setInfoToShared("ticket", bean.getTicket());
        // Stores the store id as it is now, which a 30001 reply during this login may have
        // replaced.
        SharedPreferenceUtil.setInfoToShared("store_id", Constant.StoreId);

        Constant.ticket = bean.getTicket();
        Constant.storeType = bean.getStore_type();
        SharedPreferenceUtil.setInfoToShared("USER_NAME", account);
        SharedPreferenceUtil.setIntToShared("storetype", bean.getStore_type());
        // is_gift is derived locally: 1 when the store type is 2, otherwise 0; for example,
        // store_type 3 stores 0.
        SharedPreferenceUtil.setIntToShared("is_gift", Constant.storeType == 2 ? 1 : 0);
        // A null uid is stored as "".
        SharedPreferenceUtil.setInfoToShared("UID", bean.getUid() == null ? "" : bean.getUid());
        Log.e(TAG, "ticket saved");
        if ("1".equals(bean.getIs_need_invite_code())) {//1未输入邀请码 0输入邀请码
            // This path neither sets the login flags nor finishes, so the login screen stays
            // beneath the invite-code page.
            display.goInviteCode();
        } else {
            // isLogin and isTourist are changed only on the path to the home page, which also
            // closes this screen.
            Constant.isLogin = true;
            Constant.isTourist = false;
            display.goHomePage();
            finish();
        }
    }
}
