/*
 * Shows the store's notices in a refreshable, pageable list and lets the user mark one notice or
 * all of them as read. initGui sets up the list and subscribes to event-bus strings, initAction
 * wires pull-to-refresh and load-more, and initData fetches the first page. Every fetch goes
 * through getList, which reads the shared page counter and keeps its own copy for the response.
 * readMessage posts a read mark for one id, or for all notices when the id is empty, then either
 * updates that row in place or reloads from page 1. Both requests send themselves again with a new
 * store id when the server answers with err_code "30001".
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.zalravia.customer.adapter.MessageListAdapter;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.MessageListVo;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.MyDialog3;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * List of store notices with pull-to-refresh, paging, tap-to-read and mark-all-read. Each response
 * uses the page it was requested for to decide which spinner to stop and whether to replace or
 * append rows.
 */
public class MessageListActivity extends BABaseActivity implements OnItemClickListener {
    public static final String TAG = "MessageListActivity";
    /**
     * Status-bar spacer above the title; setMyTransparent resizes its height to the window's top
     * inset.
     */
    @BindView(R.id.title_topView)
    View title_topView;
    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;
    /**
     * Empty-state view; after an err_code "0" response it is shown when the adapter holds no rows
     * and hidden otherwise.
     */
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;

    /**
     * Starts at 1. It is reset to 1 before any full reload, incremented only by load-more and
     * stepped back when that load-more request fails.
     */
    private int page = 1;
    private MessageListAdapter adapter;
    /**
     * Confirmation dialog for marking all notices read; built on first use and reused on later
     * taps.
     */
    private MyDialog3 mMyDialog;

