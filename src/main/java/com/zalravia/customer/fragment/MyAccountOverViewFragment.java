/*
 * Loads the account totals with one POST once the view is built and writes them into four labels
 * as yuan amounts, using 0.00 for blank values. A store-change reply (30001) stores the store id
 * the server sends and repeats the request, counting attempts in retryTime; a login error sends
 * the user to login. Taps on the four figures go to the host through the ISetCurrent given by
 * setiSetCurrent, while the two buttons navigate by themselves through display.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.AccountOverview;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * 账户总览: income so far, withdrawable balance, unsettled income and the amount withdrawn. Tapping
 * a figure asks the host, through ISetCurrent, to show the tab that lists it (1 details,
 * 2 withdrawals, 3 unsettled); the buttons open the withdrawal form and the records.
 */
public class MyAccountOverViewFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Lets the host switch its pager to the tab at position.
     */
    public interface ISetCurrent {
        void setCurrent(int position);
    }

    /**
     * Set by the host; while it is null, taps on the figures do nothing, but the two buttons still
     * work.
     */
    private ISetCurrent iSetCurrent;
    private TextView tvIncome;
    private TextView tvBalance;
    private TextView tvUnbalance;
    private TextView tvWithdrawal;
    /**
     * Counts consecutive 30001 replies; a reply with code 0 resets it to 0.
     */
    private int retryTime = 0;

    public void setiSetCurrent(ISetCurrent iSetCurrent) {
        this.iSetCurrent = iSetCurrent;
    }

    @Override
    public int getMianLayout() {
        return R.layout.fragment_my_account_over_view;
    }

    @Override
    public void initView() {
        tvIncome = mainView.findViewById(R.id.tv_overview_income);
        tvBalance = mainView.findViewById(R.id.tv_overview_balance);
        tvUnbalance = mainView.findViewById(R.id.tv_overview_unbalance);
        tvWithdrawal = mainView.findViewById(R.id.tv_overview_withdrawal);
        mainView.findViewById(R.id.ll_overview_income).setOnClickListener(this);
        mainView.findViewById(R.id.ll_overview_balance).setOnClickListener(this);
        mainView.findViewById(R.id.ll_overview_unbalance).setOnClickListener(this);
        mainView.findViewById(R.id.ll_overview_withdrawal).setOnClickListener(this);
        mainView.findViewById(R.id.btn_overview_cash).setOnClickListener(this);
        mainView.findViewById(R.id.btn_overview_record).setOnClickListener(this);
        // The request starts only after all four labels are bound, since showOverview writes into
        // them.
        getAccountOverview();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_overview_cash) {
            display.goCashSelf();
        } else if (id == R.id.btn_overview_record) {
            display.goCashRecord();
        } else if (iSetCurrent != null) {
            if (id == R.id.ll_overview_income) {
                iSetCurrent.setCurrent(1);
            } else if (id == R.id.ll_overview_balance || id == R.id.ll_overview_withdrawal) {
                iSetCurrent.setCurrent(2);
            } else if (id == R.id.ll_overview_unbalance) {
                iSetCurrent.setCurrent(3);
            }
        }
    }

    private void getAccountOverview() {
        RequestParams params = APPRestClient.getRequestParams();
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.get_account_overview, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply can arrive after the screen has closed; returning here keeps it from
                // touching the views of a finished activity.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                String result = responseInfo.result;
                // A body without err_code is not parsed and is shown as it is in a toast.
                if (result == null || !result.contains("err_code")) {
                    ToastTools.showShort(result);
                    return;
                }
                JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    case "0":
                        retryTime = 0;
                        // The totals are shown only when err_msg is a JSON object; any other shape
                        // leaves the labels unchanged.
                        if (json.has("err_msg") && json.get("err_msg").isJsonObject()) {
                            showOverview(new Gson().fromJson(json.get("err_msg"), AccountOverview.class));
                        }
                        break;
                    case "10000":
                    case "20000":
                        MyApplication.goLogin();
                        break;
                    case "30001":
                        // err_msg names the store to use; the request is built again with it.
                        Constant.StoreId = json.get("err_msg").getAsString();
                        // Pre-increment: the first 30001 makes retryTime 1 and the second makes it
                        // 2, and both repeat the request; the third makes it 3, so the error toast
                        // shows instead, giving at most two repeats.
                        if (++retryTime < 3) {
                            getAccountOverview();
                        } else {
                            ToastTools.showError30001();
                        }
                        break;
                    default:
                        // Other codes show err_msg, or the whole body when err_msg is absent.
                        ToastTools.showShort(json.has("err_msg") ? json.get("err_msg").getAsString() : result);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastTools.showShort(msg);
            }
        });
    }

    private void showOverview(AccountOverview overview) {
        tvIncome.setText("¥" + money(overview.getStore_income()));
        tvBalance.setText("¥" + money(overview.getBalance()));
        tvUnbalance.setText("¥" + money(overview.getUnbalance()));
        tvWithdrawal.setText("¥" + money(overview.getWithdrawal()));
    }

    /**
     * Returns the value untouched when it is non-empty ("12.5" stays "12.5"); null or "" become
     * "0.00", so a label never reads just "¥".
     */
    private static String money(String value) {
        return value != null && value.length() > 0 ? value : "0.00";
    }
}
