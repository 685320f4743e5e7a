/*
 * Shows a two-column grid of recommended products for the current store, fetched page by page with
 * pull-to-refresh and load-more. page, list and retryTime are shared by the listeners and the
 * request callback: refresh resets page to 1, load-more raises it before asking, and a failed or
 * empty reply lowers it again so the same page is asked for next time. list is the very list the
 * adapter and the click handler read; page 1 replaces its contents and later pages append. A 30001
 * reply switches Constant.StoreId to the store the server names and repeats the request.
 */
package com.zalravia.customer.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zalravia.customer.adapter.RecommendProListRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.ProList;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部 tab "/product/recommend"：推荐商品（猜你喜欢，recommend_pro_list），分页加载。
 */
public class RecommendProductFragment extends BaseFragment2 {
    private static final String TAG = "RecommendProductFragment";

    private SmartRefreshLayout smartRefresh;
    private RecyclerView rv;
    private TextView tv_empty;

    /**
     * The same instance is passed to the adapter, and item clicks read positions from it, so it
     * must match what the grid shows.
     */
    private final List<ProductListBean> list = new ArrayList<>();
    private RecommendProListRvAdap adap;
    private int page = 1;
    /**
     * Reset only on pull-to-refresh, so 30001 replies during load-more add to the same count.
     */
    private int retryTime = 0;

    @Override
    public int getMianLayout() {
        return R.layout.fragment_recommend_product;
    }

    @Override
    public void initView() {
        smartRefresh = mainView.findViewById(R.id.refresh_layout);
        rv = mainView.findViewById(R.id.rv);
        tv_empty = mainView.findViewById(R.id.tv_empty);

        adap = new RecommendProListRvAdap(getContext(), list);
        adap.setItemClickLitener(new RvItemClick() {
            @Override
            public void itemClick(View v, int pos) {
                if (!doubleClick()) {
                    display.goProDetail(list.get(pos).getProduct_id(), list.get(pos).getName(), "");
                }
            }

            @Override
            public void btn1Click(View v, int pos) {
            }
        });
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(adap);

        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more stays off until a reply reports next_page.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                retryTime = 0;
                getRecommendList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; the callbacks lower it again when that
                // page does not arrive.
                page++;
                getRecommendList();
            }
        });

        page = 1;
        getRecommendList();
    }

    /**
     * 推荐商品：err_msg 为 {product_list, next_page}，和其他商品分页一样。
     */
    private void getRecommendList() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("page", page + "");
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.recommend_pro_list, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // Must run before page is changed below, since it picks between the refresh and
                // load-more indicators by the current page.
                finishLoading();
                Log.e(TAG, "推荐商品:" + info.result);
                if (info.result == null || !info.result.contains("err_code")) {
                    ToastTools.showShort("网络繁忙,请稍后再试");
                    return;
                }
                JsonObject json = new JsonParser().parse(info.result).getAsJsonObject();
                if ("30001".equals(json.get("err_code").getAsString())) {
                    // 换成服务器给的店铺后再取一次
                    Constant.StoreId = json.get("err_msg").getAsString();
                    // This allows retryTime up to 3: replies 1 to 3 each repeat the request, and
                    // the fourth shows the error.
                    if (++retryTime <= 3) {
                        getRecommendList();
                    } else {
                        ToastTools.showError30001();
                    }
                    return;
                }
                // 未登录与错误提示由 ResultManager 处理，此时返回 null
                List<ProList> result = new ResultManager<ProList>().resolveEntity(ProList.class, info.result, "推荐商品");
                // On a null or empty result for page 3, page drops back to 2, so the next
                // load-more asks for 3 again; page 1 is never lowered.
                if (result == null || result.isEmpty() || result.get(0) == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                ProList proList = result.get(0);
                // next_page alone decides whether load-more stays available after this page.
                smartRefresh.setEnableLoadMore(proList.isNext_page());
                // A refresh replaces the earlier items instead of adding to them.
                if (page == 1) {
                    list.clear();
                }
                if (proList.getProduct_list() != null) {
                    list.addAll(proList.getProduct_list());
                }
                adap.setList(list);
                // The empty label reflects the whole list, not just this page.
                tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                finishLoading();
                // finishLoading has already run with the failed page number; only now is it
                // lowered.
                if (page > 1) {
                    page--;
                }
                ToastTools.showShort(msg);
            }
        });
    }

    private void finishLoading() {
        // Page 1 means a first load or a refresh, and any higher page means a load-more.
        if (page == 1) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
        }
    }
}
