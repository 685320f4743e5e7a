package com.zalravia.customer.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.DynamicBannersViewFlowAdapter;
import com.zalravia.customer.adapter.OrderForGoodsCouponAdapter1;
import com.zalravia.customer.adapter.QQListAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.OrderPayVo1;
import com.zalravia.customer.entity.QQMsg;
import com.zalravia.customer.entity.ShopPersonalCenterYhqVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.MyNestedScrollView;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.alert.AlertDialogCoupon;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {
    @BindView(R.id.activity_product_details_title)
    LinearLayout activity_product_details_title;
    @BindView(R.id.ll_cart)
    LinearLayout ll_cart;
    @BindView(R.id.tab_coupon)
    TabLayout tabCoupon;
    @BindView(R.id.activity_product_details_scroll)
    MyNestedScrollView activity_product_details_scroll;
    @BindView(R.id.ll_tuan1)
    LinearLayout ll_tuan1;
    @BindView(R.id.ll_web)
    View ll_web;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_go_live)
    LinearLayout llGoLive;
    @BindView(R.id.ll_cart1)
    ImageView ll_cart1;
    private LinearLayout iv_share;
    private LinearLayout ll_pj;
    private TextView rl_kefu;
    private ImageView iv_back1;
    private LinearLayout iv_back;
    private ImageView iv_share1;
    private TextView activity_product_details_addShopCard;
    private TextView activity_product_details_buyMyself_text;
    private ImageView activity_product_details_heart;
    private LinearLayout activity_product_details_heart_like;
    private ImageView activity_product_details_heart_like1;
    private LinearLayout activity_product_details_lookSbSend;
    private LinearLayout activity_product_details_send;
    private TextView activity_product_details_shopCard;
    private RelativeLayout activity_product_details_third_lin_01;
    private RelativeLayout activity_product_details_third_lin_02;
    private RelativeLayout activity_product_details_third_lin_03;
    private LinearLayout btn_up_grade_entry;
    private LinearLayout ll_btn_golist;
    private TextView ll_goShop;
    private TextView product_details_bottom_cjjl;
    private TextView product_details_bottom_pj;
    private TextView product_details_bottom_tdbb;
    private TextView product_details_bottom_twxq;
    private RelativeLayout rl_activity;
    private LinearLayout rl_coupon;
    private RelativeLayout rl_game;
    private LinearLayout rl_guige;
    private TextView tv_yuyue;
    private TextView tv_yuyueTxt;
    /**
     * Latest vertical scroll offset, written by both scroll callbacks.
     */
    private int xxxx = 0;
    private int xx = 0;//评价区域上侧
    private int xxx = 0;//详情区域上侧
    private boolean isTab = false;

    String productId;
    private List<QQMsg> qqMsgList = new ArrayList<>();
    /**
     * Maps a bottom tab index to a view-pager page and to currentType, where index i gives type i
     * + 1, for example 2 gives 3. Any index outside 0–3 changes the page but leaves currentType
     * unchanged.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;
        public MyOnClickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            product_details_bottom_viewPage.setCurrentItem(index);
            if (index == 0) {
                currentType = 1;
            }
            if (index == 1) {
                currentType = 2;
            }
            if (index == 2) {
                currentType = 3;
            }
            if (index == 3) {
                currentType = 4;
            }
        }
    }
    /**
     * Registers the click handlers, the scroll-to-tab sync and the tab-to-scroll sync. Every view
     * used here must already be bound, or the calls fail with a null reference.
     */
    @Override
    protected void initAction() {
        llGoLive.setOnClickListener(this);
        rl_kefu.setOnClickListener(this);
        btn_up_grade_entry.setOnClickListener(this);
        activity_product_details_heart_like.setOnClickListener(this);
        activity_product_details_heart.setOnClickListener(this);
        activity_product_details_heart_like1.setOnClickListener(this);
        iv_back1.setOnClickListener(this);
        iv_share1.setOnClickListener(this);
        ll_btn_golist.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        ll_pj.setOnClickListener(this);
        rl_guige.setOnClickListener(this);
        rl_coupon.setOnClickListener(this);
        rl_activity.setOnClickListener(this);
        rl_game.setOnClickListener(this);
        tv_yuyue.setOnClickListener(this);
        tv_yuyueTxt.setOnClickListener(this);
        ll_goShop.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ll_cart.setOnClickListener(this);
        ll_cart1.setOnClickListener(this);
        activity_product_details_third_lin_01.setOnClickListener(this);
        activity_product_details_third_lin_02.setOnClickListener(this);
        activity_product_details_third_lin_03.setOnClickListener(this);
        activity_product_details_buyMyself_text.setOnClickListener(this);
        activity_product_details_lookSbSend.setOnClickListener(this);
        activity_product_details_send.setOnClickListener(this);
        activity_product_details_addShopCard.setOnClickListener(this);
        activity_product_details_shopCard.setOnClickListener(this);

        product_details_bottom_twxq.setOnClickListener(new MyOnClickListener(0));
        product_details_bottom_cjjl.setOnClickListener(new MyOnClickListener(1));
        product_details_bottom_pj.setOnClickListener(new MyOnClickListener(2));
        product_details_bottom_tdbb.setOnClickListener(new MyOnClickListener(3));
        ll_tuan1.setOnClickListener(this);
        // View.setOnScrollChangeListener needs API 23, so older devices use the scroll view's own
        // callback. Both branches must stay identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity_product_details_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    ProductDetailsActivity.this.xxxx = scrollY;
                    // The title fades in over the first 300 px of scroll. At scrollY 150 the alpha
                    // is 0.5, and from 300 on it stays 1.
                    float m = scrollY / 300f;
                    float alpha = m > 1 ? 1 : m;
                    activity_product_details_title.setAlpha(alpha);

                    // The offsets are measured lazily on the first scroll, once layout has run. A
                    // section top minus title height that comes out as 0 is measured again on
                    // every scroll.
                    if (xx == 0) {
                        // Section start in scroll units: the review block's top minus the title
                        // bar height, so the section lands just below the overlaid title. For
                        // example, top 1200 and title height 150 give 1050.
                        xx = ll_pj.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop());
                    }
                    if (xxx == 0) {
                        xxx = ll_web.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop());
                    }
                    // Above xx selects tab 0, from xx up to xxx selects tab 1, and from xxx on
                    // selects tab 2. This assumes the review block sits above the web detail
                    // block, so xx is less than xxx.
                    if (scrollY >= xx && scrollY < xxx) {
                        if (tabCoupon.getSelectedTabPosition() != 1) {
                            // Set before selecting the tab so onTabSelected does not scroll the
                            // page to the section start and fight the user's own scrolling.
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(1));
                        }
                    } else if (scrollY >= xxx) {
                        if (tabCoupon.getSelectedTabPosition() != 2) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(2));
                        }
                    } else if (scrollY < xx) {
                        if (tabCoupon.getSelectedTabPosition() != 0) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(0));
                        }
                    }
                }
            });
        } else {
            activity_product_details_scroll.setOnScrollChanged(new MyNestedScrollView.OnScrollChanged() {
                @Override
                public void onScroll(int x, int y, int oldx, int oldy) {
                    ProductDetailsActivity.this.xxxx = y;
                    float m = y / 300f;
                    float alpha = m > 1 ? 1 : m;
                    activity_product_details_title.setAlpha(alpha);

                    if (xx == 0) {
                        xx = ll_pj.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop());
                    }
                    if (xxx == 0) {
                        xxx = ll_web.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop());
                    }

                    if (y >= xx && y < xxx) {
                        if (tabCoupon.getSelectedTabPosition() != 1) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(1));
                        }
                    } else if (y >= xxx) {
                        if (tabCoupon.getSelectedTabPosition() != 2) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(2));
                        }
                    } else if (y < xx) {
                        if (tabCoupon.getSelectedTabPosition() != 0) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(0));
                        }
                    }
                }
            });

        }
        // Keeps tabs and scroll position in step in both directions. Tabs drive scrolling here,
        // and scrolling drives tabs above.
        tabCoupon.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().equals("商品")) {
                    // Tab selection is matched on the tab label text, so renaming a tab in the
                    // layout or resources silently disables its scroll jump. When isTab is set,
                    // the selection came from the scroll listener, so the flag is only cleared and
                    // the page is not scrolled back.
                    if (!isTab) {
                        activity_product_details_scroll.scrollTo(0, 0);
                    } else {
                        isTab = false;
                    }
                } else if (tab.getText().equals("评价")) {
                    if (!isTab) {
                        activity_product_details_scroll.scrollTo(0, xx);
                    } else {
                        isTab = false;
                    }

                } else if (tab.getText().equals("详情")) {
                    if (!isTab) {
                        activity_product_details_scroll.scrollTo(0, xxx);
                    } else {
                        isTab = false;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting always scrolls, and it recomputes the offsets from the current
                // layout rather than using the cached xx and xxx.
                if (tab.getText().equals("商品")) {
                    activity_product_details_scroll.scrollTo(0, 0);

                } else if (tab.getText().equals("评价")) {
                    activity_product_details_scroll.scrollTo(0, ll_pj.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop()));

                } else if (tab.getText().equals("详情")) {
                    activity_product_details_scroll.scrollTo(0, ll_web.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop()));

                }
            }
        });

    }
    private OrderForGoodsCouponAdapter1 orderForGoodsCouponAdapter;
    private ListView xlv_coupon;
    private ImageView tv_close1;

    /**
     * Builds a new dialog on every call, binds the shared coupon adapter to it and then loads the
     * coupons. The footer is added to the dialog's own list, so it does not pile up across
     * openings.
     */
    private void showDialogCouponList() {
        AlertDialogCoupon alertDialog = new AlertDialogCoupon(this, R.style.MyDialogForBlack);
        alertDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
        alertDialog.show();
        xlv_coupon = (ListView) alertDialog.findViewById(R.id.xlv_coupon);
        tv_close1 = (ImageView) alertDialog.findViewById(R.id.iv_close);
        tv_close1.setOnClickListener(v -> alertDialog.dismiss());
        xlv_coupon.setAdapter(orderForGoodsCouponAdapter);
        xlv_coupon.addFooterView(LayoutInflater.from(this).inflate(R.layout.coupon_list_foot, null));
        orderForGoodsCouponAdapter.setiReceiveCoupon(new IServiece.IReceiveCoupon1() {
            @Override
            public void start() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String msg, String data) {
                hideProgressDialog();
                ToastTools.showShort("领取成功");
                // After a coupon is claimed the list is fetched again so its state reflects the
                // server.
                getCouponMsg();
            }

            @Override
            public void error(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

            @Override
            public void onItem(OrderPayVo1.CouponVo couponVo) {

            }
        });
        getCouponMsg();
    }

    /**
     * Page number sent with the coupon request. Nothing in this class changes it, so page 1 is
     * always requested.
     */
    private int currPositon = 1;
    public void getCouponMsg() {
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("product_id", productId);
        requestParams.addBodyParameter("store_id", Constant.StoreId);
        requestParams.addBodyParameter("page", String.valueOf(currPositon));
        //网络请求
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_YHQ1, requestParams, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onStart() {
                // Each call, including the repeat after a store switch, shows the progress dialog
                // again, and every outcome hides it.
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonParser jsonParser = new JsonParser();
                //将JSON的String转成一个JsonObject对象
                JsonObject jsonObject = jsonParser.parse(responseInfo.result).getAsJsonObject();
                // A 30001 reply redirects instead of returning coupons. With err_dom "2" the main
                // screen opens for the shop id in err_msg. With err_dom "1" the store id is
                // replaced and the request is repeated, again for each such reply. Any other
                // err_dom only hides the progress dialog.
                if (jsonObject.get("err_code").getAsString().equals("30001")) {
                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                        Intent intent = new Intent(ProductDetailsActivity.this.activity, MainActivity.class);
                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                        // This replaces the app-wide store id, so later requests elsewhere also
                        // use the new store.
                        Constant.StoreId = jsonObject.get("err_msg").getAsString();
                        getCouponMsg();
                    }
                } else {
                    ResultManager resultManager = new ResultManager<ShopPersonalCenterYhqVo>();
                    List<ShopPersonalCenterYhqVo> carousels = resultManager.resolveEntity(ShopPersonalCenterYhqVo.class, responseInfo.result, "优惠券");

                    // A null result and an empty coupon list both leave the adapter with an empty
                    // list, so the dialog never shows stale coupons.
                    if (carousels != null) {
                        if (carousels.get(0).getCoupon_list() != null && carousels.get(0).getCoupon_list().size() > 0) {
                            orderForGoodsCouponAdapter.setList(carousels.get(0).getCoupon_list());
                        }
                        else orderForGoodsCouponAdapter.setList(new ArrayList<>());
                    }else orderForGoodsCouponAdapter.setList(new ArrayList<>());
                    orderForGoodsCouponAdapter.notifyDataSetChanged();
                }

                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
            }
        });
    }

    private void showDialogQQList() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setView(LayoutInflater.from(activity).inflate(R.layout.alert_dialog_qqlist, null));
        alertDialog.show();
        // After show(), the window content is replaced with the QQ list layout. This must happen
        // before findViewById, or lv_qq would not be found.
        alertDialog.getWindow().setContentView(R.layout.alert_dialog_qqlist);
        ListView qq_list = (ListView) alertDialog.findViewById(R.id.lv_qq);
        qq_list.setAdapter(new QQListAdapter(this, qqMsgList));
        qq_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Opens a QQ chat with the chosen contact's number. If no app handles this
                    // scheme, startActivity throws, and the catch shows the install prompt.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ((QQMsg) parent.getAdapter().getItem(position)).getQq();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showLong("您还没有安装QQ，请先安装软件");
                }
            }
        });
    }
}
