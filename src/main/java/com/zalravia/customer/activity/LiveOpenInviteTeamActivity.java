/*
 * Shows the live team page and lets the user apply to join it. initData starts two independent
 * requests: loadPage fetches the page through getTeamPage and renders it with setPage, while
 * loadAgreement fills in the agreement link. setPage uses apply_status to decide whether the form
 * is shown. apply validates name, phone and the agreement box, then sends through sendApplication.
 * On success it reloads the page, so the form follows the new status.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.LiveTeamPage;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.List;

/**
 * 成为网红 / 开通直播团队 (anchor_team_type 2): the page of the live team (getTeamPage), the
 * state of the user's application, and the application form (name, phone) agreed to the team
 * agreement (getAgreement), sent with applyTeam.
 */
public class LiveOpenInviteTeamActivity extends LiveOpenFormActivity implements View.OnClickListener {

    /**
     * LiveTeamPage.apply_status values that close the form.
     */
    private static final String STATUS_REVIEWING = "1";
    private static final String STATUS_PASSED = "2";

    private ImageView ivTeamImage;
    private WebView wvTeamContent;
    private TextView tvTeamStatus;
    private LinearLayout llTeamForm;
    private EditText etTeamName;
    private EditText etTeamPhone;
    private CheckBox cbTeamAgree;
    private TextView tvTeamAgreement;
    private TextView btnTeamApply;

    /**
     * Counts consecutive 30001 replies within one load. It is reset on success and when the limit
     * is reached.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_open_invite_team;
    }

    @Override
    protected void initGui() {
        ivTeamImage = findViewById(R.id.iv_team_image);
        wvTeamContent = findViewById(R.id.wv_team_content);
        tvTeamStatus = findViewById(R.id.tv_team_status);
        llTeamForm = findViewById(R.id.ll_team_form);
        etTeamName = findViewById(R.id.et_team_name);
        etTeamPhone = findViewById(R.id.et_team_phone);
        cbTeamAgree = findViewById(R.id.cb_team_agree);
        tvTeamAgreement = findViewById(R.id.tv_team_agreement);
        btnTeamApply = findViewById(R.id.btn_team_apply);

        btnTeamApply.setBackgroundColor(Constant.getMaincolor());
        tvTeamStatus.setVisibility(View.GONE);
        // JavaScript is enabled for the team content that setPage loads into this view.
        wvTeamContent.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("成为网红");
        tvTeamAgreement.setOnClickListener(this);
        btnTeamApply.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The two requests are not ordered against each other, so the agreement title can appear
        // before or after the page.
        loadPage();
        loadAgreement("team", tvTeamAgreement);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_team_agreement) {
            // showAgreement does nothing until the agreement has loaded.
            showAgreement();
        } else if (id == R.id.btn_team_apply) {
            // Only the apply button is guarded against fast repeat taps. Opening the agreement is
            // not.
            if (!isFastDoubleClick()) {
                apply();
            }
        }
    }

    private void loadPage() {
        showProgressDialog();
        getTeamPage(new IServiece.ILiveTeamPage() {
            @Override
            public void onSuccess(LiveTeamPage model) {
                hideProgressDialog();
                setPage(model);
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    private void setPage(LiveTeamPage page) {
        // A null page leaves the layout as initGui set it.
        if (page == null) {
            return;
        }
        if (Validators.isNotEmpty(page.getTitle())) {
            // The page's own title replaces the default title set in initAction.
            webview_title_text.setText(page.getTitle());
        }
        if (Validators.isNotEmpty(page.getImage())) {
            ivTeamImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(page.getImage()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(ivTeamImage);
        } else {
            ivTeamImage.setVisibility(View.GONE);
        }
        if (Validators.isNotEmpty(page.getContent())) {
            wvTeamContent.setVisibility(View.VISIBLE);
            // Content is passed through StringTools.getNewContent and loaded as UTF-8 HTML.
            wvTeamContent.loadData(StringTools.getNewContent(page.getContent()), "text/html; charset=UTF-8", null);
        } else {
            wvTeamContent.setVisibility(View.GONE);
        }
        String status = page.getApply_status();
        // Only 1 and 2 close the form, and any other value, including null, shows it. For example,
        // status 2 with no status text shows the passed message and hides the form.
        if (STATUS_REVIEWING.equals(status) || STATUS_PASSED.equals(status)) {
            tvTeamStatus.setVisibility(View.VISIBLE);
            tvTeamStatus.setText(Validators.isNotEmpty(page.getApply_status_txt()) ? page.getApply_status_txt()
                    : (STATUS_PASSED.equals(status) ? "您已成为网红" : "申请已提交，请等待审核"));
            llTeamForm.setVisibility(View.GONE);
            btnTeamApply.setVisibility(View.GONE);
        } else {
            // Not applied, or refused (the reason shown above the form).
            tvTeamStatus.setVisibility(Validators.isNotEmpty(page.getApply_status_txt()) ? View.VISIBLE : View.GONE);
            // With no status text the view is hidden, so setting a null or empty text here is not
            // seen.
            tvTeamStatus.setText(page.getApply_status_txt());
            llTeamForm.setVisibility(View.VISIBLE);
            btnTeamApply.setVisibility(View.VISIBLE);
        }
    }

    private void getTeamPage(final IServiece.ILiveTeamPage call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getTeamPage, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String code = json.get("err_code").getAsString();
                // A 30001 reply swaps Constant.StoreId for err_msg and asks again. The params are
                // rebuilt on each call, so the retry sends the new id. Replies one and two bring
                // retryTime to 1 and 2 and retry. Reply three brings it to 3, resets it and fails,
                // so at most three requests go out.
                if (code.equals("30001")) {
                    Constant.StoreId = json.get("err_msg").getAsString();
                    if (++retryTime < 3) {
                        getTeamPage(call);
                    } else {
                        retryTime = 0;
                        call.onFailure(ToastTools.Error30001);
                    }
                } else if (code.equals("0")) {
                    retryTime = 0;
                    List<LiveTeamPage> list = new ResultManager<LiveTeamPage>().resolveEntity(LiveTeamPage.class, responseInfo.result, "网红页面");
                    if (Validators.isNotEmpty(list)) {
                        call.onSuccess(list.get(0));
                    } else {
                        // An empty result list is reported with the raw reply as the message,
                        // which loadPage shows in a toast.
                        call.onFailure(responseInfo.result);
                    }
                } else if (code.equals("10000") || code.equals("20000")) {
                    // Login errors open the login page and close this one.
                    display.goLogin();
                    finish();
                } else {
                    call.onFailure(ActivityRequest.errMsg(json));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                call.onFailure(s);
            }
        });
    }

    /**
     * 申请成为网红
     */
    private void apply() {
        String name = etTeamName.getText().toString().trim();
        String phone = etTeamPhone.getText().toString().trim();
        if (Validators.isEmpty(name)) {
            ToastTools.showShort("请输入姓名");
            return;
        }
        if (!Validators.isMobile(phone)) {
            ToastTools.showShort("请输入正确的手机号");
            return;
        }
        // The agreement box is checked last, after name and phone have passed.
        if (!cbTeamAgree.isChecked()) {
            ToastTools.showShort("请先阅读并同意协议");
            return;
        }
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("name", name);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("store_id", Constant.StoreId);
        // Passing loadPage as the reload means a successful application fetches the page again, so
        // the shown status and form follow the server's new apply_status.
        sendApplication(ServiceUrlManager.applyTeam, params, this::loadPage);
    }
}
