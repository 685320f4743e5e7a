/*
 * Shows the tracking history of one parcel. initData reads the TYPE, EXPRESS_NO and mobile extras.
 * With a waybill number it posts a query to ORDER_DETAILS_WLCX; without one it goes straight to
 * the empty state. Replies and failures are passed to showTrace, which fills in the courier name,
 * waybill number, delivery status and trace list, or shows the empty hint. The copy button copies
 * whatever expressNo holds when tapped, and the server's reply may have replaced that number.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderWlxxAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.OrderDetailsWlcxDataVo;
import com.zalravia.customer.entity.OrderDetailsWlcxVo;
import com.zalravia.customer.utils.CopyButtonLibrary;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流查询：按快递公司编码和运单号查询一个包裹的物流轨迹
 */
public class OrderOrGoodsWlcxActivity extends BABaseActivity {

    /**
     * Hidden until a reply carries a deliverystatus that deliveryStatusText maps to text.
     */
    private TextView tv_status;
    private TextView tv_company;
    private TextView tv_express_no;
    private TextView tv_copy;
    private RecyclerView rv;
    /**
     * Shown whenever the trace list ends up empty.
     */
    private TextView tv_empty;

    /**
     * Created in initAction. showTrace uses it, including the direct call from initData, so
     * initAction must have run before initData.
     */
    private OrderWlxxAdapter adapter;

    /**
     * Courier code (TYPE extra), waybill number (EXPRESS_NO) and the receiver's phone (mobile),
     * which some couriers ask for before they show a waybill.
     */
    private String expressCode;
    private String expressNo;
    private String mobile;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_or_goods_wlcx;
    }

    @Override
    protected void initGui() {
        tv_status = findViewById(R.id.tv_status);
        tv_company = findViewById(R.id.tv_company);
        tv_express_no = findViewById(R.id.tv_express_no);
        tv_copy = findViewById(R.id.tv_copy);
        rv = findViewById(R.id.rv);
        tv_empty = findViewById(R.id.tv_empty);
    }

    @Override
    protected void initAction() {
        if (webview_title_text != null) {
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
            webview_title_text.setText("物流信息");
        }
        if (webview_title_all != null) {
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        adapter = new OrderWlxxAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Reads expressNo at tap time, so it copies the server's number once showTrace has
        // replaced it. With no number, a tap does nothing.
        tv_copy.setOnClickListener(v -> {
            if (Validators.isNotEmpty(expressNo)) {
                new CopyButtonLibrary(activity, expressNo).init();
            }
        });
    }

    @Override
    protected void initData() {
        expressCode = getIntent().getStringExtra("TYPE");
        expressNo = getIntent().getStringExtra("EXPRESS_NO");
        mobile = getIntent().getStringExtra("mobile");

        // The status is hidden and the courier shows a placeholder until a reply fills them in.
        tv_status.setVisibility(View.GONE);
        tv_company.setText("物流公司：--");
        if (Validators.isNotEmpty(expressNo)) {
            tv_express_no.setText("运单号：" + expressNo);
            tv_copy.setVisibility(View.VISIBLE);
            getLogistics();
        } else {
            tv_express_no.setText("运单号：--");
            tv_copy.setVisibility(View.GONE);
            // With no waybill number no request is made; the list is cleared and the empty hint
            // shown.
            showTrace(null);
        }
    }

    //查询物流
    private void getLogistics() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        // express_code and mobile are sent only when non-empty; express_no is always sent.
        if (Validators.isNotEmpty(expressCode)) {
            params.addBodyParameter("express_code", expressCode);
        }
        params.addBodyParameter("express_no", expressNo);
        if (Validators.isNotEmpty(mobile)) {
            params.addBodyParameter("mobile", mobile);
        }
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_DETAILS_WLCX,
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
                        hideProgressDialog();
                        // Returns before touching any view if the activity was destroyed while the
                        // request ran.
                        if (isDestroyed()) {
                            return;
                        }
                        // Unlike the order screens, a null body or one without err_code shows the
                        // empty state rather than nothing.
                        if (responseInfo.result == null || !responseInfo.result.contains("err_code")) {
                            showTrace(null);
                            return;
                        }
                        JsonObject jb = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        String err_code = jb.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                OrderDetailsWlcxVo vo = null;
                                // err_msg is parsed only when it is a JSON object. A string or a
                                // missing value leaves vo null, which gives the empty state.
                                if (jb.has("err_msg") && jb.get("err_msg").isJsonObject()) {
                                    vo = new Gson().fromJson(jb.get("err_msg"), OrderDetailsWlcxVo.class);
                                }
                                showTrace(vo);
                                break;
                            // The login codes open the login screen and leave the views unchanged.
                            case "10000":
                            case "20000":
                                display.goLogin();
                                break;
                            case "30001":
                                // The server named the store to use: adopt it and ask again.
                                Constant.StoreId = jb.get("err_msg").getAsString();
                                // Repeats for as long as the server keeps answering 30001 with a
                                // store id.
                                getLogistics();
                                break;
                            default:
                                // Any other code clears to the empty state before toasting
                                // err_msg.
                                showTrace(null);
                                if (jb.has("err_msg")) {
                                    ToastTools.showShort(jb.get("err_msg").getAsString());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                        ToastTools.showShort(msg);
                        showTrace(null);
                    }
                });
    }

    /**
     * With a null vo, only the list is cleared and the hint shown. Courier, waybill number and
     * status keep whatever they showed before.
     */
    private void showTrace(OrderDetailsWlcxVo vo) {
        List<OrderDetailsWlcxDataVo> trace = null;
        if (vo != null) {
            // Courier name and waybill number are overwritten only by non-empty values from the
            // reply, so the values from the extras survive a partial reply.
            if (Validators.isNotEmpty(vo.getTypename())) {
                tv_company.setText("物流公司：" + vo.getTypename());
            }
            if (Validators.isNotEmpty(vo.getNumber())) {
                // Also updates the field the copy button reads.
                expressNo = vo.getNumber();
                tv_express_no.setText("运单号：" + expressNo);
            }
            // For example, deliverystatus 3 shows "已签收", while 0 or 9 map to "" and hide the
            // status line.
            String status = deliveryStatusText(vo.getDeliverystatus());
            if (Validators.isNotEmpty(status)) {
                tv_status.setText(status);
                tv_status.setVisibility(View.VISIBLE);
            } else {
                tv_status.setVisibility(View.GONE);
            }
            // The entries come under "data" or under "list".
            trace = Validators.isNotEmpty(vo.getData()) ? vo.getData() : vo.getList();
        }
        // For example, an empty data list with three list entries shows those three entries.
        if (Validators.isNotEmpty(trace)) {
            adapter.setList(trace);
            tv_empty.setVisibility(View.GONE);
        } else {
            // An empty list is set, rather than nothing, so that entries from an earlier reply are
            // removed.
            adapter.setList(new ArrayList<>());
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * deliverystatus of the courier query: 1 in transit, 2 out for delivery, 3 signed for,
     * 4 delivery failed, 5 problem parcel, 6 returned and signed for. Other values show no state.
     */
    private String deliveryStatusText(int deliverystatus) {
        switch (deliverystatus) {
            case 1:
                return "运输中";
            case 2:
                return "派件中";
            case 3:
                return "已签收";
            case 4:
                return "派送失败";
            case 5:
                return "疑难件";
            case 6:
                return "退件签收";
            // The empty string is what showTrace checks to hide the status view.
            default:
                return "";
        }
    }
}
