/*
 * Shows a paged list of orders in a pull-to-refresh list, loaded through OrderController, and lets
 * each row's buttons open detail, review, payment, logistics and store screens or run order
 * actions. Refresh, load-more, the first load and EventBus messages tagged with TAG all go through
 * getOrderList. That method shares the page counter and uses the page each request was sent with
 * to drop stale replies. Order actions first pass through one reused confirmation dialog, then
 * call the controller and, on success, post string events so that order lists reload. The QR
 * button posts over HTTP directly and shows the returned code in a second reused dialog.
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

/**
 * 我的订单 已收货
 */
public class OrderFragment4 extends BaseFragment2 implements OnItemClickListener, OnItemChildClickListener {
    /**
     * Event string that makes recieveMsg reload this list; the confirm, operation-complete and
     * delete actions post it after success.
     */
    public static final String TAG = "OrderFragment4";
    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_order_empty)
    TextView tv_order_empty;

    private OrderAdapter adapter;
    /**
     * 1-based page of the newest request; refresh, initData and recieveMsg reset it to 1,
     * load-more increments it, and a failed load-more can step it back.
     */
    private int page = 1;
    private OrderController controller;
    /**
     * Created on first use in showDialog and reused for every later confirmation.
     */
    private MyDialog3 mMyDialog;
    /**
     * Created on first use in showHx and reused for every later QR code.
     */
    private AlertDialogQrCode mCodeDialog;

    @Override
    public int getMianLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        //注册事件接收
        EventBusUtil.register(this);
        tv_order_empty.setText("还没有已收货订单");
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more starts off and is turned on only when a reply reports another page through
        // isNext_page.
        smartRefresh.setEnableLoadMore(false);
        adapter = new OrderAdapter(display);
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Rows fade in each time they come into view, not only the first time they are shown.
        adapter.setAnimationFirstOnly(false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        //解决刷新数据条目闪动问题
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);
        // initAction must run before initData because it creates the controller that getOrderList
        // calls; in the other order the first request would hit a null controller.
        initAction();
        initData();
    }

    /**
     * Called on the main thread for every String event posted on the bus; only TAG reloads the
     * list from page 1, and any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String tag) {
        if (tag.equals(TAG)) {
            page = 1;
            getOrderList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register in initView, so the bus stops delivering to a
        // destroyed fragment.
        super.onDestroy();
        //注销事件接收
        EventBusUtil.unregister(this);
    }

    public void initAction() {
        controller = new OrderController();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always restarts from page 1, which makes the reply replace the rows
                // instead of appending.
                page = 1;
                getOrderList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so after page 2 has loaded, this pull
                // asks for page 3.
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
        // Copied so the callback can tell which page it answers, even if a refresh or another
        // load-more has changed page since.
        final int requestPage = page;
        controller.orderPage(7, page, new IServiece.IOrderListVo() {
            @Override
            public void onSuccess(OrderListVo vo) {
                // Returns before touching any view when the fragment no longer has a live
                // activity.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // The page the request was sent with decides which spinner to stop, so it matches
                // the gesture that started the request.
                if (requestPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A stale reply stops its spinner and is then dropped; for example, a page 3
                // load-more that answers after a refresh has reset page to 1 finishes load-more
                // and returns here, leaving the refreshed rows untouched.
                if (requestPage != page) {
                    return;
                }
                if (vo != null) {
                    smartRefresh.setEnableLoadMore(vo.isNext_page());
                    // Page 1 replaces the rows and later pages append; an empty or null list
                    // clears the rows on page 1 but keeps them on later pages.
                    if (Validators.isNotEmpty(vo.getOrder_list())) {
                        if (requestPage == 1) {
                            adapter.setList(vo.getOrder_list());
                        } else {
                            adapter.addData(vo.getOrder_list());
                        }
                    } else {
                        if (requestPage == 1) {
                            adapter.setList(new ArrayList<>());
                        }
                    }
                } else {
                    // With no reply body there is nothing to page through, so load-more is turned
                    // off.
                    smartRefresh.setEnableLoadMore(false);
                    if (requestPage == 1) {
                        adapter.setList(new ArrayList<>());
                    }
                }
                // The empty view follows what the adapter holds after the update, so a later page
                // that adds nothing still leaves earlier rows visible.
                if (Validators.isNotEmpty(adapter.getData())) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the spinner and a message are handled; rows and the load-more state
                // stay as they were.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                if (requestPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    // The page that failed is asked for again on the next pull.
                    if (page == requestPage) {
                        // Example: load-more raises page to 3, page 3 fails, page returns to 2,
                        // and the next pull asks for 3 again; if a refresh has already reset page
                        // to 1, it is left alone.
                        page--;
                    }
                    smartRefresh.finishLoadMore();
                }
                // The server message is shown for both refresh and load-more failures.
                ToastTools.showShort(msg);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) {
            return;
        }
        OrderListVo.OrderVo item = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_qr:
                //扫码核销
                getQRCode(item.getOrder_no());
                break;
            case R.id.rv_product_list:
                //跳转订单详情
                display.goOrderDetail(this.adapter.getItem(position).getOrder_id());
                break;
            case R.id.tv_cancel:
                //取消订单
                showDialog(item.getOrder_no(), 1);
                break;
            // tv_ckpj has no break, so viewing a review and writing one both open goOrderPj with
            // the order id.
            case R.id.tv_ckpj:
                //查看评价
            case R.id.tv_pj:
                //去评价
                display.goOrderPj(item.getOrder_id());
                break;
            case R.id.tv_pay:
                display.goOrderPay(item.getOrder_no());
                break;
            case R.id.tv_qrsh:
                //确认收货
                showDialog(item.getOrder_no(), 3);
                break;
            case R.id.tv_scdd:
                //删除订单
                showDialog(item.getOrder_no(), 2);
                break;
            case R.id.tv_store_name:
                // A supplier_id equal to the global Constant.StoreId opens the store page; any
                // other supplier opens the store detail route with supplier_id passed as an extra.
                if (Constant.StoreId.equals(this.adapter.getItem(position).getSupplier_id())) {
                    display.goStorePage();
                } else {
                    ARouter.getInstance().build("/app/storedetailactivity")
                            .withString("supplier_id", this.adapter.getItem(position).getSupplier_id())
                            .navigation();
                }
                break;
            case R.id.tv_wlxx:
                //物流信息
                display.goOrderWlxx(item.getOrder_id(), 0);
                break;
            case R.id.tv_yywc:
                //运营完成
                showDialog(item.getOrder_no(), 4);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (doubleClick()) {
            return;
        }
        //跳转订单详情
        display.goOrderDetail(this.adapter.getItem(position).getOrder_id());
    }

    /**
     * type chooses both the text below and the action run in
     * Ok: 1 cancel, 2 delete, 3 confirm receipt, 4 运营完成. Any other value shows the dialog with its
     * previous text and runs nothing.
     */
    private void showDialog(String order_no, int type) {
        // One dialog and listener are built once and reused. The listener therefore takes order_no and
        // type from its own parameters, because values captured from this first call would be
        // stale.
        if (mMyDialog == null) {
            mMyDialog = new MyDialog3(getContext(), R.style.MyDialog);
            mMyDialog.setOnResultListener(new MyDialog3.OnResultListener() {

                @Override
                public void Ok(String order_no, int type) {
                    switch (type) {
                        case 1:
                            //取消订单
                            onOrderCancel(order_no);
                            break;
                        case 2:
                            //删除订单
                            onOrderSCDD(order_no);
                            break;
                        case 3:
                            //确认收货
                            onOrderConfirm(order_no);
                            break;
                        case 4:
                            //运营完成
                            onOrderJYWC(order_no);
                            break;
                    }
                    // The dialog closes after any type, including unknown ones, once the action
                    // request has been started; the progress dialog then covers the wait.
                    mMyDialog.dismiss();

                }

                @Override
                public void Cancel() {
                    mMyDialog.dismiss();
                }
            });
            // Not cancelable, so the back key does not close it; only the Ok and Cancel callbacks
            // dismiss it.
            mMyDialog.setCancelable(false);
        }
        // Set before every show so the dialog carries this call's order and type back to Ok.
        mMyDialog.setValue(order_no, type);
        // Types 1, 3 and 4 hide and clear the body so only the title shows; type 2 shows a body
        // line under the title.
        switch (type) {
            case 1:
                //取消订单
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认取消订单？");
                break;
            case 2:
                //删除订单
                mMyDialog.setTextContentShow(true);
                mMyDialog.setTextContent("删除之后将不在订单列表中显示");
                mMyDialog.setTextTitle("确认删除订单？");
                break;
            case 3:
                //确认收货
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认订单收货？");
                break;
            case 4:
                //运营完成
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认订单完成？");
                break;
        }
        mMyDialog.show();
    }

    public void onOrderCancel(String order_no) {
        // Each order action shows the progress dialog before its request and hides it in both
        // callbacks; on success this one posts only OrderFragment and OrderFragment1.
        showProgressDialog();
        controller.getOrderQxddMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
                //发送消息，刷新数据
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

    public void onOrderConfirm(String order_no) {
        showProgressDialog();
        controller.getOrderQrshMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
                //发送消息，刷新数据
                EventBusUtil.sendEvent("OrderFragment");
                // Posting TAG reloads this list as well, through recieveMsg.
                EventBusUtil.sendEvent("OrderFragment3");
                EventBusUtil.sendEvent(TAG);
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    public void onOrderJYWC(String order_no) {
        showProgressDialog();
        controller.getOrderJywcMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
                //发送消息，刷新数据
                EventBusUtil.sendEvent("OrderFragment");
                // The lists tagged OrderFragment and TAG reload after an operation-complete
                // succeeds.
                EventBusUtil.sendEvent(TAG);
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    public void onOrderSCDD(String order_no) {
        showProgressDialog();
        controller.getOrderScddMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
                //发送消息，刷新数据
                EventBusUtil.sendEvent("OrderFragment");
                // A deleted order disappears from this list because TAG makes it reload from page
                // 1.
                EventBusUtil.sendEvent("OrderFragment1");
                EventBusUtil.sendEvent(TAG);
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    private void getQRCode(String order_no) {
        // Posts order_no with the current global store id; the reply is read as JSON whose
        // err_code and err_msg are both taken as strings.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", order_no);
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_QRCODE, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                // The progress dialog is raised when the request starts and is hidden in both
                // outcomes below.
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JsonObject JObject = new JsonParser().parse(result).getAsJsonObject();
                String resultStr = JObject.get("err_code").getAsString();

                switch (resultStr) {
                    case "0":
                        // On success err_msg carries the code content passed to showHx.
                        String qr = JObject.get("err_msg").getAsString();
                        showHx(qr);
                        break;
                    // 10000 and 20000 both lead to the login screen.
                    case "10000":
                        //跳转登录
                        display.goLogin();
                        break;
                    case "20000":
                        display.goLogin();
                        break;
                    case "30001":
                        // Example: err_code 30001 with err_msg S sets Constant.StoreId to S, which
                        // the store-name check in onItemChildClick also reads, and then resends
                        // this order with S.
                        Constant.StoreId = JObject.get("err_msg").getAsString();
                        //更新店铺ID后重新请求
                        getQRCode(order_no);
                        break;
                    default:
                        ToastTools.showShort(JObject.get("err_msg").getAsString());
                        break;
                }
                // Runs after every branch, including the 30001 retry, whose request has just been
                // sent.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failures show the library's message rather than err_msg.
                ToastTools.showShort(msg);
                hideProgressDialog();
            }
        });

    }

    private void showHx(String qr) {
        // The dialog and its listener are built once; later calls only replace the code and show
        // it again.
        if (mCodeDialog == null) {
            mCodeDialog = new AlertDialogQrCode(getContext(), R.style.MyDialog);
            mCodeDialog.setOnResultListener(new AlertDialogQrCode.OnResultListener() {

                @Override
                public void Cancel() {
                    mCodeDialog.dismiss();
                }
            });
            // Not cancelable, so only its Cancel callback closes it.
            mCodeDialog.setCancelable(false);
        }
        // Set on every call so a reused dialog shows the newest code.
        mCodeDialog.setCode(qr);
        mCodeDialog.show();
    }
}
