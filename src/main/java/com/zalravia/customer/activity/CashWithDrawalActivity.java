/*
 * Keeps the withdrawal account in store, loading it through getAccount on every resume and after
 * each submitted withdrawal, and showAccount draws it. The submit button runs checkAmount against
 * store and calls applyCash only when nothing is wrong. Both requests go through post, which
 * handles the reply codes and the 30001 resend, and both count resends in the shared retryTime.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.CashWithdrawal;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.math.BigDecimal;

/**
 * 提现: shows the withdrawal account (bank card) and the withdrawable balance, and applies for a
 * withdrawal of the amount entered. The amount must be above zero, not above the balance and
 * within the store's limits (minimum amount, per-withdrawal minimum and maximum). Without a bank
 * card the user is sent to set one first.
 */
public class CashWithDrawalActivity extends BABaseActivity implements View.OnClickListener {

    private TextView tvBank;
    private TextView tvBalance;
    private TextView tvTips;
    private EditText etMoney;
    /**
     * Null until the first account reply; checkAmount, showAccount and applyCash all read it.
     */
    private CashWithdrawal.StoreBean store;
    /**
     * Counts 30001 resends for whichever request is running; post sets it back to 0 when a request
     * ends with success or failure.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_cash_with_drawal;
    }

    @Override
    protected void initGui() {
        tvBank = findViewById(R.id.tv_cash_bank);
        tvBalance = findViewById(R.id.tv_cash_balance);
        tvTips = findViewById(R.id.tv_cash_tips);
        etMoney = findViewById(R.id.et_cash_money);
        findViewById(R.id.bt_cash_commit).setBackgroundColor(Constant.getMaincolor());
    }

    @Override
    protected void initAction() {
        webview_title_text.setText("提现");
        tvBank.setOnClickListener(this);
        findViewById(R.id.tv_cash_all).setOnClickListener(this);
        findViewById(R.id.bt_cash_commit).setOnClickListener(this);
        findViewById(R.id.tv_cash_record).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * The account is read on every return, so a bank card set meanwhile shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAccount();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cash_bank) {
            ARouter.getInstance().build("/app/autocashinfoactivity").navigation();
        } else if (id == R.id.tv_cash_all) {
            // Fills in the whole balance text as received, cursor at the end.
            if (store != null && store.getBalance() != null) {
                etMoney.setText(store.getBalance());
                etMoney.setSelection(etMoney.getText().length());
            }
        } else if (id == R.id.tv_cash_record) {
            display.goCashRecord();
        } else if (id == R.id.bt_cash_commit) {
            if (isFastDoubleClick()) {
                return;
            }
            String error = checkAmount(etMoney.getText().toString().trim());
            if (error != null) {
                ToastTools.showShort(error);
                // After any refusal, a missing bank card also opens the account setup page, so the
                // user can fix the cause right away.
                if (store != null && Validators.isEmpty(store.getBank_card())) {
                    ARouter.getInstance().build("/app/autocashinfoactivity").navigation();
                }
                return;
            }
            // The text is read again and trimmed the same way as the checked one.
            applyCash(etMoney.getText().toString().trim());
        }
    }

    /**
     * Returns why the amount can't be withdrawn, or null when it can.
     */
    private String checkAmount(String text) {
        // Checks run in order and only the first failure is reported.
        if (store == null) {
            return "账户信息获取中，请稍后";
        }
        if (Validators.isEmpty(store.getBank_card())) {
            return "请先设置提现账户";
        }
        BigDecimal amount = decimal(text);
        // Example: "0", "-5" and "abc" all fail here.
        if (amount == null || amount.signum() <= 0) {
            return "请输入正确的提现金额";
        }
        BigDecimal balance = decimal(store.getBalance());
        // An unreadable balance refuses every amount. Example: balance "100.00" lets "100" through
        // but not "100.01".
        if (balance == null || amount.compareTo(balance) > 0) {
            return "提现金额不能大于可提现余额";
        }
        BigDecimal min = decimal(store.getWithdrawal_min_amount());
        if (min != null && amount.compareTo(min) < 0) {
            return "提现金额不能少于¥" + store.getWithdrawal_min_amount();
        }
        BigDecimal checkoutMin = decimal(store.getDrp_profit_checkout_min());
        // A zero or missing per-withdrawal limit means no limit here; the overall minimum above
        // applies whenever it parses.
        if (checkoutMin != null && checkoutMin.signum() > 0 && amount.compareTo(checkoutMin) < 0) {
            return "提现金额不能少于¥" + store.getDrp_profit_checkout_min();
        }
        BigDecimal checkoutMax = decimal(store.getDrp_profit_checkout_max());
        if (checkoutMax != null && checkoutMax.signum() > 0 && amount.compareTo(checkoutMax) > 0) {
            return "单次提现金额不能超过¥" + store.getDrp_profit_checkout_max();
        }
        return null;
    }

