/*
 * Lets the user choose how many memberships to buy, shows the server-computed price and total, and
 * places the membership order. Every count change goes through calculate, which sends the wanted
 * count. num and calculator change together, and only when a 0 reply yields a price entity.
 * onClick allows ordering only with a loaded calculator, no rapid repeat tap and the agreement box
 * checked. openVip then posts num and opens the payment page for the returned order number. For
 * either request, a 30001 reply replaces Constant.StoreId and repeats the same request, and login
 * codes send the user to login.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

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
import com.zalravia.customer.entity.OpenVip;
import com.zalravia.customer.entity.OpenVipCalculator;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.List;

/**
 * 开通会员 (gift stores): the membership price for the chosen number of memberships
 * (apply_vip_calculator), the membership notice, and "立即开通", which makes the membership order
 * (apply_vip) and opens its payment page.
 */
public class OpenVIPActivity extends BABaseActivity implements View.OnClickListener {

    private TextView tvVipName;
    private TextView tvVipPrice;
    private TextView tvVipDesc;
    private TextView tvVipNum;
    private TextView tvVipTotal;
    private CheckBox cbVipAgree;
    private TextView tvVipNotice;
    private TextView btnOpenVip;

    /**
     * Null until the first priced reply arrives. While it is null, the notice link and the open
     * button do nothing.
     */
    private OpenVipCalculator calculator;
    /**
     * The last count the server has priced. It starts at 1 and is shown in initGui before any
     * reply arrives.
     */
    private int num = 1;
    /**
     * Shared by calculate and openVip, and reset only by a 0 reply. A third 30001 in a row from
     * either request stops the retries and shows the error.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected void initGui() {
        tvVipName = findViewById(R.id.tv_vip_name);
        tvVipPrice = findViewById(R.id.tv_vip_price);
        tvVipDesc = findViewById(R.id.tv_vip_desc);
        tvVipNum = findViewById(R.id.tv_vip_num);
        tvVipTotal = findViewById(R.id.tv_vip_total);
        cbVipAgree = findViewById(R.id.cb_vip_agree);
        tvVipNotice = findViewById(R.id.tv_vip_notice);
        btnOpenVip = findViewById(R.id.btn_open_vip);

        tvVipTotal.setTextColor(Constant.getMaincolor());
        btnOpenVip.setBackgroundColor(Constant.getMaincolor());
        tvVipNum.setText(String.valueOf(num));
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("开通会员");
        findViewById(R.id.btn_minus_vip).setOnClickListener(this);
        findViewById(R.id.btn_add_vip).setOnClickListener(this);
        tvVipNotice.setOnClickListener(this);
        btnOpenVip.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        calculate(num);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_minus_vip) {
            // The minus button never asks for fewer than one membership.
            if (num > 1) {
                calculate(num - 1);
            }
        } else if (id == R.id.btn_add_vip) {
            calculate(num + 1);
        } else if (id == R.id.tv_vip_notice) {
            if (calculator != null) {
                // The notice text is opened by the notice_id from the latest price reply.
                display.goTextActivity("会员须知", null, calculator.getNotice_id());
            }
        } else if (id == R.id.btn_open_vip) {
            if (calculator == null || isFastDoubleClick()) {
                return;
            }
            // The box is checked automatically by setView when there is no notice, so this check
            // only stops the user when a notice is shown.
            if (!cbVipAgree.isChecked()) {
                ToastTools.showShort("请先阅读并同意会员须知");
                return;
            }
            openVip();
        }
    }

    /**
     * 会员价格计算: price and total for count memberships; the count changes once the server
     * has priced it.
     */
    private void calculate(final int count) {
        RequestParams params = APPRestClient.getRequestParams();
        // The requested count is sent, not num, because num changes only after this reply prices
        // it.
        params.addBodyParameter("num", String.valueOf(count));
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.apply_vip_calculator, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgressDialog();
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String code = json.get("err_code").getAsString();
                if (code.equals("30001")) {
                    Constant.StoreId = json.get("err_msg").getAsString();
                    if (++retryTime < 3) {
                        // The retry keeps the same requested count, so a tap on + or − is not
                        // lost.
                        calculate(count);
                    } else {
                        ToastTools.showError30001();
                    }
                } else if (code.equals("0")) {
                    retryTime = 0;
                    List<OpenVipCalculator> list = new ResultManager<OpenVipCalculator>().resolveEntity(OpenVipCalculator.class, responseInfo.result, "会员价格");
                    // An empty entity list leaves num, calculator and the display unchanged, so
                    // the tap that asked for it has no visible effect.
                    if (Validators.isNotEmpty(list)) {
                        calculator = list.get(0);
                        num = count;
                        setView();
                    }
                } else if (code.equals("10000") || code.equals("20000")) {
                    display.goLogin();
                    finish();
                } else {
                    ToastTools.showShort(ActivityRequest.errMsg(json));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }

    private void setView() {
        tvVipName.setText(Validators.isNotEmpty(calculator.getMember_alias()) ? calculator.getMember_alias() : "会员");
        // The unit price is shown per 份, one membership.
        tvVipPrice.setText("¥" + StringUtils.formatDouble(calculator.getPrice()) + " / 份");
        if (Validators.isNotEmpty(calculator.getDescription())) {
            tvVipDesc.setVisibility(View.VISIBLE);
            tvVipDesc.setText(calculator.getDescription());
        } else {
            tvVipDesc.setVisibility(View.GONE);
        }
        tvVipNum.setText(String.valueOf(num));
        // When the server gives no total, it is price times num. For example, price "30" and num 3
        // give 90.0 before formatting.
        String total = Validators.isNotEmpty(calculator.getTotal()) ? calculator.getTotal()
                : String.valueOf(StringUtils.parseDouble(calculator.getPrice()) * num);
        tvVipTotal.setText("合计 ¥" + StringUtils.formatDouble(total));
        // Without a notice there is nothing to agree to.
        if (Validators.isNotEmpty(calculator.getNotice_id())) {
            tvVipNotice.setVisibility(View.VISIBLE);
            cbVipAgree.setVisibility(View.VISIBLE);
        } else {
            tvVipNotice.setVisibility(View.GONE);
            cbVipAgree.setVisibility(View.GONE);
            // Checking the hidden box lets the agreement check in onClick pass.
            cbVipAgree.setChecked(true);
        }
    }

    /**
     * 开通会员: the membership order, paid on the order payment page.
     */
    private void openVip() {
        RequestParams params = APPRestClient.getRequestParams();
        // num is the last priced count, so the order matches the total on screen.
        params.addBodyParameter("num", String.valueOf(num));
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.apply_vip, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgressDialog();
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String code = json.get("err_code").getAsString();
                if (code.equals("30001")) {
                    Constant.StoreId = json.get("err_msg").getAsString();
                    if (++retryTime < 3) {
                        openVip();
                    } else {
                        ToastTools.showError30001();
                    }
                } else if (code.equals("0")) {
                    retryTime = 0;
                    List<OpenVip> list = new ResultManager<OpenVip>().resolveEntity(OpenVip.class, responseInfo.result, "开通会员");
                    // Without an order number there is no payment page to open, so the user only
                    // gets a toast.
                    if (Validators.isNotEmpty(list) && Validators.isNotEmpty(list.get(0).getOrder_no())) {
                        display.goOrderPay(list.get(0).getOrder_no());
                    } else {
                        ToastTools.showShort("没有获取到订单号");
                    }
                } else if (code.equals("10000") || code.equals("20000")) {
                    // Unlike in calculate, this page stays open behind the login screen.
                    display.goLogin();
                } else {
                    ToastTools.showShort(ActivityRequest.errMsg(json));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }
}
