/*
 * Lists order entries from ServiceUrlManager.BOOK_GROUP_LIST with type 2, page by page, and routes
 * taps on each row to other screens. initView wires the adapter and refresh layout, then fetches
 * page 1. Refresh, load-more and the reload message in recieveMsg all call
 * getSuccessBookGroupList. Its callback replaces the list for page 1, appends for later pages, and
 * turns the refresh gestures on from the response. The page field links load-more to the rollback
 * in onFailure, and onDestroy cancels adapter timers and unregisters from the event bus.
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

public class MyBookGroupSuccessFragment extends BaseFragment2 implements OnItemClickListener, OnItemChildClickListener {
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private MyBookGroupStatusAdapter adapter;
    /**
     * Page number last requested. It is reset to 1 by refresh and by the reload message, raised by
     * load-more, and lowered again when that load-more fails.
     */
    private int page = 1;

    @Override
    public int getMianLayout() {
        return R.layout.fragment_my_book_group_all;
    }

    @Override
    public void initView() {
        EventBusUtil.register(this);
        refresh_layout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh_layout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Gestures start disabled; the first parsed response enables refresh and sets load-more
        // from isNext_page, so nothing can be pulled before page 1 is shown.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setEnableRefresh(false);
        adapter = new MyBookGroupStatusAdapter();
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(false);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        getSuccessBookGroupList(1);

        refresh_layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getSuccessBookGroupList(1);
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before sending so the request carries the new number; a failure
                // returns it to the previous value.
                page++;
                getSuccessBookGroupList(page);
            }
        });
    }

    //获取我的拼团列表
    private void getSuccessBookGroupList(int pageNum) {
        // pageNum, not the page field, decides in the callback whether data replaces or extends
        // the list, since page can change before the response comes back.
        RequestParams parama = APPRestClient.getRequestParams();
        parama.addBodyParameter("type", "2");//1进行中2已完成
        parama.addBodyParameter("page", pageNum + "");
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.BOOK_GROUP_LIST, parama, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Callbacks can outlive the host activity; this early return keeps them from using
                // views that are no longer shown.
                if (getActivity()==null||getActivity().isDestroyed()){
                    return;
                }
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
                Log.e("我的拼团成功列表-success：", responseInfo.result);
                JsonParser jsonParse = new JsonParser();
                // The response is a JSON object whose err_code "0" means err_msg carries the
                // payload object; any other code means err_msg is the message text.
                JsonObject json = jsonParse.parse(responseInfo.result).getAsJsonObject();
                if ("0".equals(json.get("err_code").getAsString())) {
                    if (json.has("err_msg")) {
                        try {
                            JsonElement msg = json.get("err_msg");
                            Gson gson = new Gson();
                            MyBookGroupStatusBean bean = gson.fromJson(msg, MyBookGroupStatusBean.class);
                            // For example, 8 rows on page 1 set the list to 8, and 8 more on page
                            // 2 make 16; an empty page 1 empties the list, and an empty later page
                            // changes nothing.
                            if (Validators.isNotEmpty(bean.getOrder_list())){
                                if (pageNum==1){//刷新
                                    adapter.setList(bean.getOrder_list());
                                }else {
                                    adapter.addData(bean.getOrder_list());
                                }
                            }else {
                                if (pageNum==1){//刷新
                                    adapter.setList(new ArrayList<>());
                                }
                            }
                            // Multiplying by the long literal 1000L keeps the result in long
                            // range, e.g. 1700000000 is stored as 1700000000000.
                            SharedPreferenceUtil.setInfoToShared("time",bean.getCurrent_time()*1000L);
                            refresh_layout.setEnableRefresh(true);
                            // The footer stays enabled only while isNext_page is true, which ends
                            // loading at the last page.
                            refresh_layout.setEnableLoadMore(bean.isNext_page());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Visibility depends on all rows held by the adapter, so an empty later page
                    // keeps earlier rows on screen.
                    if (Validators.isNotEmpty(adapter.getData())) {
                        tv_empty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    ToastTools.showShort(json.get("err_msg").getAsString());
                }
            }

            @Override
            public void onFailure(HttpException error, String errMsg) {
                if (getActivity()==null||getActivity().isDestroyed()){
                    return;
                }
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
                // Rolls back only a failed load-more that is still the newest, e.g. page 4 failing
                // while page is 4 leaves page at 3; a failed page 1 never changes page.
                if (pageNum > 1 && page == pageNum) {
                    page = pageNum - 1;
                }
                Log.e("我的拼团成功列表-error：", errMsg);
            }
        });
    }


    /**
     * Main-thread delivery lets the reload update views; the switch reacts only to
     * "OrderForGoodsActivity".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        switch (msg) {
            case "OrderForGoodsActivity":
                page = 1;
                getSuccessBookGroupList(1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the adapter's timers and drops the event-bus registration made in initView, so
        // neither outlives the fragment.
        adapter.cancelAllTimers();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // An empty list skips navigation; otherwise the row at position supplies the tuan and
        // order ids for the detail route.
        if (Validators.isNotEmpty(this.adapter.getData())){
            ARouter.getInstance().build("/app/tuandetail1activity")
                    .withString("tuanId", this.adapter.getData().get(position).getTuan_id())
                    .withString("orderId", this.adapter.getData().get(position).getOrder_id())
                    .navigation();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (Validators.isNotEmpty(this.adapter.getData())) {
            // The clicked view's id picks one of three actions, and unmatched ids do nothing; each
            // action reads the row at position.
            switch (view.getId()) {
                case R.id.tv_order: //订单详情
                    display.goOrderDetail(this.adapter.getData().get(position).getOrder_id());
                    break;
                case R.id.tv_friends://邀请好友
                    display.goSharePoster(this.adapter.getData().get(position).getImage(),this.adapter.getData().get(position).getPro_name() , StringUtils.formatDouble(this.adapter.getData().get(position).getPro_price()), "pages/product/details", this.adapter.getData().get(position).getProduct_id(),"product", "tuan",this.adapter.getData().get(position).getTeam_id());
                    break;
                case R.id.tv_pay://继续支付
                    display.goOrderPay(this.adapter.getData().get(position).getOrder_no());
                    break;
            }
        }
    }
}
