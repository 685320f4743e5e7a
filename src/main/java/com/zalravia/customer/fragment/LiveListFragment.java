/*
 * Shows a paged, searchable list of live broadcasts in a staggered grid, filtered by tabs that are
 * built from a tag request. Tab selection, pull-to-refresh, search and load-more all end in
 * getLiveList, or in getSubLiveList when the tab tag is "-1". These share the fields pagee,
 * keyword, tagId and has_next, plus the list that feeds the adapter. A successful load of page 1
 * replaces the list, and later pages append to it. Responses that no longer match the current tag
 * or keyword are dropped. The first list load only happens after getLivetags has built the tabs
 * and selected one.
 */
package com.zalravia.customer.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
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
import com.zalravia.customer.adapter.C_LiveListPagerRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseFragment2 to bind the annotated views and then call initView, and to supply the
 * progress dialog helpers and the display navigator used below.
 */
public class LiveListFragment extends BaseFragment2 {

    private static final String TAG = "LiveManagerFragment";

    @BindView(R.id.btn_go_search)
    TextView btn_go_search;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv)
    RecyclerView rv_livelist;
    private C_LiveListPagerRvAdap adap;
    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;
    @BindView(R.id.tab_coupon)
    TabLayout tabCoupon;

    @BindView(R.id.btn_view)
    ImageView btnView;
    private LiveController controller;
    private List<LiveList.ListBean> list;

    /**
     * Column count for the staggered grid. It starts at 2 to match the layout manager created in
     * initView and is toggled between 1 and 2 by the view button.
     */
    private int viewType = 2;
    @BindView(R.id.nolive)
    View nolive;
    private List<LiveList.TagBean> tags;
    /**
     * String form of the selected tab's tag. The value "-1" routes loads to getSubLiveList.
     * Success callbacks compare against this field to drop stale responses.
     */
    private String tagId;

    /**
     * Copied from the last successful non-null response. It gates load-more and enables or
     * disables the footer.
     */
    private boolean has_next = true;
    /**
     * The page most recently requested. Load-more increments it before sending, the failure
     * callbacks step it back, and refresh, search and tab changes reset it to 1.
     */
    private int pagee = 1;
    /**
     * The keyword the current list was loaded with. getLiveList's success callback compares its
     * own keyword argument against this field.
     */
    private String keyword = "";

    @Override
    public int getMianLayout() {
        return R.layout.activity_live_manager;
    }

    @Override
    public void initView() {
        webviewTitleText.setText("直播列表");

        SizeUtil.getRoundDrawable(50, btn_go_search, new int[]{40, 0, 40, 0});
        controller = new LiveController();
        list = new ArrayList<>();
        adap = new C_LiveListPagerRvAdap(list, getContext(), "1", "true", "true", "true");
        rv_livelist.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_livelist.setAdapter(adap);
        refresh_layout.setRefreshHeader(new ClassicsHeader(getContext()));
        refresh_layout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Listeners are registered before initData starts the tag request, so the tab listener is
        // already in place when getLivetags adds and selects tabs.
        initAction();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_go_search, R.id.btn_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go_search:
                // A search always goes through getLiveList with the trimmed text, even on the "-1"
                // tab. Load-more then keeps using getLiveList because keyword is no longer empty.
                pagee = 1;
                showProgressDialog();
                keyword = et_search.getText().toString().trim();
                getLiveList(pagee, keyword, tagId);
                break;
            case R.id.btn_view:
                // Switches between one and two columns. A new layout manager replaces the old one,
                // and setList hands the same items back to the adapter so the grid redraws in the
                // new shape.
                if (viewType == 1){
                    viewType = 2;
                    btnView.setImageResource(R.drawable.view_one);
                }else {
                    viewType = 1;
                    btnView.setImageResource(R.drawable.view_two);
                }
                rv_livelist.setLayoutManager(new StaggeredGridLayoutManager(viewType, StaggeredGridLayoutManager.VERTICAL));
                adap.setList(list);
                break;
        }
    }

    protected void initAction() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh drops any search. It clears keyword and the search box and reloads page
                // 1 of the current tab through the path its tag selects.
                pagee = 1;
                keyword = "";
                if ("-1".equals(tagId)){
                    getSubLiveList( 1);
                }else {
                    getLiveList(1, "", tagId);
                }
                et_search.setText("");
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pagee moves forward before the request is sent. The failure callbacks step it
                // back.
                if (has_next) {
                    // The branch condition matches the path that loaded page 1. For example, after
                    // searching "abc" on the "-1" tab, load-more calls getLiveList(2, "abc", "-1")
                    // rather than getSubLiveList.
                    if ("-1".equals(tagId) && keyword.isEmpty()){
                        getSubLiveList(++pagee);
                    }else {
                        getLiveList(++pagee, keyword, tagId);
                    }
                } else {
                    ToastTools.showShort("没有更多了");
                    // No request is sent in this branch, so the footer's loading state has to be
                    // ended here.
                    refresh_layout.finishLoadMore();
                }
            }
        });

        adap.setItemClick(new RvItemClick() {
            @Override
            public void btn1Click(View view, int position) {
                // position indexes list directly, so an empty or null list skips the click
                // entirely.
                if (list != null && list.size() > 0) {
                    if (view.getId() == R.id.btn_live_pager_yuyue) {
                        showProgressDialog();
                        controller.bookLive(list.get(position).getId(), new IServiece.IString() {
                            @Override
                            public void success(String string) {
                                hideProgressDialog();
                                ToastTools.showShort(string);
                                // The flag is set on both the fragment's list and the list the
                                // adapter returns, so the row redraws as booked whether or not the
                                // adapter holds its own list.
                                list.get(position).setIs_advance("1");
                                adap.getList().get(position).setIs_advance("1");
                                adap.notifyDataSetChanged();
                            }

                            @Override
                            public void faied(String string) {
                                hideProgressDialog();
                                ToastTools.showShort(string);
                            }
                        });
                    } else if (view.getId() == R.id.ll_live_replay) {
                        Log.d("djg", "1414452525");

                        display.goLiveVideo(list.get(position).getId(), list.get(position).getRecord_replay().get(0).getFilesrc(), list.get(position).getAnchor_id(), StringUtils.parseInteger(list.get(position).getIs_subscribe()));
                    }
                }
            }

            @Override
            public void itemClick(View view, int position) {
                if (list != null && list.size() > 0) {
                    // Any status other than 0 or 1 opens the finished-broadcast screen.
                    int status = list.get(position).getStatus();
                    if (status == 0) {
                        // 未开始
                        display.goLiveBook(list.get(position).getId());
                    } else if (status == 1) {
                        // 直播中
                        display.goLiveWatch(list.get(position).getId(), list.get(position).getCover_img());
                    } else {
                        // 已结束
                        display.goLiveFinish(list.get(position).getId());
                    }
                }
            }
        });

        tabCoupon.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab tags are set as strings in getLivetags. Each selection resets keyword and
                // page, then loads page 1 through getSubLiveList for "-1" or getLiveList
                // otherwise.
                tagId = String.valueOf(tab.getTag());
                keyword = "";
                pagee = 1;
                if ("-1".equals(tagId)){
                    getSubLiveList(pagee);
                }else {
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

    protected void initData() {
        getLivetags();
    }

    /**
     * Loads one page for the "-1" tab. It mirrors getLiveList, but its callbacks check tagId and
     * keyword against fixed values instead of request arguments.
     */
    private void getSubLiveList( final int page) {
        controller.getSubLiveList( page, new IServiece.ILiveList() {
            @Override
            public void onFailure(String string) {
                hideProgressDialog();
                // Only a failed load-more page that is still the current one is rolled back. For
                // example, with pagee at 3, a failed page 3 sets it to 2. A failure on page 1
                // leaves it unchanged.
                if (page > 1 && page == pagee) pagee--;
                ToastTools.showShort(string);
                refresh_layout.finishRefresh(true);
                refresh_layout.finishLoadMore();
            }


            @Override
            public void onSuccess(LiveList liveList) {
                hideProgressDialog();
                // Drops the response if the user has since left the "-1" tab or searched. The
                // progress dialog is still hidden first.
                if (!"-1".equals(tagId) || !keyword.isEmpty()) return;
                // Page 1 clears the list and ends the refresh header. Any later page keeps
                // existing items and ends the footer.
                if (page == 1) {
                    list.clear();
                    refresh_layout.finishRefresh(true);
                } else {
                    refresh_layout.finishLoadMore();
                }

                if (liveList != null) {
                    has_next = liveList.isNext_page();
                    if (liveList.getList() != null && liveList.getList().size() > 0) {
                        list.addAll(liveList.getList());
                        adap.setList(list);
                        nolive.setVisibility(View.GONE);
                    } else {
                        // The empty-state view is shown only for an empty first page. An empty
                        // later page leaves the items already shown.
                        if (page == 1){
                            nolive.setVisibility(View.VISIBLE);
                        }
                    }
                }
                adap.notifyDataSetChanged();
                // If the response was null, has_next keeps its previous value, so load-more stays
                // as it was.
                refresh_layout.setEnableLoadMore(has_next);
            }
        });
    }

    /**
     * Posts the store id and, on err_code "0", builds the tabs in order: "-1", then "0", then one
     * tab per returned tag. Any other err_code, or a failed request, leaves the tabs empty and
     * loads no list.
     */
    private void getLivetags() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.get_livetags, params, new RequestCallBack<String>() {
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
                // The JSON is parsed only when the raw text contains err_code. A body without it
                // is ignored.
                if (result.contains("err_code")) {
                    String error = new JsonParser().parse(result).getAsJsonObject().get("err_code").getAsString();
                    switch (error) {
                        case "0":
                            ResultManager<LiveList.TagBeans> rs = new ResultManager<>();
                            List<LiveList.TagBeans> tagBeans = rs.resolveEntity(LiveList.TagBeans.class, responseInfo.result, "");
                            tags = tagBeans.get(0).getLivetags();
                            tabCoupon.addTab(tabCoupon.newTab().setText("关注").setTag("-1"));
                            tabCoupon.addTab(tabCoupon.newTab().setText("精选").setTag("0"));
                            for (int i = 0; i < tags.size(); i++) {
                                tabCoupon.addTab(tabCoupon.newTab().setText(tags.get(i).getTagname()).setTag(tags.get(i).getTagid()));
                            }
                            // Adding the first tab to an empty TabLayout selects it, which fires a
                            // "-1" load. Selecting index 1 then sets tagId to "0" and loads that
                            // tab. When the "-1" response arrives, it is dropped by the tagId
                            // check in getSubLiveList.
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
     * The keyword parameter shadows the field, so the success callback reaches the field as
     * LiveListFragment.this.keyword when checking for stale responses.
     */
    private void getLiveList(final int page, final String keyword, final String tag) {
        controller.getLiveList(page, keyword,tag ,new IServiece.ILiveList() {
            @Override
            public void onFailure(String string) {
                hideProgressDialog();
                if (page > 1 && page == pagee) pagee--;
                ToastTools.showShort(string);
                refresh_layout.finishRefresh(true);
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onSuccess(LiveList liveList) {
                hideProgressDialog();
                // TextUtils.equals treats two nulls as equal and does not throw when one side is
                // null. The response is used only if both the tag and the keyword still match the
                // fragment's current values.
                if (!TextUtils.equals(tag, tagId) || !TextUtils.equals(keyword, LiveListFragment.this.keyword)) return;
                if (page == 1) {
                    list.clear();
                    refresh_layout.finishRefresh(true);
                } else {
                    refresh_layout.finishLoadMore();
                }

                if (liveList != null) {
                    has_next = liveList.isNext_page();
                    if (liveList.getList() != null && liveList.getList().size() > 0) {
                        list.addAll(liveList.getList());
                        adap.setList(list);
                        nolive.setVisibility(View.GONE);
                    } else {
                        if (page == 1){
                            nolive.setVisibility(View.VISIBLE);
                        }
                    }
                }
                adap.notifyDataSetChanged();
                refresh_layout.setEnableLoadMore(has_next);
            }
        });
    }
}
