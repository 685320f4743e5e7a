/*
 * Shows fan counts over a paged fan list with pull-to-refresh and load-more. The page field is the
 * only cursor: initData and refresh set it to 1, load-more increments it before getFans posts it,
 * and each failure path steps it back (never below 1) so the next load-more asks for the same page
 * again. A successful reply goes to showFans, which updates the three counts, replaces or appends
 * rows according to the page, and enables load-more only when the server reports a next page.
 * finishLoading closes whichever indicator the current page implies.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.Myfans;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;

/**
 * 我的粉丝: the fan counts (all, today, yesterday) over a paged list of the fans with the time
 * each joined.
 */
public class MyFansActivity extends BABaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private TextView tvFansTotal;
    private TextView tvFansToday;
    private TextView tvFansYesterday;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout tvEmpty;
    private BaseQuickAdapter<Myfans.ListBean, BaseViewHolder> adapter;
    /**
     * A 1-based page number, sent with each request.
     */
    private int page = 1;
    /**
     * Counts 30001 replies and is reset to 0 only by a "0" reply.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initGui() {
        tvFansTotal = findViewById(R.id.tv_fans_total);
        tvFansToday = findViewById(R.id.tv_fans_today);
        tvFansYesterday = findViewById(R.id.tv_fans_yesterday);
        refreshLayout = findViewById(R.id.refresh_layout);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvFans = findViewById(R.id.rv);

        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more starts off; showFans turns it on only when the server reports a next page.
        refreshLayout.setEnableLoadMore(false);

        adapter = new BaseQuickAdapter<Myfans.ListBean, BaseViewHolder>(R.layout.item_my_fans, new ArrayList<Myfans.ListBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, Myfans.ListBean item) {
                Glide.with(getContext()).load(item.getAvatar()).placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar).into((ImageView) helper.getView(R.id.img_fans_avatar));
                helper.setText(R.id.tv_fans_name, item.getNickname() != null ? item.getNickname() : "");
                // A null join time leaves the row's time text empty.
                helper.setText(R.id.tv_fans_time, item.getReg_time() != null ? "加入时间：" + item.getReg_time() : "");
            }
        };
        rvFans.setLayoutManager(new LinearLayoutManager(activity));
        rvFans.setAdapter(adapter);
    }

    @Override
    protected void initAction() {
        webview_title_text.setText("我的粉丝");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        page = 1;
        getFans();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getFans();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; the failure paths in getFans undo it.
        page++;
        getFans();
    }

    private void getFans() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("page", page + "");
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.my_fans, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Replies that arrive after the activity is destroyed are ignored, so no view is
                // touched.
                if (isDestroyed()) {
                    return;
                }
                // Called before any page step is undone, so it still sees the page that was
                // requested.
                finishLoading();
                String result = responseInfo.result;
                if (result == null || !result.contains("err_code")) {
                    ToastTools.showShort(result);
                    // A body without err_code is shown raw and the page step is undone; for
                    // example, page 3 goes back to 2, so the next load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    case "0":
                        retryTime = 0;
                        // A non-object err_msg gives null, which showFans treats as a reply
                        // without data.
                        Myfans myfans = json.has("err_msg") && json.get("err_msg").isJsonObject()
                                ? new Gson().fromJson(json.get("err_msg"), Myfans.class) : null;
                        showFans(myfans);
                        break;
                    case "10000":
                    case "20000":
                        if (page > 1) {
                            page--;
                        }
                        MyApplication.goLogin();
                        break;
                    case "30001":
                        // err_msg names the store to use; the request is built again with it.
                        Constant.StoreId = json.get("err_msg").getAsString();
                        if (++retryTime < 3) {
                            getFans();
                        } else {
                            ToastTools.showError30001();
                            if (page > 1) {
                                page--;
                            }
                        }
                        break;
                    default:
                        // Shows err_msg, or the raw body when err_msg is absent, then undoes the
                        // page step.
                        ToastTools.showShort(json.has("err_msg") ? json.get("err_msg").getAsString() : result);
                        if (page > 1) {
                            page--;
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (isDestroyed()) {
                    return;
                }
                finishLoading();
                ToastTools.showShort(msg);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void finishLoading() {
        // Page 1 means a refresh was running, and any other page means a load-more, so each
        // request closes the indicator it opened.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The counts come with every page; page 1 replaces the rows, later pages append.
     */
    private void showFans(Myfans myfans) {
        // A null count field shows "0"; a null Myfans leaves the counts as they were.
        if (myfans != null) {
            tvFansTotal.setText(myfans.getFans_num() != null ? myfans.getFans_num() : "0");
            tvFansToday.setText(myfans.getToday_fans_num() != null ? myfans.getToday_fans_num() : "0");
            tvFansYesterday.setText(myfans.getYesterday_fans_num() != null ? myfans.getYesterday_fans_num() : "0");
        }
        // A first page with no rows clears the list; a later page with no rows keeps the rows
        // already loaded.
        if (myfans != null && Validators.isNotEmpty(myfans.getList())) {
            if (page == 1) {
                adapter.setList(myfans.getList());
            } else {
                adapter.addData(myfans.getList());
            }
        } else if (page == 1) {
            adapter.setList(new ArrayList<Myfans.ListBean>());
        }
        // next_page must be exactly the string "true"; any other value, or a null Myfans, turns
        // load-more off.
        refreshLayout.setEnableLoadMore(myfans != null && "true".equals(myfans.getNext_page()));
        // The empty view follows all loaded rows, not just the rows of the latest page.
        tvEmpty.setVisibility(Validators.isNotEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
    }
}
