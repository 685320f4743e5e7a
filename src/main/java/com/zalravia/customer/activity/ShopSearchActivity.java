/*
 * Searches one store's products by keyword and shows the results as a list or a two-mode grid,
 * paging them through a pull-to-refresh layout. Both views share one result list, so a single
 * fetch updates both adapters. getSearchList posts the store id, keyword and page, and onSuccess
 * routes the reply by err_code. showResult replaces or appends rows, and turns load-more on only
 * when next_page says another page exists. Add-to-cart taps go through PublicController, which
 * calls back start, showCartView or onFailure on this activity.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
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
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.ShopSearchAdapter;
import com.zalravia.customer.adapter.ShopSearchGridViewAdapter;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.ShopSearchProductListVo;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索店铺商品（SEARCH_IN_SHOP），结果可切换列表（ShopSearchAdapter）与大图（ShopSearchGridViewAdapter）显示；
 * 两个适配器上的加购按钮回调 getBuyProductMsg。
 */
public class ShopSearchActivity extends BABaseActivity implements IServiece.IShowShoppingView {
    private static final String TAG = "ShopSearchActivity";

    private EditText et_search;
    private TextView tv_search;
    private TextView tv_switch;
    private SmartRefreshLayout smartRefresh;
    private ListView lv_shop_search;
    private GridView gv_shop_search;
    private TextView tv_empty;

