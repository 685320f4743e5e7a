/*
 * Lists the store's coupons page by page and lets the user claim one, or open the matching store
 * or product search for a coupon already claimed. getList posts the store id and page number, then
 * acts on err_code. It fills or extends the adapter, retries with a new store id, sends the user
 * to the login or registration screen, or shows the server message. Pull-to-refresh, a String
 * event equal to TAG arriving over EventBus, and a successful claim each reset page to 1 and
 * reload, while load-more raises page before calling getList. The success and failure handlers
 * read page to decide whether to close the refresh header or the load-more footer.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.graphics.Rect;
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
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.CouponRecieveAdapter;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.ContentCoupons1Vo;
import com.zalravia.customer.entity.ContentCouponsVo;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有优惠券-领取列表页
 */
public class CouponRecieveActivity extends BABaseActivity implements OnItemChildClickListener {

    /**
     * Also the event payload that makes recieveMsg reload the list.
     */
    public static final String TAG = "CouponRecieveActivity";

    /**
     * Spacer at the top whose height setMyTransparent sets to the status bar height.
     */
    @BindView(R.id.title_topView)
    View title_topView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv)
    RecyclerView rvList;
    /**
     * Empty-state view, shown when the adapter holds no coupons after a successful response.
     */
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;

    private CouponRecieveAdapter adapter;
    /**
     * Current page, starting at 1; load-more raises it, and a failed later page lowers it again.
     */
    private int page = 1;
    private PublicController publicController;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupon_receive_list;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initGui so the bus stops delivering to this activity
        // once it is destroyed.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        // Any other String posted on the bus is ignored here.
        if (msg.equals(TAG)) {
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
        // Load-more stays off until a response reports a next page.
        smartRefresh.setEnableLoadMore(false);

        adapter = new CouponRecieveAdapter();
        adapter.setAnimationEnable(true);                                                //true开启Item动画效果，false关闭Item动画
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);   //设置Item添加动画为渐显效果
        adapter.setAnimationFirstOnly(false);                                            //是否仅第一次显示动画效果
        adapter.setOnItemChildClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the list skip re-measuring itself when items change, and change
        // animations are turned off just below so a redrawn row does not cross-fade.
        rvList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initAction() {
        // Created here because onItemChildClick uses it to claim a coupon.
        publicController = new PublicController();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getList();
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the first page directly, without the refresh header animation.
        page = 1;
        getList();
    }

    private void getList() {
        RequestParams rp = APPRestClient.getRequestParams();
        // Read afresh on each call because a 30001 response can replace Constant.StoreId.
        rp.addBodyParameter("store_id", Constant.StoreId);
        rp.addBodyParameter("page", page + "");
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.COUPON_LIST, rp, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // page tells which gesture started the request: 1 means a refresh or reload, and
                // above 1 means load-more.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }

                JsonParser parser = new JsonParser();
                JsonObject jsobj = parser.parse(responseInfo.result).getAsJsonObject();
                String err_code = jsobj.get("err_code").getAsString();

                // The server supplies a store id in err_msg; it replaces the global one, and the
                // same page is requested again.
                if (err_code.equals("30001")) {
                    Constant.StoreId = jsobj.get("err_msg").getAsString();
                    getList();
                } else if(err_code.equals("0")) {
                    ResultManager<ContentCoupons1Vo> manager = new ResultManager<ContentCoupons1Vo>();
                    // Only the first element of the resolved list is read; its next_page flag and
                    // coupon_list drive the paging below.
                    List<ContentCoupons1Vo> list = manager.resolveEntity(ContentCoupons1Vo.class, responseInfo.result, "分类详情接口筛选");
                    if (Validators.isNotEmpty(list) && list.get(0) != null) {
                        smartRefresh.setEnableLoadMore(list.get(0).isNext_page());
                        if (Validators.isNotEmpty(list.get(0).getCoupon_list())) {
                            // Page 1 replaces the list and later pages append, so after page 2 the
                            // adapter holds the coupons of pages 1 and 2.
                            if (page == 1) {
                                adapter.setList(list.get(0).getCoupon_list());
                            } else {
                                adapter.addData(list.get(0).getCoupon_list());
                            }
                        } else {
                            // An empty later page leaves existing items untouched, while an empty
                            // page 1 clears the old list.
                            if (page == 1) {
                                adapter.setList(new ArrayList<ContentCouponsVo>());
                            }
                        }
                    } else {
                        // Without a usable first element there is nothing to page through, so
                        // load-more is switched off.
                        smartRefresh.setEnableLoadMore(false);
                        if (page == 1) {
                            adapter.setList(new ArrayList<ContentCouponsVo>());
                        }
                    }

                    // Checked against everything the adapter holds, so an empty later page does
                    // not bring up the empty view.
                    if (Validators.isNotEmpty(adapter.getData())) {
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                } else if (err_code.equals("10000") || err_code.equals("20000")) {
                    Intent userIntent;
                    // Constant.newLogin picks which screen opens.
                    if (Constant.newLogin) {//新登录页面
                        userIntent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                    } else {
                        userIntent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    }
                    // NEW_TASK is needed to start an activity from the application context, and
                    // CLEAR_TASK drops the existing back stack, this screen included.
                    userIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    MyApplication.getInstance().startActivity(userIntent);
                } else {
                    ToastTools.showShort(jsobj.get("err_msg").getAsString());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // Reverses the increment from load-more so the next attempt asks for the same
                // page; a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * StatusBar置透明
     */
    private void setMyTransparent(final View statusbarView) {
        // Resizing happens only when the view exists and Constant.canTransparent allows it.
        if (statusbarView != null && Constant.canTransparent) {
            // Posted so the window is laid out before its visible frame is read.
            statusbarView.post(new Runnable() {
                @Override
                public void run() {
                    Rect frame = new Rect();
                    statusbarView.getWindowVisibleDisplayFrame(frame);
                    //frame.top为当前设备StatusBar的高度,这样就实现了 沉浸式状态栏。
                    ViewGroup.LayoutParams layoutParams = statusbarView.getLayoutParams();
                    // Only the height changes; the other layout params stay as the layout declares
                    // them.
                    layoutParams.height = frame.top;
                    statusbarView.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click on a row lands here, and the coupon's is_get value decides between
        // navigating and claiming.
        ContentCouponsVo bean = this.adapter.getItem(position);
        if ("1".equals(bean.getIs_get())) {//已领取。可跳转店铺
            // A coupon from the current store opens the product search with GET_ID "-1"; a coupon
            // from any other supplier opens that supplier's store page.
            if (Constant.StoreId.equals(bean.getSupplier_id())) {
                ARouter.getInstance().build("/app/searchproactivity").withString("GET_ID", "-1").navigation();
            } else {
                ARouter.getInstance().build("/app/storedetailactivity").withString("supplier_id", bean.getSupplier_id()).navigation();
            }
            // Returns so an already-claimed coupon never reaches the claim request below.
            return;
        }

        //立即领取
        ((BABaseActivity) activity).showProgressDialog();
        // Both callbacks hide the progress dialog, so it closes whether the claim succeeds or
        // fails.
        publicController.getShopDetailCouponLqYhq(bean.getId(), new IServiece.IString() {
            @Override
            public void success(String result) {
                ((BABaseActivity) activity).hideProgressDialog();
                if (!Validators.isTrimEmpty(result))
                    ToastTools.showShort(result);
                // Reloads from page 1 so the list shows the claimed coupon's new is_get state.
                page = 1;
                getList();
            }

            // A failed claim leaves the list as it is and shows the server message only if it has
            // text.
            @Override
            public void faied(String result) {
                ((BABaseActivity) activity).hideProgressDialog();
                if (!Validators.isTrimEmpty(result))
                    ToastTools.showShort(result);
            }
        });
    }

}
