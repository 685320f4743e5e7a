/*
 * Shows a wholesale store's products in a two-column grid, loaded page by page from the
 * wholesale_list endpoint with pull-to-refresh and load-more. initData reads the store id from the
 * intent and starts at page 1. Refresh resets the page and load-more increments it, each before
 * calling getWholesaleList. Replies are parsed by hand: a "0" reply's err_msg object becomes a
 * WholesaleListBean, and setList merges it into productList, the same list the adapter holds. The
 * bean's next_page flag switches load-more on or off, and tapping a product opens its detail page.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zalravia.customer.adapter.WholesaleRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.WholesaleListBean;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上批发：批发店铺（商品详情里的批发商）的商品列表，分页加载，点商品进商品详情
 */
public class WholesaleListActivity extends BABaseActivity {

    /**
     * Intent extra key for the wholesale store whose products are listed. It is sent as
     * wholesale_store_id next to the app's own store_id.
     */
    public static final String wholesale_store_id_TAG = "wholesale_store_id";

    private SmartRefreshLayout smartRefresh;
    private RecyclerView rv;
    private TextView tv_empty;

    private WholesaleRvAdap adapter;
    /**
     * The adapter holds this same list, so pages are added to it in place.
     */
    private List<ProductListBean> productList;

    private String wholesaleStoreId;
    /**
     * 1-based page of the latest request. finishLoading and setList both branch on whether it is
     * 1.
     */
    private int page = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wholesale_list;
    }

    @Override
    protected void initGui() {
        smartRefresh = findViewById(R.id.refresh_layout);
        rv = findViewById(R.id.rv);
        tv_empty = findViewById(R.id.tv_empty);
    }

    @Override
    protected void initAction() {
        if (webview_title_text != null) {
            // Each title bar view is checked for null before it gets the white background and the
            // date_picker_text_dark title colour.
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
            webview_title_text.setText("线上批发");
        }
        if (webview_title_all != null) {
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more stays off until a reply reports a next page.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getWholesaleList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getWholesaleList();
            }
        });

        productList = new ArrayList<>();
        adapter = new WholesaleRvAdap(this, productList);
        // pos indexes productList directly, which works because the adapter was built on that same
        // list. isFastDoubleClick drops rapid repeat taps.
        adapter.setItemClickLitener((v, pos) -> {
            if (isFastDoubleClick()) {
                return;
            }
            ProductListBean bean = productList.get(pos);
            display.goProDetail(bean.getProduct_id(), bean.getName(), "");
        });
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        wholesaleStoreId = getIntent().getStringExtra(wholesale_store_id_TAG);
        // Starting at page 1 makes the first reply replace the list rather than append to it.
        page = 1;
        getWholesaleList();
    }

    private void getWholesaleList() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("wholesale_store_id", wholesaleStoreId);
        params.addBodyParameter("page", String.valueOf(page));
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.wholesale_list,
                params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The reply can arrive after the activity is destroyed, and then nothing
                        // is touched.
                        if (isDestroyed()) {
                            return;
                        }
                        // Finishes the refresh or the load-more indicator according to page,
                        // before the reply is examined.
                        finishLoading();
                        // A null body, or one without "err_code", is treated as no data. Only the
                        // empty text is updated, and page is not stepped back.
                        if (responseInfo.result == null || !responseInfo.result.contains("err_code")) {
                            showEmpty();
                            return;
                        }
                        JsonObject jb = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        String err_code = jb.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                WholesaleListBean bean = null;
                                // err_msg must be a JSON object to be parsed. Otherwise bean stays
                                // null, and setList turns load-more off.
                                if (jb.has("err_msg") && jb.get("err_msg").isJsonObject()) {
                                    bean = new Gson().fromJson(jb.get("err_msg"), WholesaleListBean.class);
                                }
                                setList(bean);
                                break;
                            case "10000":
                            case "20000":
                                // On 10000 or 20000 the login screen opens while this activity
                                // stays, and the list is left as it was.
                                display.goLogin();
                                break;
                            case "30001":
                                // On 30001 the err_msg value replaces Constant.StoreId, and the
                                // same page is asked for again with the new id.
                                Constant.StoreId = jb.get("err_msg").getAsString();
                                getWholesaleList();
                                break;
                            default:
                                // Stepping back means the next load-more repeats the failed page;
                                // a failed page 3 leaves page at 2. Page 1 stays at 1.
                                if (page > 1) {
                                    page--;
                                }
                                showEmpty();
                                if (jb.has("err_msg")) {
                                    ToastTools.showShort(jb.get("err_msg").getAsString());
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
                        // Same step back as for an error reply, followed by the empty-state check
                        // and the failure message.
                        if (page > 1) {
                            page--;
                        }
                        showEmpty();
                        ToastTools.showShort(msg);
                    }
                });
    }

    private void finishLoading() {
        // On page 1 the refresh header is finished, and on later pages the load-more footer.
        if (page == 1) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
        }
    }

    private void setList(WholesaleListBean bean) {
        // Page 1 replaces the list and later pages append to it. A null bean on page 1 therefore
        // leaves the grid empty.
        if (page == 1) {
            productList.clear();
        }
        if (bean != null) {
            // next_page from the reply decides whether the next load-more gesture is allowed.
            smartRefresh.setEnableLoadMore(bean.isNext_page());
            if (Validators.isNotEmpty(bean.getProduct_list())) {
                productList.addAll(bean.getProduct_list());
            }
        } else {
            smartRefresh.setEnableLoadMore(false);
        }
        // The adapter shares productList, so a full data-set notification is enough to show the
        // change.
        adapter.notifyDataSetChanged();
        showEmpty();
    }

    private void showEmpty() {
        // The empty text shows only when productList has no items, whichever path called this.
        tv_empty.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
