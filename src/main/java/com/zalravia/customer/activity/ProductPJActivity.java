/*
 * Shows one product's reviews as a paged pull-to-refresh list with five filter tabs (all, good,
 * medium, bad, with images), whose counts come from the comment_data extra. initGui binds the
 * views, initAction builds the list and its adapter and styles the title bar, and initData
 * requests page 1 and fills the tab counts; the list and adapter must exist before a response
 * arrives, because the success handler writes to them. A tab click restyles the tabs, sets
 * typeForPj, resets the page to 1, empties the list and requests again. Pull gestures post a
 * one-second delayed task that reloads page 1 or asks for the next page, and getCommentList posts
 * filter and page to the comment list endpoint and replaces or appends rows.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.ProductDetailsBottomViewPjAdapter1;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.ProductCommentListConmentListVo;
import com.zalravia.customer.entity.ProductCommentListVo;
import com.zalravia.customer.entity.ProductDetailsCommentDataVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价列表
 */
public class ProductPJActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * debug tag
     */
    private static final String TAG = "ProductPJActivity";

    /**
     * Filled from the "productId" extra by the injector and sent as data_id in every request; null
     * if the extra is absent.
     */
    @Autowired(name = "productId")
    String productId;

    /**
     * Backing list shared by reference with the adapter and created in initAction; it is only
     * cleared and appended in place, so each notifyDataSetChanged call shows the current rows.
     */
    private List<ProductCommentListConmentListVo> productCommentListConmentListVos;
    private ProductDetailsBottomViewPjAdapter1 productDetailsBottomViewPjAdapter;

    /**
     * Must be supplied, since setCommentData reads its getters without a null check.
     */
    @Autowired(name = "comment_data")
    ProductDetailsCommentDataVo comment_data;

    /**
     * Tabs 00 to 04 match typeForPj 0 to 4; each text02 shows the count written by setCommentData,
     * and onClick recolors both texts of the chosen tab except tab 00, where only text01 changes.
     */
    private LinearLayout product_details_bottom_view_pj_00;
    private TextView product_details_bottom_view_pj_00_text01;
    private TextView product_details_bottom_view_pj_00_text02;
    private LinearLayout product_details_bottom_view_pj_01;
    private TextView product_details_bottom_view_pj_01_text01;
    private TextView product_details_bottom_view_pj_01_text02;
    private LinearLayout product_details_bottom_view_pj_02;
    private TextView product_details_bottom_view_pj_02_text01;
    private TextView product_details_bottom_view_pj_02_text02;
    private LinearLayout product_details_bottom_view_pj_03;
    private TextView product_details_bottom_view_pj_03_text01;
    private TextView product_details_bottom_view_pj_03_text02;
    private LinearLayout product_details_bottom_view_pj_04;
    private TextView product_details_bottom_view_pj_04_text01;
    private TextView product_details_bottom_view_pj_04_text02;

    /**
     * The list and the no-data image swap visibility: the image shows only when page 1 comes back
     * empty.
     */
    private XListView product_details_bottom_view_pj_xListView;
    private ImageView product_details_bottom_view_pj_noData;

    /**
     * Runs the delayed refresh and load-more tasks on the thread whose looper created the
     * activity.
     */
    private Handler mHandler = new Handler();

    /**
     * Starts at 1 and is read by getCommentList when building a request. Load more raises it
     * before sending, and the callbacks lower it on failure or an empty page; e.g. at page 2, load
     * more sends 3, and an empty reply sets it back to 2 so the next pull asks for 3 again.
     */
    private int currPositonForPj = 1; //页码
    /**
     * Set after each non-empty response from its no_next_page field; while false, load more shows
     * a toast instead of sending a request.
     */
    private boolean hasNextPageForPj = true; //是否有下一页
    /**
     * getCommentList turns 1 to 4 into a tab parameter; 0 sends none.
     */
    private int typeForPj = 0; //0 全部 1 好评 2 中评 3 差评 4 晒图

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getContentLayout() {
        return R.layout.product_details_bottom_view_pj;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initGui() {
        // Only this layout's ids are used, so the views are non-null only if the layout defines
        // every one.
        product_details_bottom_view_pj_00 = findViewById(R.id.product_details_bottom_view_pj_00);
        product_details_bottom_view_pj_01 = findViewById(R.id.product_details_bottom_view_pj_01);
        product_details_bottom_view_pj_02 = findViewById(R.id.product_details_bottom_view_pj_02);
        product_details_bottom_view_pj_03 = findViewById(R.id.product_details_bottom_view_pj_03);
        product_details_bottom_view_pj_04 = findViewById(R.id.product_details_bottom_view_pj_04);
        product_details_bottom_view_pj_00_text01 = findViewById(R.id.product_details_bottom_view_pj_00_text01);
        product_details_bottom_view_pj_00_text02 = findViewById(R.id.product_details_bottom_view_pj_00_text02);
        product_details_bottom_view_pj_01_text01 = findViewById(R.id.product_details_bottom_view_pj_01_text01);
        product_details_bottom_view_pj_01_text02 = findViewById(R.id.product_details_bottom_view_pj_01_text02);
        product_details_bottom_view_pj_02_text01 = findViewById(R.id.product_details_bottom_view_pj_02_text01);
        product_details_bottom_view_pj_02_text02 = findViewById(R.id.product_details_bottom_view_pj_02_text02);
        product_details_bottom_view_pj_03_text01 = findViewById(R.id.product_details_bottom_view_pj_03_text01);
        product_details_bottom_view_pj_03_text02 = findViewById(R.id.product_details_bottom_view_pj_03_text02);
        product_details_bottom_view_pj_04_text01 = findViewById(R.id.product_details_bottom_view_pj_04_text01);
        product_details_bottom_view_pj_04_text02 = findViewById(R.id.product_details_bottom_view_pj_04_text02);

        // All five tabs share onClick, which tells them apart by view id.
        product_details_bottom_view_pj_01.setOnClickListener(this);
        product_details_bottom_view_pj_02.setOnClickListener(this);
        product_details_bottom_view_pj_03.setOnClickListener(this);
        product_details_bottom_view_pj_04.setOnClickListener(this);
        product_details_bottom_view_pj_00.setOnClickListener(this);

        product_details_bottom_view_pj_xListView = findViewById(R.id.product_details_bottom_view_pj_xListView);
        product_details_bottom_view_pj_noData = findViewById(R.id.product_details_bottom_view_pj_noData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initData() {
        // The first request uses typeForPj 0 and page 1; the counts come from the extra, not from
        // the response.
        getCommentList(typeForPj);
        setCommentData(comment_data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initAction() {
        // The title views come from the base class and may be absent, so each is checked for null
        // before styling.
        if (null != webview_title_text) {
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
            webview_title_text.setText("商品评价");
        }

        if (null != webview_title_all) webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        if (null != webview_title_topView) webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        if (null != iv_title_back) iv_title_back.setColorFilter(ActivityCompat.getColor(this, R.color.date_picker_text_dark));

        // The adapter wraps this exact list instance; later clear and addAll calls on the field
        // reach the adapter only through that shared reference.
        productCommentListConmentListVos = new ArrayList<>();
        productDetailsBottomViewPjAdapter = new ProductDetailsBottomViewPjAdapter1(this, productCommentListConmentListVos);
        // Both gestures are enabled and routed here to onRefresh and onLoadMore.
        product_details_bottom_view_pj_xListView.setPullRefreshEnable(true);
        product_details_bottom_view_pj_xListView.setPullLoadEnable(true);
        product_details_bottom_view_pj_xListView.setXListViewListener(this);
        product_details_bottom_view_pj_xListView.setAdapter(productDetailsBottomViewPjAdapter);
    }

    @Override
    public void onClick(View view) {
        // Each branch highlights the chosen tab with the red background and white text, grays the
        // other four, then resets filter and page and requests again.
        if (view.getId() == R.id.product_details_bottom_view_pj_00) {
            product_details_bottom_view_pj_00.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_red_bg_13));
            product_details_bottom_view_pj_00_text01.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_01.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_01_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_01_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_02.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_02_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_02_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_03.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_03_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_03_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_04.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_04_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_04_text02.setTextColor(getResources().getColor(R.color.gray2));
            // Type and page are set before the request, because getCommentList reads the page from
            // the field when it builds the body.
            typeForPj = 0;
            currPositonForPj = 1;
            // Clearing right away keeps the old filter's rows off screen while the new request
            // runs.
            if (productCommentListConmentListVos != null) {
                productCommentListConmentListVos.clear();
                productDetailsBottomViewPjAdapter.notifyDataSetChanged();
            }
            getCommentList(typeForPj);
        } else if (view.getId() == R.id.product_details_bottom_view_pj_01) {
            product_details_bottom_view_pj_00.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_00_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_01.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_red_bg_13));
            product_details_bottom_view_pj_01_text01.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_01_text02.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_02.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_02_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_02_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_03.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_03_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_03_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_04.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_04_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_04_text02.setTextColor(getResources().getColor(R.color.gray2));
            typeForPj = 1;
            currPositonForPj = 1;
            if (productCommentListConmentListVos != null) {
                productCommentListConmentListVos.clear();
                productDetailsBottomViewPjAdapter.notifyDataSetChanged();
            }
            getCommentList(typeForPj);
        } else if (view.getId() == R.id.product_details_bottom_view_pj_02) {
            product_details_bottom_view_pj_00.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_00_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_01.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_01_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_01_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_02.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_red_bg_13));
            product_details_bottom_view_pj_02_text01.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_02_text02.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_03.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_03_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_03_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_04.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_04_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_04_text02.setTextColor(getResources().getColor(R.color.gray2));
            typeForPj = 2;
            currPositonForPj = 1;
            if (productCommentListConmentListVos != null) {
                productCommentListConmentListVos.clear();
                productDetailsBottomViewPjAdapter.notifyDataSetChanged();
            }
            getCommentList(typeForPj);
        } else if (view.getId() == R.id.product_details_bottom_view_pj_03) {
            product_details_bottom_view_pj_00.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_00_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_01.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_01_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_01_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_02.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_02_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_02_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_03.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_red_bg_13));
            product_details_bottom_view_pj_03_text01.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_03_text02.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_04.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_04_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_04_text02.setTextColor(getResources().getColor(R.color.gray2));
            typeForPj = 3;
            currPositonForPj = 1;
            if (productCommentListConmentListVos != null) {
                productCommentListConmentListVos.clear();
                productDetailsBottomViewPjAdapter.notifyDataSetChanged();
            }
            getCommentList(typeForPj);
        } else if (view.getId() == R.id.product_details_bottom_view_pj_04) {
            product_details_bottom_view_pj_00.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_00_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_01.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_01_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_01_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_02.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_02_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_02_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_03.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_bg_03));
            product_details_bottom_view_pj_03_text01.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_03_text02.setTextColor(getResources().getColor(R.color.gray2));
            product_details_bottom_view_pj_04.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_red_bg_13));
            product_details_bottom_view_pj_04_text01.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_04_text02.setTextColor(getResources().getColor(R.color.white));
            typeForPj = 4;
            currPositonForPj = 1;
            if (productCommentListConmentListVos != null) {
                productCommentListConmentListVos.clear();
                productDetailsBottomViewPjAdapter.notifyDataSetChanged();
            }
            getCommentList(typeForPj);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRefresh() {
        // Waits one second, then asks for page 1 of the current filter; onLoad stops the
        // indicators as soon as the request is sent, not when it answers.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With the page at 1, the success handler clears the list before adding, so a
                // refresh replaces rows instead of appending.
                currPositonForPj = 1;
                getCommentList(typeForPj);

                onLoad();
            }
        }, 1000);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances before the response comes back. It is lowered again if the
                // call fails or returns no items.
                if (hasNextPageForPj) {
                    currPositonForPj = currPositonForPj + 1;
                    getCommentList(typeForPj);
                } else {
                    // Shown instead of a request once the last response reported no next page.
                    ToastTools.showShort("已无更多数据");
                }
                onLoad();
            }
        }, 1000);
    }

    /**
     * 停止刷新
     */
    private void onLoad() {
        // Stops both indicators, since either gesture may have started one, and sets the
        // refresh-time label.
        product_details_bottom_view_pj_xListView.stopRefresh();
        product_details_bottom_view_pj_xListView.stopLoadMore();
        product_details_bottom_view_pj_xListView.setRefreshTime(getResString(R.string.pull_up_down_ganggang));
    }

    /**
     * 获取商品评论列表
     */
    public void getCommentList(final int tabForPj) {
        // http请求
        RequestParams params = APPRestClient.getRequestParams();
        // The body always carries type PRODUCT, the product id and the page; the tab is added only
        // for filters 1 to 4.
        params.addBodyParameter("type", "PRODUCT");
        params.addBodyParameter("data_id", productId);
        // Filter 0, and any value outside 1 to 4, sends no tab; filter 4 also sends has_image=1.
        if (tabForPj != 0) {
            if (tabForPj == 1) {
                params.addBodyParameter("tab", "HAO");
            } else if (tabForPj == 2) {
                params.addBodyParameter("tab", "ZHONG");
            } else if (tabForPj == 3) {
                params.addBodyParameter("tab", "CHA");
            } else if (tabForPj == 4) {
                params.addBodyParameter("tab", "IMAGE");
                params.addBodyParameter("has_image", "1");
            }
        }
        params.addBodyParameter("page", String.valueOf(currPositonForPj));
        // The page at send time is kept so the callbacks can tell whether a tab click or refresh
        // changed currPositonForPj meanwhile, and roll back only when it did not.
        final int requestedPage = currPositonForPj;

        APPRestClient client = new APPRestClient();

        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.COMMENT_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                // The dialog shown here is hidden at the end of both onSuccess and onFailure.
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> resultObj) {
                JsonObject jo_result = new JsonParser().parse(resultObj.result).getAsJsonObject();
                // When err_code is 30001 the list and page are left as they are: err_dom "2" opens
                // MainActivity with err_msg passed as SHOP_ID, and err_dom "1" does nothing.
                if (jo_result.get("err_code").getAsString().equals("30001")) {
                    if (jo_result.get("err_dom").getAsString().equals("2"))
                        // 跳转至主页
                    {
                        Intent i = new Intent(activity, MainActivity.class);
                        i.putExtra("SHOP_ID", jo_result.get("err_msg").getAsString());
                        startActivity(i);
                    } else if (jo_result.get("err_dom").getAsString().equals("1"))
                    // 暂无处理
                    {
                    }
                } else {
                    // 解析数据
                    ResultManager<ProductCommentListVo> objResult = new ResultManager<ProductCommentListVo>();

                    // Only the first parsed element is used; its comment_list holds the rows of
                    // this page.
                    List<ProductCommentListVo> objList = objResult.resolveEntity(
                            ProductCommentListVo.class, resultObj.result, "获取评价接口");

                    // Rows are added only when the list, its first element and that element's
                    // comment_list all exist and the comment_list is non-empty.
                    if (null != objList && null!=objList.get(0) && null != objList.get(0).getComment_list() && objList.get(0).getComment_list().size() > 0) {
                        product_details_bottom_view_pj_xListView.setVisibility(View.VISIBLE);

                        //设置列表数据
                        product_details_bottom_view_pj_noData.setVisibility(View.GONE);
                        // Page 1 replaces the rows and later pages append; the check reads the
                        // current field, not requestedPage.
                        if (currPositonForPj == 1) {
                            productCommentListConmentListVos.clear();
                        }
                        productCommentListConmentListVos.addAll(objList.get(0).getComment_list());
                        productDetailsBottomViewPjAdapter.notifyDataSetChanged();
                        // Any no_next_page value other than "true" keeps load more active; e.g.
                        // "false" sets hasNextPageForPj to true.
                        hasNextPageForPj = !objList.get(0).getNo_next_page().equals("true");
                    } else if (currPositonForPj == 1) {
                        product_details_bottom_view_pj_xListView.setVisibility(View.GONE);
                        //显示暂无数据图片
                        product_details_bottom_view_pj_noData.setVisibility(View.VISIBLE);
                    } else if (currPositonForPj == requestedPage) {
                        // An empty later page lowers the page by one, so the next load more asks
                        // for the same page again.
                        currPositonForPj = requestedPage - 1;
                    }
                }

                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure the page goes back by one as on an empty page, but page 1 is never
                // lowered to 0, and a page already changed by a tab click or refresh is left
                // alone.
                if (requestedPage > 1 && currPositonForPj == requestedPage) {
                    currPositonForPj = requestedPage - 1;
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Fills the tab counts: the total goes to tab 0, getT3 to tab 1, getT2 to tab 2, getT1 to tab
     * 3 and getT4 to tab 4; concatenating with "" turns each value into text, and a null reference
     * shows as "null".
     */
    private void setCommentData(ProductDetailsCommentDataVo comment_data) {
        product_details_bottom_view_pj_00_text02.setText("" + comment_data.getTotal());
        product_details_bottom_view_pj_01_text02.setText("" + comment_data.getT3());
        product_details_bottom_view_pj_02_text02.setText("" + comment_data.getT2());
        product_details_bottom_view_pj_03_text02.setText("" + comment_data.getT1());
        product_details_bottom_view_pj_04_text02.setText("" + comment_data.getT4());
    }

}
