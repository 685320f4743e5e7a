/*
 * Shows a paged, pull-to-refresh list of orders and runs per-order actions from the buttons on
 * each row. Initial load, pull to refresh, EventBus messages and load-more all set the shared page
 * field and then call getOrderList, which asks the controller for that page. The answer either
 * replaces the adapter's list or is appended to it, and it switches load-more on or off. Row
 * buttons open a dialog for cancel, delete, confirm and complete. Each of these actions reports
 * success by broadcasting EventBus strings, and this fragment's own string makes it reload from
 * page 1. The QR button posts directly over HTTP and shows the returned code in a second dialog.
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
 * Handles both a tap on a whole row and a tap on a child view inside a row. The two dialogs are
 * each created on first use and then reused.
 */
public class OrderFragment1 extends BaseFragment2 implements OnItemClickListener, OnItemChildClickListener {
    public static final String TAG="OrderFragment1";
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;
    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;
    private OrderAdapter adapter;
    /**
     * A value of 1 means a refresh that replaces the list; anything higher appends. Callbacks use
     * the value the request was sent with, not this field when the response arrives.
     */
    private int page=1;
    private MyDialog3 mMyDialog;
    private AlertDialogQrCode mCodeDialog;

    @BindView(R.id.tv_order_empty)
    TextView tv_order_empty;

    private OrderController controller;

    @Override
    public int getMianLayout() {
        return R.layout.fragment_order;
    }


