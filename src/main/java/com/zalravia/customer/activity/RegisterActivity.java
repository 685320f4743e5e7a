/*
 * Runs the customer login screen, which offers SMS-code login, a one-key login through the
 * authentication helper held by MyApplication, WeChat login and a guest entry. SMS and one-key
 * logins end in a LoginBean whose ticket, store type and uid are copied into the static Constant
 * fields and SharedPreferences before the screen opens the invite-code page or the home page.
 * WeChat login chains ShareSDK authorization, then a create_user request, then the login request,
 * which opens either the phone-binding screen or the home page. The progress dialog is shown
 * before each request and hidden in its callbacks, and the shared Timer drives the SMS resend
 * countdown.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mob.tools.utils.UIHandler;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.MyCookieStore;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.LoginBean;
import com.zalravia.customer.entity.LoginConfig;
import com.zalravia.customer.entity.LoginVo;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.NetUtils;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements PlatformActionListener so ShareSDK reports WeChat results to onComplete, onError and
 * onCancel, and Handler.Callback so messages sent through UIHandler with this activity as target
 * reach handleMessage.
 */
public class RegisterActivity extends BABaseActivity implements PlatformActionListener, Handler.Callback {
    private static final String TAG = "RegisterActivity";
    /**
     * Message codes passed to UIHandler.sendEmptyMessage and switched on in handleMessage; the
     * auth callbacks below send MSG_AUTH_COMPLETE, MSG_AUTH_ERROR and MSG_AUTH_CANCEL.
     */
    public static final int MSG_USERID_FOUND = 1;
    public static final int MSG_LOGIN = 2;
    public static final int MSG_AUTH_CANCEL = 3;
    public static final int MSG_AUTH_ERROR = 4;
    public static final int MSG_AUTH_COMPLETE = 5;


