/*
 * Builds a page from a component list sent by the server. The source is either a custom page
 * chosen by page_id, or a store's decorated home chosen by SHOP_ID, which falls back to
 * Constant.StoreId. loadPage picks the source, and both paths end in showPage. showPage clears the
 * container, takes the title and background from the reply, and asks ConponmentUtils for one view
 * per entry of custom_field_list. The activity passes itself to ConponmentUtils as the cart and
 * loading callbacks, so component actions drive the progress dialog, the buy sheet and the end of
 * load-more here. On the store path, a 30001 reply switches to the store id the server names and
 * retries a few times.
 */
package com.zalravia.customer.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.scrollview.StickyScrollView;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * 自定义页面 / 店铺装修页面。
 * "page_id"（Display.goWebPage）加载自定义页面（web_page）；"SHOP_ID"（可带 "SHOP_NAME"、"SHOP_LOGO"）加载该店铺的首页装修（SHOP_MAIN）。
 * 两者返回同样的组件列表 custom_field_list，和首页一样交给 ConponmentUtils 逐个生成。
 */
public class ShopDetailsActivity extends BABaseActivity implements IServiece.IShowShoppingView, IServiece.ILoading {
    private static final String TAG = "ShopDetailsActivity";

    private SmartRefreshLayout refreshLayout;
    private StickyScrollView nsLayout;
    private LinearLayout llShopContainer;
    private TextView tv_empty;

    private PublicController controller;
    private ConponmentUtils conponmentUtils;

    /**
     * Read from the intent in initAction, which must run before loadPage reads them. shopId can
     * later be replaced by a 30001 reply.
     */
    private String pageId;
    private String shopId;
    /**
     * When set, the title is fixed to this name and the store name in the reply is ignored.
     */
    private String shopName;
    /**
     * Counts 30001 redirects on the store path. Only pull-to-refresh resets it.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initGui() {
        refreshLayout = findViewById(R.id.refresh_layout);
        nsLayout = findViewById(R.id.ns_layout);
        llShopContainer = findViewById(R.id.ll_shop_container);
        tv_empty = findViewById(R.id.tv_empty);

        controller = new PublicController();
        // ConponmentUtils gets this activity's controller, so component requests go through the
        // same controller as the page load.
        conponmentUtils = new ConponmentUtils(this, display, controller);

        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // 只有商品分组组件（goods_group4）会自己打开加载更多
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initAction() {
        pageId = getIntent().getStringExtra("page_id");
        shopId = getIntent().getStringExtra("SHOP_ID");
        shopName = getIntent().getStringExtra("SHOP_NAME");
        // The shared title view is null-checked before it is written.
        if (webview_title_text != null && Validators.isNotEmpty(shopName)) {
            webview_title_text.setText(shopName);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting retryTime gives each refresh the full redirect allowance again.
                retryTime = 0;
                // No dialog on refresh, because the header shows progress. showPage and the
                // failure branches call finishRefresh to end it.
                loadPage(false);
            }
        });
    }

    @Override
    protected void initData() {
        loadPage(true);
    }

    /**
     * 有 page_id 时取自定义页面，否则取店铺首页（没有店铺 id 时为当前店铺）。
     */
    private void loadPage(boolean showDialog) {
        if (showDialog) {
            showProgressDialog();
        }
        // A page_id wins over SHOP_ID when both extras are present.
        if (Validators.isNotEmpty(pageId)) {
            controller.getWebPage(pageId, new IServiece.IMainMsg() {
                @Override
                public void onSuccess(JsonObject object) {
                    hideProgressDialog();
                    showPage(object);
                }

                @Override
                public void onFailure(String msg) {
                    hideProgressDialog();
                    // Failures must stop the refresh here, because only showPage stops it on
                    // success.
                    refreshLayout.finishRefresh();
                    ToastTools.showShort(msg);
                }
            });
        } else {
            // An empty SHOP_ID falls back to the current store in Constant.StoreId.
            getShopMain(Validators.isNotEmpty(shopId) ? shopId : Constant.StoreId);
        }
    }

