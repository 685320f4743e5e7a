/*
 * Shows one supplier's store page: a header with logo, name, star rating, sales and a follow
 * toggle, up to three coupon cards, a contact row, and a two-column product grid with sort tabs
 * and paging. initData settles supplier_id and then sends getStoreMsg and getProList without
 * either waiting for the other. getStoreMsg fills storeDetailVo and calls initView. getProList
 * loads pages into adap using the shared sort and page fields. getStoreMsg, followStore and
 * getProList all answer err_code "30001" by storing err_msg in Constant.StoreId and sending the
 * same request again. Product taps go through PublicController and ConponmentUtils, which report
 * back through the IServiece callbacks implemented here, and coupon taps open AlertDialogCoupon.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderForGoodsCouponAdapter;
import com.zalravia.customer.adapter.StoreDetailProAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.OrderPayVo1;
import com.zalravia.customer.entity.StoreDetailVo;
import com.zalravia.customer.entity.classifydetail.ClassifyDetailsVo01;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.AlertDialogCoupon;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺详情
 */
public class StoreDetailActivity extends BABaseActivity implements IServiece.IShowShoppingView, OnItemClickListener, OnItemChildClickListener {

    public static final String TAG = "StoreDetailActivity";


    @Override
    protected int getContentLayout() {
        return R.layout.activity_store_detail;
    }

