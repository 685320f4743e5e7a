/*
 * Shows one tab of the customer's order list by loading pages of orders with status code 2 from
 * OrderController into an OrderAdapter inside a pull-to-refresh layout. initView sets up the
 * refresh header and footer, the adapter and the listeners, then initAction and initData start the
 * first load. The field page is the shared cursor: refresh and events reset it to 1, load-more
 * increments it, and a failed later page rolls it back. Row taps open the detail or store pages,
 * while action buttons go through one reused confirmation dialog whose id picks a cancel, delete,
 * confirm-receipt or complete request. Successful actions post EventBus strings, and this fragment
 * reloads page 1 when it receives the string OrderFragment2 or OrderForGoodsActivity.
 */
package com.zalravia.customer.fragment.myOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
 * 待发货订单
 */
public class OrderFragment2 extends BaseFragment2 implements OnItemClickListener, OnItemChildClickListener {
    /**
     * Same text as the EventBus string that recieveMsg reacts to.
     */
    public static final String TAG="OrderFragment2";
    /**
     * 空布局
     */
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;
    /**
     * recyclerView
     */
    @BindView(R.id.rv)
    RecyclerView rvList;
    /**
     * 刷新
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;

    /**
     * Text shown in the empty state, set once in initView.
     */
    @BindView(R.id.tv_order_empty)
    TextView tv_order_empty;
    private OrderAdapter adapter;
    private OrderController controller;
    private MyDialog3 mMyDialog;

    private AlertDialogQrCode mCodeDialog;
    /**
     * Page to request next, read by getOrderList at call time; never below 1 on the paths here,
     * since it is only decremented after a later page fails.
     */
    private int page=1;

