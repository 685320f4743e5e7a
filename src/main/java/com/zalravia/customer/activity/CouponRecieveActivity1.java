/*
 * Shows a store's coupon list in a pull-to-refresh list and lets the user claim coupons from it.
 * initData hands the shared coupon_list to the adapter, opens a progress dialog and requests page
 * 1. getShopPersonalCenterYhq posts store_id, page and an optional coupon_id, then merges the
 * parsed page into coupon_list. onRefresh and onLoadMore change currPage before calling the same
 * request, so currPage decides which page is fetched and whether the list is cleared. Claim
 * progress reported by the adapter drives the progress dialog and the success banner.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.ShopDetailCouponAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.CouponUser;
import com.zalravia.customer.entity.ShopPersonalCenterYhqVo1;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取优惠券
 */
public class CouponRecieveActivity1 extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private View webview_title_topView;
    private XListView activity_shop_center_yhq_lv;
    private String shopId; // 门店ID
    private List<CouponUser> coupon_list; // 优惠券列表
    private ShopDetailCouponAdapter shopDetailCouponAdapter;
    private final static String TAG = "ShopPersonalCenterYhqAc";
    private String coupon_id; // 优惠券ID
    private Handler mHandler = new Handler(); // 用于延时刷新和加载
    private int currPage = 1; // 当前页码，默认第1页
    private RelativeLayout rl_receive_coupon; // 领取成功提示

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupon_receive;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        webview_title_leftLin = findViewById(R.id.webview_title_leftLin);
        webview_title_text = findViewById(R.id.webview_title_text);
        rl_receive_coupon = findViewById(R.id.rl_receive_coupon);
        activity_shop_center_yhq_lv = findViewById(R.id.activity_shop_center_yhq_lv);
        // Pull-to-refresh works from the start, but pull-up loading stays off until a response
        // reports next_page as "true".
        activity_shop_center_yhq_lv.setPullRefreshEnable(true);
        activity_shop_center_yhq_lv.setPullLoadEnable(false);
        // The activity itself receives onRefresh and onLoadMore from the list.
        activity_shop_center_yhq_lv.setXListViewListener(this);
    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
        rl_receive_coupon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) { // 返回
            onBackPressed();
        } else if (v.getId() == R.id.rl_receive_coupon) {
            // 这里是弹出领取成功后，用于隐藏
            rl_receive_coupon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.shop_details_yhq));

        // The store id comes from the app-wide Constant.StoreId rather than the intent; only
        // coupon_id is read from the launching intent, and it may be null.
        shopId = Constant.StoreId;
        coupon_id = getIntent().getStringExtra("coupon_id");
        coupon_list = new ArrayList<>();
        // The adapter holds this same list instance, so later clear, addAll and
        // notifyDataSetChanged calls update what it shows.
        shopDetailCouponAdapter = new ShopDetailCouponAdapter(this, coupon_list);
        activity_shop_center_yhq_lv.setAdapter(shopDetailCouponAdapter);
        // The adapter calls start before a claim and then onSuccess or error; each of those two
        // closes the dialog opened in start.
        shopDetailCouponAdapter.setiReceiveCoupon(new IServiece.IReceiveCoupon() {
            @Override
            public void start() {
                showProgressDialog();
            }

            @Override
            public void onSuccess() {
                rl_receive_coupon.setVisibility(View.VISIBLE);
                hideProgressDialog();
            }

            @Override
            public void error(String errMsg) {
                hideProgressDialog();
                ToastTools.showShort(errMsg);
            }
        });

        // The dialog opened here is closed in the request's onSuccess or onFailure callback.
        showProgressDialog();
        getShopPersonalCenterYhq(shopId);
    }

    /**
     * 首页个人中心优惠券列表
     */
    public void getShopPersonalCenterYhq(String storeId) {
        // page keeps the page number asked for now, because currPage can change through refresh or
        // load-more before the response arrives; the callbacks compare against this copy.
        final int page = currPage;
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", storeId);
        params.addBodyParameter("page", String.valueOf(currPage));
        // A null or empty coupon_id leaves the parameter out instead of sending an empty value.
        if (coupon_id != null && !coupon_id.equals("")) {
            params.addBodyParameter("coupon_id", coupon_id);
        }

        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_YHQ, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String strEntity = responseInfo.result;
                Log.e(TAG, "首页优惠券: " + strEntity);
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(strEntity).getAsJsonObject();
                // Code 30001 carries no coupons and err_dom picks the action: "2" opens
                // MainActivity with err_msg as SHOP_ID, "1" repeats this request with err_msg as
                // the store id, and any other value only closes the dialog.
                if (obj.get("err_code").getAsString().equals("30001")) {
                    if (obj.get("err_dom").getAsString().equals("2")) {
                        Intent intent = new Intent(activity,
                                MainActivity.class);
                        intent.putExtra("SHOP_ID",
                                obj.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (obj.get("err_dom").getAsString().equals("1")) {
                        getShopPersonalCenterYhq(obj.get("err_msg")
                                .getAsString());
                    }
                } else {
                    ResultManager<ShopPersonalCenterYhqVo1> manager = new ResultManager<ShopPersonalCenterYhqVo1>();
                    // resolveEntity returns a list whose first element holds this page; a null
                    // result leaves coupon_list and the list view as they were.
                    List<ShopPersonalCenterYhqVo1> sList = manager.resolveEntity(ShopPersonalCenterYhqVo1.class, responseInfo.result, "优惠券");
                    if (sList != null) {
                        // Load-more stays enabled only while the server says another page exists.
                        if ("true".equals(sList.get(0).getNext_page())) {
                            activity_shop_center_yhq_lv.setPullLoadEnable(true);
                        } else {
                            activity_shop_center_yhq_lv.setPullLoadEnable(false);
                        }
                        // Page 1 replaces the list and later pages append: a refresh sets currPage
                        // to 1 and clears the old items, while load-more on page 3 keeps pages 1
                        // and 2 and adds to them.
                        if (page == 1) {
                            coupon_list.clear();
                        }
                        coupon_list.addAll(sList.get(0).getCoupon_list());
                        shopDetailCouponAdapter.notifyDataSetChanged();
                        // The end-of-data toast shows only for a page after the first that has no
                        // next page, so a first load that fits on one page gives no toast.
                        if ("true".equals(sList.get(0).getNext_page())
                                || page == 1) {

                        } else {
                            ToastTools.showShort("没有更多数据啦！");
                        }
                    }
                }

                // Reached on both the 30001 path and the normal path, closing the dialog opened by
                // initData or a claim.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // After a failed load-more the page counter steps back, so the next one asks for
                // the same page again.
                if (page > 1 && currPage == page) {
                    currPage = page - 1;
                }
                hideProgressDialog();
            }

        });
    }

    @Override
    public void onRefresh() {
        // After one second currPage is reset to 1, so the response replaces the list instead of
        // appending to it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currPage = 1;
                getShopPersonalCenterYhq(shopId);
                // onLoad runs as soon as the request is sent, without waiting for its callback.
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // currPage moves ahead before the request; if the request fails, onFailure moves
                // it back by one.
                currPage += 1;
                getShopPersonalCenterYhq(shopId);
                onLoad();
            }
        }, 1000);
    }

    /**
     * 停止刷新和加载
     */
    private void onLoad() {
        // Both are stopped together because one helper serves refresh and load-more alike.
        activity_shop_center_yhq_lv.stopRefresh();
        activity_shop_center_yhq_lv.stopLoadMore();
        // The refresh time label is set to a fixed string resource, not to a timestamp.
        activity_shop_center_yhq_lv.setRefreshTime(activity.getResources().getString(R.string.pull_up_down_ganggang));
    }
}
