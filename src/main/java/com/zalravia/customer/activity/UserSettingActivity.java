/*
 * Shows the account settings screen: a two-row list whose first row tells whether a WeChat account
 * is linked and whose second row shows the app version, plus a logout button. Tapping the first
 * row while it is not marked linked sends an authorization request through the WeChat SDK. A
 * "bindwx" string event, delivered on the main thread through EventBus, then starts the chain
 * getAccessToken, getUserInfo, bindWX: it exchanges the stored code for a token, fetches the
 * profile and posts it to the server, and on success the first row is rewritten in place. The
 * activity registers with EventBus in initGui and unregisters in onDestroy. initData fills the
 * list created in initAction, so initAction must run first.
 */
package com.zalravia.customer.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.UserSettingRvAdap;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.UserSetting;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.OkHttpUtils;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.alert.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户设置
 */

public class UserSettingActivity extends BABaseActivity implements Handler.Callback {
    private static final String TAG = "UserSettingActivity";


    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;
    @BindView(R.id.rv_user_setting)
    RecyclerView rvUserSetting;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    /**
     * Backing list shared with the adapter; index 0 holds the WeChat row, which the click handler
     * and bindWX read by position.
     */
    private List<UserSetting> settings;
    private UserSettingRvAdap adap;
    /**
     * Created lazily on the first authorize call and reused afterwards.
     */
    private IWXAPI api;//微信api
    /**
     * Created in initGui; bindWX uses it to post the WeChat profile to the server.
     */
    private PublicController controller;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initGui() {
        EventBusUtil.register(this);
        webviewTitleText.setText("账户设置");
        btnLogout.setBackground(SizeUtil.getRoundDrawable(btnLogout,10,new int[]{10,20,10,20}));
        controller = new PublicController();
    }

    @Override
    protected void initAction() {
        settings = new ArrayList<>();
        adap = new UserSettingRvAdap(this,settings);
        rvUserSetting.setLayoutManager(new LinearLayoutManager(activity));
        rvUserSetting.setAdapter(adap);
        // Only position 0 reacts; a tap on the version row falls through the switch and does
        // nothing.
        adap.setItemClickLitener(new ItemClick() {
            @Override
            public void itemClick(View view, int position) {
                switch (position){
                    case 0://绑定微信
                        // An empty list still starts authorization; otherwise the row's message is
                        // compared with the linked marker, so an already linked account is not
                        // authorized again.
                        if(settings!=null && settings.size()>0){
                            //如果没有绑定，则绑定，否则无效
                            if(!settings.get(0).getSetting_msg().equals("已关联")){
                                authorize(new Wechat(activity));
                            }
                        }else{
                            authorize(new Wechat(activity));
                        }
                        break;
                }
            }
        });
    }

