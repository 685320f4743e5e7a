/*
 * Lists a store's coupons in an XListView and lets the user pull to load more. Coupons are fetched
 * by POST to SHOP_PERSONAL_CENTER_YHQ with the store id, the page and an optional coupon_id.
 * initView reads coupon_id from the arguments, sets the title and enables both pulls; initAction
 * wires the banner tap, and initData builds the list and adapter and asks for the first page. Each
 * successful response appends its coupons to coupon_list and refreshes the adapter, while currPage
 * tracks which page to ask for next. The adapter's receive callback shows a progress dialog and,
 * on success, the rl_receive_coupon banner, which a tap hides again.
 */
package com.zalravia.customer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.ShopDetailCouponAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.CouponUser;
import com.zalravia.customer.entity.ShopPersonalCenterYhqVo1;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺优惠券页面
 */
public class CouponRecieveFragment extends BaseFragment2 implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * Used only to log the raw response body.
     */
    private static final String TAG="ShopPersonalCenterYhqAc";
    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;
    @BindView(R.id.activity_shop_center_yhq_lv)
    XListView activityShopCenterYhqLv;
    @BindView(R.id.rl_receive_coupon)
    RelativeLayout rlReceiveCoupon;
    /**
     * The list given to the adapter; each response adds its coupons here, and notifyDataSetChanged
     * follows.
     */
    private List<CouponUser> coupon_list;
    /**
     * Created with the fragment and used to delay the pull callbacks by 1000 ms.
     */
    private Handler mHandler = new Handler();
    /**
     * 1-based page number sent as "page". onLoadMore raises it and a failed request steps it back.
     */
    private int currPage = 1;

    private String coupon_id;

    /**
     * The no-argument constructor lets the system make the fragment again; it then takes coupon_id
     * from the saved arguments.
     */
    public CouponRecieveFragment() {
    }

    /**
     * A non-null, non-empty couponId is sent as coupon_id. Null or "" leaves it out. It is kept in
     * the arguments, so a fragment the system makes again has it too.
     */
    public CouponRecieveFragment(String couponId) {
        Bundle arguments = new Bundle();
        arguments.putString("coupon_id", couponId);
        setArguments(arguments);
    }

    @Override
    public void initView() {
        // Null when the fragment was made with the no-argument constructor.
        coupon_id = getArguments() != null ? getArguments().getString("coupon_id") : null;
        webviewTitleText.setText("优惠券");
        activityShopCenterYhqLv.setPullRefreshEnable(true);
        activityShopCenterYhqLv.setPullLoadEnable(true);
        //设置listview的刷新和加载监听属性
        activityShopCenterYhqLv.setXListViewListener(this);
        initAction();
        initData();
    }

    @Override
    public int getMianLayout() {
        return R.layout.activity_coupon_receive;
    }

    public void initAction() {
        rlReceiveCoupon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_receive_coupon:
                // Tapping the banner hides it; the next successful receive shows it again.
                rlReceiveCoupon.setVisibility(View.GONE);
                break;
        }
    }

    private ShopDetailCouponAdapter shopDetailCouponAdapter;
    public void initData() {
        // A new list and adapter are made on each call, so calling initData again starts from an
        // empty list.
        coupon_list = new ArrayList<>();
        shopDetailCouponAdapter = new ShopDetailCouponAdapter(getContext(), coupon_list);
        activityShopCenterYhqLv.setAdapter(shopDetailCouponAdapter);

        // The dialog opens when a receive starts and closes on success or error; an error also
        // shows its message.
        shopDetailCouponAdapter.setiReceiveCoupon(new IServiece.IReceiveCoupon() {
            @Override
            public void start() {
                showProgressDialog();
            }

            @Override
            public void onSuccess() {
                rlReceiveCoupon.setVisibility(View.VISIBLE);
                hideProgressDialog();
            }

            @Override
            public void error(String err) {
                hideProgressDialog();
                ToastTools.showShort(err);
            }
        });

        getShopPersonalCenterYhq();
    }

    public void getShopPersonalCenterYhq() {
        RequestParams requestParams = APPRestClient.getRequestParams();
        // Constant.StoreId is shared and static; a 30001 answer below overwrites it for every
        // later request.
        requestParams.addBodyParameter("store_id", Constant.StoreId);
        requestParams.addBodyParameter("page", String.valueOf(currPage));
        if (coupon_id!=null&&!coupon_id.equals("")) {
            requestParams.addBodyParameter("coupon_id", coupon_id);
        }
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_YHQ, requestParams, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "首页优惠券: " + result);
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                String err_code = jsonObject.get("err_code").getAsString();
                if (err_code.equals("30001")) {
                    // the server answers with the store id to use; retry with it
                    Constant.StoreId = jsonObject.get("err_msg").getAsString();
                    getShopPersonalCenterYhq();
                } else {
                    ResultManager<ShopPersonalCenterYhqVo1> resultManager = new ResultManager<ShopPersonalCenterYhqVo1>();
                    // resolveEntity returns null when the answer cannot be used, and then nothing
                    // is added.
                    List<ShopPersonalCenterYhqVo1> shopPersonalCenterYhqVos = resultManager.resolveEntity(ShopPersonalCenterYhqVo1.class, responseInfo.result, "优惠券");
                    if (shopPersonalCenterYhqVos != null) {

                        // Only the first element is read, and its coupons are appended, so page 2
                        // ends up below page 1.
                        coupon_list.addAll(shopPersonalCenterYhqVos.get(0).getCoupon_list());
                        shopDetailCouponAdapter.notifyDataSetChanged();
                        String next_page = shopPersonalCenterYhqVos.get(0).getNext_page();
                        // The "no more data" toast appears only for pages after the first whose
                        // next_page is the string "false"; page 1 with "false" shows nothing, and
                        // pull-up stays enabled either way.
                        if("false".equals(next_page)&&currPage!=1){
                            ToastTools.showShort("没有更多数据啦！");
                        }

                    }
                }
                // Hidden on both branches; the retry's onStart shows the dialog again.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed load-more steps the page back, so the next one asks for it again.
                if (currPage > 1) {
                    // currPage never goes below 1: a failed first page leaves it at 1.
                    currPage--;
                }
                hideProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // After 1000 ms this only closes the indicators; currPage and coupon_list stay as they
        // are.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // send is asynchronous, so onLoad closes the header and footer without waiting for
                // this page's answer.
                currPage++;
                getShopPersonalCenterYhq();
                onLoad();
            }
        }, 1000);
    }

    private void onLoad() {
        activityShopCenterYhqLv.stopRefresh();
        activityShopCenterYhqLv.stopLoadMore();
        // Shows "刚刚" as the last refresh time.
        activityShopCenterYhqLv.setRefreshTime("刚刚");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
