/*
 * Shows the user's after-sale requests page by page and lets them open a request or withdraw it.
 * `getSHList` asks `OrderController.orderSHPage` for the current `page`. Its reply replaces the
 * adapter's rows on page 1 and appends them on later pages, and it also decides whether load-more
 * is allowed. Pull-to-refresh, a withdrawal and the event-bus message all reset `page` to 1 before
 * reloading, while load-more raises it first. Each reply is checked against the page it was sent
 * for, so a late reply never mixes into a newer list. The event-bus subscription runs from
 * `initGui` until `onDestroy`.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderSHListAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.OrderController;
import com.zalravia.customer.entity.OrderSHListVo;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.MyDialog3;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后列表：分页显示我的售后申请，可查看详情、撤销申请。收到 "OrderSHListActivity" 消息时从第一页重新加载。
 */
public class OrderSHListActivity extends BABaseActivity {

    /**
     * Also the exact String event that `recieveMsg` reacts to, so any sender wanting this list
     * reloaded must post this value.
     */
    public static final String TAG = "OrderSHListActivity";

    private SmartRefreshLayout smartRefresh;
    private RecyclerView rvList;
    private TextView tv_empty;

    private OrderSHListAdapter adapter;
    private OrderController controller;
    /**
     * Created on the first withdrawal tap and then reused for every row.
     */
    private MyDialog3 mCancelDialog;

    /**
     * 1 replaces the list, a higher page appends to it.
     */
    private int page = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_sh_list;
    }

    @Override
    protected void initGui() {
        // Registration pairs with the unregister in `onDestroy`.
        EventBusUtil.register(this);
        smartRefresh = findViewById(R.id.refresh_layout);
        rvList = findViewById(R.id.rv);
        tv_empty = findViewById(R.id.tv_empty);
    }

    @Override
    protected void initAction() {
        // The title views come from the base class and are each null-checked before styling.
        if (webview_title_text != null) {
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
            webview_title_text.setText("售后");
        }
        if (webview_title_all != null) {
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        controller = new OrderController();

        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        // Paging opens once a reply says there is a next page.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                page = 1;
                getSHList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; `onFailure` lowers it again if
                // this request is still the current one.
                page++;
                getSHList();
            }
        });

        adapter = new OrderSHListAdapter();
        adapter.setAnimationEnable(false);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Repeated taps in quick succession are dropped, so one detail page opens per tap.
            if (isFastDoubleClick()) {
                return;
            }
            display.lookReturn(adapter.getItem(position).getReturn_id());
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (isFastDoubleClick()) {
                return;
            }
            OrderSHListVo.OrderSHVo item = adapter.getItem(position);
            // Child taps are dispatched by view id, and ids not listed here do nothing.
            if (view.getId() == R.id.tv_cancel) {
                showCancelDialog(item.getReturn_id());
            } else if (view.getId() == R.id.adapter_shopping_cart_pic) {
                display.lookReturn(item.getReturn_id());
            } else if (view.getId() == R.id.tv_store_name) {
                // The shop of this app opens its own home page; another supplier opens its store
                // page.
                if (Constant.StoreId.equals(item.getSupplier_id()) || Validators.isEmpty(item.getSupplier_id())) {
                    display.goStorePage();
                } else {
                    ARouter.getInstance().build("/app/storedetailactivity")
                            .withString("supplier_id", item.getSupplier_id())
                            .navigation();
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        page = 1;
        getSHList();
    }

    private void getSHList() {
        // Snapshot of the page this request is for, because `page` can change before the reply
        // arrives. Example: load-more sets page to 2, then a pull sets it to 1; the page-2 reply
        // still ends the load-more spinner but stops at the check below, so its rows are not
        // appended to the fresh list.
        final int reqPage = page;
        controller.orderSHPage(page, new IServiece.IOrderSHListVo() {
            @Override
            public void onSuccess(OrderSHListVo result) {
                // A reply arriving after the activity is destroyed touches no views.
                if (isDestroyed()) {
                    return;
                }
                // The spinner is closed according to the request kind, even for a stale reply, so
                // the indicator never stays open.
                if (reqPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                if (reqPage != page) {
                    return;
                }
                if (result != null) {
                    // Load-more stays open only while the server reports a next page.
                    smartRefresh.setEnableLoadMore(result.isNext_page());
                    if (Validators.isNotEmpty(result.getReturn_list())) {
                        if (page == 1) {
                            adapter.setList(result.getReturn_list());
                        } else {
                            adapter.addData(result.getReturn_list());
                        }
                    } else if (page == 1) {
                        adapter.setList(new ArrayList<>());
                    }
                } else {
                    smartRefresh.setEnableLoadMore(false);
                    if (page == 1) {
                        adapter.setList(new ArrayList<>());
                    }
                }
                // The empty hint follows what the adapter holds after this update, not what the
                // reply held.
                tv_empty.setVisibility(Validators.isNotEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                if (isDestroyed()) {
                    return;
                }
                if (reqPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    // The page that failed is asked for again on the next pull.
                    if (reqPage == page) {
                        // Only the current request steps back. Example: page 3 fails, so page
                        // returns to 2 and the next pull asks for 3 again. If a refresh has
                        // already reset page to 1, it is left alone.
                        page--;
                    }
                    smartRefresh.finishLoadMore();
                }
                // A failed first load with no rows shows the empty hint as well as the error
                // toast.
                tv_empty.setVisibility(Validators.isNotEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
                ToastTools.showShort(msg);
            }
        });
    }

    private void showCancelDialog(String returnId) {
        if (mCancelDialog == null) {
            // The listener below is attached only once, when the dialog is first built.
            mCancelDialog = new MyDialog3(this, R.style.MyDialog);
            mCancelDialog.setOnResultListener(new MyDialog3.OnResultListener() {
                @Override
                public void Ok(String id, int type) {
                    mCancelDialog.dismiss();
                    cancelReturn(id);
                }

                @Override
                public void Cancel() {
                    mCancelDialog.dismiss();
                }
            });
            // Only the two buttons close the dialog.
            mCancelDialog.setCancelable(false);
            mCancelDialog.setTextContentShow(false);
            mCancelDialog.setTextContent("");
            mCancelDialog.setTextTitle("确认撤销售后申请？");
        }
        // The tapped row's id is set on every open, because the single dialog is shared across
        // rows.
        mCancelDialog.setValue(returnId, 0);
        mCancelDialog.show();
    }

    private void cancelReturn(String returnId) {
        // The progress dialog covers the call and is hidden on both outcomes.
        showProgressDialog();
        controller.cancelReturn(returnId, new IServiece.IString() {
            @Override
            public void success(String info) {
                hideProgressDialog();
                ToastTools.showShort(info);
                // The order detail shows the after-sale state of its items too.
                EventBusUtil.sendEvent("OrderDetailsActivity");
                // Reloading from page 1 shows the withdrawn request's new state.
                page = 1;
                getSHList();
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        // Every String event posted on the bus reaches this method, but only `TAG` triggers a
        // reload.
        if (TAG.equals(msg)) {
            page = 1;
            getSHList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
