/*
 * Shows one page-by-page list of orders (status code 3 passed to OrderController.orderPage) with
 * pull-to-refresh and load-more, and routes taps on each order to navigation, a confirmation
 * dialog or a QR code request. The shared page counter drives every fetch: refresh and incoming
 * events reset it to 1, load-more raises it, and a failed load-more lowers it again. Each response
 * is checked against the page it asked for, so late answers cannot overwrite newer ones. Confirmed
 * order actions post string events over EventBus so that sibling lists reload; this fragment
 * reloads itself when the event equals its own TAG.
 */
package com.zalravia.customer.fragment.myOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.zalravia.customer.adapter.OrderAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.OrderController;
import com.zalravia.customer.entity.OrderListVo;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.AlertDialogQrCode;
import com.zalravia.customer.utils.alert.MyDialog3;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment3 extends BaseFragment2 implements OnItemClickListener, OnItemChildClickListener {
    /**
     * Event string that makes this fragment reload page 1; onOrderConfirm posts it.
     */
    public static final String TAG = "OrderFragment3";

    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;
    @BindView(R.id.tv_order_empty)
    TextView tv_order_empty;

    /**
     * Created on first use and reused for all four confirm actions; setValue hands the order
     * number and action type back through Ok.
     */
    private MyDialog3 mMyDialog;
    private OrderController controller;
    private OrderAdapter adapter;
    /**
     * Created on first successful QR request and reused; only its code changes per order.
     */
    private AlertDialogQrCode mCodeDialog;
    /**
     * 1-based page number of the most recent fetch; shared by refresh, load-more, event and
     * failure handling.
     */
    private int page = 1;

    @Override
    public int getMianLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so events can arrive for the whole life
        // of the fragment.
        EventBusUtil.register(this);
        tv_order_empty.setText("还没有待收货订单");
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more stays off until a response reports that a next page exists.
        smartRefresh.setEnableLoadMore(false);
        adapter = new OrderAdapter(display);
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);
        initAction();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        // Any other event string is ignored here, because other order lists use their own names.
        if (msg.equals(TAG)) {
            page = 1;
            getOrderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    public void initAction() {
        controller = new OrderController();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getOrderList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getOrderList();
            }
        });
    }

    public void initData() {
        page = 1;
        getOrderList();
    }

    private void getOrderList() {
        // Snapshot of the page this request is for; page itself may change before the callback
        // runs.
        final int requestPage = page;
        controller.orderPage(3, page, new IServiece.IOrderListVo() {
            @Override
            public void onSuccess(OrderListVo result) {
                // The response can arrive after the screen has gone, when touching the views is
                // pointless.
                if (getActivity()==null || getActivity().isDestroyed()){
                    return;
                }
                // The indicator is stopped before the staleness check, so a dropped response still
                // ends its own spinner.
                if (requestPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // Drops a stale answer, e.g. a load-more for page 3 is in flight, the user
                // refreshes (page becomes 1), and the page-3 reply then arrives: 3 != 1, so it is
                // not appended to the fresh list.
                if (requestPage != page) {
                    return;
                }
                if (result != null) {
                    // Load-more follows the server's next-page flag on every successful response.
                    smartRefresh.setEnableLoadMore(result.isNext_page());
                    if (Validators.isNotEmpty(result.getOrder_list())) {
                        if (requestPage == 1) {
                            adapter.setList(result.getOrder_list());
                        } else {
                            adapter.addData(result.getOrder_list());
                        }
                    } else {
                        // An empty first page clears the list; an empty later page leaves the rows
                        // already shown.
                        if (requestPage == 1) {
                            adapter.setList(new ArrayList<>());
                        }
                    }
                } else {
                    smartRefresh.setEnableLoadMore(false);
                    if (requestPage == 1) {
                        adapter.setList(new ArrayList<>());
                    }
                }
                // The empty view is decided from what the adapter holds after the update, not from
                // this response alone.
                if (Validators.isNotEmpty(adapter.getData())) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity()==null || getActivity().isDestroyed()){
                    return;
                }
                // The indicator is stopped. The list and the load-more state stay as they were.
                if (requestPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    // The page that failed is asked for again on the next pull.
                    if (page == requestPage) {
                        // Example: load-more for page 2 fails, so page goes back to 1 and the next
                        // pull asks for 2 again. If a refresh already reset page meanwhile, page
                        // no longer equals requestPage and is left alone.
                        page--;
                    }
                    smartRefresh.finishLoadMore();
                }
                ToastTools.showShort(msg);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a second tap that comes too quickly, as judged by the base fragment's
        // doubleClick.
        if (doubleClick()) {
            return;
        }
        OrderListVo.OrderVo orderVo = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_ckpj:
            case R.id.tv_pj:
                // Both of these child views open the same screen for the order id.
                display.goOrderPj(orderVo.getOrder_id());
                break;
            case R.id.tv_wlxx:
                display.goOrderWlxx(orderVo.getOrder_id(), 0);
                break;
            case R.id.tv_qrsh:
                // Type codes passed to showDialog match the switch in its Ok callback: 1 cancel, 2
                // delete, 3 confirm receipt, 4 complete.
                showDialog(orderVo.getOrder_no(), 3);
                break;
            case R.id.tv_yywc:
                showDialog(orderVo.getOrder_no(), 4);
                break;
            case R.id.tv_pay:
                display.goOrderPay(orderVo.getOrder_no());
                break;
            case R.id.tv_cancel:
                showDialog(orderVo.getOrder_no(), 1);
                break;
            case R.id.tv_scdd:
                showDialog(orderVo.getOrder_no(), 2);
                break;
            case R.id.iv_qr:
                getQRCode(orderVo.getOrder_no());
                break;
            case R.id.rv_product_list:
                display.goOrderDetail(this.adapter.getItem(position).getOrder_id());
                break;
            case R.id.tv_store_name:
                // An order from the store in Constant.StoreId opens the app's own store page; any
                // other supplier is opened by route with its supplier_id.
                if (Constant.StoreId.equals(this.adapter.getItem(position).getSupplier_id())) {
                    display.goStorePage();
                } else {
                    ARouter.getInstance().build("/app/storedetailactivity")
                            .withString("supplier_id", this.adapter.getItem(position).getSupplier_id())
                            .navigation();
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (doubleClick()) {
            return;
        }
        display.goOrderDetail(this.adapter.getItem(position).getOrder_id());
    }

    /**
     * Builds the dialog and its listener once; later calls only change the value, type and texts,
     * then show it again.
     */
    private void showDialog(String value, int type) {
        if (mMyDialog == null) {
            mMyDialog = new MyDialog3(getContext(), R.style.MyDialog);
            mMyDialog.setOnResultListener(new MyDialog3.OnResultListener() {
                @Override
                public void Ok(String value, int type) {
                    // Type is the one set by setValue, so the action runs on the order number the
                    // dialog was last shown for.
                    switch (type) {
                        case 1:
                            onOrderCancel(value);
                            break;
                        case 2:
                            onOrderSCDD(value);
                            break;
                        case 3:
                            onOrderConfirm(value);
                            break;
                        case 4:
                            onOrderJYWC(value);
                            break;
                    }
                    mMyDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    mMyDialog.dismiss();
                }
            });
            // Not cancelable, so the dialog closes only through Ok or Cancel.
            mMyDialog.setCancelable(false);
        }
        mMyDialog.setValue(value, type);
        switch (type) {
            case 1:
                mMyDialog.setTextContentShow(false);
                // The body text is cleared for every type except 2, since the reused dialog would
                // otherwise keep the text from an earlier delete prompt.
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认取消订单？");
                break;
            case 2:
                mMyDialog.setTextContentShow(true);
                mMyDialog.setTextContent("删除之后将不在订单列表中显示");
                mMyDialog.setTextTitle("确认删除订单？");
                break;
            case 3:
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认订单收货？");
                break;
            case 4:
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认订单完成？");
                break;
        }
        mMyDialog.show();
    }

    /**
     * Each of the four order actions shows the progress dialog, calls the controller with the
     * order number and, on success, toasts the reply and posts reload events; on failure it only
     * toasts the message.
     */
    public void onOrderCancel(String value) {
        showProgressDialog();
        controller.getOrderQxddMsg(value, new IServiece.IString() {
            @Override
            public void success(String object) {
                hideProgressDialog();
                ToastTools.showShort(object);
                // The list is refreshed only through these events; this fragment's own TAG is not
                // among them here.
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment1");
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    public void onOrderConfirm(String value) {
        showProgressDialog();
        controller.getOrderQrshMsg(value, new IServiece.IString() {
            @Override
            public void success(String object) {
                hideProgressDialog();
                ToastTools.showShort(object);
                EventBusUtil.sendEvent("OrderFragment");
                // Confirming receipt posts this fragment's TAG too, so recieveMsg reloads this
                // list from page 1.
                EventBusUtil.sendEvent(OrderFragment3.TAG);
                EventBusUtil.sendEvent("OrderFragment4");
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    public void onOrderJYWC(String value) {
        showProgressDialog();
        controller.getOrderJywcMsg(value, new IServiece.IString() {
            @Override
            public void success(String object) {
                hideProgressDialog();
                ToastTools.showShort(object);
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment4");
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    public void onOrderSCDD(String value) {
        showProgressDialog();
        controller.getOrderScddMsg(value, new IServiece.IString() {
            @Override
            public void success(String object) {
                hideProgressDialog();
                ToastTools.showShort(object);
                // Deleting posts reload events to three other lists but not to this one.
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment1");
                EventBusUtil.sendEvent("OrderFragment4");
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });

    }

    /**
     * POSTs the order number with the current Constant.StoreId and reads err_code and err_msg from
     * the JSON reply as strings.
     */
    private void getQRCode(String orderNo) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_QRCODE, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        // The progress dialog opens when the request starts and is hidden after
                        // either callback finishes.
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String result = info.result;
                        JsonObject asJsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String err_code = asJsonObject.get("err_code").getAsString();
                        switch (err_code) {
                            // Code "0" means err_msg holds the code to display in the QR dialog.
                            case "0":
                            {
                                String err_msg = asJsonObject.get("err_msg").getAsString();
                                showHx(err_msg);
                            }
                            break;
                            case "10000":
                            case "20000":
                                // Codes 10000 and 20000 send the user to login instead of showing
                                // a message.
                                display.goLogin();
                                break;
                            case "30001":
                                // err_msg carries the store id to use; request again with it
                                Constant.StoreId = asJsonObject.get("err_msg").getAsString();
                                getQRCode(orderNo);
                                break;
                            default: {
                                // Any other code shows err_msg as a toast.
                                String err_msg = asJsonObject.get("err_msg").getAsString();
                                ToastTools.showShort(err_msg);
                            }
                            break;
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastTools.showShort(s);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Puts the given code into the QR dialog and shows it; the dialog is kept, not rebuilt,
     * between orders.
     */
    private void showHx(String hxNo) {
        if (mCodeDialog == null) {
            mCodeDialog = new AlertDialogQrCode(getContext(), R.style.MyDialog);
            mCodeDialog.setOnResultListener(new AlertDialogQrCode.OnResultListener() {
                @Override
                public void Cancel() {
                    mCodeDialog.dismiss();
                }
            });
            mCodeDialog.setCancelable(false);
        }
        mCodeDialog.setCode(hxNo);
        mCodeDialog.show();
    }
}
