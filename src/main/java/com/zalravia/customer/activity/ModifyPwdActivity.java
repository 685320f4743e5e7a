/*
 * Lets a signed-in user change their password by entering the current password and the new one
 * twice, then posting all three to the server. initGui finds the views, initAction attaches the
 * single click handler, and onClick checks that no field is empty before calling modifyPwd. On a
 * successful response the screen closes; otherwise any server message is shown, and the progress
 * dialog started when the request begins is hidden on every path.
 */
package com.zalravia.customer.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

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
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.UtilsMethod;
import com.zalravia.customer.utils.service.APPRestClient;

public class ModifyPwdActivity extends BABaseActivity implements View.OnClickListener {

    private View webview_title_topView;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private EditText et_originalPwd;
    private EditText et_newPwd;
    private EditText et_newPwdAgain;
    private Button btn_confirm;

    @Override
    protected void initGui() {
        // Views are found by id, not through annotations, so each field must exist in
        // activity_modify_pwd or later calls will fail.
        webview_title_topView = (View) this.findViewById(R.id.webview_title_topView);
        webview_title_leftLin = (LinearLayout) this.findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) this.findViewById(R.id.webview_title_text);
        et_originalPwd = (EditText) this.findViewById(R.id.et_originalPwd);
        et_newPwd = (EditText) this.findViewById(R.id.et_newPwd);
        et_newPwdAgain = (EditText) this.findViewById(R.id.et_newPwdAgain);
        btn_confirm = (Button) this.findViewById(R.id.btn_confirm);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.login_modifypwd));
    }

    @Override
    protected void onDestroy() {
        // Stops ShareSDK for this context before the base class finishes tearing down.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) {
            this.onBackPressed();
        } else if (v.getId() == R.id.btn_confirm) {
            // The fields are checked in order and only for emptiness; the first empty one shakes,
            // shows its toast and ends the click, so at most one field is flagged per tap.
            if (et_originalPwd.getText().toString().length() == 0) {
                UtilsMethod.shakeView(et_originalPwd).start();
                ToastTools.showShort(getResources().getString(R.string.dialog_qingshuruyonghuming));
                return;
            }

            if (et_newPwd.getText().toString().length() == 0) {
                UtilsMethod.shakeView(et_newPwd).start();
                ToastTools.showShort("您还没有输入新密码");
                return;
            }

            if (et_newPwdAgain.getText().toString().length() == 0) {
                UtilsMethod.shakeView(et_newPwdAgain).start();
                ToastTools.showShort("您还没有输入确认密码");
                return;
            }
            modifyPwd();
        }
    }

    /**
     * Returns the text itself for a JSON primitive and the JSON text for anything else. For
     * example, err_msg "done" gives done without quotes, while an object err_msg gives its
     * serialized form.
     */
    private String errMsgText(JsonElement element) {
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * Sends the three typed values as entered, under the keys old_password, new_password and
     * re_password.
     */
    public void modifyPwd() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("old_password", et_originalPwd.getText().toString());  //原密码
        params.addBodyParameter("new_password", et_newPwd.getText().toString());        //新密码
        params.addBodyParameter("re_password", et_newPwdAgain.getText().toString());     //重复密码
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.MODIFY_PWD, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e(ModifyPwdActivity.class.getSimpleName(), "修改密码Json:" + responseInfo.result);
                // A body without the text err_code gets no toast and only hides the progress
                // dialog.
                if (responseInfo.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    // On success the server message is shown if present and the activity finishes;
                    // any other code only shows err_msg when the response includes it.
                    if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            ToastTools.showShort(errMsgText(jsonObject.get("err_msg")));
                        }
                        finish();
                    } else if (jsonObject.has("err_msg")) {
                        ToastTools.showShort(errMsgText(jsonObject.get("err_msg")));
                    }
                }
                // This runs after the possible finish() call, so the dialog is still hidden when
                // the screen closes.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure hides the progress dialog but shows no message, so the user
                // stays on the form and can try again.
                hideProgressDialog();
            }
        });
    }
}