    /**
     * Shared by both adapters: any change here must be followed by notifyDataSetChanged on both,
     * as showResult does.
     */
    private final List<ShopSearchProductListVo> list = new ArrayList<>();
    private ShopSearchAdapter listAdapter;
    private ShopSearchGridViewAdapter gridAdapter;
    private PublicController controller;
    private ConponmentUtils conponmentUtils;
    private InputMethodManager imm;
    /**
     * False shows the ListView and true shows the GridView; the tv_switch handler flips it and
     * swaps their visibility.
     */
    private boolean isGrid = false;
    /**
     * The keyword stays "" until the user searches, so the first load asks for the store's
     * products with an empty keyword.
     */
    private String keyword = "";
    /**
     * The page that getSearchList will request next. Load-more moves it up first, and a failed
     * page moves it back so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Counts consecutive 30001 replies. search and pull-to-refresh reset it to 0; load-more does
     * not.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void initGui() {
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        tv_switch = findViewById(R.id.tv_switch);
        smartRefresh = findViewById(R.id.refresh_layout);
        lv_shop_search = findViewById(R.id.lv_shop_search);
        gv_shop_search = findViewById(R.id.gv_shop_search);
        tv_empty = findViewById(R.id.tv_empty);

        controller = new PublicController();
        conponmentUtils = new ConponmentUtils(this, display, controller);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Both adapters get the same list instance, so the list and grid always hold the same
        // rows.
        listAdapter = new ShopSearchAdapter(this, activity, list);
        gridAdapter = new ShopSearchGridViewAdapter(this, activity, list);
        lv_shop_search.setAdapter(listAdapter);
        gv_shop_search.setAdapter(gridAdapter);

        smartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));
        // 收到 next_page 后才打开加载更多
        smartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initAction() {
        AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into list, which is the data both adapters
                // display.
                ShopSearchProductListVo vo = list.get(position);
                display.goProDetail(vo.getProduct_id(), vo.getName(), "");
            }
        };
        lv_shop_search.setOnItemClickListener(itemClick);
        gv_shop_search.setOnItemClickListener(itemClick);

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles either the keyboard's search action or a hardware Enter key. The event
                // can be null for editor actions, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        tv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the visibility changes. Both adapters already hold the same data, so no
                // reload is needed.
                isGrid = !isGrid;
                lv_shop_search.setVisibility(isGrid ? View.GONE : View.VISIBLE);
                gv_shop_search.setVisibility(isGrid ? View.VISIBLE : View.GONE);
                tv_switch.setText(isGrid ? "列表" : "大图");
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and clears the 30001 retry count. showResult then
                // replaces the list rather than appending to it.
                page = 1;
                retryTime = 0;
                getSearchList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request. The failure paths in getSearchList lower it
                // again, so a failed load-more can be retried for the same page.
                page++;
                getSearchList();
            }
        });
    }

    @Override
    protected void initData() {
        // 空关键字时显示店铺全部商品
        page = 1;
        getSearchList();
    }

    private void search() {
        // A repeat tap that isFastDoubleClick reports is dropped, so it fires no second request.
        if (isFastDoubleClick()) {
            return;
        }
        // The soft keyboard is hidden first so the results are not covered.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
        keyword = et_search.getText().toString().trim();
        // A new keyword always starts again at page 1 and replaces the old results.
        page = 1;
        retryTime = 0;
        // Only an explicit search shows the progress dialog. The initial load and pull-to-refresh
        // rely on the refresh header instead, but the callbacks hide the dialog in every case.
        showProgressDialog();
        getSearchList();
    }

    private void getSearchList() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("page", page + "");
        // Captures the page this request is for, so a reply can be matched against the current
        // page once it arrives.
        final int reqPage = page;
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SEARCH_IN_SHOP, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                hideProgressDialog();
                // The refresh or load-more animation is ended for whichever page was asked for,
                // even if the reply is then ignored below.
                finishLoading(reqPage);
                Log.e(TAG, "店铺商品搜索:" + info.result);
                // A stale reply is dropped. Example: page 2 is loading and the user pulls to
                // refresh, setting page to 1. The reply for page 2 then has reqPage 2, which does
                // not equal 1, so it is discarded.
                if (reqPage != page) {
                    return;
                }
                // A reply with no err_code text counts as a failure: page is rolled back and a
                // generic busy message is shown.
                if (info.result == null || !info.result.contains("err_code")) {
                    if (page > 1) {
                        page--;
                    }
                    ToastTools.showShort("网络繁忙,请稍后再试");
                    return;
                }
                JsonObject json = new JsonParser().parse(info.result).getAsJsonObject();
                String errCode = json.get("err_code").getAsString();
                // For any code other than 0 and 30001, page is lowered. Example: a page-3 request
                // answered with an unknown code sets page back to 2, so the next load-more asks
                // for page 3 again.
                if (page > 1 && !"0".equals(errCode) && !"30001".equals(errCode)) {
                    page--;
                }
                switch (errCode) {
                    case "0":
                        showResult(json.get("err_msg"));
                        break;
                    case "30001":
                        // On 30001, err_msg carries a replacement store id, written into the
                        // global Constant.StoreId before retrying. Example: the fourth 30001 in a
                        // row makes retryTime 4, which is over 3, so page is lowered and the error
                        // is shown instead of retrying.
                        Constant.StoreId = json.get("err_msg").getAsString();
                        retryTime++;
                        if (retryTime > 3) {
                            if (page > 1) {
                                page--;
                            }
                            ToastTools.showError30001();
                        } else {
                            getSearchList();
                        }
                        break;
                    case "10000":
                    case "20000":
                        // Codes 10000 and 20000 send the user to login.
                        MyApplication.goLogin();
                        break;
                    default:
                        JsonElement msg = json.get("err_msg");
                        // err_msg may be an object or an array. Only a primitive is shown as plain
                        // text; anything else is shown as its JSON text, or "null" when absent.
                        ToastTools.showShort(msg != null && msg.isJsonPrimitive() ? msg.getAsString() : String.valueOf(msg));
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                finishLoading(reqPage);
                // A network failure rolls back a load-more page the same way a server error does.
                // Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                ToastTools.showShort(msg);
            }
        });
    }

    private void finishLoading(int reqPage) {
        // Page 1 is always fetched by the initial load, a search or a refresh, so its animation is
        // the refresh header. Higher pages end the footer animation.
        if (reqPage == 1) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
        }
    }

    /**
     * err_msg: {product_list: [...], next_page}；第 1 页替换列表，之后的页追加。
     */
    private void showResult(JsonElement errMsg) {
        // Stays null when product_list is missing or not an array. A page-1 reply like that still
        // clears the list and leaves it empty.
        List<ShopSearchProductListVo> pageList = null;
        boolean hasNext = false;
        if (errMsg != null && errMsg.isJsonObject()) {
            JsonObject obj = errMsg.getAsJsonObject();
            if (obj.has("product_list") && obj.get("product_list").isJsonArray()) {
                pageList = new Gson().fromJson(obj.get("product_list"), new TypeToken<List<ShopSearchProductListVo>>() {
                }.getType());
            }
            if (obj.has("next_page") && obj.get("next_page").isJsonPrimitive()) {
                String next = obj.get("next_page").getAsString();
                // next_page may come as a boolean or a number; only "true" or "1" counts as more
                // pages. Example: next_page false gives hasNext false and disables load-more.
                hasNext = "true".equals(next) || "1".equals(next);
            }
        }
        // page equals reqPage here, because onSuccess returns early for stale replies.
        if (page == 1) {
            list.clear();
        }
        if (pageList != null) {
            list.addAll(pageList);
        }
        smartRefresh.setEnableLoadMore(hasNext);
        listAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
        // The empty text follows the whole list, not just this page. An empty later page leaves
        // earlier rows showing.
        tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 列表上点加购：取商品规格后弹出加购窗口（结果回到 showCartView）。
     */
    public void getBuyProductMsg(String productId) {
        // Called from the adapters' buy buttons. Fast repeat taps are ignored so the spec request
        // is not sent twice.
        if (isFastDoubleClick()) {
            return;
        }
        controller.getBuyProductMsg("", productId, this);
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
        // Opens the buy sheet with the product's specs and the two button labels. The callbacks
        // only hide the dialog and report the outcome.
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
                // After a successful add, the "ShoppingCartActivity" event is posted through
                // EventBusUtil.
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
}