    @BindView(R.id.iv_register_store_icon)
    CircularImage ivRegisterStoreIcon;
    @BindView(R.id.btn_register_wxlogin)
    LinearLayout btnRegisterWxlogin;
    @BindView(R.id.btn_one_login)
    Button btn_one_login;
    @BindView(R.id.btn_wx_login)
    LinearLayout btn_wx_login;
    @BindView(R.id.btn_new_login)
    Button btn_new_login;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.et_login_store_id)
    TextView et_login_store_id;
    @BindView(R.id.et_registerCode)
    EditText etRegisterCode;
    @BindView(R.id.btn_getCode)
    TextView btnGetCode;
    @BindView(R.id.ll_msgCode)
    LinearLayout llMsgCode;
    @BindView(R.id.register_rel)
    LinearLayout registerRel;
    @BindView(R.id.tv_tourist)
    TextView tvTourist;
    /**
     * Created in initGui, so it must exist before any request method runs.
     */
    private PublicController controller;
    /**
     * Replaced on every oneKeyInit call and registered with the shared helper, so the newest
     * listener receives all later token results.
     */
    private TokenResultListener mTokenListener;
    /**
     * Static formatter shared by every instance; postWxInfo and weiXinLogin use it to stamp
     * startTime with the current time.
     */
    static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Created with the activity. startCount re-creates it when the countdown has set it to null,
     * because a cancelled Timer cannot schedule new tasks.
     */
    Timer timer = new Timer();
    /**
     * Holds the running countdown so startCount can cancel it before starting a new one.
     */
    private MyTimerTask task = null;
    /**
     * Static and public, so the last WeChat request time stays readable after this activity is
     * gone.
     */
    public static String startTime = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }


    @Override
    protected void initGui() {
        // Must run before initAction, since the one-key and SMS paths call methods on controller.
        controller = new PublicController();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        // The store id field is only visible when Constant.isDebug is set; initData still fills it
        // in either case.
        et_login_store_id.setVisibility(Constant.isDebug ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        et_login_store_id.setText(Constant.StoreId);


    }

    @Override
    protected void initAction() {
        // Starts the one-key login chain as soon as the screen is set up, without waiting for a
        // tap.
        oneKeyInit();

    }

    /**
     * Fetches the login configuration and, if a logo URL comes back, loads it into the store icon
     * through Glide with a placeholder. The isDestroyed check stops Glide from loading into a
     * finished activity when the response arrives late.
     */
    private void getConfig() {
        showProgressDialog();
        controller.getLoginConfig(new IServiece.ILoginConfig() {
            @Override
            public void onFailure(String failure) {
                hideProgressDialog();
                ToastTools.showShort(failure);
            }

            @Override
            public void onSuccess(LoginConfig config) {
                hideProgressDialog();
                if (config != null && config.getLogo() != null && !isDestroyed()) {
                    Glide.with(activity)
                            .load(config.getLogo())
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .into(ivRegisterStoreIcon);
                }
            }
        });
    }


    /**
     * Sends the phone, SMS code and the JPush registration id to the server. onViewClicked has
     * already checked that the phone and code fields are not empty.
     */
    private void login() {
        String phone = et_login_phone.getText().toString().trim();
        String code = etRegisterCode.getText().toString().trim();
        showProgressDialog();
        controller.newlogin(JPushInterface.getRegistrationID(activity), phone, code, new IServiece.ILogin() {
            @Override
            public void onFailure(String failure) {
                hideProgressDialog();
                ToastTools.showShort(failure);
            }

            @Override
            public void onSuccess(LoginBean bean) {
                hideProgressDialog();
                if (bean != null) {
                    if (bean.getTicket() != null) {
                        // Saves the ticket and store id before the in-memory Constant fields are
                        // set, so a restarted app can read both back.
                        SharedPreferenceUtil.setInfoToShared("ticket", bean.getTicket());
                        SharedPreferenceUtil.setInfoToShared("store_id", Constant.StoreId);

                        Constant.ticket = bean.getTicket();
                        Constant.storeType = bean.getStore_type();
                        SharedPreferenceUtil.setInfoToShared("USER_NAME", et_login_phone.getText().toString().trim());
                        SharedPreferenceUtil.setIntToShared("storetype", bean.getStore_type());
                        // is_gift is derived from the store type: store_type 2 stores 1, and any
                        // other value, such as 1, stores 0.
                        SharedPreferenceUtil.setIntToShared("is_gift", Constant.storeType == 2 ? 1 : 0);
                        SharedPreferenceUtil.setInfoToShared("UID", bean.getUid() == null ? "" : bean.getUid());
                        // When an invite code is still needed, the activity stays open and isLogin
                        // is not set yet; only the other branch marks the user logged in and
                        // finishes.
                        if (bean.getIs_need_invite_code().equals("1")) {//1未输入邀请码 0输入邀请码
                            display.goInviteCode();
                        } else {
                            Constant.isLogin = true;
                            Constant.isTourist = false;
                            display.goHomePage();
                            finish();
                        }
                    } else {
                        // A response with no ticket is treated as a failed login even though the
                        // request itself succeeded.
                        ToastTools.showShort("返回ticket为空");
                    }
                }

            }
        });

    }

    /**
     * Asks the server whether an invite code was entered: "0" leads to the invite page, "1009"
     * completes the login, and any other reply is shown to the user as a toast.
     */
    private void checkInvite() {
        controller.checkInvite(new IServiece.IString() {
            @Override
            public void success(String message) {
                hideProgressDialog();
                switch (message) {
                    case "0"://未填写
                        display.goInviteCode();

                        break;
                    case "1009"://已填写
                        Constant.isLogin = true;
                        Constant.isTourist = false;
                        display.goHomePage();
                        finish();
                        break;
                    default:
                        ToastTools.showShort(message);
                        break;
                }
            }

            @Override
            public void faied(String message) {
                hideProgressDialog();
                ToastTools.showShort(message);
            }
        });
    }

    /**
     * Requests an SMS code for the typed phone. Only a successful reply disables the button and
     * starts the countdown, so after a failure the user can tap again right away.
     */
    private void getCode() {
        String phone = et_login_phone.getText().toString().trim();
        showProgressDialog();
        controller.getSmsCode(phone, new IServiece.IString() {
            @Override
            public void success(String message) {
                hideProgressDialog();
                btnGetCode.setEnabled(false);
                btnGetCode.setTextColor(activity.getResources().getColor(R.color.gray_bg));
                startCount();
                ToastTools.showShort(message);
            }

            @Override
            public void faied(String message) {
                hideProgressDialog();
                ToastTools.showShort(message);
            }
        });
    }

    @OnClick({R.id.btn_getCode, R.id.btn_new_login, R.id.btn_register_wxlogin, R.id.tv_personal_rule, R.id.tv_personal_rule2, R.id.tv_tourist, R.id.btn_wx_login, R.id.btn_one_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wx_login://微信登录
                // The button is disabled while connectivity is checked; authorize re-enables it
                // and hides the dialog, and the error, cancel and network-failure callbacks enable
                // it as well.
                showProgressDialog();
                btn_wx_login.setEnabled(false);
                if (NetUtils.isConnected(activity)) {
                    authorize(new Wechat(activity));
                } else {
                    hideProgressDialog();
                    btn_wx_login.setEnabled(true);
                    ToastTools.showShort("当前网络无连接，请检查网络重试");
                }
                break;

            case R.id.btn_one_login://一键登录
                // Runs the whole one-key chain again and replaces the listener registered at
                // startup.
                oneKeyInit();
                break;
            case R.id.btn_getCode://获取验证码
                // Requires exactly 11 characters after trimming, so a 10- or 12-character entry is
                // rejected before any request is sent.
                if (et_login_phone.getText().toString().trim().length() != 11) {
                    ToastTools.showShort("请正确手填写机号");
                    return;
                }
                getCode();

                break;
            case R.id.btn_new_login://立即登录
                // The code is checked before the phone, so with both fields empty only the code
                // message appears.
                if (etRegisterCode.getText().toString().trim().length() == 0) {
                    ToastTools.showShort("请填写验证码");
                    return;
                }
                if (et_login_phone.getText().toString().trim().length() == 0) {
                    ToastTools.showShort("请填写手机号");
                    return;
                }
                if (NetUtils.isConnected(activity)) {
                    login();
                } else {
                    ToastTools.showShort("当前网络无连接，请检查网络重试");
                }
                break;

            case R.id.tv_tourist://游客
                // Clears the ticket so later requests carry no login, then opens MainActivity
                // directly instead of going through display.
                Constant.ticket = "";
                Constant.isTourist = true;
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_personal_rule://用户协议
                ruleOpen(1);
                break;
            case R.id.tv_personal_rule2://隐私政策
                ruleOpen(2);
                break;
        }
    }

    /**
     * Type 1 opens the user agreement and type 2 the privacy policy in WebViewActivity, with the
     * URL and TITLE extras; any other value opens nothing.
     */
    private void ruleOpen(int type) {
        if (type == 1) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", "https://admin.store.example/user.php?c=agreement&a=getAgreement&store_id=4&id=2");
            intent.putExtra("TITLE", "用户协议");
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", "https://admin.store.example/user.php?c=agreement&a=getAgreement&store_id=4&id=3");
            intent.putExtra("TITLE", "隐私政策");
            startActivity(intent);
        }

    }

    /**
     * Cancelling the old task first keeps repeated successful code requests from running two
     * countdowns on the same button. The first tick runs one second after scheduling.
     */
    private void startCount() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        task = new MyTimerTask();
        timer.schedule(task, 1000, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks touch the views of a destroyed activity. The
        // countdown may already have set timer to null, which is why it is checked.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * recLen starts at 60 for each new task, so the button shows 59s on the first tick and unlocks
     * on the 60th, about one minute after the code was sent.
     */
    private class MyTimerTask extends TimerTask {
        int recLen = 60;

        @Override
        public void run() {
            // The tick runs on the Timer's background thread, so recLen and the button are changed
            // inside runOnUiThread, on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    btnGetCode.setText("获取验证码（" + recLen + "s）");
                    if (recLen == 0) {
                        // Cancels the whole Timer, not just this task, and clears the field so
                        // startCount builds a fresh Timer next time.
                        timer.cancel();
                        timer = null;
                        btnGetCode.setText("获取验证码");
                        btnGetCode.setTextColor(activity.getResources().getColor(R.color.blue));
                        btnGetCode.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * 预取号，加速拉起一键登录授权页，随后获取登录Token
     */

    private void accelerate() {
        // Prefetches with a 5000 ms timeout. Both the success and failure callbacks go on to
        // getLoginToken, so a failed prefetch still opens the authorization page, just without the
        // speed-up.
        MyApplication.getInstance().mAlicomAuthHelper.accelerateLoginPage(5000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("djg", vendor + "预取号成功！");
                        // The token result comes back through the mTokenListener registered in
                        // oneKeyInit, not through this listener.
                        MyApplication.getInstance().mAlicomAuthHelper.getLoginToken(RegisterActivity.this, 5000);
                    }
                });
            }

            @Override
            public void onTokenFailed(String vendor, final String ret) {
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("djg", vendor + "预取号失败:\n" + ret);
                        MyApplication.getInstance().mAlicomAuthHelper.getLoginToken(RegisterActivity.this, 5000);
                    }
                });
            }
        });
    }


    /**
     * 初始化一键登录相关监听
     */
    private void oneKeyInit() {
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("djg", "onTokenSuccess");
                        hideProgressDialog();
                        TokenRet tokenRet = null;
                        try {
                            // fastjson parses the raw result. A parse failure leaves tokenRet
                            // null, so none of the branches below match and only the progress
                            // dialog is hidden.
                            tokenRet = JSON.parseObject(ret, TokenRet.class);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // Each stage reports through onTokenSuccess: "600024" starts the prefetch,
                        // "600001" is only logged, and "600000" carries the token. Any other code
                        // is ignored here.
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {//终端自检成功
                            Log.d("djg", "终端自检成功:\n" + ret);
                            RegisterActivity.this.accelerate();
                        } else if (tokenRet != null && "600001".equals(tokenRet.getCode())) {//唤起授权页成功
                            Log.d("djg", "唤起授权页成功:\n" + ret);
                        } else if (tokenRet != null && "600000".equals(tokenRet.getCode())) {//获取token成功
                            // The authorization page is closed before the server login so it does
                            // not stay on top of the progress dialog.
                            MyApplication.getInstance().mAlicomAuthHelper.quitLoginPage();
                            onrKeyLogin(tokenRet.getToken());
                            Log.d("djg", "获取token成功");
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(String ret) {
                Log.e("djg", "onTokenFailed:" + ret);
                // The failure is logged first on the calling thread, and the dialog and loading
                // view are then hidden on the UI thread. No message is shown to the user.
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        MyApplication.getInstance().mAlicomAuthHelper.hideLoginLoading();
                        Log.d("djg", "失败:\n" + ret);
                    }
                });

            }
        };
        MyApplication.getInstance().mAlicomAuthHelper.setAuthListener(mTokenListener);
        // Starts the chain. Its result arrives in mTokenListener.onTokenSuccess, where "600024"
        // moves on to accelerate.
        MyApplication.getInstance().mAlicomAuthHelper.checkEnvAvailable(2);
    }

    /**
     * Exchanges the one-key token and JPush registration id for a LoginBean, then stores the
     * session exactly as login does.
     */
    private void onrKeyLogin(String token) {
        showProgressDialog();
        controller.oneKeylogin(JPushInterface.getRegistrationID(activity), token, new IServiece.ILogin() {
            @Override
            public void onFailure(String failure) {
                hideProgressDialog();
                ToastTools.showShort(failure);
            }

            @Override
            public void onSuccess(LoginBean bean) {
                hideProgressDialog();
                if (bean != null) {
                    if (bean.getTicket() != null) {
                        SharedPreferenceUtil.setInfoToShared("ticket", bean.getTicket());
                        SharedPreferenceUtil.setInfoToShared("store_id", Constant.StoreId);

                        Constant.ticket = bean.getTicket();
                        Constant.storeType = bean.getStore_type();
                        // USER_NAME is taken from the phone field, which this path never requires,
                        // so an empty string may be saved.
                        SharedPreferenceUtil.setInfoToShared("USER_NAME", et_login_phone.getText().toString().trim());
                        SharedPreferenceUtil.setIntToShared("storetype", bean.getStore_type());
                        SharedPreferenceUtil.setIntToShared("is_gift", Constant.storeType == 2 ? 1 : 0);
                        SharedPreferenceUtil.setInfoToShared("UID", bean.getUid() == null ? "" : bean.getUid());
                        if (bean.getIs_need_invite_code().equals("1")) {//1未输入邀请码 0输入邀请码
                            display.goInviteCode();
                        } else {
                            Constant.isLogin = true;
                            Constant.isTourist = false;
                            display.goHomePage();
                            finish();
                        }
                    } else {
                        ToastTools.showShort("返回ticket为空");
                    }
                }

            }
        });

    }


    /**
     * 微信登录授权
     */
    private void authorize(Platform weixin) {
        // The dialog is hidden and the button re-enabled before ShareSDK opens WeChat, so only the
        // listener callbacks report what happens next.
        hideProgressDialog();
        btn_wx_login.setEnabled(true);
        weixin.setPlatformActionListener(this);

        // 退出微信账号,执行authorize方法后会再次弹出授权页面
        weixin.removeAccount(true);
        weixin.SSOSetting(true);
        // 获取用户资料
        weixin.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Logs.e("RegisterActivityWEIXIN", "授权成功进入回调方法");

        // Only user-info results are acted on. The profile map's openid, unionid, nickname,
        // headimgurl, sex, province and city values are forwarded, with an empty phone, to
        // create_user.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(RegisterActivity.MSG_AUTH_COMPLETE, this);
            Log.e("RegisterActivityWEIXIN", hashMap.toString());
            postWxInfo(hashMap.get("openid").toString(), hashMap.get("unionid").toString(), "", hashMap.get("nickname").toString(), hashMap.get("headimgurl").toString(), hashMap.get("sex").toString(), hashMap.get("province").toString(), hashMap.get("city").toString());
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        hideProgressDialog();
        btn_wx_login.setEnabled(true);
        // The cached WeChat account is removed on error and on cancel, so the next attempt
        // authorizes from scratch.
        platform.removeAccount(true);
        Logs.e("RegisterActivityWEIXIN", "授权onError>>>" + "platform:" + platform.getName() + ">>>action:" + action + ">>>" + "t:" + t);
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(RegisterActivity.MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        hideProgressDialog();
        btn_wx_login.setEnabled(true);
        platform.removeAccount(true);
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(RegisterActivity.MSG_AUTH_CANCEL, this);
        }
    }

    public void postWxInfo(final String openId, final String union_id, final String phone, final String nickname, final String avatar, final String sex, String province, String city) {
        // Stores the union id, openid and sex in Constant before the request is sent, so they are
        // set whether or not create_user succeeds.
        startTime = df.format(new Date()); // new Date()为获取当前系统时间
        Constant.union_id = union_id;
        Constant.openid = openId;
        Constant.sex = sex;
        final RequestParams params = new RequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("openid", openId);
        params.addBodyParameter("union_id", union_id);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("nickname", nickname);
        params.addBodyParameter("avatar", avatar);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        Log.d("djg", ServiceUrlManager.create_user + "#" + Constant.StoreId + "#" + openId + "#" + union_id + "#" + phone + "#" + nickname + "#" + avatar + "#" + sex);
        // The xUtils client posts the form body to create_user. onSuccess covers any HTTP response
        // that arrives, and onFailure covers transport errors.
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.create_user, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // A body without the text err_code is shown as a raw toast and not parsed; one
                // with it must be a JSON object, or getAsJsonObject throws.
                if (result.contains("err_code")) {
                    JsonParser parse = new JsonParser();
                    JsonObject jsonObject = parse.parse(result).getAsJsonObject();
                    Log.e(TAG, ":create_user>>>" + jsonObject);
                    if (jsonObject.has("err_code")) {
                        String errcode = jsonObject.get("err_code").getAsString();
                        if (errcode.equals("0")) {// 错误码为0时继续微信登录
                            // Success here does not hide the progress dialog; weiXinLogin hides it
                            // when its own response arrives.
                            weiXinLogin(openId, nickname, avatar, sex, province, city);
                        } else {
                            hideProgressDialog();
                            if (jsonObject.has("err_msg")) {
                                JsonElement err_msg = jsonObject.get("err_msg");
                                if (err_msg != null) {
                                    // JsonElement.toString returns JSON text, so a string err_msg
                                    // is shown with its surrounding quotes.
                                    String msg = err_msg.toString();
                                    ToastTools.showShort(msg);
                                }

                            } else {
                                ToastTools.showShort(jsonObject.toString());
                            }
                        }
                    }
                } else {
                    hideProgressDialog();
                    ToastTools.showShort(result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                btn_wx_login.setEnabled(true);
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Logs in with the openid, store id, the fixed platform and apptype values, and the JPush
     * registration id as dev_id. The nickname, avatar, province and city parameters are not sent.
     */
    public void weiXinLogin(final String openId, final String nickname, final String avatar, final String sex, String province, String city) {
        startTime = df.format(new Date()); // new Date()为获取当前系统时间

        Constant.openid = openId;
        Constant.sex = sex;
        RequestParams params = new RequestParams();
        params.addBodyParameter("openid", openId);
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("platform", "android");
        params.addBodyParameter("apptype", "1");
        params.addBodyParameter("dev_id", JPushInterface.getRegistrationID(activity));
        Log.d("djg", ServiceUrlManager.LOGIN + "#" + Constant.StoreId + "#" + openId);

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.LOGIN, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                hideProgressDialog();
                String result = info.result;
                Log.e(TAG, "微信登录接口:" + result);
                // A body without err_code is only logged, and the user sees nothing beyond the
                // dialog closing.
                if (result.contains("err_code")) {
                    JsonParser parse = new JsonParser();
                    JsonObject jsonObject = parse.parse(result).getAsJsonObject();
                    Log.e(TAG, "jsonObject:" + jsonObject);
                    if (jsonObject.has("err_code")) {
                        String errcode = jsonObject.get("err_code").getAsString();
                        if (errcode.equals("0")) {// 错误码为0说明登录成功
                            ResultManager<LoginVo> resultManager = new ResultManager<LoginVo>();
                            // ResultManager turns info.result into a list of LoginVo. The unbraced
                            // if applies to the whole nested if/else below, so an empty or null
                            // list does nothing.
                            List<LoginVo> list = resultManager.resolveEntity(LoginVo.class, info.result, "微信登录接口");
                            if (list != null && list.size() > 0 && list.get(0) != null)
                                /* 判断微信登录后是否绑定了手机号 */
                                if (StringTools.isBlank(list.get(0).getPhone())) { // 微信未绑定手机号
                                    Intent intent = new Intent(activity, BindMobileActivity.class);
                                    intent.putExtra("openId", openId);
                                    intent.putExtra("LoginVo", (Serializable) list.get(0));
                                    startActivity(intent);
                                    finish();// 关闭登陆页面
                                } else {// 手机已绑定 进入首页
                                    if (list.get(0).getUid() != null) {
                                        Constant.uid = list.get(0).getUid();
                                        SharedPreferenceUtil.setInfoToShared("UID", list.get(0).getUid());
                                    }
                                    // Literal double quotes are stripped from the returned URL, so
                                    // a value of "\"abc\"" becomes abc.
                                    MyCookieStore.callBackUrl = list.get(0).getUrl().replace("\"", "");
                                    Log.e(TAG, "url:" + MyCookieStore.callBackUrl);
                                    if (list.get(0).getSms_sdk_id() != null) {
                                        Constant.IMAppID = list.get(0).getSms_sdk_id();
                                    }

                                    // The ticket, uid and SMS SDK id are copied only when present,
                                    // while the store type and login flags are always set on this
                                    // branch.
                                    if (list.get(0).getTicket() != null) {
                                        Constant.ticket = list.get(0).getTicket(); // 存储登录ticket
                                        Log.e(TAG, "ticket saved");
                                        SharedPreferenceUtil.setInfoToShared("ticket", Constant.ticket);
                                    }
                                    Constant.storeType = list.get(0).getStore_type();
                                    SharedPreferenceUtil.setIntToShared("storetype", list.get(0).getStore_type());
                                    SharedPreferenceUtil.setIntToShared("is_gift", Constant.storeType == 2 ? 1 : 0);
                                    Constant.isLogin = true;
                                    Constant.isTourist = false;
                                    display.goHomePage();
                                    finish();// 登陆成功 关闭登陆页面
                                }

                        } else { // 错误码!=0
                            if (jsonObject.has("err_msg")) {
                                // getAsString returns the message without JSON quotes, unlike the
                                // toString used in postWxInfo.
                                String msg = jsonObject.get("err_msg").getAsString();
                                if (msg != null) {
                                    ToastTools.showShort(msg);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                btn_wx_login.setEnabled(true);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the thread UIHandler delivers to; MSG_AUTH_COMPLETE and MSG_LOGIN are only
        // logged.
        switch (msg.what) {
            case MSG_AUTH_COMPLETE: { // 成功
                Logs.i("WEIXIN", "MSG_AUTH_COMPLETE");
            }
            break;
            case MSG_AUTH_ERROR: { // 失败
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                Logs.i("WEIXIN", "MSG_AUTH_ERROR");
                // The dialog has only an OK button, and OK finishes the activity, so a WeChat
                // user-info error closes the login screen.
                final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
                mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
                mDialog.setTextContent(getResString(R.string.dialog_ninshangweianzhuangweixin));
                mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                    @Override
                    public void Ok() {
                        finish();
                    }

                    @Override
                    public void Cancel() {
                        mDialog.dismiss();
                    }
                });
                mDialog.setOnlyOk(true);
                mDialog.show();
            }
            break;
            case MSG_AUTH_CANCEL: { // 取消
                hideProgressDialog();
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                Logs.i("WEIXIN", "MSG_AUTH_CANCEL");
            }
            break;
            case MSG_LOGIN: {
                Logs.i("WEIXIN", "MSG_LOGIN");
            }
            break;
        }
        // Returning false lets the message also go to any Handler's own handleMessage.
        return false;
    }
}