    /**
     * The amount in text, or null when the text is not a number.
     */
    private static BigDecimal decimal(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            // BigDecimal keeps the exact decimal, so "0.10" and "0.1" compare equal and no binary
            // rounding shifts the limits.
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void showAccount() {
        if (Validators.isNotEmpty(store.getBank_card())) {
            String card = store.getBank_card();
            // Only the last four digits are shown, e.g. a card ending in 2233 shows 尾号2233; a card
            // of four or fewer digits is shown whole.
            String tail = card.length() > 4 ? card.substring(card.length() - 4) : card;
            tvBank.setText((store.getBank_name() != null ? store.getBank_name() : "银行卡") + "（尾号" + tail + "）"
                    + (store.getBank_card_user() != null ? " " + store.getBank_card_user() : ""));
        } else {
            tvBank.setText("未设置提现账户，去设置");
        }
        tvBalance.setText("可提现余额 ¥" + (store.getBalance() != null ? store.getBalance() : "0.00"));
        // The tips join the minimum and the store's presentation text with a line break when both
        // are present.
        StringBuilder tips = new StringBuilder();
        if (Validators.isNotEmpty(store.getWithdrawal_min_amount())) {
            tips.append("最低提现金额 ¥").append(store.getWithdrawal_min_amount());
        }
        if (Validators.isNotEmpty(store.getWithdrawal_presentation())) {
            if (tips.length() > 0) {
                tips.append("\n");
            }
            tips.append(store.getWithdrawal_presentation());
        }
        tvTips.setText(tips.toString());
    }

    private void getAccount() {
        RequestParams params = APPRestClient.getRequestParams();
        post(ServiceUrlManager.withdrawalAccount, params, new IServiece.IJson() {
            @Override
            public void success(JsonObject json) {
                // A reply without an object err_msg or without store leaves the account shown
                // before.
                if (json.has("err_msg") && json.get("err_msg").isJsonObject()) {
                    CashWithdrawal withdrawal = new Gson().fromJson(json.get("err_msg"), CashWithdrawal.class);
                    if (withdrawal.getStore() != null) {
                        store = withdrawal.getStore();
                        showAccount();
                    }
                }
            }

            @Override
            public void faied(String msg) {
                ToastTools.showShort(msg);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Builds the request again so the new store id is used.
                getAccount();
            }
        });
    }

    private void applyCash(final String amount) {
        // Hidden in either callback of post; a resend shows it again.
        showProgressDialog();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("amount", amount);
        // An empty bank_id is sent when the account has none.
        params.addBodyParameter("bank_id", store.getBank_id() != null ? store.getBank_id() : "");
        post(ServiceUrlManager.getCashMoney, params, new IServiece.IJson() {
            @Override
            public void success(JsonObject json) {
                hideProgressDialog();
                ToastTools.showShort("提现申请已提交");
                etMoney.setText("");
                // Reloads the account so the new balance shows.
                getAccount();
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        }, new Runnable() {
            @Override
            public void run() {
                applyCash(amount);
            }
        });
    }

    /**
     * Posts params to url as the controllers do: err_code 0 hands the reply on, 10000/20000 open
     * the login screen, 30001 takes the store id in err_msg and runs resend (which builds the
     * request again) at most twice more, anything else reports err_msg.
     */
    private void post(String url, RequestParams params, final IServiece.IJson call, final Runnable resend) {
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply after the page has closed is dropped without touching views or
                // callbacks.
                if (isDestroyed()) {
                    return;
                }
                String result = responseInfo.result;
                // A null reply or one without err_code goes to faied as the raw text.
                if (result == null || !result.contains("err_code")) {
                    retryTime = 0;
                    call.faied(result);
                    return;
                }
                JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    case "0":
                        retryTime = 0;
                        call.success(json);
                        break;
                    case "10000":
                    case "20000":
                        MyApplication.goLogin();
                        break;
                    case "30001":
                        Constant.StoreId = json.get("err_msg").getAsString();
                        // Example: the first and second 30001 resend, the third reports Error30001
                        // and sets the count back to 0.
                        if (++retryTime < 3) {
                            resend.run();
                        } else {
                            retryTime = 0;
                            call.faied(ToastTools.Error30001);
                        }
                        break;
                    default:
                        retryTime = 0;
                        // err_msg when it is plain text, otherwise the whole reply.
                        call.faied(json.has("err_msg") && json.get("err_msg").isJsonPrimitive()
                                ? json.get("err_msg").getAsString() : result);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                retryTime = 0;
                // The count is reset even for a closed page, but the callback runs only while it
                // is open.
                if (!isDestroyed()) {
                    call.faied(msg);
                }
            }
        });
    }
}