    @Override
    public void initView() {

        // The matching unregister is in onDestroy, so recieveMsg keeps firing for the whole
        // fragment lifetime, not just while the view exists.
        EventBusUtil.register(this);

        tv_order_empty.setText("还没有待付款订单");

        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // Load-more stays off until a successful response reports that a next page exists.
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

    /**
     * Delivered on the main thread, so it can touch the views directly. Either of the two
     * recognised strings resets to page 1 and reloads the list; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        if (msg.equals("OrderForGoodsActivity")) {
            page = 1;
            getOrderList();
        }else if(msg.equals("OrderFragment1")){
            page = 1;
            getOrderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * The controller is created here, before initView calls initData, because getOrderList uses it
     * straight away.
     */
    public void initAction() {
        controller = new OrderController();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getOrderList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request. If the request fails, onFailure rolls it
                // back.
                page++;
                getOrderList();
            }
        });
    }

    public void initData() {
        page=1;
        getOrderList();
    }


    /**
     * Always passes the constant 1 as the first argument, together with the current page.
     */
    private void getOrderList(){
        // Captures the page so that the callbacks can tell which request they belong to, even if
        // refresh or load-more changes the field meanwhile.
        final int requestPage = page;
        controller.orderPage(1, page, new IServiece.IOrderListVo() {
            @Override
            public void onSuccess(OrderListVo orderListVo) {
                // Skips all UI work when the fragment's activity is gone, so a late response does
                // not touch views of a destroyed screen.
                if (getActivity() != null && !getActivity().isDestroyed()){
                    if(requestPage == 1){
                        // The matching spinner is stopped before the stale check below, so the
                        // indicator never stays stuck when a response is dropped.
                        smartRefresh.finishRefresh();
                    }else{
                        smartRefresh.finishLoadMore();
                    }
                    // Drops responses that are out of date. Example: load-more for page 3 is in
                    // flight and the user pulls to refresh, setting page to 1; when page 3
                    // arrives, 3 != 1, so its orders are not appended onto the fresh list.
                    if (requestPage != page) {
                        return;
                    }
                    if(orderListVo!=null){
                        // The server's next-page flag alone decides whether another load-more is
                        // allowed.
                        smartRefresh.setEnableLoadMore(orderListVo.isNext_page());
                        if(Validators.isNotEmpty(orderListVo.getOrder_list())){
                            if(requestPage == 1){
                                adapter.setList(orderListVo.getOrder_list());
                            }else{
                                adapter.addData(orderListVo.getOrder_list());
                            }
                        }else{
                            // An empty later page leaves the rows already shown untouched; only an
                            // empty first page clears the list.
                            if(requestPage == 1){
                                adapter.setList(new ArrayList<>());
                            }
                        }
                    }else{
                        smartRefresh.setEnableLoadMore(false);
                        if(requestPage == 1){
                            adapter.setList(new ArrayList<>());
                        }
                    }
                    // The empty view is decided from the adapter's contents after the update, not
                    // from this response alone. So an empty page 2 still hides it if page 1 rows
                    // are shown.
                    if(Validators.isNotEmpty(adapter.getData())){
                        tv_empty.setVisibility(View.GONE);
                    }else{
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (getActivity() != null && !getActivity().isDestroyed()){
                    if(requestPage == 1){
                        smartRefresh.finishRefresh();
                    }else{
                        // The page that failed is asked for again on the next pull.
                        if (page == requestPage) {
                            page--;
                        }
                        smartRefresh.finishLoadMore();
                    }
                    // The error text is shown even when the failed request was a refresh.
                    ToastTools.showShort(errMsg);
                }
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A rapid repeat tap does nothing, so a second dialog or navigation is not opened.
        if(this.doubleClick()){
            return;
        }
        // Looks up the order by adapter position. The case for the store name reads the same item
        // again by position.
        OrderListVo.OrderVo order = this.adapter.getItem(position);
        switch (view.getId()){
            case R.id.iv_qr:
                getQRCode(order.getOrder_no());
                break;
            case R.id.tv_pay:
                //订单支付
                display.goOrderPay(order.getOrder_no());
                break;
            case R.id.tv_cancel:
                // The number passed to showDialog selects both the dialog's text and the action Ok
                // runs: 1 cancel, 2 onOrderSCDD, 3 onOrderConfirm, 4 onOrderJYWC.
                showDialog(order.getOrder_no(), 1);
                break;
            case R.id.rv_product_list:
                display.goOrderDetail(this.adapter.getItem(position).getOrder_id());
                break;
            case R.id.tv_store_name:
                // Orders from the supplier that matches Constant.StoreId open the store page; any
                // other supplier opens the routed store-detail screen with its supplier_id.
                if(Constant.StoreId.equals(this.adapter.getItem(position).getSupplier_id())){
                    display.goStorePage();
                }else{
                    ARouter.getInstance().build("/app/storedetailactivity")
                            .withString("supplier_id",this.adapter.getItem(position).getSupplier_id())
                            .navigation();
                }
                break;
            case R.id.tv_wlxx:
                //查看物流信息
                display.goOrderWlxx(order.getOrder_id(),0);
                break;
            case R.id.tv_qrsh:
                showDialog(order.getOrder_no(), 3);
                break;
            case R.id.tv_scdd:
                showDialog(order.getOrder_no(), 2);
                break;
            case R.id.tv_yywc:
                showDialog(order.getOrder_no(), 4);
                break;
            case R.id.tv_ckpj:
            case R.id.tv_pj:
                //查看评价
                display.goOrderPj(order.getOrder_id());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if(this.doubleClick()){
            return;
        }
        display.goOrderDetail(this.adapter.getItem(position).getOrder_id());
    }


    /**
     * There is only one dialog. Each call overwrites the order and mode stored on it, and the
     * listener reads them back from the Ok arguments rather than from this call's parameters. A
     * mode outside 1-4 keeps the title and content text from the previous showing.
     */
    private void showDialog(String order_no, int mode){
        if (mMyDialog == null){
            mMyDialog = new MyDialog3(getContext() ,R.style.MyDialog);
            mMyDialog.setOnResultListener(new MyDialog3.OnResultListener() {
                @Override
                public void Ok(String myOrder_no, int myMode) {
                    switch (myMode){
                        case 1:
                            onOrderCancel(myOrder_no);
                            break;
                        case 2:
                            onOrderSCDD(myOrder_no);
                            break;
                        case 3:
                            onOrderConfirm(myOrder_no);
                            break;
                        case 4:
                            onOrderJYWC(myOrder_no);
                            break;
                    }
                    mMyDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    mMyDialog.dismiss();
                }
            });
            // Not cancelable, so the dialog can only close through its Ok or Cancel buttons, both
            // of which dismiss it.
            mMyDialog.setCancelable(false);
        }

        mMyDialog.setValue(order_no, mode);
        switch (mode){
            case 1:
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认取消订单？");
                break;
            case 2:
                // Only mode 2 shows the extra content line; the other modes hide it and blank it.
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

    /*订单取消*/
    public void onOrderCancel(String order_no){
        this.showProgressDialog();
        this.controller.getOrderQxddMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String result) {
                hideProgressDialog();
                ToastTools.showShort(result);
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment1");
            }

            @Override
            public void faied(String errmsg) {
                hideProgressDialog();
                ToastTools.showShort(errmsg);
            }
        });
    }

    /*订单确认*/
    public void onOrderConfirm(String order_no){
        this.showProgressDialog();
        controller.getOrderQrshMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String result) {
                hideProgressDialog();
                ToastTools.showShort(result);
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment3");
                EventBusUtil.sendEvent("OrderFragment4");
            }

            @Override
            public void faied(String errmsg) {
                hideProgressDialog();
                ToastTools.showShort(errmsg);
            }
        });
    }

    /*订单交易完成*/
    public void onOrderJYWC(String order_no){
        this.showProgressDialog();
        controller.getOrderJywcMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String result) {
                hideProgressDialog();
                ToastTools.showShort(result);
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment4");
            }

            @Override
            public void faied(String errmsg) {
                hideProgressDialog();
                ToastTools.showShort(errmsg);
            }
        });
    }

    /*订单删除消息*/
    public void onOrderSCDD(String order_no){
        this.showProgressDialog();
        controller.getOrderScddMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String result) {
                hideProgressDialog();
                ToastTools.showShort(result);
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment1");
                EventBusUtil.sendEvent("OrderFragment4");
            }

            @Override
            public void faied(String errmsg) {
                hideProgressDialog();
                ToastTools.showShort(errmsg);
            }
        });
    }

    /*获取二维码*/
    private void getQRCode(final String orderNo){

        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient rest = new APPRestClient();

        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_QRCODE, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    // 当请求成功时
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        String result = responseInfo.result;
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String errCode = jsonObject.get("err_code").getAsString();

                        switch (errCode){
                            case "0":
                                /*弹出框展示二维码*/
                                final String ewmCode = jsonObject.get("err_msg").getAsString();
                                showHx(ewmCode);
                                break;
                            case "10000":
                            case "20000":
                                display.goLogin();
                                break;
                            case "30001":
                                // Replaces the global store id with the one returned and sends the
                                // request again. Every further "30001" reply repeats this.
                                Constant.StoreId = jsonObject.get("err_msg").getAsString();
                                getQRCode(orderNo);
                                break;
                            default:
                                ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                                break;
                        }

                        // Runs after every err_code branch, so the progress dialog shown in
                        // onStart is always hidden once a reply has been parsed.
                        hideProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    // 当请求失败时
                    public void onFailure(HttpException error, String msg) {
                        ToastTools.showShort(msg);
                        hideProgressDialog();
                    }

                });
    }

    /**
     * Creates the code dialog on first use; later calls only swap the displayed value and show it
     * again.
     */
    private void showHx(String value) {
        if (mCodeDialog == null){
            mCodeDialog = new AlertDialogQrCode(getContext(), R.style.MyDialog);
            mCodeDialog.setOnResultListener(new AlertDialogQrCode.OnResultListener() {
                @Override
                public void Cancel() {
                    mCodeDialog.dismiss();
                }
            });
            mCodeDialog.setCancelable(false);
        }
        mCodeDialog.setCode(value);
        mCodeDialog.show();
    }
}
