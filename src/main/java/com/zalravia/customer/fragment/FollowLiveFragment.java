/*
 * Shows the user's followed anchors in a paged, pull-to-refresh list and lets the user open an
 * anchor's live room or unfollow the anchor. initView sets up the refresh layout and adapter, then
 * initAction creates the controllers and listeners before initData loads page 1. A refresh, a
 * load-more and a matching EventBus string all end up in getFollowedAnchors, which reads the
 * shared page counter. Tapping a row's content looks up the anchor's live info and routes by the
 * status of its first live entry. Tapping the row's right-hand view opens a reused confirmation
 * dialog; its Ok button posts the unfollow and removes that row on success.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.zalravia.customer.adapter.FollowStoreAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.StoreFollow;
import com.zalravia.customer.entity.zc.AnchorInfo;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.MyDialog3;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnItemChildClickListener so that the adapter reports taps on a row's child views back
 * to onItemChildClick.
 */
public class FollowLiveFragment extends BaseFragment2 implements OnItemChildClickListener {

    /**
     * Also serves as the EventBus message that recieveMsg answers by reloading page 1, so posting
     * this exact string from elsewhere refreshes the list.
     */
    public static final String TAG = "FollowLiveFragment";

    /**
     * Empty-state view; it is shown after each load or successful unfollow that leaves the adapter
     * with no rows.
     */
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;
    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;

    /**
     * Created in initView. Each load and each successful unfollow changes its data, and its total
     * contents decide whether the empty view shows.
     */
    private FollowStoreAdapter adapter;

    /**
     * 1-based page index. Page 1 replaces the adapter list and ends a refresh; any higher page
     * appends and ends a load-more. Callbacks use the value captured when the request was sent.
     */
    private int page = 1;
    /**
     * Both controllers are created in initAction, so getFollowedAnchors and getUserInfo must not
     * run before it.
     */
    private ProductController controller;
    private PublicController publicController;
    /**
     * Created on the first unfollow tap and reused for every later one.
     */
    private MyDialog3 mMyDialog;

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so recieveMsg can fire at any time
        // between the two.
        EventBusUtil.register(this);

        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more starts off and is switched on only by a page response whose next-page flag is
        // set.
        smartRefresh.setEnableLoadMore(false);

        adapter = new FollowStoreAdapter("2");
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(false);

