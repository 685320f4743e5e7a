/*
 * Shows a store's user_list in a pull-to-refresh XListView and fetches it page by page from the
 * SHOP_DETAIL_SCWD endpoint. initData builds the adapter and requests page 1 for Constant.StoreId.
 * onLoadMore raises currPositon and requests the next page after a one-second delay. Rows reach
 * the adapter only through its setList and addList methods: page 1 replaces the rows and later
 * pages append to them. An err_code of 30001 instead triggers either a retry with another store id
 * or a switch to MainActivity, as err_dom selects.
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
import com.zalravia.customer.adapter.ShopDetailScwdAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.ShopDetailScwdVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.List;

public class ShopDetailScwdActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private View webview_title_topView;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private XListView lv_shopDetailScwd;
    private ShopDetailScwdAdapter shopDetailScwdAdapter;
    private String shopId;
    /**
     * Created when the activity is constructed, so it posts to that thread's looper. It gives both
     * pull callbacks their one-second delay.
     */
    private Handler mHandler = new Handler();
    /**
     * The 1-based page sent as "page". It is increased by onLoadMore, decreased again when that
     * request fails, and never reset by refresh.
     */
    private int currPositon = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shop_detail_scwd;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        lv_shopDetailScwd = (XListView) findViewById(R.id.lv_shopDetailScwd);
        lv_shopDetailScwd.setPullRefreshEnable(true);
        lv_shopDetailScwd.setPullLoadEnable(true);
        lv_shopDetailScwd.setXListViewListener(this);
    }

    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.personal_center_wodeshoucang));
        shopId = Constant.StoreId;
        // No list is passed in here, so rows enter the adapter only through setList and addList in
        // the response handler.
        shopDetailScwdAdapter = new ShopDetailScwdAdapter(activity);

        lv_shopDetailScwd.setAdapter(shopDetailScwdAdapter);

        getScwdMsg(shopId);
    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_title_leftLin:
                onBackPressed();
                break;
        }
    }

    /**
     * The shopId argument is used for this request. A redirect to another store id also updates the
     * field, so later pages use the redirected store.
     */
    public void getScwdMsg(String shopId){
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("store_id",shopId);
        // currPositon is read when the request is built, which is why onLoadMore increments it
        // before calling this method.
        requestParams.addBodyParameter("page",String.valueOf(currPositon));
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_DETAIL_SCWD, requestParams,new RequestCallBack<String>() {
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
                Util.logE("获取店铺详情收藏我的接口",responseInfo.result);

                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(responseInfo.result).getAsJsonObject();
                // Any err_code other than 30001 is parsed as data. For 30001, err_dom 1 retries
                // with err_msg as the store id, err_dom 2 opens MainActivity with err_msg as
                // SHOP_ID, and any other value only hides the dialog.
                if(!(jsonObject.get("err_code").getAsString()).equals("30001")) {
                    ResultManager<ShopDetailScwdVo> resultManager = new ResultManager<ShopDetailScwdVo>();
                    List<ShopDetailScwdVo> shopDetailScwdVo = resultManager.resolveEntity(
                            ShopDetailScwdVo.class, responseInfo.result,"我的收藏-店铺");
                    if (shopDetailScwdVo != null && shopDetailScwdVo.get(0) != null) {
                        // The branch is entered when the page has users or when it is page 1. So
                        // page 1 with an empty user_list still passes that empty list to setList.
                        if (shopDetailScwdVo.get(0).getUser_list().size() > 0 || currPositon == 1) {
                            // Page 1 replaces the adapter's rows and later pages append. An empty
                            // later page leaves the rows as they were.
                            if (currPositon == 1) {
                                shopDetailScwdAdapter.setList(shopDetailScwdVo.get(0).getUser_list());
                            }else {
                                shopDetailScwdAdapter.addList(shopDetailScwdVo.get(0).getUser_list());
                            }
                        }
                        shopDetailScwdAdapter.notifyDataSetChanged();
                        // The toast depends on next_page being the string "false" and is skipped
                        // on page 1. For example, it shows at page 2 when next_page is "false",
                        // yet another pull still requests page 3.
                        if ("false".equals(shopDetailScwdVo.get(0).getNext_page()) && currPositon != 1){
                            ToastTools.showShort("没有更多数据啦！");
                        }
                    }
                }
                else if((jsonObject.get("err_dom").getAsString()).equals("1")){
                    String shopId = jsonObject.get("err_msg").getAsString();
                    ShopDetailScwdActivity.this.shopId = shopId;
                    // The retry reuses the current page. Its own onStart shows the dialog again,
                    // while the hideProgressDialog below still runs for this reply.
                    getScwdMsg(shopId);
                }else if((jsonObject.get("err_dom").getAsString()).equals("2")){
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                    startActivity(intent);
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Undoes the onLoadMore increment but never goes below 1. A failed page 3 leaves
                // currPositon at 2, so the next pull requests page 3 again.
                if (currPositon > 1) {
                    currPositon --;
                }
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // No request is sent on refresh. After one second only the indicators stop, and both the
        // rows and currPositon are left unchanged.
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
                // The page is incremented before the request reads it. onLoad follows immediately,
                // so the footer stops before the reply has arrived.
                currPositon ++;
                getScwdMsg(shopId);
                onLoad();
            }
        }, 1000);
    }

    private void onLoad() {
        lv_shopDetailScwd.stopRefresh();
        lv_shopDetailScwd.stopLoadMore();
        // Sets the last-refresh label from a fixed string resource instead of a computed time.
        lv_shopDetailScwd.setRefreshTime(activity.getResources().getString(R.string.pull_up_down_ganggang));
    }

}
