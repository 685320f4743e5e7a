/*
 * Shows the screen for a live session that has ended: for the live id passed in the intent it
 * loads the session header and the products linked to the session, then lets the user page through
 * products, open one, replay its recorded video, buy it or follow the anchor. It relies on initGui
 * having run before initAction and initData, because initGui creates the controllers, the product
 * list and the adapter they use. getDetail fills the header and stores anchor_id and is_subscirbe,
 * which goLiveVideo and subscribe read later. getPro fills productList one page at a time, and the
 * page and hasNextPage fields drive the load-more footer. Purchase lookups report back through
 * this activity's onFailure, showCartView and start callbacks.
 */
package com.zalravia.customer.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.LiveListProRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.LiveDetail;
import com.zalravia.customer.entity.LiveDraw;
import com.zalravia.customer.entity.LivePro;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.BlurTransformation;

import java.util.ArrayList;
import java.util.List;

public class LiveFinishActivity extends BABaseActivity implements IServiece.IShowShoppingView {

    @BindView(R.id.iv_finish_live_cover)
    ImageView ivFinishLiveCover;
    @BindView(R.id.btn_finish_live_back)
    ImageView btnFinishLiveBack;
    @BindView(R.id.tv_finish_live_slogan)
    TextView tvFinishLiveSlogan;
    @BindView(R.id.btn_finish_live_back2)
    TextView btnFinishLiveBack2;
    @BindView(R.id.btn_finish_live_back3)
    LinearLayout btnFinishLiveBack3;
    @BindView(R.id.tv_finish_live_title)
    TextView tvFinishLiveTitle;
    @BindView(R.id.iv_finish_live_anchor_avator)
    CircularImage ivFinishLiveAnchorAvator;
    @BindView(R.id.tv_finish_live_anchor_name)
    TextView tvFinishLiveAnchorName;
    @BindView(R.id.btn_finish_live_anchor_subscribe)
    TextView btnFinishLiveAnchorSubscribe;
    @BindView(R.id.tv_finish_live_anchor_intro)
    TextView tvFinishLiveAnchorIntro;
    @BindView(R.id.rv_live_finish_pro_list)
    RecyclerView rvFinishLivePro;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private LiveListProRvAdap listProRvAdap;
    private LiveController controller;
    private PublicController publicController;

