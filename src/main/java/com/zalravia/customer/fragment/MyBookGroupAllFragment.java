/*
 * Lists group-buy order rows of type 0 from BOOK_GROUP_LIST, one page at a time. initView builds
 * the list and loads page 1. Pull-to-refresh reloads page 1, and load-more asks for the next page,
 * both through getAllBookGroupList. On success that method replaces the rows for page 1 or appends
 * them for later pages, then turns the refresh and load-more gestures on or off from the response.
 * The page field is shared by the gesture listeners, the EventBus reload and the failure callback,
 * which rolls it back. Taps on a row or its buttons open detail, order, share-poster and pay
 * screens.
 */
package com.zalravia.customer.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.MyBookGroupStatusAdapter;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.MyBookGroupStatusBean;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的拼团-全部
 */
public class MyBookGroupAllFragment extends BaseFragment2 implements OnItemClickListener,OnItemChildClickListener {
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private MyBookGroupStatusAdapter adapter;
    /**
     * Last page asked for. Load-more increments it, refresh and the EventBus reload reset it to 1,
     * and a failed load-more sets it back by one.
     */
    private int page = 1;

    @Override
    public int getMianLayout() {
        // The ids rv, refresh_layout and tv_empty must exist in this layout for the view bindings
        // to succeed.
        return R.layout.fragment_my_book_group_all;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so recieveMsg only gets posts between the two
        // calls.
        EventBusUtil.register(this);

        refresh_layout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh_layout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Both gestures stay off until a first page parses successfully, so no refresh or
        // load-more can start before that.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setEnableRefresh(false);

        adapter = new MyBookGroupStatusAdapter();
        // With animation disabled, the AlphaIn default and the first-only setting below stay
        // inactive.
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(false);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);

        // First load. The page field is already 1 from its initializer.
        getAllBookGroupList(1);

        //下拉刷新
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so that a later load-more continues from page 2.
            page = 1;
            getAllBookGroupList(1);
        });
        //上拉加载更多
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request is sent, and it is rolled back if the
                // request fails with a network error.
                page++;
                getAllBookGroupList(page);
            }
        });
    }

    /**
     * 获取全部拼团列表
     */
    private void getAllBookGroupList(int page) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("type", "0");
        params.addBodyParameter("page", page + "");
        // Inside the callbacks, page is this method's parameter and not the field. Each response
        // is therefore judged by the page it asked for, even if the field has moved since.
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.BOOK_GROUP_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A response can arrive after the host activity is gone. Returning early keeps the
                // callback from touching views.
                if (getActivity()==null||getActivity().isDestroyed()){
                    return;
                }

                // Both spinners are stopped because the callback does not know which gesture, if
                // any, started this request.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();

                Log.e("我的拼团全部列表-success：", responseInfo.result);
                JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();

                // An err_code of "0" means success, and err_msg then carries the payload object,
                // not a message. Any other code carries a text in err_msg, which is shown as a
                // toast.
                if ("0".equals(jsonObject.get("err_code").getAsString())) {

                    if (jsonObject.has("err_msg")) {
                        try {
                            JsonElement err_msg_data = jsonObject.get("err_msg");
                            Gson gson = new Gson();
                            MyBookGroupStatusBean bean = gson.fromJson(err_msg_data, MyBookGroupStatusBean.class);

                            // Page 1 replaces the rows and later pages append. An empty page 1
                            // clears the list, while an empty later page leaves it as it was; for
                            // example, rows from pages 1 and 2 stay unchanged after an empty page
                            // 3.
                            if(Validators.isNotEmpty(bean.getOrder_list())){
                                if (page == 1) {
                                    adapter.setList(bean.getOrder_list());
                                } else {
                                    adapter.addData(bean.getOrder_list());
                                }
                            }else {
                                if (page == 1) {
                                    adapter.setList(new ArrayList<>());
                                }
                            }

                            // current_time is multiplied by 1000 and saved under the "time" key,
                            // so a value of 5 is stored as 5000.
                            SharedPreferenceUtil.setInfoToShared("time", bean.getCurrent_time() * 1000);
                            refresh_layout.setEnableRefresh(true);
                            // Load-more stays on only while the response reports a next page, so
                            // the footer stops at the last page.
                            refresh_layout.setEnableLoadMore(bean.isNext_page());
                        } catch (Exception e) {
                            // A payload that does not fit the bean lands here. The rows and
                            // gesture flags keep their previous state, and the empty-state check
                            // below still runs.
                            e.printStackTrace();
                        }
                    }

                    // After any successful response, tv_empty replaces the list whenever the
                    // adapter holds no rows, whatever page was requested.
                    if(Validators.isNotEmpty(adapter.getData())){
                        tv_empty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }else {
                        tv_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                } else {
                    // On an error code the rows stay as they were and the page field is not rolled
                    // back.
                    ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getActivity()==null||getActivity().isDestroyed()){
                    return;
                }

                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();

                // Rolls back only a failed load-more whose page the field still holds. Example:
                // the field is 3, the request for page 3 fails, the field becomes 2, and the next
                // load-more asks for 3 again. If a refresh had reset the field to 1 in the
                // meantime, the stale failure leaves it alone.
                if (page > 1 && MyBookGroupAllFragment.this.page == page) {
                    MyBookGroupAllFragment.this.page = page - 1;
                }

                Log.e("我的拼团全部列表-error：", msg);

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String event) {
        // Only the "OrderForGoodsActivity" string reloads page 1, delivered on the main thread as
        // the subscription asks.
        if (event.equals("OrderForGoodsActivity")){
            page = 1;
            getAllBookGroupList(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's row timers, then ends the EventBus subscription made in initView.
        adapter.cancelAllTimers();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The emptiness check comes before get(position). The row's tuan id and order id go to the
        // detail route as tuanId and orderId.
        if (Validators.isNotEmpty(this.adapter.getData())){
            ARouter.getInstance().build("/app/tuandetail1activity")
                    .withString("tuanId", this.adapter.getData().get(position).getTuan_id())
                    .withString("orderId",this.adapter.getData().get(position).getOrder_id())
                    .navigation();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (Validators.isNotEmpty(this.adapter.getData())){
            // Chooses the action by which child view was tapped. Ids not listed here do nothing.
            switch (view.getId()) {
                case R.id.tv_order:
                    display.goOrderDetail(this.adapter.getData().get(position).getOrder_id());
                    break;
                case R.id.tv_friends:
                    // Poster arguments in order: image, name, price formatted by
                    // StringUtils.formatDouble, a fixed page path, product id, the fixed "product"
                    // and "tuan" labels, and the team id.
                    display.goSharePoster(this.adapter.getData().get(position).getImage(),
                            this.adapter.getData().get(position).getPro_name(),
                            StringUtils.formatDouble(this.adapter.getData().get(position).getPro_price()),
                            "pages/product/details",
                            this.adapter.getData().get(position).getProduct_id(),
                            "product",
                            "tuan",
                            this.adapter.getData().get(position).getTeam_id()
                    );
                    break;
                case R.id.tv_pay:
                    // Payment uses the order number, while order detail uses the order id.
                    display.goOrderPay(this.adapter.getData().get(position).getOrder_no());
                    break;
            }
        }

    }
}