    /**
     * 店铺首页装修，按店铺 id 取（与 PublicController.getMainMsg 同一接口，但店铺不一定是当前店铺）。
     */
    private void getShopMain(final String id) {
        RequestParams params = APPRestClient.getRequestParams();
        // The same id is sent both as id and as store_id.
        params.addBodyParameter("id", id);
        params.addBodyParameter("store_id", id);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_MAIN, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                hideProgressDialog();
                Log.e(TAG, "店铺装修:" + info.result);
                // A reply without err_code is reported as a busy network, and the page keeps what
                // it showed.
                if (info.result == null || !info.result.contains("err_code")) {
                    refreshLayout.finishRefresh();
                    ToastTools.showShort("网络繁忙,请稍后再试");
                    return;
                }
                JsonObject json = new JsonParser().parse(info.result).getAsJsonObject();
                String errCode = json.get("err_code").getAsString();
                switch (errCode) {
                    case "0":
                        // A success whose err_msg is not an object shows the empty view and keeps
                        // any components built earlier.
                        if (json.has("err_msg") && json.get("err_msg").isJsonObject()) {
                            showPage(json.get("err_msg").getAsJsonObject());
                        } else {
                            refreshLayout.finishRefresh();
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "30001":
                        // 服务器指定了另一家店铺，改取那一家
                        shopId = json.get("err_msg").getAsString();
                        // Counting before the check allows three redirects: retryTime values 1, 2
                        // and 3 retry, and the fourth consecutive 30001 makes it 4 and stops with
                        // showError30001.
                        retryTime++;
                        if (retryTime > 3) {
                            refreshLayout.finishRefresh();
                            ToastTools.showError30001();
                        } else {
                            getShopMain(shopId);
                        }
                        break;
                    case "10000":
                    case "20000":
                        MyApplication.goLogin();
                        break;
                    default:
                        refreshLayout.finishRefresh();
                        // A primitive err_msg is shown as text. An object or array is shown as its
                        // JSON, and a missing one as "null".
                        JsonElement msg = json.get("err_msg");
                        ToastTools.showShort(msg != null && msg.isJsonPrimitive() ? msg.getAsString() : String.valueOf(msg));
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                refreshLayout.finishRefresh();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * 按 custom_field_list 逐个生成组件，做法同 HomePageFragment.handleEvent。
     */
    private void showPage(JsonObject json) {
        // The refresh is stopped before the null check, so it also ends when there is nothing to
        // show.
        refreshLayout.finishRefresh();
        if (json == null) {
            return;
        }
        // Old components are removed before building, so a refresh never stacks a second copy of
        // the page.
        llShopContainer.removeAllViews();
        try {
            if (Validators.isEmpty(shopName) && json.has("store") && json.get("store").isJsonObject()) {
                JsonObject store = json.get("store").getAsJsonObject();
                if (store.has("name") && store.get("name").isJsonPrimitive() && webview_title_text != null) {
                    webview_title_text.setText(store.get("name").getAsString());
                }
            }
            // A blank bgcolor is skipped. A value Color.parseColor rejects is logged, and the
            // previous background is kept.
            if (json.has("bgcolor") && json.get("bgcolor").isJsonPrimitive()) {
                String bgcolor = json.get("bgcolor").getAsString().trim();
                if (bgcolor.length() > 0) {
                    try {
                        nsLayout.setBackgroundColor(Color.parseColor(bgcolor));
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "bgcolor: " + bgcolor);
                    }
                }
            }
            // The page_id in the reply is preferred. Otherwise pageId is used, which is null on
            // the store path when no extra was given.
            String page_id = json.has("page_id") && json.get("page_id").isJsonPrimitive() ? json.get("page_id").getAsString() : pageId;
            int count = 0;
            if (json.has("custom_field_list") && json.get("custom_field_list").isJsonArray()) {
                JsonArray custom_field_list = json.get("custom_field_list").getAsJsonArray();
                // The check is on the serialized text. For example, a list with one entry whose
                // field_type is tuan_module and another whose field_type is seckill_module sets
                // moreModule, and each component then receives 1 instead of 0.
                String conponmentArray = custom_field_list.toString();
                // 同时有拼团和秒杀模块时合并显示
                boolean moreModule = conponmentArray.contains("\"field_type\":\"tuan_module\"")
                        && conponmentArray.contains("\"field_type\":\"seckill_module\"");
                // The modules remembered from the previous build are cleared so a refresh does not
                // merge into stale ones.
                conponmentUtils.seckillModule = null;
                conponmentUtils.tuanModule = null;
                // Entries that are not objects are skipped. The last-item flag still compares
                // against the full list size, so if the final entry is skipped no component
                // receives true.
                for (int i = 0; i < custom_field_list.size(); i++) {
                    if (!custom_field_list.get(i).isJsonObject()) {
                        continue;
                    }
                    JsonObject jsonObject = custom_field_list.get(i).getAsJsonObject();
                    View view = null;
                    try {
                        view = conponmentUtils.setConponment(refreshLayout, i == custom_field_list.size() - 1, jsonObject, null,
                                ShopDetailsActivity.this, ShopDetailsActivity.this, page_id, moreModule ? 1 : 0, nsLayout);
                    } catch (Exception e) {
                        // 单个组件数据有误时跳过它，其余组件照常显示
                        Log.e(TAG, "组件生成失败: " + e.getMessage());
                    }
                    // Components that return no view or threw are neither added nor counted.
                    if (view != null) {
                        llShopContainer.addView(view);
                        count++;
                    }
                }
            }
            // The empty view shows when no component was built, for example when custom_field_list
            // is missing or every entry failed.
            tv_empty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start(boolean isStart) {
        if (isStart) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void showCartView(String productId, BuyProductVo buyProductVo) {
        // Opens the buy sheet with both buy-now and add-to-bag buttons for the given product.
        conponmentUtils.alertBuyButton(true, true, "立即购买", "加入购物袋", productId, "", buyProductVo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                ToastTools.showShort("成功加入购物袋");
                // A successful add posts the ShoppingCartActivity event after hiding the dialog.
                EventBusUtil.sendEvent("ShoppingCartActivity");
            }

            @Override
            public void goProduct() {
            }
        });
    }

    @Override
    public void onFailure(String msg) {
        hideProgressDialog();
        ToastTools.showShort(msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        // Besides the dialog, this ends the load-more that a goods-group component turns on for
        // its own paging.
        hideProgressDialog();
        refreshLayout.finishLoadMore();
    }
}