    private ConponmentUtils conponmentUtils;
    private List<ProductListBean> productList;
    /**
     * Set from the "live_id" intent extra in initGui, so it is null when that extra is absent.
     */
    private String live_id = "";
    /**
     * Stays empty until getDetail succeeds; subscribe and goLiveVideo pass whatever value it holds
     * at that moment.
     */
    private String anchor_id = "";
    /**
     * 0 means not followed and any other value means followed, since the UI only tests for 0;
     * subscribe flips it between 0 and 1.
     */
    private int is_subscirbe = 0;
    /**
     * Holds the last page requested, not the last page loaded: onLoadMore increments it before the
     * request and getPro's failure path decrements it.
     */
    private int page = 1;
    /**
     * Stays false until a non-empty page response reports next_page "1"; it decides whether
     * load-more fetches or just closes the footer.
     */
    private boolean hasNextPage = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_finish;
    }

    @Override
    protected void initGui() {
        rvFinishLivePro.setNestedScrollingEnabled(false);
        live_id = getIntent().getStringExtra("live_id");
        Log.e("直播结束界面：", "live_id= " + live_id);
        rvFinishLivePro.setNestedScrollingEnabled(false);
        SizeUtil.getRoundDrawable(Constant.getMaincolor(), 60, btnFinishLiveBack2, new int[]{0, 0, 0, 0});
        SizeUtil.getRoundDrawable(Constant.getMaincolor(), 60, btnFinishLiveBack3, new int[]{0, 0, 0, 0});
        controller = new LiveController();
        publicController = new PublicController();
        conponmentUtils = new ConponmentUtils(this, display, publicController);
        productList = new ArrayList<>();
        // The adapter gets this same list instance, so clear() and addAll() on productList change
        // what it shows.
        listProRvAdap = new LiveListProRvAdap(productList, activity, 2);
        // Shows the products in two columns.
        rvFinishLivePro.setLayoutManager(new GridLayoutManager(activity, 2));
        rvFinishLivePro.setAdapter(listProRvAdap);
        // Pull-to-refresh is off, so only the footer's load-more gesture ever triggers getPro
        // after the first page.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));
    }

    @Override
    protected void initAction() {
        // Each callback maps the adapter position straight onto productList, which is the same
        // list instance the adapter displays.
        if (listProRvAdap != null) listProRvAdap.setLiveProClick(new LiveListProRvAdap.ILiveProClick() {
            @Override
            public void showShopping(View view, int position) {
                if (productList != null && productList.size() > 0) {
                    // The purchase details come back asynchronously through showCartView, or
                    // through onFailure, on this activity.
                    publicController.getBuyProductMsg(live_id, productList.get(position).getProduct_id(), LiveFinishActivity.this);
                }
            }

            @Override
            public void goProDetail(View view, int position) {
                if (productList != null && productList.size() > 0)
                    display.goProDetail(productList.get(position).getProduct_id(), productList.get(position).getName(), "");
            }

            @Override
            public void goLiveVideo(View view, int position) {
                if (productList != null && productList.size() > 0
                        && productList.get(position) != null
                        && productList.get(position).getRecordvideo() != null
                        && productList.get(position).getRecordvideo().size() > 0) {
                    // Only the first recorded video's file source is used; the anchor id and
                    // follow state are the ones getDetail stored, or their defaults if it has not
                    // succeeded.
                    String video_id = productList.get(position).getRecordvideo().get(0).getFilesrc();
                    display.goLiveVideo(live_id, video_id, anchor_id, is_subscirbe);
                }
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 2 has loaded with hasNextPage true, this requests page 3 and
                // leaves the field at 3; if that request fails, getPro sets it back to 2 so the
                // next attempt asks for page 3 again.
                if (hasNextPage) {
                    getPro(++page);
                } else {
                    // No request is made; the footer must still be closed or it keeps its loading
                    // state.
                    ToastTools.showShort("没有更多了");
                    smartRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests run independently, and only getDetail shows the progress dialog.
        getDetail();
        getPro(1);
    }

    //获取直播详情
    private void getDetail() {
        showProgressDialog();
        controller.getLiveDetail(live_id, new IServiece.ILiveDetail() {
            @Override
            public void onFailure(String msg) {
                ToastTools.showShort(msg);
                hideProgressDialog();
            }

            @Override
            public void onSuccess(LiveDetail detail, List<ProductListBean> onlineList, List<ProductListBean> privSellingList, List<LiveDraw> drawList) {
                hideProgressDialog();
                // When detail is null, the header keeps its layout defaults and anchor_id and
                // is_subscirbe keep their initial values.
                if (detail != null) {
                    Glide.with(activity)
                            .load(detail.getCover_img())
                            .placeholder(R.color.gray_1)
                            .error(R.color.gray_1)
                            .transform(new BlurTransformation(LiveFinishActivity.this))
                            .into(ivFinishLiveCover);
                    tvFinishLiveTitle.setText(detail.getTitle() != null ? detail.getTitle() : "");
                    Glide.with(activity)
                            .load(detail.getAvatar())
                            .placeholder(R.mipmap.icon)
                            .error(R.mipmap.icon)
                            .into(ivFinishLiveAnchorAvator);
                    tvFinishLiveAnchorName.setText(detail.getNickname() != null ? detail.getNickname() : "");
                    // The intro view is hidden when the text is empty, rather than shown blank.
                    tvFinishLiveAnchorIntro.setVisibility(Validators.isEmpty(detail.getAnchorintro()) ? View.GONE : View.VISIBLE);
                    tvFinishLiveAnchorIntro.setText(detail.getAnchorintro() != null ? detail.getAnchorintro() : "");

                    // Copies the cover, avatar and nickname into static fields on LiveController,
                    // so any code in the process reading them sees this session's values; null
                    // values become empty strings.
                    LiveController.cover_img = detail.getCover_img() != null ? detail.getCover_img() : "";
                    LiveController.anchor_icon = detail.getAvatar() != null ? detail.getAvatar() : "";
                    LiveController.anchor_name = detail.getNickname() != null ? detail.getNickname() : "";

                    anchor_id = detail.getAnchor_id() != null ? detail.getAnchor_id() : "";
                    is_subscirbe = detail.getSubscribe();
                    // Example: subscribe 0 gives the "+ follow" label on a main-colour background
                    // with padding 15,5,15,5, while any other value gives the followed label on
                    // grey #c3c3c3 with padding 10,5,10,5.
                    btnFinishLiveAnchorSubscribe.setText(is_subscirbe == 0 ? "+ 关注" : "√ 已关注");
                    btnFinishLiveAnchorSubscribe.setBackground(is_subscirbe == 0 ? SizeUtil.getRoundDrawable(Constant.getMaincolor(), 5, btnFinishLiveAnchorSubscribe, new int[]{15, 5, 15, 5})
                            : SizeUtil.getRoundDrawable(Color.parseColor("#c3c3c3"), 5, btnFinishLiveAnchorSubscribe, new int[]{10, 5, 10, 5}));
                }
            }
        });
    }

    /**
     * The parameter shadows the field, so inside the callbacks page is the requested page and
     * LiveFinishActivity.this.page is the field.
     */
    private void getPro(int page) {
        controller.getLiveLinkPro(live_id, page, new IServiece.ILivePro() {
            @Override
            public void onFailure(String msg) {
                ToastTools.showShort(msg);
                // A first-page failure only shows the toast; a later page closes the footer as
                // failed and rolls the page counter back by one.
                if (page != 1) {
                    smartRefresh.finishLoadMore(false);
                    LiveFinishActivity.this.page--;
                }
            }

            @Override
            public void onSuccess(LivePro livePro) {
                // Page 1 replaces the list contents, while later pages are appended after closing
                // the footer.
                if (page == 1) {
                    productList.clear();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // Only a non-empty response changes the list and hasNextPage; otherwise
                // hasNextPage keeps its previous value.
                if (livePro != null && livePro.getProducts() != null && livePro.getProducts().size() > 0) {
                    productList.addAll(livePro.getProducts());
                    listProRvAdap.setList2(productList);
                    // Only the exact string "1" means that more pages exist.
                    hasNextPage = livePro.getNext_page().equals("1");
                }
                // The footer stays enabled only while more pages are expected.
                smartRefresh.setEnableLoadMore(hasNextPage);
            }
        });
    }

    /**
     * Called when the purchase-details lookup started in showShopping fails.
     */
    @Override
    public void onFailure(String msg) {
        hideProgressDialog();
        ToastTools.showShort(msg);
    }

    /**
     * 商品规格界面
     **/
    @Override
    public void showCartView(String product_id, BuyProductVo buyProductVo) {
        hideProgressDialog();
        // Opens the purchase dialog with both buttons enabled; on a successful add it confirms
        // with a toast and posts the "ShoppingCartActivity" event through EventBusUtil.
        conponmentUtils.alertBuyButton(true, true, "立即购买", "加入购物袋", product_id, "", buyProductVo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                ToastTools.showShort("成功加入购物袋");
                EventBusUtil.sendEvent("ShoppingCartActivity");
            }

            // Left empty, so this screen takes no action for this callback.
            @Override
            public void goProduct() {

            }
        });
    }

    @Override
    public void start(boolean isStart) {
        // The controller calls this at the start and at the end of a request, to show and then
        // hide the progress dialog.
        if (isStart) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    /**
     * The binding class attaches a click listener for each of these four ids, and every one of
     * them lands here.
     */
    @OnClick({R.id.btn_finish_live_anchor_subscribe, R.id.btn_finish_live_back, R.id.btn_finish_live_back2, R.id.btn_finish_live_back3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish_live_anchor_subscribe:
                subscribe();
                break;
            case R.id.btn_finish_live_back:
            case R.id.btn_finish_live_back2:
                finish();
                break;
            // Unlike the other two back buttons, this one also posts the "gohome" event after
            // closing the screen.
            case R.id.btn_finish_live_back3:
                finish();
                EventBusUtil.sendEvent("gohome");
                break;
        }
    }

    private void subscribe() {
        showProgressDialog();
        // Sends the target state rather than the current one: 1 to follow when is_subscirbe is 0,
        // otherwise 0 to unfollow.
        controller.subAnchor(live_id, anchor_id, is_subscirbe == 0 ? 1 : 0, new IServiece.IString() {
            @Override
            public void success(String succ) {
                ToastTools.showShort(succ);
                hideProgressDialog();
                // The label and background are chosen from the old value before the flip below.
                // Example: with is_subscirbe 0, this shows the followed label on grey and then
                // sets the field to 1; flipping the field first would show the wrong state.
                btnFinishLiveAnchorSubscribe.setText(is_subscirbe == 0 ? "√ 已关注" : "+ 关注");
                btnFinishLiveAnchorSubscribe.setBackground(is_subscirbe == 0 ? SizeUtil.getRoundDrawable(Color.parseColor("#c3c3c3"), 5, btnFinishLiveAnchorSubscribe, new int[]{10, 5, 10, 5}) : SizeUtil.getRoundDrawable(Constant.getMaincolor(), 5, btnFinishLiveAnchorSubscribe, new int[]{15, 5, 15, 5}));
                is_subscirbe = is_subscirbe == 0 ? 1 : 0;
            }

            @Override
            public void faied(String error) {
                // On failure the button and is_subscirbe are left unchanged.
                ToastTools.showShort(error);
                hideProgressDialog();
            }
        });
    }
}