    /**
     * Spacer at the top whose height setMyTransparent sets to the top edge of the window's visible
     * frame.
     */
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.iv_store)
    ImageView iv_store;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.bak)
    ImageView bak;
    /**
     * Rating row; initGui hides it, and initView shows it with one star image per whole point of
     * the score.
     */
    @BindView(R.id.ll_pj)
    LinearLayout ll_pj;
    @BindView(R.id.iv_pj1)
    ImageView iv_pj1;
    @BindView(R.id.iv_pj2)
    ImageView iv_pj2;
    @BindView(R.id.iv_pj3)
    ImageView iv_pj3;
    @BindView(R.id.iv_pj4)
    ImageView iv_pj4;
    @BindView(R.id.iv_pj5)
    ImageView iv_pj5;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_sale)
    TextView tv_sale;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.cl_card)
    ConstraintLayout cl_card;
    /**
     * First coupon card's image; each card is a group of six views sharing a suffix (none, 1, 2):
     * the image plus the _num_s, _num, _name, _type and _click views, which initView shows or
     * hides together.
     */
    @BindView(R.id.ll_card1)
    ImageView ll_card1;
    @BindView(R.id.tv_card_num_s)
    TextView tv_card_num_s;
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.tv_card_click)
    FrameLayout tv_card_click;
    @BindView(R.id.ll_card2)
    ImageView ll_card2;
    @BindView(R.id.tv_card_num_s1)
    TextView tv_card_num_s1;
    @BindView(R.id.tv_card_num1)
    TextView tv_card_num1;
    @BindView(R.id.tv_card_name1)
    TextView tv_card_name1;
    @BindView(R.id.tv_card_type1)
    TextView tv_card_type1;
    @BindView(R.id.tv_card_click1)
    FrameLayout tv_card_click1;
    @BindView(R.id.ll_card3)
    ImageView ll_card3;
    @BindView(R.id.tv_card_num_s2)
    TextView tv_card_num_s2;
    @BindView(R.id.tv_card_num2)
    TextView tv_card_num2;
    @BindView(R.id.tv_card_name2)
    TextView tv_card_name2;
    @BindView(R.id.tv_card_type2)
    TextView tv_card_type2;
    @BindView(R.id.tv_card_click2)
    FrameLayout tv_card_click2;
    //综合
    @BindView(R.id.iv_zh)
    ImageView iv_zh;
    @BindView(R.id.classify_details_zh)
    TextView classify_details_zh;
    //最新
    @BindView(R.id.iv_new)
    ImageView iv_new;
    @BindView(R.id.classify_details_new)
    TextView classify_details_new;
    //价格
    @BindView(R.id.iv_jg)
    ImageView iv_jg;
    @BindView(R.id.classify_details_rel_jg)
    TextView classify_details_rel_jg;
    //升降序
    @BindView(R.id.classify_details_asc)
    ImageView classify_details_asc;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    /**
     * Empty-list placeholder, shown by getProList whenever adap holds no items after a successful
     * load.
     */
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;

    /**
     * Created in initAction; used only to fetch the buy-sheet data when a product child view is
     * tapped.
     */
    private PublicController controller;
    /**
     * Sort key sent to the server as "type"; onViewClicked sets it to recommend, new, price_asc or
     * price_desc.
     */
    private String sort = "recommend";
    /**
     * One-based page of the product list; reset to 1 on refresh, sort change and initData,
     * incremented on load-more, and stepped back if that load fails.
     */
    private int page = 1;
    /**
     * Left non-private because the generated ARouter injector assigns it directly from outside the
     * class.
     */
    String supplier_id;
    /**
     * Stays null until getStoreMsg succeeds; initView, followStore, the share and logo branches
     * and the contact row all read it.
     */
    private StoreDetailVo storeDetailVo;
    /**
     * Built in initAction from display and controller; showCartView uses it to open the buy and
     * add-to-bag sheet.
     */
    private ConponmentUtils conponmentUtils;
    /**
     * Created lazily by the first showDialogCouponList and reused after that, so its footer and
     * listeners are attached only once.
     */
    private AlertDialogCoupon dialogCoupon;
    /**
     * Created in initGui; getCouponMsg refills it whether or not the dialog is open, so an open
     * dialog updates in place.
     */
    private OrderForGoodsCouponAdapter orderForGoodsCouponAdapter;
    private StoreDetailProAdap adap;


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initData() {
        // Covers the case where injection left supplier_id empty, by reading the same extra again.
        if (Validators.isEmpty(supplier_id)) {
            supplier_id = getIntent().getStringExtra("supplier_id");
        }

        // The header request and the list request run concurrently, so the header and the grid can
        // fill in either order.
        getStoreMsg();
        // getProList reads page when building its parameters, so it must be 1 here for the first
        // load to replace the list.
        page = 1;
        getProList();
    }

    @Override
    protected void initGui() {
        // Blanks the header and hides the rating, follow, coupon and contact views so nothing
        // stale shows before initView runs.
        setMyTransparent(topView);
        tv_name.setText("");
        ll_pj.setVisibility(View.INVISIBLE);
        tv_sale.setText("");
        tv_guanzhu.setVisibility(View.INVISIBLE);
        cl_card.setVisibility(View.GONE);
        ll_qq.setVisibility(View.GONE);

        //下拉刷新样式
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        // Load-more starts disabled; getProList turns it on only when a response reports a next
        // page.
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));

        //上拉加载关闭此功能
        smartRefresh.setEnableLoadMore(false);

        //商品列表
        adap = new StoreDetailProAdap();
        adap.setAnimationEnable(true);//开启动画
        adap.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn); //设置默认动画的样式
        // Plays the alpha animation each time an item appears, not only the first time it is
        // bound.
        adap.setAnimationFirstOnly(false);
        adap.setOnItemClickListener(this);
        adap.setOnItemChildClickListener(this);
        // Two products per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setHasFixedSize(false);
        //取消局部刷新动画效果
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adap);

        // Only built here; showDialogCouponList attaches it to the dialog's list the first time
        // the dialog opens.
        orderForGoodsCouponAdapter = new OrderForGoodsCouponAdapter(this);
    }

    @Override
    protected void initAction() {
        controller = new PublicController();
        // Must run before any product child tap, because onItemChildClick and showCartView use
        // controller and conponmentUtils.
        conponmentUtils = new ConponmentUtils(this, display, controller);

        //刷新
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes getProList replace the grid contents instead of appending
            // to them.
            page = 1;
            getProList();
        });
        //加载
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request is sent; if the request fails, getProList's
            // onFailure steps it back, so 2 becomes 3 and then returns to 2.
            page++;
            getProList();
        });
    }

    /**
     * Posts the store id and supplier id and turns the first entity of the reply into
     * storeDetailVo, showing a progress dialog from start until success or failure.
     */
    private void getStoreMsg() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("supplier_id", supplier_id);

        //网络请求
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.STORE_DETAIL, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgressDialog();
                // The reply must be a JSON object carrying an "err_code" member; that member is
                // read as a string and compared as text.
                JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String err_code = jsonObject.get("err_code").getAsString();
                // The server hands back a replacement store id in err_msg; after it is saved to
                // the shared Constant.StoreId, this method sends the request again with it.
                if (err_code.equals("30001")) {
                    //重新获取
                    Constant.StoreId = jsonObject.get("err_msg").getAsString();
                    getStoreMsg();
                } else if (err_code.equals("0")) {
                    // resolveEntity returns a list, and only its first element is used as the
                    // store.
                    List<StoreDetailVo> list = new ResultManager<StoreDetailVo>()
                            .resolveEntity(StoreDetailVo.class, responseInfo.result, "分类详情接口筛选");
                    // When there is no usable first element, only a toast appears and the header
                    // stays as blank as initGui left it.
                    if (Validators.isNotEmpty(list) && list.get(0) != null) {
                        storeDetailVo = list.get(0);
                        initView();
                    } else {
                        ToastTools.showShort("无数据");
                    }
                } else {
                    //其他错误
                    ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Toggles the follow state: a current status of "1" sends "2", and anything else, null
     * included, sends "1".
     */
    public void followStore() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("supplier_id", supplier_id);
        String status = "1";
        if ("1".equals(storeDetailVo.getFollow_status()))
            status = "2";
        params.addBodyParameter("status", status);

        // A copy is needed because status is reassigned above, so the anonymous callback could not
        // capture it.
        String finalStatus = status;
        //网络请求
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.STORE_DETAIL_FOLLOW, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgressDialog();
                String result = responseInfo.result;
                // A body without the text "err_code" is shown raw instead of being parsed, so
                // non-JSON replies never reach JsonParser.
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        String err_code = jsonObject.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                //成功
                                if (jsonObject.has("err_msg"))
                                    ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                                else {
                                    ToastTools.showShort("请求成功~");
                                }

                                // On success the local status takes the requested value, and the
                                // button is redrawn with the same rules initView uses.
                                storeDetailVo.setFollow_status(finalStatus);
                                if ("1".equals(storeDetailVo.getFollow_status())) {
                                    tv_guanzhu.setText("已关注");
                                    tv_guanzhu.setBackgroundResource(R.drawable.circle_white_bg_10);
                                } else {
                                    tv_guanzhu.setText("关注");
                                    tv_guanzhu.setBackgroundResource(R.drawable.circle_red_purple_bg02);
                                }

                                //关注刷新
                                EventBusUtil.sendEvent("FollowStoreFragment");
                                break;
                            // The retry recomputes status from storeDetailVo, which has not
                            // changed yet, so it sends the same status as before.
                            case "30001":
                                Constant.StoreId = jsonObject.get("err_msg").getAsString();
                                followStore();
                                break;
                            default:
                                if (jsonObject.has("err_msg"))
                                    ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                                else {
                                    ToastTools.showShort(jsonObject.toString());
                                }
                                break;
                        }
                    } else {
                        // Here the message is turned to text with toString, so a string err_msg is
                        // shown with its JSON quotes.
                        if (jsonObject.has("err_msg"))
                            ToastTools.showShort(jsonObject.get("err_msg").toString());
                        else {
                            ToastTools.showShort(jsonObject.toString());
                        }
                    }

                } else {
                    ToastTools.showShort(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Fills the header from storeDetailVo; it is only called after getStoreMsg has set a non-null
     * storeDetailVo.
     */
    private void initView() {
        // The logo is center-cropped with corners of 3dp converted to pixels, and the avatar image
        // is used while it loads and if it fails.
        Glide.with(this).load(storeDetailVo.getLogo()).centerCrop()
                .placeholder(R.mipmap.user_avatar_j).error(R.mipmap.user_avatar_j)
                .transform(new CenterCropRoundCornerTransform(this, SizeUtil.dip2px(this, 3.0F)))
                .into(iv_store);
        tv_name.setText(storeDetailVo.getName());


        Glide.with(this).load(storeDetailVo.getBg_image()).centerCrop()
                .placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty)
                .into(bak);

        // Every star is hidden first, so that the switch below only has to show the first
        // starCount of them.
        ll_pj.setVisibility(View.VISIBLE);
        iv_pj1.setVisibility(View.GONE);
        iv_pj2.setVisibility(View.GONE);
        iv_pj3.setVisibility(View.GONE);
        iv_pj4.setVisibility(View.GONE);
        iv_pj5.setVisibility(View.GONE);
        tv_score.setText(StringUtils.formatDouble0(storeDetailVo.getScore()));
        // BigDecimal.intValue drops the fraction, so a score of 4.7 shows four stars next to its
        // formatted number; results below 1 or above 5 match no case and show no stars.
        int starCount = StringUtils.parseBigDecimal(storeDetailVo.getScore()).intValue();
        switch (starCount) {
            case 1:
                iv_pj1.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_pj1.setVisibility(View.VISIBLE);
                iv_pj2.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_pj1.setVisibility(View.VISIBLE);
                iv_pj2.setVisibility(View.VISIBLE);
                iv_pj3.setVisibility(View.VISIBLE);
                break;
            case 4:
                iv_pj1.setVisibility(View.VISIBLE);
                iv_pj2.setVisibility(View.VISIBLE);
                iv_pj3.setVisibility(View.VISIBLE);
                iv_pj4.setVisibility(View.VISIBLE);
                break;
            case 5:
                iv_pj1.setVisibility(View.VISIBLE);
                iv_pj2.setVisibility(View.VISIBLE);
                iv_pj3.setVisibility(View.VISIBLE);
                iv_pj4.setVisibility(View.VISIBLE);
                iv_pj5.setVisibility(View.VISIBLE);
                break;
        }

        tv_sale.setText("销量　" + storeDetailVo.getSales_total());
        //是否关注
        tv_guanzhu.setVisibility(View.VISIBLE);
        if ("1".equals(storeDetailVo.getFollow_status())) {
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setBackgroundResource(R.drawable.circle_white_bg_10);
        } else {
            tv_guanzhu.setText("关注");
            tv_guanzhu.setBackgroundResource(R.drawable.circle_red_purple_bg02);
        }

        //优惠券
        if (Validators.isNotEmpty(storeDetailVo.getShop_coupon())) {
            cl_card.setVisibility(View.VISIBLE);
            int couponCount = storeDetailVo.getShop_coupon().size();
            switch (couponCount) {
                case 1:
                    ll_card1.setVisibility(View.VISIBLE);
                    tv_card_num_s.setVisibility(View.VISIBLE);
                    tv_card_num.setVisibility(View.VISIBLE);
                    tv_card_name.setVisibility(View.VISIBLE);
                    tv_card_type.setVisibility(View.VISIBLE);
                    tv_card_click.setVisibility(View.VISIBLE);
                    // Unused cards are made INVISIBLE rather than GONE, so they keep their space
                    // and the used cards keep their positions.
                    ll_card2.setVisibility(View.INVISIBLE);
                    tv_card_num_s1.setVisibility(View.INVISIBLE);
                    tv_card_num1.setVisibility(View.INVISIBLE);
                    tv_card_name1.setVisibility(View.INVISIBLE);
                    tv_card_type1.setVisibility(View.INVISIBLE);
                    tv_card_click1.setVisibility(View.INVISIBLE);
                    ll_card3.setVisibility(View.INVISIBLE);
                    tv_card_num_s2.setVisibility(View.INVISIBLE);
                    tv_card_num2.setVisibility(View.INVISIBLE);
                    tv_card_name2.setVisibility(View.INVISIBLE);
                    tv_card_type2.setVisibility(View.INVISIBLE);
                    tv_card_click2.setVisibility(View.INVISIBLE);
                    // The amount goes through StringUtils.formatDouble, while the coupon text is
                    // shown as the server sends it.
                    tv_card_num.setText(StringUtils.formatDouble(storeDetailVo.getShop_coupon().get(0).getFace_money()));
                    tv_card_name.setText(storeDetailVo.getShop_coupon().get(0).getCoupon_text());
                    break;
                case 2:
                    ll_card1.setVisibility(View.VISIBLE);
                    tv_card_num_s.setVisibility(View.VISIBLE);
                    tv_card_num.setVisibility(View.VISIBLE);
                    tv_card_name.setVisibility(View.VISIBLE);
                    tv_card_type.setVisibility(View.VISIBLE);
                    tv_card_click.setVisibility(View.VISIBLE);
                    ll_card2.setVisibility(View.VISIBLE);
                    tv_card_num_s1.setVisibility(View.VISIBLE);
                    tv_card_num1.setVisibility(View.VISIBLE);
                    tv_card_name1.setVisibility(View.VISIBLE);
                    tv_card_type1.setVisibility(View.VISIBLE);
                    tv_card_click1.setVisibility(View.VISIBLE);
                    ll_card3.setVisibility(View.INVISIBLE);
                    tv_card_num_s2.setVisibility(View.INVISIBLE);
                    tv_card_num2.setVisibility(View.INVISIBLE);
                    tv_card_name2.setVisibility(View.INVISIBLE);
                    tv_card_type2.setVisibility(View.INVISIBLE);
                    tv_card_click2.setVisibility(View.INVISIBLE);
                    //第一
                    tv_card_num.setText(StringUtils.formatDouble(storeDetailVo.getShop_coupon().get(0).getFace_money()));
                    tv_card_name.setText(storeDetailVo.getShop_coupon().get(0).getCoupon_text());
                    //第二
                    tv_card_num1.setText(StringUtils.formatDouble(storeDetailVo.getShop_coupon().get(1).getFace_money()));
                    tv_card_name1.setText(storeDetailVo.getShop_coupon().get(1).getCoupon_text());

                    break;
                case 3:
                    ll_card1.setVisibility(View.VISIBLE);
                    tv_card_num_s.setVisibility(View.VISIBLE);
                    tv_card_num.setVisibility(View.VISIBLE);
                    tv_card_name.setVisibility(View.VISIBLE);
                    tv_card_type.setVisibility(View.VISIBLE);
                    tv_card_click.setVisibility(View.VISIBLE);
                    ll_card2.setVisibility(View.VISIBLE);
                    tv_card_num_s1.setVisibility(View.VISIBLE);
                    tv_card_num1.setVisibility(View.VISIBLE);
                    tv_card_name1.setVisibility(View.VISIBLE);
                    tv_card_type1.setVisibility(View.VISIBLE);
                    tv_card_click1.setVisibility(View.VISIBLE);
                    ll_card3.setVisibility(View.VISIBLE);
                    tv_card_num_s2.setVisibility(View.VISIBLE);
                    tv_card_num2.setVisibility(View.VISIBLE);
                    tv_card_name2.setVisibility(View.VISIBLE);
                    tv_card_type2.setVisibility(View.VISIBLE);
                    tv_card_click2.setVisibility(View.VISIBLE);
                    //第一
                    tv_card_num.setText(StringUtils.formatDouble(storeDetailVo.getShop_coupon().get(0).getFace_money()));
                    tv_card_name.setText(storeDetailVo.getShop_coupon().get(0).getCoupon_text());
                    //第二
                    tv_card_num1.setText(StringUtils.formatDouble(storeDetailVo.getShop_coupon().get(1).getFace_money()));
                    tv_card_name1.setText(storeDetailVo.getShop_coupon().get(1).getCoupon_text());
                    //第三
                    tv_card_num2.setText(StringUtils.formatDouble(storeDetailVo.getShop_coupon().get(2).getFace_money()));
                    tv_card_name2.setText(storeDetailVo.getShop_coupon().get(2).getCoupon_text());
                    break;
            }
        } else {
            cl_card.setVisibility(View.GONE);
        }

        //qq
        if (Validators.isNotEmpty(storeDetailVo.getQq())) {
            // The contact row appears only when a non-empty number came back, and toQQ relies on
            // that number when the row is tapped.
            ll_qq.setVisibility(View.VISIBLE);
        } else {
            ll_qq.setVisibility(View.GONE);
        }
    }

    private void setMyTransparent(View view) {
        // Does nothing unless Constant.canTransparent is set.
        if (view != null && Constant.canTransparent) {
            //等待view计算完成
            view.post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    view.getWindowVisibleDisplayFrame(bounds);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // bounds.top is where the visible window area starts below the status bar, so
                    // the spacer takes exactly that height.
                    layoutParams.height = bounds.top;
                    view.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click inside an item starts the buy flow; this activity is passed as the
        // IShowShoppingView that receives start, showCartView or onFailure.
        if (Validators.isNotEmpty(adap.getData())) {
            controller.getBuyProductMsg("", adap.getItem(position).getProduct_id(), this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (Validators.isNotEmpty(adap.getData())) {
            // Opens the product detail for the tapped item, passing its id and name and an empty
            // third argument.
            display.goProDetail(adap.getItem(position).getProduct_id(), adap.getItem(position).getName(), "");
        }
    }

    @OnClick({R.id.iv_title, R.id.iv_back, R.id.iv_share, R.id.tv_guanzhu, R.id.cl_card, R.id.classify_details_zh, R.id.classify_details_new, R.id.classify_details_rel_jg, R.id.classify_details_asc, R.id.ll_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guanzhu:
                // Follow and coupon taps go ahead only when doubleClick() returns false, so rapid
                // repeat taps send a single request.
                if (!doubleClick()) {
                    followStore();
                }
                break;
            case R.id.iv_title:
                // The logo is passed only once the store details have loaded; before that the
                // search opens with its default picture. The share branch ignores the tap until
                // they have loaded; toQQ needs them loaded.
                ARouter.getInstance().build("/app/storeproactivity")
                        .withString("supplier_id", supplier_id)
                        .withString("imgUrl", storeDetailVo == null ? null : storeDetailVo.getLogo())
                        .navigation();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                //分享
                if (storeDetailVo == null)
                    break;
                // The poster uses the first product's image and price when the grid has items, and
                // empty strings otherwise.
                if (Validators.isNotEmpty(adap.getData()))
                    display.goShareStorePoster(storeDetailVo.getLogo(), storeDetailVo.getName(), adap.getData().get(0).getImage(), adap.getData().get(0).getPrice(), "pages/STORE/pages/store/store", supplier_id, "store", "store");
                else
                    display.goShareStorePoster(storeDetailVo.getLogo(), storeDetailVo.getName(), "", "", "pages/STORE/pages/store/store", supplier_id, "store", "store");
                break;
            case R.id.classify_details_new:
                //new
                sort = "new";
                setButtonMsg(3);
                break;
            case R.id.classify_details_zh:
                //综合排序
                sort = "recommend";
                setButtonMsg(0);
                break;

            case R.id.classify_details_rel_jg:
            // The price label and the arrow share one toggle: price_asc becomes price_desc, and
            // any other sort becomes price_asc, so recommend, tap, tap, tap gives asc, desc, asc.
            case R.id.classify_details_asc:
                //价格
                if (sort.equals("price_asc")) {
                    sort = "price_desc";
                    setButtonMsg(21);
                } else {
                    sort = "price_asc";
                    setButtonMsg(20);
                }
                break;
            case R.id.cl_card:
                //优惠券
                if (!doubleClick())
                    getCouponMsg(true);
                break;
            case R.id.ll_qq:
                //qq
                toQQ(storeDetailVo.getQq());
                break;
        }
    }

    private void toQQ(String qq) {
        try {
            // A chat deep link carrying the given number in its uin parameter.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;//uin是发送过去的qq号码
            // When no installed app handles the link, startActivity throws
            // ActivityNotFoundException; the catch below turns that into a toast asking the user
            // to install the app.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showLong("您还没有安装QQ，请先安装软件");
        }
    }


    /**
     * 排序方式.默认:recommend,价格从低到高:price_asc,价格从高到低:price_desc,新品:new
     *
     * @param type 0综合,3最新,20价格升序,21价格降序
     */
    private void setButtonMsg(int type) {
        // Each case restyles all three tabs and the arrow, so no earlier highlight survives; a
        // type without a case skips the styling but still reloads below.
        switch (type) {
            case 0:
                //综合
                iv_zh.setVisibility(View.VISIBLE);
                iv_new.setVisibility(View.INVISIBLE);
                iv_jg.setVisibility(View.INVISIBLE);
                classify_details_zh.setTextColor(Color.parseColor("#ED2C54"));
                classify_details_new.setTextColor(Color.parseColor("#333333"));
                classify_details_rel_jg.setTextColor(Color.parseColor("#333333"));
                //箭头
                classify_details_asc.setImageResource(R.mipmap.ic_store_5);
                break;
            case 20:
                //升序
                iv_zh.setVisibility(View.INVISIBLE);
                iv_new.setVisibility(View.INVISIBLE);
                iv_jg.setVisibility(View.VISIBLE);
                //价格是红色，其他的都是黑色
                classify_details_zh.setTextColor(Color.parseColor("#333333"));
                classify_details_new.setTextColor(Color.parseColor("#333333"));
                classify_details_rel_jg.setTextColor(Color.parseColor("#ED2C54"));
                //箭头
                classify_details_asc.setImageResource(R.mipmap.ic_store_3);
                break;
            case 21:
                //降序
                iv_zh.setVisibility(View.INVISIBLE);
                iv_new.setVisibility(View.INVISIBLE);
                iv_jg.setVisibility(View.VISIBLE);
                //价格是红色，其他的都是黑色
                classify_details_zh.setTextColor(Color.parseColor("#333333"));
                classify_details_new.setTextColor(Color.parseColor("#333333"));
                classify_details_rel_jg.setTextColor(Color.parseColor("#ED2C54"));
                //箭头
                classify_details_asc.setImageResource(R.mipmap.ic_store_4);
                break;
            case 3:
                //new
                iv_zh.setVisibility(View.INVISIBLE);
                iv_new.setVisibility(View.VISIBLE);
                iv_jg.setVisibility(View.INVISIBLE);
                classify_details_zh.setTextColor(Color.parseColor("#333333"));
                classify_details_new.setTextColor(Color.parseColor("#ED2C54"));
                classify_details_rel_jg.setTextColor(Color.parseColor("#333333"));
                //箭头
                classify_details_asc.setImageResource(R.mipmap.ic_store_5);
                break;

        }

        // Every sort change restarts at page 1, so the reply replaces the grid instead of
        // appending to it.
        page = 1;
        getProList();
    }

    public void getProList() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("supplier_id", supplier_id);
        params.addBodyParameter("type", sort);
        params.addBodyParameter("page", page + "");
        // Records which page this request was for, so the callbacks can tell it apart from the
        // page the screen has moved to since.
        final int reqPage = page;

        //网络请求
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.STORE_PRODUCT_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Util.LogShitou("商品列表页", responseInfo.result);

                //关闭刷新的动画
                if (reqPage == 1)
                    smartRefresh.finishRefresh();
                else
                    smartRefresh.finishLoadMore();
                // Stale replies are dropped; for example, if a page 3 load is pending and the user
                // pulls to refresh, page becomes 1 and the page 3 reply is ignored.
                if (reqPage != page)
                    return;

                JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String err_code = jsonObject.get("err_code").getAsString();
                if (err_code.equals("30001")) {
                    Constant.StoreId = jsonObject.get("err_msg").getAsString();
                    getProList();
                } else if (err_code.equals("0")) {
                    List<ClassifyDetailsVo01> list = new ResultManager<ClassifyDetailsVo01>()
                            .resolveEntity(ClassifyDetailsVo01.class, responseInfo.result, "分类详情接口筛选");
                    if (Validators.isNotEmpty(list) && list.get(0) != null) {
                        // Load-more stays enabled only while the server reports a next page.
                        smartRefresh.setEnableLoadMore(list.get(0).getNext_page());
                        if (Validators.isNotEmpty(list.get(0).getProducts())) {
                            // Page 1 replaces the list and later pages append to it; after the
                            // stale check, page equals reqPage here.
                            if (page == 1)
                                adap.setList(list.get(0).getProducts());
                            else
                                adap.addData(list.get(0).getProducts());
                        //加载到了最后一页
                        } else {
                            // An empty later page leaves the list unchanged, while an empty first
                            // page clears it.
                            if (page == 1)
                                adap.setList(new ArrayList<>());
                        }
                    } else {
                        smartRefresh.setEnableLoadMore(false);
                        if (page == 1)
                            adap.setList(new ArrayList<>());
                    }

                    // The placeholder is driven by what the adapter holds after the update, not by
                    // the size of this reply.
                    if (Validators.isNotEmpty(adap.getData())) {
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    //其他错误
                    ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed later page steps page back only while it is still the current page, so
                // a refresh or sort change that happened in the meantime is not undone.
                if (reqPage == 1)
                    smartRefresh.finishRefresh();
                else {
                    smartRefresh.finishLoadMore();
                    if (page == reqPage)
                        page--;
                }
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Failure callback from the controller's buy-product lookup; it clears the progress dialog
     * that start(true) opened.
     */
    @Override
    public void onFailure(String msg) {
        hideProgressDialog();
        ToastTools.showShort(msg);
    }

    @Override
    public void showCartView(String productId, BuyProductVo vo) {
        // Opens the sheet with both buy-now and add-to-bag buttons; a successful add shows a toast
        // and posts the "ShoppingCartActivity" event through EventBusUtil.
        conponmentUtils.alertBuyButton(true, true, "立即购买", "加入购物袋", productId, "", vo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                ToastTools.showShort("成功加入购物袋");

                //购物车
                EventBusUtil.sendEvent("ShoppingCartActivity");
            }

            @Override
            public void goProduct() {
            }
        });
    }

    @Override
    public void start(boolean isStart) {
        // The controller calls start(true) when its request begins and start(false) when it ends,
        // and the progress dialog follows.
        if (isStart)
            showProgressDialog();
        else
            hideProgressDialog();
    }

    /**
     * isNeedShow is true for a tap on the coupon card and false for the reload after a claim,
     * which only refreshes the list in an already open dialog.
     */
    public void getCouponMsg(boolean isNeedShow) {

        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("supplier_id", supplier_id);
        params.addBodyParameter("store_id", Constant.StoreId);

        //网络请求
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.STORE_DETAIL_COUPON, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String err_code = jsonObject.get("err_code").getAsString();
                if (err_code.equals("30001")) {
                    // err_dom "2" opens MainActivity with err_msg as the SHOP_ID extra; "1" saves
                    // err_msg as the store id and retries with the same isNeedShow; any other
                    // value does nothing further.
                    String err_dom = jsonObject.get("err_dom").getAsString();
                    if (err_dom.equals("2")) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (err_dom.equals("1")) {
                        Constant.StoreId = jsonObject.get("err_msg").getAsString();
                        getCouponMsg(isNeedShow);
                    }
                } else {
                    // Any err_code other than "30001" is treated as a coupon list; an empty or
                    // missing list clears the adapter instead of keeping old coupons.
                    List<OrderPayVo1.CouponVo> list = new ResultManager<OrderPayVo1.CouponVo>().resolveEntity(OrderPayVo1.CouponVo.class, responseInfo.result, "优惠券");
                    if (Validators.isNotEmpty(list)) {
                        orderForGoodsCouponAdapter.setList(list);
                    } else {
                        orderForGoodsCouponAdapter.setList(new ArrayList<>());
                    }

                    orderForGoodsCouponAdapter.notifyDataSetChanged();
                    if (isNeedShow)
                        showDialogCouponList();
                }
                // Runs after both branches, but a retry started above has already shown its own
                // progress dialog through onStart.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed coupon request only hides the progress dialog; no message is shown and
                // the dialog is not opened.
                hideProgressDialog();
            }
        });
    }

    private void showDialogCouponList() {
        // The first call builds the dialog, its footer, the close button and the claim callbacks;
        // later calls only show the existing instance.
        if (dialogCoupon == null) {
            dialogCoupon = new AlertDialogCoupon(this, R.style.MyDialogForBlack);
            Window window = dialogCoupon.getWindow();
            window.setWindowAnimations(R.style.MyDialogEnterOrExitStyle);

            ListView xlv_coupon = dialogCoupon.findViewById(R.id.xlv_coupon);
            View footView = LayoutInflater.from(this).inflate(R.layout.coupon_list_foot, null);
            // The footer is added before setAdapter below, since ListView on older platform
            // releases accepts footers only before an adapter is set.
            xlv_coupon.addFooterView(footView);

            ImageView iv_close = dialogCoupon.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(v -> {
                dialogCoupon.dismiss();
            });

            // Claim callbacks from the adapter drive the progress dialog, and a successful claim
            // refetches the coupons without reopening the dialog.
            orderForGoodsCouponAdapter.setiReceiveCoupon(new IServiece.IReceiveCoupon1() {
                @Override
                public void start() {
                    showProgressDialog();
                }

                @Override
                public void onSuccess(String cpid, String msg) {
                    hideProgressDialog();
                    ToastTools.showShort("领取成功");

                    //刷新
                    getCouponMsg(false);
                }

                @Override
                public void error(String msg) {
                    hideProgressDialog();
                    ToastTools.showShort(msg);
                }

                @Override
                public void onItem(OrderPayVo1.CouponVo vo) {

                }
            });

            xlv_coupon.setAdapter(orderForGoodsCouponAdapter);
        }
        // The adapter's data is already current here, because getCouponMsg fills it before calling
        // this method.
        dialogCoupon.show();
    }

}
