/*
 * Lists the user's group-buy teams from the tuan_list endpoint, one page at a time, in a
 * pull-to-refresh RecyclerView. Refresh resets page to 1 and load-more increments it, each before
 * calling getList. getList then either replaces the rows or appends to them depending on page, and
 * turns load-more off unless the reply's next_page is "true". When an error reply or a network
 * failure hits a later page, the counter steps back, so the next load-more asks for the same page
 * again. Tapping a row opens TuanJoinActivity with that row's tuan, team and item ids.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.GroupBuyingTuanListVo;
import com.zalravia.customer.entity.GroupBuyingVo;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拼团 (tuan_list): the teams the user has opened or joined, page by page, with their state.
 * A row opens the team (TuanJoinActivity), where friends can be invited.
 */
public class TuanListActivity extends BABaseActivity implements OnItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    private TextView tvEmpty;

    private TuanAdapter adapter;
    /**
     * 1-based page number sent by getList. The refresh and load-more listeners change it before
     * each call.
     */
    private int page = 1;
    /**
     * Counts 30001 replies in a row. It is reset to 0 by a "0" reply.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tuan_list;
    }

    @Override
    protected void initGui() {
        refreshLayout = findViewById(R.id.refresh_layout);
        rv = findViewById(R.id.rv);
        tvEmpty = findViewById(R.id.tv_empty);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The adapter starts on an empty list, so it exists before the first reply.
        adapter = new TuanAdapter(new ArrayList<GroupBuyingTuanListVo>());
        adapter.setOnItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("我的拼团");
        refreshLayout.setOnRefreshListener(layout -> {
            // Resetting to 1 makes getList replace the rows instead of appending to them.
            page = 1;
            getList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // The page is incremented before the request, and getList steps it back on failure.
            // For example, on page 2 a failed load of page 3 leaves page at 2, so the next
            // load-more asks for 3 again.
            page++;
            getList();
        });
    }

    @Override
    protected void initData() {
        getList();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
        // position indexes the adapter's current data, which holds every loaded page in order.
        GroupBuyingTuanListVo vo = adapter.getItem(position);
        display.goTuanJoin(vo.getTuan_id(), vo.getTeam_id(), vo.getItem_id());
    }

    /**
     * One page of my group-buys; page 1 replaces the list, later pages are appended.
     */
    private void getList() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.tuan_list, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Both indicators are finished whichever gesture started the request, because the
                // callback does not track which one did.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String code = json.get("err_code").getAsString();
                // On 30001 the err_msg value replaces Constant.StoreId and the same page is asked
                // for again. retryTime allows two such retries, and a third 30001 in a row shows
                // the error toast instead.
                if (code.equals("30001")) {
                    Constant.StoreId = json.get("err_msg").getAsString();
                    if (++retryTime < 3) {
                        getList();
                    } else {
                        ToastTools.showError30001();
                    }
                    // Returns before the empty-state update; a retried request does that update
                    // itself.
                    return;
                }
                if (code.equals("0")) {
                    retryTime = 0;
                    // ResultManager parses the reply into a list, and only the first element's
                    // tuan_list and next_page are used.
                    List<GroupBuyingVo> list = new ResultManager<GroupBuyingVo>().resolveEntity(GroupBuyingVo.class, responseInfo.result, "我的拼团");
                    List<GroupBuyingTuanListVo> rows = Validators.isNotEmpty(list) && list.get(0).getTuan_list() != null
                            ? list.get(0).getTuan_list() : new ArrayList<GroupBuyingTuanListVo>();
                    if (page == 1) {
                        adapter.setList(rows);
                    } else {
                        adapter.addData(rows);
                    }
                    // An empty result, or any next_page value other than the string "true", turns
                    // load-more off.
                    boolean more = Validators.isNotEmpty(list) && "true".equals(list.get(0).getNext_page());
                    refreshLayout.setEnableLoadMore(more);
                } else if (code.equals("10000") || code.equals("20000")) {
                    // On 10000 or 20000 the login screen opens and this activity closes, skipping
                    // the empty-state update.
                    display.goLogin();
                    finish();
                    return;
                } else {
                    // Stepping back means the next load-more repeats the failed page. Page 1 stays
                    // at 1.
                    if (page > 1) {
                        page--;
                    }
                    ToastTools.showShort(ActivityRequest.errMsg(json));
                }
                // Runs after both "0" and other error codes, so an error on a first load with no
                // rows still shows the empty text.
                boolean empty = adapter.getData().isEmpty();
                tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                rv.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A network failure leaves the empty-state views as they were.
                if (page > 1) {
                    page--;
                }
                ToastTools.showShort(s);
            }
        });
    }


    /**
     * One row per team: picture, name, group price, team size and fill, state.
     */
    private class TuanAdapter extends BaseQuickAdapter<GroupBuyingTuanListVo, BaseViewHolder> {

        private TuanAdapter(List<GroupBuyingTuanListVo> data) {
            super(R.layout.item_tuan_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, GroupBuyingTuanListVo vo) {
            Glide.with(TuanListActivity.this).load(vo.getImage()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty)
                    .into((ImageView) holder.getView(R.id.iv_image));
            holder.setText(R.id.tv_name, vo.getName() != null ? vo.getName() : "");
            holder.setText(R.id.tv_price, "拼团价 ¥" + StringUtils.formatDouble(vo.getStart_price()));
            // Here team size decides the label. A number above 0 shows size and fill, so number
            // "5" with order_number "3" gives "5人团  3/5". Anything else is shown as having no size
            // limit, with the order count alone.
            int number = StringUtils.parseInteger(vo.getNumber());
            holder.setText(R.id.tv_team, number > 0
                    ? number + "人团  " + StringUtils.parseInteger(vo.getOrder_number()) + "/" + number
                    : "不限人数  已有" + StringUtils.parseInteger(vo.getOrder_number()) + "人");
            String status;
            // status_txt from the server wins. Otherwise status "1" and "2" map to fixed labels,
            // and any other value, including null, reads as in progress.
            if (Validators.isNotEmpty(vo.getStatus_txt())) {
                status = vo.getStatus_txt();
            } else if ("1".equals(vo.getStatus())) {
                status = "拼团成功";
            } else if ("2".equals(vo.getStatus())) {
                status = "拼团失败";
            } else {
                status = "拼团中";
            }
            holder.setText(R.id.tv_status, status);
            holder.setTextColor(R.id.tv_status, Constant.getMaincolor());
            // With no end time the view is left empty rather than showing the "截止" prefix alone.
            holder.setText(R.id.tv_time, vo.getEnd_time_txt() != null ? "截止" + vo.getEnd_time_txt() : "");
        }
    }
}
