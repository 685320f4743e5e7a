/*
 * Shows a paged list of live broadcasts split into tabs whose tags come from the server. initData
 * asks for the tags; on success getLivetags adds a fixed followed tab (tag "-1"), a fixed featured
 * tab (tag "0") and one tab per server tag, then selects the featured tab. The tab listener resets
 * the page and keyword and loads page 1: tag "-1" goes through getSubLiveList, every other tag
 * through getLiveList. Pull-to-refresh, load-more and the search button change pagee and keyword
 * and call the same two loaders. Both loaders write into the shared list, pagee, has_next and
 * refresh layout, and drop any reply whose tag or keyword no longer matches the current fields.
 */
package com.zalravia.customer.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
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
import com.zalravia.customer.adapter.LiveListRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveManagerActivity extends BABaseActivity {

    private static final String TAG = LiveManagerActivity.class.getSimpleName();
    @BindView(R.id.rv)
    RecyclerView rv_livelist;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.btn_view)
    ImageView btnView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_go_search)
    TextView btn_go_search;
    @BindView(R.id.nolive)
    View nolive;
    private LiveController controller;
    private List<LiveList.ListBean> list;
    private List<LiveList.TagBean> tags;
    private LiveListRvAdap adap;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Updated from every non-null successful reply; load-more checks it before sending a request
     * and shows a toast instead when it is false.
     */
    private boolean has_next = true;
    // 1 = 列表, 2 = 网格
    private int viewType = 2;
    /**
     * String form of the selected tab's tag; it stays null until a tab is selected, and "-1" marks
     * the followed tab.
     */
    private String tagId;
    /**
     * Last page requested: load-more raises it before the request and a failure lowers it again.
     */
    private int pagee = 1;
    /**
     * Keyword of the current search. Set by the search button and cleared on refresh and tab change.
     */
    private String keyword = "";
    @BindView(R.id.tab_coupon)
    TabLayout tabCoupon;
    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;


    @Override
    protected void initGui() {
        // Unregistered in onDestroy; the registration lets refresh(String) receive posted strings.
        EventBusUtil.register(this);
        // 设置标题
        webviewTitleText.setText("直播列表");
        //设置圆角
        SizeUtil.getRoundDrawable(50, btn_go_search, new int[]{40, 0, 40, 0});

        controller = new LiveController();
        list = new ArrayList<>();
        // The adapter gets this list now and again through setList after each load, so the two
        // loaders can clear and append it in place.
        adap = new LiveListRvAdap(list, activity);
        linearLayoutManager = new LinearLayoutManager(activity);
        // Two columns; both managers are built once here and the view button swaps between them.
        gridLayoutManager = new GridLayoutManager(activity, 2);
        rv_livelist.setLayoutManager(gridLayoutManager);
        rv_livelist.setAdapter(adap);

        refresh_layout.setRefreshHeader(new ClassicsHeader(activity));//下拉刷新头部
        refresh_layout.setRefreshFooter(new ClassicsFooter(activity));//加载更多
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String refresh) {
        if (refresh.equals("gohome")) {
            finish();
        }
    }

    @Override
    protected void initAction() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh shows the unfiltered first page of the current tab, so the keyword and
                // the search box are cleared as well.
                pagee = 1;
                keyword = "";
                if ("-1".equals(tagId)) {
                    getSubLiveList(1);
                } else {
                    getLiveList(1, "", tagId);
                }
                et_search.setText("");
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (has_next) {
                    // The followed tab uses getSubLiveList only without a search; with a keyword
                    // it goes through getLiveList with tag "-1", the same path the search button
                    // takes.
                    if ("-1".equals(tagId) && keyword.isEmpty()) {
                        // Pre-increment: after page 1 this requests page 2, and if that fails
                        // onFailure sets pagee back to 1 so the next pull retries page 2.
                        getSubLiveList(++pagee);
                    } else {
                        getLiveList(++pagee, keyword, tagId);
                    }

                } else {
                    ToastTools.showShort("没有更多了");
                    // No request is sent here, so the footer has to be stopped directly.
                    refresh_layout.finishLoadMore();
                }

            }
        });
        adap.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View v, int position) {
                // position indexes the same list the loaders fill; status 0 opens booking, 1 opens
                // watching with the cover image, and any other value opens the finished screen.
                if (list != null && list.size() > 0) {
                    int status = list.get(position).getStatus();
                    if (status == 0) {
                        //待开播
                        display.goLiveBook(list.get(position).getId());
                    } else if (status == 1) {
                        //已开播
                        display.goLiveWatch(list.get(position).getId(), list.get(position).getCover_img());
                    } else {
                        //直播已结束
                        display.goLiveFinish(list.get(position).getId());
                    }
                }

            }
        });

        tabCoupon.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tags are set as strings in getLivetags; valueOf keeps the same text form, which
                // the loaders compare against.
                tagId = String.valueOf(tab.getTag());
                pagee = 1;
                keyword = "";
                if ("-1".equals(tagId)) {
                    // No progress dialog is shown for tab changes, although the callbacks hide
                    // one.
                    getSubLiveList(pagee);
                } else {
                    getLiveList(pagee, "", tagId);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        // Tabs, and so any list load, start only after this request succeeds.
        getLivetags();

    }

    private void getSubLiveList(int page) {
        controller.getSubLiveList(page, new IServiece.ILiveList() {
            @Override
            public void onFailure(String strJson) {
                hideProgressDialog();
                ToastTools.showShort(strJson);
                // Rolls back only when the failing page is still the latest one requested, so a
                // late failure cannot undo a newer request; for example, with pagee 3, a failure
                // for page 3 sets pagee to 2 and the next load-more asks for page 3 again.
                if (page > 1 && page == pagee) {
                    pagee = page - 1;
                }
                // Both indicators are stopped because this callback cannot tell whether a refresh
                // or a load-more started it.
                refresh_layout.finishRefresh(true);
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onSuccess(LiveList liversList) {
                hideProgressDialog();
                // A reply that arrives after the user left the followed tab or started a search
                // returns here before the list or the indicators are touched.
                if (!"-1".equals(tagId) || !keyword.isEmpty()) return;
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    list.clear();
                    refresh_layout.finishRefresh(true);
                } else {
                    refresh_layout.finishLoadMore();
                }
                if (liversList != null) {
                    has_next = liversList.isNext_page();
                    if (liversList.getList() != null && liversList.getList().size() > 0) {
                        list.addAll(liversList.getList());
                        adap.setList(list, viewType);
                        nolive.setVisibility(View.GONE);
                    } else {
                        // The placeholder appears only for an empty first page; an empty later
                        // page keeps the items already shown.
                        if (page == 1) {
                            nolive.setVisibility(View.VISIBLE);
                        }
                    }
                }
                adap.notifyDataSetChanged();
                // Hides the footer once the server reports no next page.
                refresh_layout.setEnableLoadMore(has_next);
            }
        });
    }

    private void getLivetags() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.get_livetags, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("获取直播标签列表", "获取直播标签列表:" + result);
                // Replies without err_code are ignored, and only code "0" builds the tabs, so any
                // other code leaves the tab bar empty.
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(result).getAsJsonObject();
                    String err_code = object.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            //成功
                            List<LiveList.TagBeans> beans = new ResultManager<LiveList.TagBeans>().resolveEntity(LiveList.TagBeans.class, responseInfo.result, "");
                            tags = beans.get(0).getLivetags();


                            // A TabLayout selects the first tab added to it, so this call can
                            // already fire onTabSelected and start a load for tag "-1".
                            tabCoupon.addTab(tabCoupon.newTab().setText("关注").setTag("-1"));
                            tabCoupon.addTab(tabCoupon.newTab().setText("精选").setTag("0"));


                            for (int i = 0; i < tags.size(); i++) {
                                tabCoupon.addTab(tabCoupon.newTab().setText(tags.get(i).getTagname()).setTag(tags.get(i).getTagid()) );
                            }
                            // Switches to the featured tab ("0"); a followed-tab reply still in
                            // flight is then dropped by the check in getSubLiveList.
                            tabCoupon.selectTab(tabCoupon.getTabAt(1));
                            break;
                    }
                }
            }


            @Override
            public void onFailure(HttpException error, String msg) {
            }

        });
    }


    /**
     * Only the search button sets a keyword. Refresh and tab changes pass "", and load-more passes
     * the current keyword so later pages keep the search.
     */
    private void getLiveList(int page, String keyword, String tag_id) {
        // tag_id and keyword are captured by the callback so onSuccess can compare them with the
        // fields as they are when the reply arrives.
        controller.getLiveList(page, keyword, tag_id, new IServiece.ILiveList() {
            @Override
            public void onFailure(String strJson) {
                hideProgressDialog();
                ToastTools.showShort(strJson);
                // Same rollback as in getSubLiveList: only the latest page request can lower
                // pagee.
                if (page > 1 && page == pagee) {
                    pagee = page - 1;
                }
                refresh_layout.finishRefresh(true);
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onSuccess(LiveList liversList) {
                hideProgressDialog();
                // For example, search "a" on tag "0", then switch to tag "5": the late "a" reply
                // is dropped because tagId is now "5" and keyword is "".
                if (!TextUtils.equals(tag_id, tagId) || !TextUtils.equals(keyword, LiveManagerActivity.this.keyword)) return;
                if (page == 1) {
                    list.clear();
                    refresh_layout.finishRefresh(true);
                } else {
                    refresh_layout.finishLoadMore();
                }

                if (liversList != null) {
                    has_next = liversList.isNext_page();
                    if (liversList.getList() != null && liversList.getList().size() > 0) {
                        list.addAll(liversList.getList());
                        adap.setList(list, viewType);
                        nolive.setVisibility(View.GONE);
                    } else {
                        if (page == 1) {
                            nolive.setVisibility(View.VISIBLE);
                        }
                    }
                }
                adap.notifyDataSetChanged();
                refresh_layout.setEnableLoadMore(has_next);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_manager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @OnClick({R.id.btn_view, R.id.btn_go_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_view:
                // Toggles the mode; the icon is set to the other mode, the one the next tap will
                // switch to.
                if (viewType == 1) {
                    viewType = 2;
                    btnView.setImageResource(R.drawable.view_one);
                    rv_livelist.setLayoutManager(gridLayoutManager);
                } else {
                    viewType = 1;
                    btnView.setImageResource(R.drawable.view_two);
                    rv_livelist.setLayoutManager(linearLayoutManager);
                }
                // The adapter gets the new mode with the current items so they render for that
                // layout.
                adap.setList(list, viewType);
                break;
            case R.id.btn_go_search:
                // Empty or whitespace-only input does nothing; the trimmed text is stored in
                // keyword before the request so the check in onSuccess matches it.
                if (et_search.getText().toString().trim().length() > 0) {
                    pagee = 1;
                    keyword = et_search.getText().toString().trim();
                    // Only a search shows the dialog; both callbacks hide it.
                    showProgressDialog();
                    getLiveList(pagee, et_search.getText().toString().trim(), tagId);
                }
                break;
        }
    }

}
