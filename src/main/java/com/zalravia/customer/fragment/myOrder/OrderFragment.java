/*
 * Shows the user's orders in a pull-to-refresh list that pages through results from
 * OrderController, and turns taps on an order's buttons into navigation, confirmation dialogs,
 * order-action requests or a QR code dialog. initView sets up the views and adapter, then calls
 * initAction, which creates the controller and the refresh and load-more listeners, and then
 * initData, which loads page 1. The shared page field holds the page to request next, and every
 * load goes through getOrderList. After an order action succeeds, its handler posts TAG on the
 * event bus; recieveMsg receives that and reloads from page 1.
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
 * Registered below as both the item and the item-child click listener, so the adapter sends every
 * tap on a row or on one of its buttons here.
 */
public class OrderFragment extends BaseFragment2 implements OnItemClickListener, OnItemChildClickListener {


    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;
    /**
     * Shown whenever the adapter holds no orders after a response and hidden otherwise.
     */
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;
    @BindView(R.id.tv_order_empty)
    TextView tv_order_empty;
/**
 * Built on the first showHx call and reused for every later QR code.
 */
private AlertDialogQrCode mCodeDialog;
    /**
     * Page to request next: 1 means a reload, load-more raises it before requesting, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    private OrderAdapter adapter;
    private OrderController controller;
    /**
     * Built on the first showDialog call and reused for all four action types; its result listener
     * is attached only once, so each call passes the order number and type through setValue.
     */
    private MyDialog3 mMyDialog;
    /**
     * Also used as an event name: recieveMsg reloads on exactly this string, and the action
     * handlers post it along with variants that add a digit to it, which recieveMsg does not
     * match.
     */
    public static final String TAG="OrderFragment";
    @Override
    public int getMianLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so reload events reach the fragment only
        // while it exists.
        EventBusUtil.register(this);
        tv_order_empty.setText("还没有任何订单");
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more stays off until a response reports that there is a next page.
        smartRefresh.setEnableLoadMore(false);
        adapter = new OrderAdapter(display);
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Rows fade in each time they are bound, not only the first time they are shown.
        adapter.setAnimationFirstOnly(false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvList.getItemAnimator())
                .setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);
        // initAction must run before initData, because getOrderList calls the controller that
        // initAction creates.
        initAction();
        initData();

    }

    /**
     * Delivered on the main thread, so the reload can update the list and refresh layout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        // Both matching messages do the same thing, restarting the list from page 1; any other
        // string is ignored.
        if(msg.equals("OrderForGoodsActivity"))
        {
            page = 1;
            getOrderList();
        }
        else if(msg.equals(TAG))
        {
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
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getOrderList();

            }
        });
        smartRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and getOrderList captures it; if the
                // request fails, onFailure lowers it again.
                page++;
                getOrderList();

            }
        });
    }

    public void initData() {
        page = 1;
        getOrderList();
    }

    /**
     * 获取订单列表
     */
    private void getOrderList() {
        // The page is captured at send time so the callback can tell which request it answers,
        // even if page has changed since.
        final int requestPage = page;
        controller.orderPage(0, page, new IServiece.IOrderListVo() {
            @Override
            public void onSuccess(OrderListVo data) {
                // A response that arrives after the activity is gone or destroyed is ignored, so
                // no views are touched.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // Page 1 means a refresh or first load started this request, so the header
                // animation is ended; otherwise the footer animation is ended. A page that a reload has
                // since replaced is dropped.
                if (requestPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // Example: a load-more asks for page 3, then the user pulls to refresh, which sets
                // page to 1. When the page 3 reply arrives, the footer is stopped and the reply is
                // dropped, so old rows are not added after the new list.
                if (requestPage != page) {
                    return;
                }
                if (data != null) {
                    // The footer follows the server's next-page flag, so the last page turns
                    // load-more off.
                    smartRefresh.setEnableLoadMore(data.isNext_page());
                    if (Validators.isNotEmpty(data.getOrder_list())) {

                        if (requestPage == 1) {
                            adapter.setList(data.getOrder_list());

                        } else {
                            adapter.addData(data.getOrder_list());

                        }
                    } else {
                        // An empty first page clears the list. An empty later page leaves the rows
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
                // The empty view depends on what the adapter holds, not on this response, so an
                // empty later page still keeps it hidden.
                if (Validators.isNotEmpty(adapter.getData())) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String message) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                if (requestPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    // The page that failed is asked for again on the next pull.
                    if (page == requestPage) {
                        page--;
                    }
                    smartRefresh.finishLoadMore();
                }
                ToastTools.showShort(message);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // When doubleClick() reports true, the tap is ignored, so a quick second tap does not open
        // a screen or dialog twice.
        if(doubleClick()){
            return;
        }
        OrderListVo.OrderVo orderVo = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rv_product_list:
                display.goOrderDetail(this.adapter.getItem(position).getOrder_id());
                break;
            case R.id.tv_cancel:
                // The numbers passed to showDialog pick the confirmation text there and, on OK,
                // the request: 1 cancels, 2 deletes, 3 confirms receipt and 4 calls onOrderJYWC.
                showDialog(orderVo.getOrder_no(), 1);
                break;
            case R.id.tv_pay:
                display.goOrderPay(orderVo.getOrder_no());
                break;
            case R.id.tv_qrsh:
                showDialog(orderVo.getOrder_no(), 3);
                break;
            case R.id.tv_pj:
            case R.id.tv_ckpj:
                // 去评论
                display.goOrderPj(orderVo.getOrder_id());
                break;
            case R.id.tv_scdd:
                showDialog(orderVo.getOrder_no(), 2);
                break;
            case R.id.tv_yywc:
                showDialog(orderVo.getOrder_no(), 4);
                break;
            case R.id.tv_wlxx:
                display.goOrderWlxx(orderVo.getOrder_id(), 0);
                break;
            case R.id.iv_qr:
                getQRCode(orderVo.getOrder_no());
                break;
            case R.id.tv_store_name:
                // If the order's supplier matches the current Constant.StoreId, the store page
                // opens; otherwise the store detail route is opened with the order's supplier_id.
                if(Constant.StoreId.equals(this.adapter.getItem(position).getSupplier_id())){
                    display.goStorePage();
                }else{
                    ARouter.getInstance()
                            .build("/app/storedetailactivity")
                            .withString("supplier_id", this.adapter.getItem(position).getSupplier_id())
                            .navigation();
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if(doubleClick()){
            return;
        }
        // Tapping anywhere else on a row opens the order detail, just like the product list inside
        // the row.
        display.goOrderDetail(this.adapter.getItem(position).getOrder_id());
    }

    /**
     * 显示业务弹窗信息
     *
     * @param orderNo 订单号
     * @param type       标志
     */
    private void showDialog(String orderNo, int type) {

        // Only the first call creates the dialog and its listener; later calls reuse the same
        // instance and just change its contents.
        if (mMyDialog == null) {
            mMyDialog = new MyDialog3(getContext(), R.style.MyDialog);
            mMyDialog
                    .setOnResultListener(new MyDialog3.OnResultListener() {
                        @Override
                        public void Ok(String key, int index) {
                            // Each index starts the request that matches the type code showDialog
                            // was given; any other value only closes the dialog.
                            switch (index) {
                                case 4:
                                    // 运营完成
                                    onOrderJYWC(key);

                                    break;
                                case 3:
                                    // 确认收货
                                    onOrderConfirm(key);
                                    break;
                                case 2:
                                    // 删除订单
                                    onOrderSCDD(key);
                                    break;
                                case 1:
                                    // 取消订单
                                    onOrderCancel(key);
                                    break;

                                default:
                                    break;
                            }
                            // The dialog closes right after the request starts; the request's own
                            // progress dialog covers the wait.
                            mMyDialog.dismiss();
                        }

                        @Override
                        public void Cancel() {
                            mMyDialog.dismiss();
                        }
                    });
            // Not cancelable, so only the dialog's own buttons can close it.
            mMyDialog.setCancelable(false);
        }
        mMyDialog.setValue(orderNo, type);
        // Only type 2 shows a content line. The other types hide it and clear its text, because
        // the reused dialog would otherwise still show the delete warning from an earlier call.
        switch (type) {
            case 4:
                // 运营完成
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");

                mMyDialog.setTextTitle("确认订单完成？");
                break;
            case 3:
                // 确认订单
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认订单收货？");
                break;
            case 2:
                // 删除订单
                mMyDialog.setTextContentShow(true);
                mMyDialog.setTextContent("删除之后将不在订单列表中显示");
                mMyDialog.setTextTitle("确认删除订单？");
                break;
            case 1:
                // 取消订单
                mMyDialog.setTextContentShow(false);
                mMyDialog.setTextContent("");
                mMyDialog.setTextTitle("确认取消订单？");
                break;
            default:
                break;
        }

        mMyDialog.show();
    }
    /**************************************************用户取消订单**************************************************************/

    /**
     * 用户取消订单
     *
     * @param orderNo 订单号
     */
    public void onOrderCancel(String orderNo) {
        // The progress dialog stays up until either callback runs, and both callbacks hide it.
        showProgressDialog();
        controller.getOrderQxddMsg(orderNo, new IServiece.IString() {
            @Override
            public void success(String data) {
                hideProgressDialog();
                ToastTools.showShort(data);
                // Posting TAG makes recieveMsg reload this list from page 1; the variant ending in
                // 1 is posted as well.
                EventBusUtil.sendEvent(TAG);
                EventBusUtil.sendEvent(TAG+"1");
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

        });
    }
    /**************************************************用户确认订单 - 确认收货**************************************************************/
    /**
     * 用户确认订单
     *
     * @param orderNo 订单号
     */
    public void onOrderConfirm(String orderNo) {
        showProgressDialog();
        controller.getOrderQrshMsg(orderNo, new IServiece.IString() {
            @Override
            public void success(String data) {
                hideProgressDialog();
                ToastTools.showShort(data);
                // After receipt is confirmed, TAG reloads this list, and the variants ending in 3
                // and 4 are posted as well.
                EventBusUtil.sendEvent(TAG);
                EventBusUtil.sendEvent(TAG+"3");
                EventBusUtil.sendEvent(TAG+"4");
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

        });
    }
    /**************************************************已运营完成**************************************************************/
    /**
     * 已运营完成
     *
     * @param orderNo 订单号
     */
    public void onOrderJYWC(String orderNo) {
        showProgressDialog();
        controller.getOrderJywcMsg(orderNo, new IServiece.IString() {
            @Override
            public void success(String data) {
                hideProgressDialog();
                ToastTools.showShort(data);
                // Same reload through TAG, plus the variant ending in 4.
                EventBusUtil.sendEvent(TAG);
                EventBusUtil.sendEvent(TAG+"4");
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

        });
    }

    /**************************************************删除订单**************************************************************/
    /**
     * 删除订单
     *
     * @param orderNo 订单号
     */
    public void onOrderSCDD(String orderNo) {
        showProgressDialog();
        controller.getOrderScddMsg(orderNo, new IServiece.IString() {
            @Override
            public void success(String data) {
                hideProgressDialog();
                ToastTools.showShort(data);
                // Same reload through TAG, plus the variants ending in 1 and 4; a deleted order
                // drops out of the reloaded list.
                EventBusUtil.sendEvent(TAG);
                EventBusUtil.sendEvent(TAG+"1");
                EventBusUtil.sendEvent(TAG+"4");
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

        });
    }
    /*****************************************获取用户的消费二维码********************************/
    private void getQRCode(final String strOrderNo) {

        // Sent as a form POST with the order number and the current Constant.StoreId, which a
        // 30001 reply can change.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", strOrderNo);
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.ORDER_QRCODE, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        // Shown when the request starts and hidden after it succeeds or fails.
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String strResult = responseInfo.result;
                        JsonParser parser = new JsonParser();
                        // The body must be a JSON object holding err_code and err_msg; err_code is
                        // read as a string and picks the branch.
                        JsonObject object = parser.parse(strResult).getAsJsonObject();
                        String strCode = object.get("err_code").getAsString();
                        switch (strCode) {
                            case "0":
                                // 成功
                                String qrCode = object.get("err_msg").getAsString();
                                showHx(qrCode);
                                break;
                            case "10000":
                                // 未登录
                                display.goLogin();
                                break;
                            case "20000":
                                // 重新登录
                                display.goLogin();
                                break;
                            case "30001":
                                // 切换店铺id
                                String storeId = object.get("err_msg").getAsString();
                                Constant.StoreId = storeId;
                                // 重新请求数据
                                getQRCode(strOrderNo);
                                break;
                            default:
                                // 失败
                                String errMsg = object.get("err_msg").getAsString();
                                ToastTools.showShort(errMsg);
                                break;
                        }
                        // Runs after every branch, so the progress dialog closes whichever code
                        // came back.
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
     * Creates the QR dialog and its close listener on first use, then sets the new code and shows
     * it; it is not cancelable, so only its own close action dismisses it.
     */
    private void showHx(String strCode) {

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
        mCodeDialog.setCode(strCode);
        mCodeDialog.show();
    }
}
