/*
 * Lets a signed-in user attach a phone number. The user requests an SMS code, waits out a
 * 60-second cooldown on the request button, then submits the phone and code. initGui reads an
 * openId and a LoginVo from the launching intent and creates the controller, and the LoginVo's
 * ticket goes with the bind request. On a successful bind, the uid, ticket, store type and a gift
 * flag are written to Constant's static fields and to shared preferences, the login flags are set
 * and the home page opens. The countdown runs on a java.util.Timer whose ticks are posted to the
 * UI thread.
 */
package com.zalravia.customer.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.MyCookieStore;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.LoginVo;
import com.zalravia.customer.utils.NetUtils;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.ToastTools;

import java.util.Timer;
import java.util.TimerTask;

public class BindMobileActivity extends BABaseActivity {
    private static final String TAG = "BindMobileActivity";

    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.et_registerCode)
    EditText etRegisterCode;
    @BindView(R.id.btn_getCode)
    TextView btnGetCode;
    Timer timer = new Timer();
    /**
     * The current countdown. startCount replaces it each time, so only one task updates the button
     * at a time.
     */
    private MyTimerTask task = null;
    @BindView(R.id.webview_title_leftLin)
    LinearLayout webview_title_leftLin;

    private PublicController controller;
    private String openId;
    private LoginVo mLoginVo;

    @Override
    protected void initAction() {
        webview_title_text.setText("绑定手机号");
        // INVISIBLE rather than GONE, so the left title area is hidden but still takes up its
        // space in the layout.
        webview_title_leftLin.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initGui() {
        controller = new PublicController();

        openId = getIntent().getStringExtra("openId");
        mLoginVo = (LoginVo) getIntent().getSerializableExtra("LoginVo");
    }

    /**
     * Reads both fields again when the request is sent, so the number that gets bound is whatever
     * is typed when the bind button is pressed, not the one the code was sent to.
     */
    private void login() {
        String phone = et_login_phone.getText().toString().trim();
        String emsCode = etRegisterCode.getText().toString().trim();
        showProgressDialog();
        controller.bindMobile(mLoginVo.getTicket(), phone, emsCode, new IServiece.IJson() {
            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

            @Override
            public void success(JsonObject data) {
                hideProgressDialog();
                if (mLoginVo != null && data != null) {
                    if (data.get("uid").getAsString() != null) {
                        Constant.uid = data.get("uid").getAsString();
                        SharedPreferenceUtil.setInfoToShared("UID", data.get("uid").getAsString());
                    }
                    // Removes every double-quote character from the stored URL, so a value wrapped
                    // in quote marks loses them before it becomes the callback URL.
                    MyCookieStore.callBackUrl = mLoginVo.getUrl().replace("\"","");
                    Log.e(TAG, "url:" + MyCookieStore.callBackUrl);
                    if (mLoginVo.getSms_sdk_id() != null) {
                        Constant.IMAppID = mLoginVo.getSms_sdk_id();
                    }
                    if (data.get("ticket").getAsString() != null) {
                        Constant.ticket = data.get("ticket").getAsString();
                        Log.e(TAG, "ticket: " + Constant.ticket);
                        SharedPreferenceUtil.setInfoToShared("ticket", Constant.ticket);
                    }
                    Constant.storeType = mLoginVo.getStore_type();
                    SharedPreferenceUtil.setIntToShared("storetype", mLoginVo.getStore_type());
                    // A store type of 2 gives a gift flag of 1. Any other type, for example 1 or
                    // 3, gives 0.
                    int gift = Constant.storeType == 2 ? 1 : 0;
                    SharedPreferenceUtil.setIntToShared("is_gift", gift);
                    Constant.isLogin = true;
                    Constant.isTourist = false;

                    // This is the only path that navigates away. If mLoginVo or data is null, the
                    // dialog closes and nothing else happens.
                    display.goHomePage();
                }
            }
        });
    }

    private void getCode() {
        String phone = et_login_phone.getText().toString().trim();
        showProgressDialog();
        controller.getSmsCode(phone, new IServiece.IString() {
            @Override
            public void success(String data) {
                hideProgressDialog();
                // The button is disabled before the countdown starts, so no new code can be
                // requested until the task re-enables it at zero.
                btnGetCode.setEnabled(false);
                btnGetCode.setTextColor(activity.getResources().getColor(R.color.gray_bg));
                startCount();
                ToastTools.showShort(data);
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, so the countdown does not keep updating views after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_getCode, R.id.btn_new_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getCode:
                // A code is requested only when the trimmed phone is exactly 11 characters. The
                // bind path below only checks that the phone is non-empty.
                if (et_login_phone.getText().toString().trim().length() != 11){
                    ToastTools.showShort("请正确手填写机号");
                    return;
                }
                getCode();
                break;
            case R.id.btn_new_login:
                // The code is checked before the phone, so when both are empty the user is asked
                // for the code first.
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
        }
    }

    /**
     * 开始倒计时
     */
    private void startCount() {
        // The timer is null after a finished countdown or after onDestroy, and a cancelled Timer
        // cannot schedule again, so a fresh one is created.
        if (timer == null) {
            timer = new Timer();
        }
        // Cancels any unfinished earlier countdown, so two tasks never decrement the same button.
        if (task != null) {
            task.cancel();
            task = null;
        }
        task = new MyTimerTask();
        // The first tick comes one second after the request, then one every second after that.
        timer.schedule(task, 1000, 1000);
    }

    private class MyTimerTask extends TimerTask {
        int recLen = 60;

        @Override
        public void run() {
            // A TimerTask runs on the timer's own background thread, so each view update is posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Worked through: starting from 60, the first tick shows 59s. The 60th tick,
                    // sixty seconds after the request, reaches 0, cancels the timer and restores
                    // the button's text, colour and enabled state.
                    recLen--;
                    btnGetCode
                            .setText("获取验证码（" + recLen + "s）");
                    if (recLen == 0) {
                        if (timer != null) {
                            timer.cancel();
                        }

                        timer = null;
                        btnGetCode.setText("获取验证码");
                        btnGetCode
                                .setTextColor(activity.getResources().getColor(R.color.blue));
                        btnGetCode.setEnabled(true);
                    }
                }
            });
        }

    }
}
