/*
 * Shows one paged list of commission records, filled either from the profit source or from the
 * withdrawal source depending on the tab. selectTab records the tab, colours the two buttons,
 * resets page to 1 and calls getRecordList. Pull-to-refresh also resets page, and load-more
 * increments it before the request. getRecordList posts the page number to the URL for the tab,
 * and its callback branches on err_code. Code 0 fills the list through showRecords, 10000 and
 * 20000 go to login, 30001 stores a new StoreId and retries a limited number of times, and any
 * other code shows the message. page, showProfit and retryTime are shared by every request and
 * callback, and a failed later page is undone by stepPageBack.
 */
package com.zalravia.customer.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.CashRecordAdapter;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.DrawlCashList;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;

/**
 * 佣金记录: two tabs, the profit records (btn_profit) and the withdrawal records (btn_cash), each a
 * paged list. Switching tabs reloads page 1 of the other list.
 */
public class SelfCashRecordActivity extends BABaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;
    @BindView(R.id.btn_profit)
    TextView btn_profit;
    @BindView(R.id.btn_cash)
    TextView btn_cash;
    @BindView(R.id.rv)
    RecyclerView rvProfitList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshProfitList;
    @BindView(R.id.tv_empty)
    LinearLayout tvEmpty;

    private CashRecordAdapter adapter;
    /**
     * True while the profit tab is shown, false for the withdrawal tab.
     */
    private boolean showProfit = true;
    /**
     * The number of the page last asked for, never below 1. Page 1 means a refresh or tab switch;
     * higher numbers mean load-more.
     */
    private int page = 1;
    /**
     * Counts consecutive 30001 replies. Success, network failure and other non-login error codes
     * reset it to 0.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_self_cash_record;
    }

    @Override
    protected void initGui() {
        webviewTitleText.setText("佣金记录");
        refreshProfitList.setRefreshHeader(new ClassicsHeader(activity));
        refreshProfitList.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more starts off; showRecords turns it on only when the server reports a next page.
        refreshProfitList.setEnableLoadMore(false);
        adapter = new CashRecordAdapter(new ArrayList<DrawlCashList.ListBean>());
        rvProfitList.setLayoutManager(new LinearLayoutManager(activity));
        rvProfitList.setAdapter(adapter);
    }

    @Override
    protected void initAction() {
        refreshProfitList.setOnRefreshListener(this);
        refreshProfitList.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The profit tab is the first one loaded.
        selectTab(true);
    }

    @OnClick({R.id.btn_profit, R.id.btn_cash})
    public void onViewClicked(View view) {
        // Tapping the tab that is already shown also reloads its page 1.
        switch (view.getId()) {
            case R.id.btn_profit:
                selectTab(true);
                break;
            case R.id.btn_cash:
                selectTab(false);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the chosen tab in the main colour and loads its first page.
     */
    private void selectTab(boolean profit) {
        showProfit = profit;
        btn_profit.setTextColor(profit ? Constant.getMaincolor() : Color.parseColor("#666666"));
        btn_cash.setTextColor(profit ? Color.parseColor("#666666") : Constant.getMaincolor());
        // The old tab's rows stay on screen until page 1 of the new tab arrives and replaces them.
        page = 1;
        getRecordList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getRecordList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request, and stepPageBack undoes it if the page does not
        // load.
        page++;
        getRecordList();
    }

    private void getRecordList() {
        // A reply is shown only if the tab it was asked for is still the one shown.
        final boolean profit = showProfit;
        // The request parameters are fetched from APPRestClient and only the page number is added
        // here.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("page", page + "");
        String url = profit ? ServiceUrlManager.profitList : ServiceUrlManager.getCashRecord;
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply for a tab that is no longer shown, or that arrives after the activity is
                // destroyed, is dropped without touching the list or page.
                if (isDestroyed() || profit != showProfit) {
                    return;
                }
                finishLoading();
                String result = responseInfo.result;
                // A body without err_code is treated as an error, and the raw text is shown as the
                // toast.
                if (result == null || !result.contains("err_code")) {
                    retryTime = 0;
                    stepPageBack();
                    ToastTools.showShort(result);
                    return;
                }
                JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    case "0":
                        retryTime = 0;
                        // An err_msg that is missing or not an object gives null, which
                        // showRecords treats as an empty page.
                        DrawlCashList cashList = json.has("err_msg") && json.get("err_msg").isJsonObject()
                                ? new Gson().fromJson(json.get("err_msg"), DrawlCashList.class) : null;
                        showRecords(cashList);
                        break;
                    case "10000":
                    case "20000":
                        // Before the login redirect, page is stepped back so the same page is
                        // asked for again later.
                        stepPageBack();
                        MyApplication.goLogin();
                        break;
                    case "30001":
                        // err_msg names the store to use; the request is built again with it.
                        Constant.StoreId = json.get("err_msg").getAsString();
                        // The pre-increment allows two retries: the first 30001 makes retryTime 1
                        // and retries, the second makes it 2 and retries, and the third makes it
                        // 3, which stops with showError30001.
                        if (++retryTime < 3) {
                            // The retry reads showProfit and page again. The tab check above
                            // guarantees they still match the request being retried.
                            getRecordList();
                        } else {
                            retryTime = 0;
                            stepPageBack();
                            ToastTools.showError30001();
                        }
                        break;
                    default:
                        retryTime = 0;
                        stepPageBack();
                        // The server's err_msg is shown when present; otherwise the whole reply
                        // text is shown.
                        ToastTools.showShort(json.has("err_msg") ? json.get("err_msg").getAsString() : result);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // retryTime is reset even when the reply is then dropped for a switched tab.
                retryTime = 0;
                if (isDestroyed() || profit != showProfit) {
                    return;
                }
                finishLoading();
                stepPageBack();
                ToastTools.showShort(msg);
            }
        });
    }

    private void finishLoading() {
        // The animation to stop follows page: 1 ends the refresh header, and anything higher ends
        // the load-more footer.
        if (page == 1) {
            refreshProfitList.finishRefresh();
        } else {
            refreshProfitList.finishLoadMore();
        }
    }

    /**
     * A later page that did not load is asked for again on the next load-more.
     */
    private void stepPageBack() {
        // For example, a load-more from page 2 to page 3 that fails sets page back to 2, so the
        // next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Page 1 replaces the rows, later pages append. The empty view follows the rows shown.
     */
    private void showRecords(DrawlCashList cashList) {
        // An empty later page adds nothing and keeps the rows already shown. An empty page 1
        // clears them.
        if (cashList != null && Validators.isNotEmpty(cashList.getList())) {
            if (page == 1) {
                adapter.setList(cashList.getList());
            } else {
                adapter.addData(cashList.getList());
            }
        } else if (page == 1) {
            adapter.setList(new ArrayList<DrawlCashList.ListBean>());
        }
        // Load-more is enabled only when next_page equals the string "true". A null cashList
        // disables it.
        refreshProfitList.setEnableLoadMore(cashList != null && "true".equals(cashList.getNext_page()));
        // The empty view follows the adapter's total rows, not the page just received.
        tvEmpty.setVisibility(Validators.isNotEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
    }
}
