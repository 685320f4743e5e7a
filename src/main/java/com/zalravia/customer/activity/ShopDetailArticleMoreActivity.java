/*
 * Shows a store's article list in a pull-to-refresh XListView and fetches it page by page from the
 * SHOP_DETAIL_DPDT endpoint. initData creates the list and the adapter, then requests page 1 for
 * Constant.StoreId. onLoadMore raises currPositon and requests the next page after a one-second
 * delay. Each successful page is appended to article_list, the same list instance the adapter was
 * built on, so notifyDataSetChanged makes the new rows visible. A reply whose err_code is 30001
 * instead retries with a store id taken from err_msg or opens MainActivity.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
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
import com.zalravia.customer.adapter.ShopDetailArticleMoreAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.ShopDetailArticleListVo;
import com.zalravia.customer.entity.ShopDetailArticleMoreVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailArticleMoreActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener{

    private View webview_title_topView;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private XListView lv_shopDetailArticleMore;
    private List<ShopDetailArticleListVo> article_list;
    private ShopDetailArticleMoreAdapter shopDetailArticleMoreAdapter;
    private String shopId;
    /**
     * Created when the activity is constructed, so it posts to that thread's looper. Both pull
     * callbacks use it for their one-second delay.
     */
    private Handler mHandler = new Handler();
    /**
     * The 1-based page number sent as "page". onLoadMore advances it, a failed request steps it
     * back, and refresh never resets it.
     */
    private int currPositon = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shop_detail_article_more;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        webview_title_leftLin = findViewById(R.id.webview_title_leftLin);
        webview_title_text = findViewById(R.id.webview_title_text);
        lv_shopDetailArticleMore = findViewById(R.id.lv_shopDetailArticleMore);
        lv_shopDetailArticleMore.setPullRefreshEnable(true);
        lv_shopDetailArticleMore.setPullLoadEnable(true);
        lv_shopDetailArticleMore.setXListViewListener(this);
    }

    @Override
    protected void initData() {
        webview_title_text.setText("店铺动态");
        shopId = Constant.StoreId;
        // This list is shared with the adapter and only grows. The response handler appends to it
        // and never replaces it.
        article_list = new ArrayList<ShopDetailArticleListVo>();
        shopDetailArticleMoreAdapter = new ShopDetailArticleMoreAdapter(activity, article_list);

        lv_shopDetailArticleMore.setAdapter(shopDetailArticleMoreAdapter);

        getDpdtMsg(shopId);
    }

    /**
     * The shopId argument is used for this request. A redirect to another store id also updates the
     * field, so later pages use the redirected store.
     */
    public void getDpdtMsg(String shopId){
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("store_id",shopId);
        // currPositon is read when the request is built, so onLoadMore must increment it before
        // calling this method.
        requestParams.addBodyParameter("page",String.valueOf(currPositon));
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_DETAIL_DPDT, requestParams,new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Util.logE("获取店铺详情店铺动态列表接口",responseInfo.result);

                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(responseInfo.result).getAsJsonObject();
                // Any err_code other than 30001 is treated as data. For 30001, err_dom decides the
                // action: 1 treats err_msg as a store id to request again, 2 opens MainActivity
                // with err_msg as SHOP_ID, and any other value only hides the dialog.
                if(!(jsonObject.get("err_code").getAsString()).equals("30001")) {
                        ResultManager<ShopDetailArticleMoreVo> resultManager = new ResultManager<ShopDetailArticleMoreVo>();
                        List<ShopDetailArticleMoreVo> shopDetailArticleMoreVo = resultManager.resolveEntity(
                                ShopDetailArticleMoreVo.class, responseInfo.result,"店铺动态列表");
                        if (shopDetailArticleMoreVo != null && shopDetailArticleMoreVo.get(0) != null) {
                            if (shopDetailArticleMoreVo.get(0).getArticle_list().size() > 0) {
                                // Rows from every page, page 1 included, are appended at the end.
                                // An empty page adds nothing, but the adapter is still notified.
                                article_list.addAll(shopDetailArticleMoreVo.get(0).getArticle_list());

                            }
                            shopDetailArticleMoreAdapter.notifyDataSetChanged();
                            // next_page is compared against the string "false", and the toast is
                            // skipped on page 1. For example, at page 3 with next_page "false" the
                            // toast appears, and a further pull still requests page 4.
                            if ("false".equals(shopDetailArticleMoreVo.get(0).getNext_page()) && currPositon != 1){
                                ToastTools.showShort("没有更多数据啦！");
                            }
                        }
                }
                else if((jsonObject.get("err_dom").getAsString()).equals("1")){
                    String shopId = jsonObject.get("err_msg").getAsString();
                    ShopDetailArticleMoreActivity.this.shopId = shopId;
                    // The retry keeps the same currPositon. It starts a new request whose onStart
                    // shows the dialog again, while the hideProgressDialog below still runs for
                    // this reply.
                    getDpdtMsg(shopId);
                }else if((jsonObject.get("err_dom").getAsString()).equals("2")){
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                    startActivity(intent);
                }

                    hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Steps back only the increment that onLoadMore made and never goes below 1. A
                // failed page 2 returns currPositon to 1, so the next pull asks for page 2 again.
                if (currPositon > 1) {
                    currPositon--;
                }
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.webview_title_leftLin:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh sends no request. After one second it only stops the indicators, so the rows and
        // currPositon stay as they are.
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
                // The page is raised before the request reads it. onLoad runs right after the
                // request is sent, so the footer stops before the reply arrives.
                currPositon ++;
                getDpdtMsg(shopId);
                onLoad();
            }
        }, 1000);
    }

    private void onLoad() {
        lv_shopDetailArticleMore.stopRefresh();
        lv_shopDetailArticleMore.stopLoadMore();
        // Sets the last-refresh text from a fixed string resource rather than from a computed
        // time.
        lv_shopDetailArticleMore.setRefreshTime(activity.getResources().getString(R.string.pull_up_down_ganggang));
    }
}