    /**
     * 请求微信授权登录
     */
    private void authorize(Platform platform) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(UserSettingActivity.this, Constant.WxAppID, true);
        }
        // The request only asks the WeChat app for consent; the code this activity later exchanges
        // is read from Constant.bindWxCode when a "bindwx" event reaches refresh.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";//应用授权作用域，读取用户信息
        // OAuth returns the state unchanged with the response, which lets the callback match it to
        // this request.
        req.state = "wx_login_duzun";//用于保持请求和回调的状态
        api.sendReq(req);
    }

    /**
     * 绑定微信
     */
    private void bindWX(String openId,String unionId,String user_name,String user_image,String sex,String province,String city){
        // Last step of the linking chain, called from getUserInfo with the parsed profile fields.
        controller.bindWxInfo(openId, unionId, user_name, user_image, sex, province, city,  new IServiece.IString() {
            @Override
            public void success(String successMsg) {
                ToastTools.showShort(successMsg);
                hideProgressDialog();
                // Sets the global flag that initData reads, so the row shows as linked when this
                // screen is built again.
                Constant.wxAuthed = true;
                // Updates row 0 in place; for example a nickname of Ann gives the title 关联微信：Ann
                // with the linked marker as its message.
                UserSetting setting = settings.get(0);
                setting.setSetting_title("关联微信："+user_name);
                setting.setSetting_msg("已关联");
                adap.notifyDataSetChanged();
            }

            @Override
            public void faied(String errorMsg) {
                ToastTools.showShort(errorMsg);
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // Row 0 is chosen from the global flag: when linked, the title carries Constant.user_name
        // and the message is the marker the click handler checks; otherwise the row offers
        // binding.
        UserSetting bindWx = null;
        if(Constant.wxAuthed){
            bindWx = new UserSetting("关联微信："+Constant.user_name,"已关联");
        }else{
            bindWx = new UserSetting("未关联微信","去绑定");
        }
        settings.add(bindWx);

        UserSetting updateVersion = new UserSetting("当前版本号",MyApplication.getInstance().getVersionName());
        settings.add(updateVersion);
        // Passes back the same list instance the adapter was built with in initAction.
        adap.setList(settings);
    }

    @OnClick(R.id.btn_logout)
    public void onViewClicked() {
        // Clears login state in memory and the stored ticket before leaving, which returns the app
        // to tourist mode.
        Constant.ticket = "";
        Constant.isLogin = false;
        Constant.isTourist = true;
        SharedPreferenceUtil.setInfoToShared("ticket",null);
        finish();
        // Broadcasts the "finish" string to any EventBus subscribers, then opens the login screen.
        EventBusUtil.sendEvent("finish");
        display.goLogin();
    }

    @Override
    public boolean handleMessage(Message msg) {
        hideProgressDialog();
        switch (msg.what) {
            case 3:
                Toast.makeText(UserSettingActivity.this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(UserSettingActivity.this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                // A dialog with only an OK button; OK closes this activity, while Cancel just
                // dismisses the dialog.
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
                break;
            case 5:
                hideProgressDialog();
                Logs.i("WEIXIN", "MSG_AUTH_COMPLETE");
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void refresh(String event) {
        // Only the "bindwx" string triggers work, and only once a code has been stored; any other
        // string is ignored here.
        if (event.equals("bindwx")) {
            if(Constant.bindWxCode!=null){
                getAccessToken(Constant.bindWxCode);
            }
        }
    }

    /**
     * 根据code获取Token
     */
    private void getAccessToken(final String code){
        // Builds the OAuth token request from the app id, the app secret and the one-time code;
        // grant_type authorization_code selects the code-for-token exchange.
        String access_url = new StringBuffer()
                .append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append(Constant.WxAppID)
                .append("&secret=").append("YOUR_WX_APP_SECRET")
                .append("&code=").append(code)
                .append("&grant_type=authorization_code")
                .toString();
        OkHttpUtils.ResultCallback okCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                String openid = null;
                String access_token = null;
                // A response without access_token or openid, such as an error object, makes
                // getString throw, which ends the chain with a failure toast instead of calling
                // getUserInfo.
                try {
                    JSONObject object = new JSONObject(response);
                    access_token = object.getString("access_token");
                    openid = object.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UserSettingActivity.this, "微信授权失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                getUserInfo(access_token,openid);
            }

            @Override
            public void onFailure(Exception e) {

                Toast.makeText(UserSettingActivity.this, "微信授权失败", Toast.LENGTH_SHORT).show();
            }
        };
        // Results arrive only through okCallback; nothing after this call depends on them.
        OkHttpUtils.get(access_url, okCallback);

    }

     private void getUserInfo(String access_token,String openid) {
         // The token and openid from the exchange are appended to the profile URL without
         // encoding.
         String user_info_url = "https://api.weixin.qq.com/sns/userinfo?access_token=" +access_token + "&openid=" + openid;
         OkHttpUtils.get(user_info_url, new OkHttpUtils.ResultCallback<String>() {
             @Override
             public void onSuccess(String response) {
                 try {
                     // Each getString here is required: if any field is missing, including unionid
                     // or the country value that is read but not kept, the whole binding stops
                     // with a failure toast.
                     JSONObject object = new JSONObject(response);
                     String openid = object.getString("openid");
                     String nickname = object.getString("nickname");
                     String sex = object.getString("sex");
                     String city = object.getString("city");
                     String province = object.getString("province");
                     object.getString("country");
                     String headimgurl = object.getString("headimgurl");
                     String unionid = object.getString("unionid");
                     // Argument order maps unionid to unionId and headimgurl to user_image in
                     // bindWX.
                     bindWX(openid,unionid,nickname,headimgurl,sex,province,city);
                 } catch (JSONException e) {
                     e.printStackTrace();
                     Toast.makeText(UserSettingActivity.this, "微信授权失败", Toast.LENGTH_SHORT).show();
                 }
             }

             @Override
             public void onFailure(Exception e) {
                 Toast.makeText(UserSettingActivity.this, "微信授权失败", Toast.LENGTH_SHORT).show();
             }
         });
     }
}