    @Override
    public int getMianLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so recieveMsg can reload the list while
        // the fragment exists.
        EventBusUtil.register(this);
        tv_order_empty.setText("还没有待发货订单");
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));//经典刷新头
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));//传统加载
        // Load-more stays off until a response reports another page through isNext_page.
        smartRefresh.setEnableLoadMore(false);
        adapter=new OrderAdapter(display);
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);

        // The controller and listeners must exist before initData, because getOrderList calls
        // controller.
        initAction();
        initData();
    }
    /**
     * 接收刷新列表的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg){
        // Both accepted messages reset to page 1 and reload; any other string is ignored. Runs on
        // the main thread, so it may touch the views.
        if (msg.equals("OrderForGoodsActivity")){
            page=1;
            getOrderList();
        } else if (msg.equals("OrderFragment2")){
            page=1;
            getOrderList();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * 动作
     */
    public void initAction() {
        controller=new OrderController();
        smartRefresh
                .setOnRefreshListener(new OnRefreshListener() {

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        page=1;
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

    /**
     * 获取数据
     */
    public void initData() {
        page=1;
        getOrderList();
    }

    /**
     * Requests the current page for order status 2 and applies the result. requestPage captures
     * the page at call time so a late reply can be compared with the current page; for example, if
     * load-more sends page 3 and a refresh resets page to 1 before it returns, the page-3 reply
     * still stops the footer but its rows are dropped.
     */
    private void getOrderList(){
        final int requestPage = page;
        controller.orderPage(2, page, new IServiece.IOrderListVo() {
            @Override
            public void onSuccess(OrderListVo vo) {
                // Callbacks can arrive after the fragment has left its activity; then no view is
                // touched.
                if(getActivity()==null){
                    return;
                }
                if(getActivity().isDestroyed()){
                    return;
                }
                // requestPage holds the value this request was sent with, so page 1 ends the
                // pull-to-refresh and any later page ends the load-more footer.
                if(requestPage==1){
                    smartRefresh.finishRefresh();
                }else{
                    smartRefresh.finishLoadMore();
                }
                // Stale reply: its spinner was stopped above, but its data is discarded.
                if(requestPage != page){
                    return;
                }
                if(vo!=null){
                    // The server's next-page flag decides whether the footer may fetch more.
                    smartRefresh.setEnableLoadMore(vo.isNext_page());
                    if(Validators.isNotEmpty(vo.getOrder_list())){
                        if(requestPage==1){
                            adapter.setList(vo.getOrder_list());
                        }else{
                            adapter.addData(vo.getOrder_list());
                        }
                    }else{
                        // An empty first page clears the list; an empty later page leaves the
                        // loaded rows as they are.
                        if(requestPage==1){
                            adapter.setList(new ArrayList<>());
                        }
                    }
                }else{
                    smartRefresh.setEnableLoadMore(false);
                    if(requestPage==1){
                        adapter.setList(new ArrayList<>());
                    }
                }
                // The empty layout follows the adapter's whole list, not just this reply.
                if(Validators.isNotEmpty(adapter.getData())){
                    tv_empty.setVisibility(View.GONE);
                }else{
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                if(getActivity()==null){
                    return;
                }
                if(getActivity().isDestroyed()){
                    return;
                }
                if(requestPage==1){
                    smartRefresh.finishRefresh();
                }else{
                    // The page that failed is asked for again on the next pull.
                    if(page == requestPage){
                        // Undone only when no other request has changed page since; for example,
                        // page 3 fails while page is still 3, so page drops to 2 and the next
                        // load-more sends 3.
                        page--;
                    }
                    smartRefresh.finishLoadMore();
                }
                // On failure the list and the empty layout keep their previous state.
                ToastTools.showShort(message);
            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Returns early when doubleClick() reports true, so no navigation or dialog starts.
        if(doubleClick()){
            return;
        }
        OrderListVo.OrderVo info=this.adapter.getItem(position);
        switch (view.getId()){
            case R.id.rv_product_list:
                //订单详情
                display.goOrderDetail(this.adapter.getItem(position).getOrder_id());
                break;
            case R.id.tv_store_name:
                // Orders from the store held in Constant.StoreId open the store page; any other
                // supplier opens the store detail route with its supplier_id.
                if(Constant.StoreId.equals(this.adapter.getItem(position).getSupplier_id())){
                    display.goStorePage();
                }else{
                    ARouter.getInstance().build("/app/storedetailactivity")
                            .withString("supplier_id",this.adapter.getItem(position).getSupplier_id())
                            .navigation();
                }
                break;
            // Ids passed to showDialog: 4 complete, 2 delete, 1 cancel and 3 confirm receipt,
            // matching the switch in the dialog listener.
            case R.id.tv_yywc:
                //交易完成
                showDialog(info.getOrder_no(),4);
                break;
            case R.id.tv_scdd:
                //删除订单
                showDialog(info.getOrder_no(),2);
                break;
            case R.id.iv_qr:
                // The code is fetched from the server for this order, not read from the row, and
                // then shown in the QR dialog.
                getQRCode(info.getOrder_no());
                break;
            case R.id.tv_cancel:
                showDialog(info.getOrder_no(),1);
                break;
            case R.id.tv_wlxx:
                display.goOrderWlxx(info.getOrder_id(),0);
                break;
            case R.id.tv_qrsh:
                showDialog(info.getOrder_no(),3);
                break;
            case R.id.tv_pj:
            case R.id.tv_ckpj:
                //评价
                display.goOrderPj(info.getOrder_id());
                break;
            case R.id.tv_pay:
                //支付
                display.goOrderPay(info.getOrder_no());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if(doubleClick()){
            return;
        }
        //订单详情
        display.goOrderDetail(this.adapter.getItem(position).getOrder_id());
    }
    /**
     * The dialog is built once and reused, and each call resets the order number, action id, title
     * and body text. Every action id must therefore set all three texts.
     * Ids 1 to 4 here must match the cases in Ok.
     */
    private void showDialog(String orderNo,int id){

        if (mMyDialog == null) {
            // Created on first use and kept, so the listener below is attached only once.
            mMyDialog = new MyDialog3(getContext(), R.style.MyDialog);
            mMyDialog.setOnResultListener(new MyDialog3.OnResultListener() {
                @Override
                public void Ok(String order_no,int id) {
                    switch (id){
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
                            //交易完成
                            onOrderJYWC(order_no);
                            break;
                    }

                    // Dismissed as soon as the request starts; the outcome is reported by toast
                    // from the request callback.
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
        mMyDialog.setValue(orderNo,id);
        // An id outside 1 to 4 keeps the texts from the previous call.
        switch (id){
            case 1:
                mMyDialog.setTextContentShow(false);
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
     * 取消订单
     */
    public void onOrderCancel(String order_no) {
        // The progress dialog stays up until either callback hides it.
        showProgressDialog();
        controller.getOrderQxddMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
                // Posts these strings for any EventBus subscribers that match them; recieveMsg
                // here ignores both.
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

    /**
     * 确认收货
     */
    public void onOrderConfirm(String order_no) {
        showProgressDialog();
        controller.getOrderQrshMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
                // Same flow as cancelling, with a different set of event strings posted.
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment3");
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
     * 交易完成
     */
    public void onOrderJYWC(String order_no) {
        showProgressDialog();
        controller.getOrderJywcMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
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



    /**
     * 删除订单
     * */
    public void onOrderSCDD(String order_no) {
        showProgressDialog();
        controller.getOrderScddMsg(order_no, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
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
     * 获取核销码
     */
    private void getQRCode(String order_no){
        // Sends order_no and the current Constant.StoreId as a POST body through the xUtils
        // client; the reply is JSON with err_code and err_msg fields.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no",order_no);
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_QRCODE,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String str  = responseInfo.result;
                        JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
                        // Code 0 carries the QR content in err_msg; 10000 and 20000 open login;
                        // 30001 carries a store id, which replaces Constant.StoreId before the
                        // same order is requested again; any other code shows err_msg as a toast.
                        switch (jsonObject.get("err_code").getAsString()){
                            case "0":
                                String qr=jsonObject.get("err_msg").getAsString();
                                showHx(qr);
                                break;
                            case "10000":
                            case "20000":
                                display.goLogin();
                                break;
                            case "30001":
                                Constant.StoreId=jsonObject.get("err_msg").getAsString();
                                getQRCode(order_no);
                                break;
                            default:
                                ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                                break;
                        }
                        // Runs for every err_code, including the 30001 path after its follow-up
                        // request has been sent.
                        hideProgressDialog();
                    }


                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastTools.showShort(msg);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Reuses one QR dialog, built like the one in showDialog; each call replaces the code before
     * showing it.
     */
    private void showHx(String code) {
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
        mCodeDialog.setCode(code);
        mCodeDialog.show();
    }
}