    @OnClick({R.id.iv_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // This button does not post anything itself; the request is sent only after the user
            // confirms in the dialog.
            case R.id.tv_cancel://一键已读
                showDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match the EventBus.register call in initGui, so no string events reach
        // this activity after it is destroyed.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String mess) {
        if (mess.equals("MessageListActivity")) {
            page = 1;
            getList();
        }
    }

    @Override
    protected void initGui() {
        EventBusUtil.register(this);
        setMyTransparent(title_topView);

        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more stays off until a response reports a next page through isNext_page.
        smartRefresh.setEnableLoadMore(false);//禁止加载更多

        adapter = new MessageListAdapter();
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Passing false makes the fade-in run each time a row is bound, not only the first time it
        // appears.
        adapter.setAnimationFirstOnly(false);
        adapter.setOnItemClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initAction() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the rows instead of appending to them.
                page = 1;
                getList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves forward before the request is sent; onFailure in getList moves
                // it back if that page fails.
                page++;

                getList();
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        getList();
    }

    /**
     * Posts store_id and the current page, then stops the matching spinner, replaces or appends
     * rows, sets whether load-more is enabled and toggles the empty view, all based on the page
     * the request was sent for.
     */
    private void getList() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("page", page + "");
        // The page field can change while the request is in flight, for example when a refresh
        // arrives during a load-more, so every later decision uses this copy instead.
        final int reqPage = page;
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.GET_NOTICE_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current,
                                  boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Page 1 always comes from a refresh or an initial load, and any higher page comes
                // from load-more, so the page number alone tells which spinner to stop.
                if (reqPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }

                JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String err_code = jsonObject.get("err_code").getAsString();

                // The server sends a replacement store id in err_msg; it is saved globally and the
                // same page is requested again, and that new request stops its own spinner too.
                if (err_code.equals("30001")) {
                    Constant.StoreId = jsonObject.get("err_msg").getAsString();
                    getList();
                } else if (err_code.equals("0")) {
                    ResultManager<MessageListVo> rsManager = new ResultManager<MessageListVo>();
                    List<MessageListVo> list = rsManager.resolveEntity(MessageListVo.class,
                            responseInfo.result, "分类详情接口筛选");

                    // The first element carries both the rows of this page and the next-page flag,
                    // so a null or empty result is handled as having no data at all.
                    if (Validators.isNotEmpty(list) && list.get(0) != null) {
                        //设置是否可以加载更多
                        smartRefresh.setEnableLoadMore(list.get(0).isNext_page());

                        if (Validators.isNotEmpty(list.get(0).getList())) {
                            // Page 1 replaces the rows and later pages append. For example, 10
                            // rows plus a page 2 of 5 rows gives 15 rows, while a fresh page 1 of
                            // 5 rows gives 5.
                            if (reqPage == 1) {
                                adapter.setList(list.get(0).getList());
                            } else {
                                adapter.addData(list.get(0).getList());
                            }
                        } else {//空数组
                            // An empty later page leaves the rows already shown untouched; only an
                            // empty page 1 clears the list.
                            if (reqPage == 1) {
                                adapter.setList(new ArrayList<>());
                            }
                        }
                    } else {
                        //关闭加载更多
                        smartRefresh.setEnableLoadMore(false);

                        if (reqPage == 1) {
                            adapter.setList(new ArrayList<>());
                        }
                    }

                    // The check uses every row in the adapter, not just this page, so an empty
                    // page 2 after a filled page 1 keeps the list visible.
                    if (Validators.isNotEmpty(adapter.getData())) {
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                } else if (err_code.equals("10000") || err_code.equals("20000")) {
                    Intent intent;
                    if (Constant.newLogin) {
                        intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                    } else {
                        intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    }
                    // The activity is started from the application context, which needs NEW_TASK;
                    // CLEAR_TASK adds to this by removing the existing screens, so back does not
                    // return to this list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent);
                } else {
                    ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failure stops the same spinner that success would. For example, page 3 fails
                // while page is still 3, so it steps back to 2 and the next load-more retries page
                // 3. If a refresh has reset page to 1 in the meantime, it is left alone.
                if (reqPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    if (page == reqPage) {
                        page--;
                    }
                }

                ToastTools.showShort(msg);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Uses the activity's adapter field rather than the parameter. A read request goes out
        // only when the status is not "2", and navigation starts right away without waiting for
        // that request's response.
        MessageListVo.MessageVo item = this.adapter.getItem(position);
        if (!"2".equals(item.getStatus())) {
            readMessage(item.getId());
        }
        if (Validators.isNotEmpty(item.getAndroid_path())) {
            // android_path is handed to ARouter as a URI; items without it only get the read
            // request.
            ARouter.getInstance().build(Uri.parse(item.getAndroid_path())).navigation();
        }
    }

    private void showDialog() {
        // The listener, cancelability and texts are set only when the dialog is first built;
        // setValue and show run on every tap.
        if (mMyDialog == null) {
            mMyDialog = new MyDialog3(MessageListActivity.this, R.style.MyDialog);
            mMyDialog.setOnResultListener(new MyDialog3.OnResultListener() {
                @Override
                public void Ok(String retStr, int type) {
                    // An empty id tells readMessage to mark every notice, and after success the
                    // list reloads from page 1.
                    readMessage("");
                    mMyDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    mMyDialog.dismiss();
                }
            });
            mMyDialog.setCancelable(false);
            mMyDialog.setTextContentShow(false);
            mMyDialog.setTextContent("");
            mMyDialog.setTextTitle("确认一键阅读？");
        }
        mMyDialog.setValue("", 0);
        mMyDialog.show();
    }

    /**
     * Public so other code can mark a notice. A non-empty id marks that notice only, and success
     * updates its row through adapter.updateMessage; an empty id marks every notice, and success
     * reloads from page 1.
     */
    public void readMessage(String id) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        // Leaving id out of the request is what makes it apply to every notice.
        if (Validators.isNotEmpty(id)) {
            params.addBodyParameter("id", id);
        }
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SET_NOTICE, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgressDialog();
                String response = responseInfo.result;
                // A body without the text err_code is shown raw in a toast instead of being
                // parsed.
                if (response.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();

                    if (jsonObject.has("err_code")) {
                        String err_code = jsonObject.get("err_code").getAsString();
                        switch (err_code) {
                            case "30001": //重新获取再调一次
                                // The request is sent again with the same id under the new store
                                // id, so a mark-all stays a mark-all.
                                Constant.StoreId = jsonObject.get("err_msg").getAsString();
                                readMessage(id);
                                break;
                            case "0":
                                if (jsonObject.has("err_msg")) {
                                    ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                                } else {
                                    ToastTools.showShort("请求成功~");
                                }
                                // A single read only needs that row changed, so there is no
                                // refetch; a mark-all can affect rows not yet loaded, so paging
                                // starts over.
                                if (Validators.isNotEmpty(id)) {
                                    adapter.updateMessage(id);
                                } else {
                                    page = 1;
                                    getList();
                                }
                                break;
                            case "10000":
                            case "20000":
                                Intent intent;
                                if (Constant.newLogin) {
                                    intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                                } else {
                                    intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getInstance().startActivity(intent);
                                break;
                            default:
                                if (jsonObject.has("err_msg")) {
                                    ToastTools.showShort(jsonObject.get("err_msg").toString());
                                } else {
                                    ToastTools.showShort(jsonObject.toString());
                                }
                                break;
                        }
                    } else {
                        if (jsonObject.has("err_msg")) {
                            ToastTools.showShort(jsonObject.get("err_msg").toString());
                        } else {
                            ToastTools.showShort(jsonObject.toString());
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

    private void setMyTransparent(View transparent_view) {
        // A null view is skipped.
        if (transparent_view == null) {
            return;
        }

        if (Constant.canTransparent) {
            // Posted so it runs after the view is attached and the window frame is known; the
            // height becomes the top edge of the window's visible display frame, which is the
            // space taken by the status bar.
            transparent_view.post(new Runnable() {
                @Override
                public void run() {
                    Rect rectangle = new Rect();
                    transparent_view.getWindowVisibleDisplayFrame(rectangle);

                    ViewGroup.LayoutParams lp = transparent_view.getLayoutParams();
                    lp.height = rectangle.top;
                    transparent_view.setLayoutParams(lp);
                }
            });
        }
    }
}