        adapter.setOnItemChildClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);

        // initAction must come before initData because it creates the controller that the first
        // load uses.
        initAction();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String event) {
        // Every other String posted on the bus is ignored.
        if (event.equals(TAG)) {
            page = 1;
            getFollowedAnchors();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public int getMianLayout() {
        return R.layout.fragment_follow;
    }

    public void initAction() {
        controller = new ProductController();
        publicController = new PublicController();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, so its result replaces the list instead of
                // appending.
                page = 1;
                getFollowedAnchors();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves forward before the request is sent; if this load-more fails,
                // onFailure moves it back.
                page++;
                getFollowedAnchors();
            }
        });
    }


    public void initData() {
        page = 1;
        getFollowedAnchors();
    }

    /**
     * Requests one page for the current counter. requestPage is captured so that the callbacks
     * choose replace or append by the page this request asked for, even if the counter changes
     * meanwhile. Example: a load-more sends page 3, then a pull-to-refresh sets page to 1; the
     * late page-3 reply still ends the load-more and appends its rows.
     */
    private void getFollowedAnchors() {
        final int requestPage = page;
        controller.getFollowStore(requestPage, "2", new IServiece.IStoreFollow() {
            @Override
            public void onSuccess(StoreFollow storeFollow) {

                // Drops a reply that arrives after the activity is gone, because the views must
                // not be touched then.
                if (getActivity() == null || getActivity().isDestroyed()) {       //Activity销毁了，不要再操作UI
                    return;
                }

                if (requestPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }

                if (storeFollow != null) {
                    // The server's next-page flag decides whether the footer keeps offering
                    // load-more.
                    smartRefresh.setEnableLoadMore(storeFollow.isNext_page());
                    if (Validators.isNotEmpty(storeFollow.getStore_info())) {
                        if (requestPage == 1) {
                            adapter.setList(storeFollow.getStore_info());
                        } else {
                            adapter.addData(storeFollow.getStore_info());
                        }
                    } else if (requestPage == 1) {
                        // An empty first page clears the old rows, while an empty later page
                        // leaves the list as it is.
                        adapter.setList(new ArrayList<>());
                    }
                } else {
                    // A null reply stops paging; a null reply to page 1 also clears the list.
                    smartRefresh.setEnableLoadMore(false);
                    if (requestPage == 1) {
                        adapter.setList(new ArrayList<>());
                    }
                }

                // Checks the adapter's whole data set rather than this page, so an empty later
                // page keeps the empty view hidden.
                if (Validators.isNotEmpty(adapter.getData())) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() == null || getActivity().isDestroyed()) {       //Activity销毁了，不要再操作UI
                    return;
                }

                // Current rows are kept on failure; the indicator stops, a failed later page is
                // given back to the counter, and the message is shown.
                if (requestPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    // Undoes the increment only when no newer request has moved the counter.
                    // Example: page 2 fails while page is still 2, so page becomes 1 and the next
                    // load-more asks for 2 again. If a refresh has already reset page to 1, the
                    // counter is left alone.
                    if (page == requestPage) {
                        page--;
                    }
                }
                ToastTools.showShort(msg);

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) {
            return;
        }
        // Reads the row from the fragment's own adapter field, not from the adapter parameter.
        StoreFollow.StoreFollowItem item = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.content:
                // The row body opens the anchor's live screen, while the right-hand view asks
                // whether to unfollow.
                getUserInfo(item.getAnchor_id());
                break;

            case R.id.right:
                showDialog(item.getAnchor_id(), position);
                break;
        }
    }

    /**
     * Builds the dialog and its listener once. Later calls only update the anchor id, the row
     * position and the texts before showing the dialog again.
     */
    private void showDialog(String id, int position) {
        if (mMyDialog == null) {
            mMyDialog = new MyDialog3(getContext(), R.style.MyDialog);
            mMyDialog.setOnResultListener(new MyDialog3.OnResultListener() {
                @Override
                public void Ok(String value, int index) {
                    // Passes the dialog's value and index on to unfollowAnchor, then dismisses the
                    // dialog.
                    unfollowAnchor(value, index);
                    mMyDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    mMyDialog.dismiss();
                }
            });
            // With cancel disabled, the back key and taps outside the dialog leave it open.
            mMyDialog.setCancelable(false);
        }
        mMyDialog.setValue(id, position);
        mMyDialog.setTextContentShow(true);
        mMyDialog.setTextContent("取消之后将不在关注列表中显示");
        mMyDialog.setTextTitle("确认取消关注？");
        mMyDialog.show();
    }

    /**
     * Posts an unfollow request for the anchor. When the reply's err_code is "0", it removes the
     * row at the position captured when the dialog was shown.
     */
    public void unfollowAnchor(String anchor_id, int position) {
        final RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("anchor_id", anchor_id);
        params.addBodyParameter("status", "0");
        APPRestClient apiBiz = new APPRestClient();
        apiBiz.getHttpClient().send(
                HttpRequest.HttpMethod.POST, ServiceUrlManager.LIVE_DETAIL_FOLLOW, params,
                new RequestCallBack<String>() {

                    public void onStart() {
                        // A progress dialog covers the request, and both onSuccess and onFailure
                        // hide it.
                        showProgressDialog();
                    }

                    public void onLoading(long total, long current,
                                          boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        hideProgressDialog();
                        String info = responseInfo.result;
                        // The body is parsed as JSON only if its text contains err_code; any other
                        // body is shown raw in a toast.
                        if (info.contains("err_code")) {
                            JsonObject jsobj = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (jsobj.has("err_code")) {
                                switch (jsobj.get("err_code").getAsString()) {
                                    case "0":
                                        if (jsobj.has("err_msg")) {
                                            ToastTools.showShort(jsobj.get("err_msg").getAsString());
                                        } else {
                                            ToastTools.showShort("请求成功~");
                                        }
                                        // Removing by position drops the tapped row without
                                        // reloading the list, and the empty view is then updated
                                        // from what remains.
                                        adapter.removeAt(position);
                                        if (Validators.isNotEmpty(adapter.getData())) {
                                            tv_empty.setVisibility(View.GONE);
                                        } else {
                                            tv_empty.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case "30001":
                                        // For this code, the err_msg value is stored in
                                        // Constant.StoreId and the same unfollow is sent again
                                        // with the same arguments.
                                        Constant.StoreId = jsobj.get("err_msg").getAsString();
                                        unfollowAnchor(anchor_id, position);
                                        break;
                                    default:
                                        // For any other code, err_msg is shown, or the whole JSON
                                        // object when err_msg is absent.
                                        if (jsobj.has("err_msg")) {
                                            ToastTools.showShort(jsobj.get("err_msg").toString());
                                        } else {
                                            ToastTools.showShort(jsobj.toString());
                                        }
                                        break;
                                }
                            } else {
                                if (jsobj.has("err_msg")) {
                                    ToastTools.showShort(jsobj.get("err_msg").toString());
                                } else {
                                    ToastTools.showShort(jsobj.toString());
                                }
                            }
                        } else {
                            ToastTools.showShort(responseInfo.result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                        ToastTools.showShort(msg);
                    }
                });
    }

    /**
     * Fetches the anchor's info and routes by the status of its first live entry: "1" opens the
     * watch view with its cover image, "0" opens the booking view and "2" opens the finished view.
     * An empty or null live list, or any other status, leaves the screen unchanged.
     */
    private void getUserInfo(String id) {
        publicController.getAnchorInfo(id, new IServiece.IGetAnchorInfo() {
            @Override
            public void onSuccess(AnchorInfo anchorInfo) {
                if (anchorInfo.getLive() != null && anchorInfo.getLive().size() > 0) {
                    List<AnchorInfo.LiveBean> lives = anchorInfo.getLive();
                    AnchorInfo.LiveBean firstLive = lives.get(0);
                    String postID = firstLive.getId();

                    switch (firstLive.getStatus()) {
                        case "1":
                            display.goLiveWatch(postID, firstLive.getCover_img());
                            break;

                        case "0":
                            display.goLiveBook(postID);
                            break;

                        case "2":
                            display.goLiveFinish(postID);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
