/*
 * Lists the products returned by the collect-product endpoint in a three-column grid with
 * pull-to-refresh and paged load-more, and lets the user open a product or start buying it.
 * initGui must run before initAction and initData, because it creates the adapter, controller and
 * conponmentUtils they use. All list loading goes through getProList, which shares pagee and
 * has_next with the load-more listener and either replaces or appends the adapter contents. Buying
 * goes through PublicController: btn1Click asks it for the product's data with this activity as
 * callback, and the answers come back through the IShowShoppingView methods at the end.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.ProScwdListRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.classifydetail.ClassifyDetailsVo01;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.List;

/**
 * 收藏商品列表
 */
public class ProductDetailScwdActivity extends BABaseActivity implements IServiece.IShowShoppingView {

    /**
     * Loads page 1 as a refresh, so the adapter's list is replaced rather than appended to.
     */
    @Override
    protected void initData() {
        getProList(1, true);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_product_detail_scwd;
    }

    private ConponmentUtils conponmentUtils;
    private PublicController controller;
    private TextView webview_title_text;

    @Override
    protected void initGui() {
        // Found by id here because the binding covers only tvEmpty, rvRecommendList and
        // smartRefresh.
        webview_title_text = findViewById(R.id.webview_title_text);
        webview_title_text.setText(getResString(R.string.personal_center_wodeshoucang));
        smartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));
        adap = new ProScwdListRvAdap(activity);
        gridLayoutManager = new GridLayoutManager(activity, 3);
        rvRecommendList.setLayoutManager(gridLayoutManager);
        rvRecommendList.setAdapter(adap);
        controller = new PublicController();
        conponmentUtils = new ConponmentUtils(this, display, controller);
    }

    @Override
    protected void initAction() {
        adap.setItemClick(new RvItemClick() {
            @Override
            public void itemClick(View view, int position) {
                // Only a non-empty list is required; position must still index into it.
                if (adap.getList() != null && adap.getList().size() > 0) {
                    display.goProDetail(adap.getList().get(position).getProduct_id(), adap.getList().get(position).getName(), "");
                }
            }

            @Override
            public void btn1Click(View view, int position) {
                if (adap.getList() != null && adap.getList().size() > 0) {
                    // 购物车
                    controller.getBuyProductMsg("", adap.getList().get(position).getProduct_id(), ProductDetailScwdActivity.this);
                }
            }
        });
        // A pull-down always reloads page 1, and its success resets pagee to 1, so the next
        // load-more asks for page 2.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getProList(1, true);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // has_next starts true and changes only on a successful response, so a failed
                // request leaves the last known value.
                if (has_next) {
                    // pagee is advanced before the request is sent. A failed request lowers it
                    // again, and a successful refresh sets it back to 1.
                    getProList(++pagee, false);
                } else {
                    // Finishing the footer here stops its loading indicator, since no request will
                    // end it.
                    ToastTools.showShort("没有更多了");
                    smartRefresh.finishLoadMore();
                }
            }
        });
    }


    private ProScwdListRvAdap adap;
    private GridLayoutManager gridLayoutManager;
    /**
     * The last page number asked for. Example: after a refresh it is 1; a load-more raises it to 2
     * and sends 2; if that fails it drops back to 1, so the next load-more asks for 2 again.
     */
    private int pagee = 1;
    /**
     * The next-page flag from the latest successful response; it also decides whether load-more is
     * enabled.
     */
    private boolean has_next = true;

    /**
     * Posts the store id, the page and two fixed type flags. With refresh true, the result
     * replaces the adapter list and pagee returns to 1; with false, the result is appended. Each
     * call shows the progress dialog in onStart and hides it in onSuccess or onFailure.
     */
    public void getProList(final int page, final boolean refresh) {
        RequestParams params = APPRestClient.getRequestParams();
        // Read when the request is built, so a store id replaced by a 30001 answer applies to the
        // retry.
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("request_type", "1");
        params.addBodyParameter("type", "1");
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.GET_COLLECT_PRODUCT, params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Util.LogShitou("商品列表页", responseInfo.result);
                        // The refresh or load-more indicator is finished before the body is
                        // parsed, so it stops whatever err_code comes back.
                        if (refresh) {
                            pagee = 1;
                            smartRefresh.finishRefresh();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                        JsonObject object = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        String errCode = object.get("err_code").getAsString();
                        // 30001 carries a new store id in err_msg. It is saved globally, and the
                        // same page is requested again with the same refresh flag.
                        if (errCode.equals("30001")) {
                            Constant.StoreId = object.get("err_msg").getAsString();
                            getProList(page, refresh);
                        } else if (errCode.equals("0")) {
                            List<ClassifyDetailsVo01> list = new ResultManager<ClassifyDetailsVo01>().resolveEntity(ClassifyDetailsVo01.class,
                                    responseInfo.result, "分类详情接口筛选");
                            // Only the first entity is read; it carries both the next-page flag
                            // and the product list.
                            has_next = list.get(0).getNext_page();
                            smartRefresh.setEnableLoadMore(has_next);
                            // On load-more an empty product list leaves the adapter as it was; a refresh
                            // replaces it. The empty view appears only when the adapter holds no items at all.
                            if (list.get(0).getProduct_list() != null && (refresh || list.get(0).getProduct_list().size() > 0)) {
                                tvEmpty.setVisibility(View.GONE);
                                if (refresh) {
                                    adap.setList(list.get(0).getProduct_list());
                                } else {
                                    adap.addList(list.get(0).getProduct_list());
                                }
                            }
                            // Example: a refresh whose product_list is null keeps the old items,
                            // so the empty view shows only if the adapter was already empty.
                            if (adap.getItemCount() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any other err_code is shown as a toast, and the list and has_next
                            // stay unchanged.
                            ToastTools.showShort(object.get("err_msg").getAsString());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed refresh leaves pagee alone; a failed load-more undoes the
                        // increment made in the load-more listener.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                        } else {
                            pagee--;
                            smartRefresh.finishLoadMore();
                        }
                        hideProgressDialog();
                    }
                });
    }

    @BindView(R.id.tv_empty)
    LinearLayout tvEmpty;
    @BindView(R.id.rv)
    RecyclerView rvRecommendList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;

    /**
     * Failure callback of the shopping-view path; it hides the dialog and shows the message
     * without touching the list.
     */
    @Override
    public void onFailure(String errorMsg) {
        hideProgressDialog();
        ToastTools.showShort(errorMsg);
    }

    @Override
    public void showCartView(String result, final BuyProductVo product) {
        // Opens the buy dialog for the product chosen through btn1Click. A successful add to the
        // cart shows a toast and posts the "ShoppingCartActivity" event through EventBusUtil.
        conponmentUtils.alertBuyButton(true, true, "立即购买", "加入购物袋", result, "", product, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastTools.showShort(errorMsg);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                ToastTools.showShort("成功加入购物袋");
                // 刷新购物车
                EventBusUtil.sendEvent("ShoppingCartActivity");
            }

            @Override
            public void goProduct() {

            }
        });
    }

    /**
     * Lets the controller show or hide the same progress dialog that getProList uses.
     */
    @Override
    public void start(boolean isStar) {
        if (isStar)
            showProgressDialog();
        else
            hideProgressDialog();
    }
}
