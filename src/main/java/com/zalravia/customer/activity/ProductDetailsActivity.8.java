package com.zalravia.customer.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import com.google.gson.JsonElement;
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
import com.zalravia.customer.adapter.MyPagerAdapter;
import com.zalravia.customer.adapter.ProductDetailsBottomViewCjjlAdapter;
import com.zalravia.customer.adapter.ProductDetailsBottomViewPjAdapter;
import com.zalravia.customer.adapter.ProductRelationGridViewAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.ProductBuyListOrderVo;
import com.zalravia.customer.entity.ProductBuyListVo;
import com.zalravia.customer.entity.ProductCommentListVo;
import com.zalravia.customer.entity.ProductDetailsProductRelation;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.ListviewHelper;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;
import com.zalravia.customer.utils.viewpage.CustomerViewPaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Product detail screen. It shows the detail web page, transaction records, reviews and related
 * products, and handles removal from favorites. Server replies are routed on err_code and err_dom.
 */
public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {

    /**
     * 2 selects transaction records and 3 selects reviews for the load-more and onLoad handling.
     */
    private int currentType = 1;

    private ImageView activity_product_details_heart;
    private ImageView activity_product_details_heart_like1;
    private int bmpW;
    private String isCoupon;
    private List<ProductBuyListOrderVo> productBuyListOrderVoList;
    private ProductDetailsBottomViewCjjlAdapter productDetailsBottomViewCjjlAdapter;
    private List<ProductDetailsProductRelation> productDetailsProductRelations;
    String productId;
    private TextView product_details_bottom_cjjl;
    private View product_details_bottom_cursor;
    private TextView product_details_bottom_pj;
    private TextView product_details_bottom_tdbb;
    private TextView product_details_bottom_twxq;
    private CustomerViewPaper product_details_bottom_viewPage;
    private View product_details_bottom_view_cjjl;
    private XListView product_details_bottom_view_cjjl_list;
    private TextView product_details_bottom_view_cjjl_noData;
    private View product_details_bottom_view_tdbb;
    private View product_details_bottom_view_twxq;
    private List<View> viewPageListViews;

    private WebView product_details_bottom_view_twxq_webview;
    private ProductRelationGridViewAdapter productRelationGridViewAdapter;

    private GridView gridView_products;
    private ProductDetailsBottomViewPjAdapter productDetailsBottomViewPjAdapter;
    private Handler mHandler = new Handler();

    private ImageView iv_end;//到底啦
    private TextView tv_empty;//暂无图文详情
    @BindView(R.id.rv_tuan)
    RecyclerView rv_tuan;
    private ImageView iv_pj_right;//评价箭头
    private TextView tv_pj;//商品评价
    private TextView tv_more_pj;//更多评价
    private RecyclerView product_details_bottom_view_pj_xListView;

    /**
     * Page counters start at 1, and the empty-result checks treat page 1 as the first load.
     */
    private int currPositonForCjjl = 1;
    private boolean hasNextPageForCjjl = true;
    private int typeForPj = 0;
    private int currPositonForPj = 1;
    private boolean hasNextPageForPj = true;
    private int currPositon = 1;
    private int offset = 0;

    private void initViewPager() {
        InitImageView();
        // 图文详情
        product_details_bottom_view_twxq = LayoutInflater.from(activity).inflate(R.layout.product_details_bottom_view_twxq, null);
        product_details_bottom_view_twxq_webview = product_details_bottom_view_twxq.findViewById(R.id.product_details_bottom_view_twxq_webview);
        tv_empty = product_details_bottom_view_twxq.findViewById(R.id.tv_empty);
        iv_end = product_details_bottom_view_twxq.findViewById(R.id.iv_end);
        // Starts at 50% scale. Wide viewport and overview mode then fit the page to the screen
        // width.
        product_details_bottom_view_twxq_webview.setInitialScale(50);//初始加载的比例;
        WebSettings webSettings = product_details_bottom_view_twxq_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);                         // 设置支持javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);     // 支持通过JS打开新窗口
        // Text is drawn at three times its normal size inside the detail page.
        webSettings.setTextZoom(300);//设置全局文本的缩放百分比
        webSettings.setUseWideViewPort(true);    //支持viewport宽度
        webSettings.setLoadWithOverviewMode(true);      // 缩放至屏幕宽度

        // 成交记录
        product_details_bottom_view_cjjl = LayoutInflater.from(activity).inflate(R.layout.product_details_bottom_view_cjjl, null);
        product_details_bottom_view_cjjl_list = product_details_bottom_view_cjjl.findViewById(R.id.product_details_bottom_view_cjjl_list);
        product_details_bottom_view_cjjl_noData = product_details_bottom_view_cjjl.findViewById(R.id.product_details_bottom_view_cjjl_noData);
        product_details_bottom_view_cjjl_list.setPullRefreshEnable(true);//设置刷新
        product_details_bottom_view_cjjl_list.setPullLoadEnable(true);//设置加载
        // 设置监听
        product_details_bottom_view_cjjl_list.setXListViewListener(this);

        productBuyListOrderVoList = new ArrayList<>();
        productDetailsBottomViewCjjlAdapter = new ProductDetailsBottomViewCjjlAdapter(this, productBuyListOrderVoList);
        product_details_bottom_view_cjjl_list.setAdapter(productDetailsBottomViewCjjlAdapter);
        // Sized once while the list is still empty. getSuccessHistory sizes it again after data
        // arrives.
        ListviewHelper.getTotalHeightofListView(product_details_bottom_view_cjjl_list);
        //获取成交记录
        getSuccessHistory();

        // 商品评价
        product_details_bottom_view_pj_xListView = findViewById(R.id.product_details_bottom_view_pj_xListView);
        tv_pj = findViewById(R.id.tv_pj);
        tv_more_pj = findViewById(R.id.tv_more_pj);
        iv_pj_right = findViewById(R.id.iv_pj_right);
        product_details_bottom_view_pj_xListView.setLayoutManager(new LinearLayoutManager(this));
        product_details_bottom_view_pj_xListView.setHasFixedSize(false);
        // With nested scrolling off, this list does not take scroll gestures from the layout that
        // contains it.
        product_details_bottom_view_pj_xListView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rv_tuan.getItemAnimator()).setSupportsChangeAnimations(false);
        productDetailsBottomViewPjAdapter = new ProductDetailsBottomViewPjAdapter(this);
        productDetailsBottomViewPjAdapter.setAnimationEnable(false);
        product_details_bottom_view_pj_xListView.setAdapter(productDetailsBottomViewPjAdapter);
        getCommentList(typeForPj);

        // 套装搭配
        product_details_bottom_view_tdbb = LayoutInflater.from(activity).inflate(R.layout.product_details_bottom_view_tdbb, null);
        gridView_products = product_details_bottom_view_tdbb.findViewById(R.id.gridView_products);
        productDetailsProductRelations = new ArrayList<>();
        productRelationGridViewAdapter = new ProductRelationGridViewAdapter(this, productDetailsProductRelations);
        gridView_products.setAdapter(productRelationGridViewAdapter);
        gridView_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another instance of this same screen for the related product. The store id
                // comes from the global constant, not from the item.
                ProductDetailsProductRelation data = (ProductDetailsProductRelation) parent.getAdapter().getItem(position);
                Intent intent = new Intent(ProductDetailsActivity.this.activity, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", data.getProduct_id());
                intent.putExtra("PRODUCT_NAME", data.getName());
                intent.putExtra("STORE_ID", Constant.StoreId);
                ProductDetailsActivity.this.startActivity(intent);
            }
        });

        //将要分页显示的View装入数组中
        viewPageListViews = new ArrayList<View>();
        // Only the detail page is added to the pager, so index 0 is its only valid page.
        viewPageListViews.add(product_details_bottom_view_twxq);

        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(viewPageListViews);
        //绑定适配器
        product_details_bottom_viewPage.setAdapter(mPagerAdapter);
        //默认显示第一页
        product_details_bottom_viewPage.setCurrentItem(0);
        product_details_bottom_viewPage.setOnPageChangeListener(new MyOnPageChangeListener());
        // Tab colors match the page shown by default: the first tab is highlighted and the rest
        // are black.
        product_details_bottom_twxq.setTextColor(Constant.getMaincolor());
        product_details_bottom_cjjl.setTextColor(getResources().getColor(R.color.shopstore_black_color));
        product_details_bottom_pj.setTextColor(getResources().getColor(R.color.shopstore_black_color));
        product_details_bottom_tdbb.setTextColor(getResources().getColor(R.color.shopstore_black_color));
    }

    /**
     * 初始化下划线
     */
    private void InitImageView() {
        product_details_bottom_cursor.setBackgroundColor(Constant.getMaincolor());
        // The cursor image is decoded only to read its width for the offset below.
        bmpW = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_cursor).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Centers the underline in one quarter of the screen width, one quarter per tab. With a
        // 1080 px screen and a 60 px cursor image: ((1080 / 4) - 60) / 2 = 105 px.
        offset = ((screenW / 4) - bmpW) / 2; // 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
    }

    /**
     * 取消收藏
     */
    public void getNotLikeMsg() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("dataid", productId);
        // Type "1" together with dataid tells the server that a product is being removed from
        // favorites in the current store.
        params.addBodyParameter("type", "1");
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient myHttpClient = new APPRestClient();
        myHttpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PRODUCT_NOT_LIKE, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                ProductDetailsActivity.this.showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A cheap text check: replies that never mention err_code are not parsed and only
                // close the dialog.
                if (responseInfo.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        JsonElement jsErrorCode = jsonObject.get("err_code");
                        Logs.e("ProductDetailsActivity", "不喜欢" + jsErrorCode);
                        if (jsErrorCode.getAsString().equals("0")) {
                            ToastTools.showShort(jsonObject.get("err_msg").toString());
                            // Both heart icons are reset so that either spot shows the item as no
                            // longer favorited.
                            activity_product_details_heart.setImageResource(R.mipmap.ic_shoucang1);
                            activity_product_details_heart_like1.setImageResource(R.mipmap.ic_shoucang1);
                        } else if (jsErrorCode.getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                // err_dom 2 opens the main screen with err_msg passed as the shop
                                // id.
                                Intent intent = new Intent(ProductDetailsActivity.this.activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                ProductDetailsActivity.this.startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                // The server asked for a different store. The global store id is
                                // replaced with err_msg and the same request is sent again. This
                                // repeats for as long as the server keeps answering 30001 with
                                // err_dom 1.
                                Constant.StoreId = jsonObject.get("err_msg").getAsString();
                                getNotLikeMsg();
                            }
                        } else if (jsErrorCode.getAsString().equals("10000")) {
                            // Code 10000 sends the user to login and closes this screen.
                            display.goLogin();
                            activity.finish();
                        }
                    }
                }
                // Runs for every parsed or unparsed success reply. On the retry path the new
                // request's onStart shows the dialog again.
                ProductDetailsActivity.this.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ProductDetailsActivity.this.hideProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh reloads no data. It only ends the pull indicator after one second.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // The request goes out after a one-second delay. onLoad then stops the indicators right
        // away, without waiting for the response.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // currentType 2 pages the transaction records and 3 pages the reviews. Each keeps
                // its own page counter and has-next flag.
                if (currentType == 2) {
                    if (hasNextPageForCjjl) {
                        currPositonForCjjl += 1;
                        getSuccessHistory();
                    }else {
                        ToastTools.showShort("已无更多数据");
                    }
                } else if (currentType == 3) {
                    if (hasNextPageForPj) {
                        currPositonForPj += 1;
                        getCommentList(typeForPj);
                    }else {
                        ToastTools.showShort("已无更多数据");
                    }
                }
                // Coupon paging advances whenever isCoupon is "1", independent of which tab
                // currentType selects.
                if ("1".equals(isCoupon)){
                    currPositon++;
                    getCouponMsg();
                }
                onLoad();
            }
        }, 1000);
    }

    /**
     * Only the transaction-record list has its refresh and load-more indicators stopped, and only
     * while currentType is 2.
     */
    private void onLoad() {
        if (currentType == 2) {
            product_details_bottom_view_cjjl_list.stopRefresh();
            product_details_bottom_view_cjjl_list.stopLoadMore();
            product_details_bottom_view_cjjl_list.setRefreshTime(getResString(R.string.pull_up_down_ganggang));
        }
        "1".equals(isCoupon);
    }

    /**
     * 成交记录
     */
    public void getSuccessHistory() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("page", String.valueOf(currPositonForCjjl));
        APPRestClient myHttpClient = new APPRestClient();
        myHttpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PRODUCT_BUY_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                Logs.e("ProductDetailsActivity", "获取成交记录接口" + jsonObject.get("err_code").getAsString());
                if (jsonObject.get("err_code").getAsString().equals("30001")) {
                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                        Intent intent = new Intent(ProductDetailsActivity.this.activity, MainActivity.class);
                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                        ProductDetailsActivity.this.startActivity(intent);
                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                    }
                } else {
                    ResultManager resultManager = new ResultManager<>();
                    List<ProductBuyListVo> ps = resultManager.resolveEntity(ProductBuyListVo.class, responseInfo.result, "获取成交记录接口");
                    if (ps != null && ps.get(0) != null && ps.get(0).getOrder_list() != null && ps.get(0).getOrder_list().size() > 0) {
                        // Each page is appended to the existing records, so earlier pages stay in
                        // the list.
                        productBuyListOrderVoList.addAll(ps.get(0).getOrder_list());
                        productDetailsBottomViewCjjlAdapter.notifyDataSetChanged();
                        // Paging ends only when next_page is exactly "false". Any other string
                        // keeps load-more active.
                        hasNextPageForCjjl = !ps.get(0).getNext_page().equals("false");
                        // The height is recomputed after every append so it covers the rows just
                        // added.
                        ListviewHelper.getTotalHeightofListView(product_details_bottom_view_cjjl_list);
                    } else {
                        // An empty first page swaps the list for the no-data view. An empty later
                        // page leaves the rows already shown.
                        if (currPositonForCjjl == 1) {
                            product_details_bottom_view_cjjl_list.setVisibility(View.GONE);
                            product_details_bottom_view_cjjl_noData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 商品评价
     */
    public void getCommentList(int type) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("type", "PRODUCT");
        params.addBodyParameter("data_id", productId);
        // 筛选属性 不填为全部评价，HAO/CHA/ZHONG 为好/差/中评，IMAGE为晒图评论
        if (type != 0) {
            if (type == 1) {
                params.addBodyParameter("tab", "HAO");
            } else if (type == 2) {
                params.addBodyParameter("tab", "ZHONG");
            } else if (type == 3) {
                params.addBodyParameter("tab", "CHA");
            } else if (type == 4) {
                params.addBodyParameter("tab", "IMAGE");
                params.addBodyParameter("has_image", "1");
            }
        }
        // Every filter type shares the same page counter, currPositonForPj.
        params.addBodyParameter("page", String.valueOf(currPositonForPj));
        APPRestClient myHttpClient = new APPRestClient();
        myHttpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.COMMENT_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                if (jsonObject.get("err_code").getAsString().equals("30001")) {
                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                        Intent intent = new Intent(ProductDetailsActivity.this.activity, MainActivity.class);
                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                        ProductDetailsActivity.this.startActivity(intent);
                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                    }
                } else {
                    ResultManager resultManager = new ResultManager<>();
                    List<ProductCommentListVo> ps = resultManager.resolveEntity(ProductCommentListVo.class, responseInfo.result, "获取评价接口");
                    if (ps != null && ps.get(0) != null && ps.get(0).getComment_list() != null && ps.get(0).getComment_list().size() > 0) {
                        // The header count comes from the server's total, not from the number of
                        // rows shown.
                        tv_pj.setText("商品评价（" + ps.get(0).getCount() + "）");
                        tv_more_pj.setVisibility(View.VISIBLE);
                        iv_pj_right.setVisibility(View.VISIBLE);
                        product_details_bottom_view_pj_xListView.setVisibility(View.VISIBLE);
                        if (Validators.isNotEmpty(ps.get(0).getComment_list()) && ps.get(0).getComment_list().size() > 3) {
                            // Above three comments only the first two are shown, because the
                            // subList end index is exclusive. With exactly three, all three are
                            // shown.
                            productDetailsBottomViewPjAdapter.setList(ps.get(0).getComment_list().subList(0, 2));
                        } else {
                            productDetailsBottomViewPjAdapter.setList(ps.get(0).getComment_list());
                        }
                        // Only the literal string "true" in no_next_page stops paging. Any other
                        // value, including "false", leaves more pages to load.
                        hasNextPageForPj = !ps.get(0).getNo_next_page().equals("true");
                    } else {
                        // An empty first page hides the review list and the more link and sets the
                        // empty title. Later empty pages change nothing.
                        if (currPositonForPj == 1) {
                            product_details_bottom_view_pj_xListView.setVisibility(View.GONE);
                            tv_pj.setText("暂无商品评价");
                            tv_more_pj.setVisibility(View.GONE);
                            iv_pj_right.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

}
