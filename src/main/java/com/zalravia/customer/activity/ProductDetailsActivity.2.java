package com.zalravia.customer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.DynamicBannersViewFlowAdapter;
import com.zalravia.customer.adapter.OrderForGoodsCouponAdapter1;
import com.zalravia.customer.adapter.ProductTuanAdapter;
import com.zalravia.customer.binner.BannerView;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.TuanListItemVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.viewpage.CustomerViewPaper;

/**
 * Product detail screen. It handles its own clicks, receives XListView refresh/load callbacks, and
 * receives banner jump requests through DynamicBannersViewFlowAdapter.JumpWebView.
 */
public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {

    private CustomerViewPaper product_details_bottom_viewPage;

    private TextView activity_product_details_name;
    private TextView activity_product_details_price;
    private TextView activity_product_details_price_after;
    private TextView activity_product_details_price_original;

    private LinearLayout activity_product_details_point_lin_arr;
    private LinearLayout activity_product_details_point_lin_money;
    private TextView activity_product_details_point_lin_arr_text;
    private TextView activity_product_details_point_lin_money_text;
    private LinearLayout activity_product_details_point;

    private TextView activity_product_details_freight;
    private TextView activity_product_details_sale;
    private TextView activity_product_details_surplus;
    private TextView activity_product_details_buyer_quota;
    private TextView activity_product_details_address;
    private TextView activity_product_details_collect;
    private LinearLayout activity_product_details_heart_like;
    private ImageView activity_product_details_heart;
    private ImageView activity_product_details_heart_like1;
    private LinearLayout iv_back;
    private LinearLayout iv_share;
    private ImageView iv_share1;
    private ImageView iv_back1;

    private TextView tv_coupon1;
    private TextView tv_coupon2;
    private TextView tv_coupon3;

    private TextView tv_credit01;
    private TextView tv_credit02;
    private TextView tv_credit03;
    private TextView tv_credit04;
    private TextView tv_credit01Logo;
    private TextView tv_credit02Logo;
    private TextView tv_credit03Logo;
    private TextView tv_credit04Logo;

    private TextView tv_imageIcon01;
    private TextView tv_imageIcon02;
    private TextView tv_imageIcon03;

    private LinearLayout ll_credit;
    private LinearLayout ll_credit01;
    private LinearLayout ll_credit02;
    private LinearLayout ll_credit03;
    private LinearLayout ll_credit04;
    private LinearLayout ll_imageIcon;

    private RelativeLayout activity_product_details_third_lin_01;
    private RelativeLayout activity_product_details_third_lin_02;
    private TextView activity_product_details_third_lin_01_name;
    private TextView activity_product_details_third_lin_02_name;
    private RelativeLayout activity_product_details_third_lin_03;
    private TextView product_details_bottom_twxq;
    private TextView product_details_bottom_cjjl;
    private TextView product_details_bottom_pj;
    private TextView product_details_bottom_tdbb;
    private RelativeLayout rl_cursor;
    private View product_details_bottom_cursor;
    private BannerView product_binner;
    /**
     * Image passed to goSharePoster when a team item is shared.
     */
    private String proPic;
    private View webview_title_topView1;
    private TextView activity_product_details_buyMyself_text;
    private LinearLayout activity_product_details_lookSbSend;
    private LinearLayout activity_product_details_send;
    private TextView activity_product_details_addShopCard;
    private TextView activity_product_details_shopCard;
    private TextView activity_product_details_lin_bbgg_text;
    private TextView rl_kefu;

    /**
     * Passed to the share poster as the product identifier, together with the
     * "pages/product/details" path.
     */
    String productId;
    private TextView tv_yuyue;
    private TextView tv_yuyueTxt;
    private RelativeLayout rl_yuyuejia;
    private TextView tv_yuyuejia;
    private LinearLayout ll_pj;
    private LinearLayout rl_guige;
    private LinearLayout rl_coupon;
    private RelativeLayout rl_game;
    private RelativeLayout rl_activity;
    private RelativeLayout rl_dropData;
    private LinearLayout ll_acg;
    private LinearLayout ll_bottom;
    private TextView tv_sendDataAddress;
    private TextView tv_sendDataName;
    private TextView tv_is_self;

    private TextView ll_goShop;
    private LinearLayout btn_up_grade_entry;
    private TextView tv_button;
    private TextView tv_msg;
    private TextView tv_close;
    private CircularImage iv_avtar;
    private TextView tv_reward;
    private TextView tv_reward1;
    private TextView activity_product_details_reward_text;
    private TextView activity_product_details_reward_text1;
    private TextView tv_entry_text;
    private TextView tv_entry_text2;
    private LinearLayout activity_product_details_reward;
    private LinearLayout activity_product_details_reward1;

    private OrderForGoodsCouponAdapter1 orderForGoodsCouponAdapter;
    private TextView webview_point2cash;
    private LinearLayout ll_point2cash;
    private TextView tv_point2cash;
    private LinearLayout ll_lafen;
    private TextView tv_lafen1;
    private TextView tv_lafen2;
    /**
     * Name passed to goSharePoster alongside proPic.
     */
    private String productName;
    
    @BindView(R.id.iv_live)
    CircularImage ivLive;
    @BindView(R.id.rv_tuan)
    RecyclerView rv_tuan;
    /**
     * Supplies the start price shown on shared team posters.
     */
    private TuanListItemVo tuanListItemVo;
    private ProductTuanAdapter tuanAdapter;
    
    /**
     * Starts at 0. The team-list join click overwrites it with 6.
     */
    private int currentClickPosition = 0;
    private LinearLayout activity_product_details_third_lin_04;
    private TextView tv_store_name;
    private ImageView iv_store_icon;
    private LinearLayout ll_btn_golist;
    private FrameLayout activity_product_details_frame;
    private LinearLayout rl_youhui;
    private TextView tv_jingdian;

    @Override
    protected void initGui() {
        // The top view is given a white background first, and setTransparent is then applied to
        // that same view. Keep this order if either call changes.
        webview_title_topView1 = findViewById(R.id.webview_title_topView1);
        webview_title_topView1.setBackgroundResource(R.color.white);
        setTransparent(webview_title_topView1);
        // Registers this activity with EventBusUtil so it receives posted events from the moment
        // the layout is set up.
        EventBusUtil.register(this);

        ll_btn_golist = findViewById(R.id.ll_btn_golist);
        iv_store_icon = findViewById(R.id.iv_store_icon);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_jingdian = findViewById(R.id.tv_jingdian);
        // The rounded background is built from the view it is applied to, so tv_jingdian and
        // tv_is_self each get a drawable sized to themselves.
        tv_jingdian.setBackground(SizeUtil.getRoundDrawable(tv_jingdian, 30, new int[]{20, 5, 20, 5}));
        activity_product_details_third_lin_04 = findViewById(R.id.activity_product_details_third_lin_04);
        activity_product_details_frame = findViewById(R.id.activity_product_details_frame);
        product_binner = (BannerView) findViewById(R.id.product_banner);
        activity_product_details_name = findViewById(R.id.activity_product_details_name);
        tv_is_self = findViewById(R.id.tv_is_self);
        tv_is_self.setBackground(SizeUtil.getRoundDrawable(tv_is_self, 8, new int[]{5, 3, 5, 3}));
        activity_product_details_price = findViewById(R.id.activity_product_details_price);
        activity_product_details_price_after = findViewById(R.id.activity_product_details_price_after);
        activity_product_details_price_original = findViewById(R.id.activity_product_details_price_original);
        activity_product_details_freight = findViewById(R.id.activity_product_details_freight);
        activity_product_details_sale = findViewById(R.id.activity_product_details_sale);
        activity_product_details_address = findViewById(R.id.activity_product_details_address);
        activity_product_details_surplus = findViewById(R.id.activity_product_details_surplus);
        activity_product_details_buyer_quota = findViewById(R.id.activity_product_details_buyer_quota);
        activity_product_details_collect = findViewById(R.id.activity_product_details_collect);
        activity_product_details_heart_like = findViewById(R.id.activity_product_details_heart_like);
        iv_back = findViewById(R.id.iv_back);
        activity_product_details_heart = findViewById(R.id.activity_product_details_heart);
        activity_product_details_third_lin_01_name = findViewById(R.id.activity_product_details_third_lin_01_name);
        activity_product_details_third_lin_02_name = findViewById(R.id.activity_product_details_third_lin_02_name);
        iv_share = findViewById(R.id.iv_share);
        activity_product_details_heart_like1 = findViewById(R.id.activity_product_details_heart_like1);
        iv_back1 = findViewById(R.id.iv_back1);
        iv_share1 = findViewById(R.id.iv_share1);
        rl_youhui = findViewById(R.id.rl_youhui);
        ll_point2cash = findViewById(R.id.ll_point2cash);
        tv_point2cash = findViewById(R.id.tv_point2cash);
        webview_point2cash = findViewById(R.id.webview_point2cash);
        activity_product_details_reward = findViewById(R.id.activity_product_details_reward);
        tv_reward = findViewById(R.id.tv_reward);
        activity_product_details_reward_text = findViewById(R.id.activity_product_details_reward_text);
        activity_product_details_reward1 = findViewById(R.id.activity_product_details_reward1);
        tv_reward1 = findViewById(R.id.tv_reward1);
        activity_product_details_reward_text1 = findViewById(R.id.activity_product_details_reward_text1);
        ll_pj = findViewById(R.id.ll_pj);
        rl_guige = findViewById(R.id.rl_guige);
        rl_kefu = findViewById(R.id.rl_kefu);
        activity_product_details_third_lin_01 = findViewById(R.id.activity_product_details_third_lin_01);
        activity_product_details_third_lin_02 = findViewById(R.id.activity_product_details_third_lin_02);
        activity_product_details_third_lin_03 = findViewById(R.id.activity_product_details_third_lin_03);
        product_details_bottom_twxq = findViewById(R.id.product_details_bottom_twxq);
        product_details_bottom_cjjl = findViewById(R.id.product_details_bottom_cjjl);
        product_details_bottom_pj = findViewById(R.id.product_details_bottom_pj);
        product_details_bottom_tdbb = findViewById(R.id.product_details_bottom_tdbb);
        product_details_bottom_viewPage = findViewById(R.id.product_details_bottom_viewPage);
        rl_cursor = findViewById(R.id.rl_cursor);
        product_details_bottom_cursor = findViewById(R.id.product_details_bottom_cursor);
        activity_product_details_buyMyself_text = findViewById(R.id.activity_product_details_buyMyself_text);
        activity_product_details_lookSbSend = findViewById(R.id.activity_product_details_lookSbSend);
        activity_product_details_send = findViewById(R.id.activity_product_details_send);
        activity_product_details_addShopCard = findViewById(R.id.activity_product_details_addShopCard);
        activity_product_details_shopCard = findViewById(R.id.activity_product_details_shopCard);
        activity_product_details_lin_bbgg_text = findViewById(R.id.activity_product_details_lin_bbgg_text);
        activity_product_details_point = findViewById(R.id.activity_product_details_point);
        activity_product_details_point_lin_arr = findViewById(R.id.activity_product_details_point_lin_arr);
        activity_product_details_point_lin_arr_text = findViewById(R.id.activity_product_details_point_lin_arr_text);
        activity_product_details_point_lin_money = findViewById(R.id.activity_product_details_point_lin_money);
        activity_product_details_point_lin_money_text = findViewById(R.id.activity_product_details_point_lin_money_text);
        tv_sendDataAddress = findViewById(R.id.tv_sendDataAddress);
        tv_sendDataName = findViewById(R.id.tv_sendDataName);
        // The text color comes from Constant.getMaincolor() at runtime instead of from the layout,
        // so it follows the current main color.
        tv_sendDataName.setTextColor(Constant.getMaincolor());
        ll_acg = findViewById(R.id.ll_acg);
        rl_coupon = findViewById(R.id.rl_coupon);
        tv_coupon1 = findViewById(R.id.tv_coupon1);
        tv_coupon2 = findViewById(R.id.tv_coupon2);
        tv_coupon3 = findViewById(R.id.tv_coupon3);
        rl_activity = findViewById(R.id.rl_activity);
        rl_game = findViewById(R.id.rl_game);
        rl_yuyuejia = findViewById(R.id.rl_yuyuejia);
        tv_yuyuejia = findViewById(R.id.tv_yuyuejia);
        tv_yuyueTxt = findViewById(R.id.tv_yuyueTxt);
        tv_yuyue = findViewById(R.id.tv_yuyue);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_credit = findViewById(R.id.ll_credit);
        ll_credit01 = findViewById(R.id.ll_credit01);
        tv_credit01Logo = findViewById(R.id.tv_credit01Logo);
        tv_credit01 = findViewById(R.id.tv_credit01);
        ll_credit02 = findViewById(R.id.ll_credit02);
        tv_credit02Logo = findViewById(R.id.tv_credit02Logo);
        tv_credit02 = findViewById(R.id.tv_credit02);
        ll_credit03 = findViewById(R.id.ll_credit03);
        tv_credit03Logo = findViewById(R.id.tv_credit03Logo);
        tv_credit03 = findViewById(R.id.tv_credit03);
        ll_credit04 = findViewById(R.id.ll_credit04);
        tv_credit04Logo = findViewById(R.id.tv_credit04Logo);
        tv_credit04 = findViewById(R.id.tv_credit04);
        ll_imageIcon = findViewById(R.id.ll_imageIcon);
        tv_imageIcon01 = findViewById(R.id.tv_imageIcon01);
        tv_imageIcon02 = findViewById(R.id.tv_imageIcon02);
        tv_imageIcon03 = findViewById(R.id.tv_imageIcon03);
        rl_dropData = findViewById(R.id.rl_dropData);
        iv_avtar = (CircularImage) findViewById(R.id.iv_avtar);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_button = (TextView) findViewById(R.id.tv_button);
        tv_close = (TextView) findViewById(R.id.tv_close);
        ll_goShop = (TextView) findViewById(R.id.ll_goShop);
        btn_up_grade_entry = (LinearLayout) findViewById(R.id.btn_up_grade_entry);
        tv_entry_text = (TextView) findViewById(R.id.tv_entry_text);
        tv_entry_text2 = (TextView) findViewById(R.id.tv_entry_text2);
        // The entry text is chosen once from Constant.is_gift, Constant.storeType and
        // Constant.is_member. Changing those flags later does not update the text unless this
        // block runs again. is_member is only checked when is_gift is 1 or storeType is 2.
        if (Constant.is_gift == 1 || Constant.storeType == 2) {
            if (Constant.is_member == 1) {
                tv_entry_text.setText("已开通会员，享更多的会员权益");
                tv_entry_text2.setText("会员权益");
            } else {
                tv_entry_text.setText("开通会员，享更多的会员权益");
                tv_entry_text2.setText("开通会员");
            }
        } else {
            tv_entry_text.setText("拉粉升级为店主后尊享更多优惠");
            tv_entry_text2.setText("立即升级");
        }

        ll_lafen = findViewById(R.id.ll_lafen);
        tv_lafen1 = findViewById(R.id.tv_lafen1);
        // Both tv_lafen backgrounds use the runtime main color, like tv_sendDataName above.
        tv_lafen1.setBackgroundColor(Constant.getMaincolor());
        tv_lafen2 = findViewById(R.id.tv_lafen2);
        tv_lafen2.setBackgroundColor(Constant.getMaincolor());

        // The coupon adapter is created here with this activity as context but is not attached to
        // any view in initGui.
        orderForGoodsCouponAdapter = new OrderForGoodsCouponAdapter1(this);
        
        // ivLive is a ButterKnife-bound view, so this line and the rv_tuan setup below depend on
        // the binding having already run when initGui is called.
        Glide.with(activity).asGif().load(R.drawable.live_gif).into(ivLive);
        //团队拼团部分
        rv_tuan.setLayoutManager(new LinearLayoutManager(this));
        // This lets the RecyclerView skip re-measuring itself when adapter contents change.
        rv_tuan.setHasFixedSize(true);
        // The team list sits inside a scrolling page. With nested scrolling off, the list moves
        // together with the page and does not take the scroll gesture itself.
        rv_tuan.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rv_tuan.getItemAnimator()).setSupportsChangeAnimations(false);
        tuanAdapter = new ProductTuanAdapter();
        // The adapter's own item animation is disabled as well, so rows appear without any
        // animation from either the adapter or the RecyclerView.
        tuanAdapter.setAnimationEnable(false);
        // Only btn_type "2" leads to joining a team. Every other value, including null, falls
        // through to sharing.
        tuanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The list is checked for emptiness before the clicked position is used to index into
            // it.
            if (Validators.isNotEmpty(tuanAdapter.getData())) {
                if ("2".equals(tuanAdapter.getData().get(position).getBtn_type())) {//去参团
                    // Other code that reads currentClickPosition sees 6 after a join click. Set it
                    // before getBuyProductMsg so the request runs with the new value.
                    currentClickPosition = 6;
                    getBuyProductMsg(false, tuanAdapter.getData().get(position).getTeam_id());
                } else {//去分享
                    // The share branch reads tuanListItemVo, which initGui never assigns, so it
                    // must be non-null before any item whose btn_type is not "2" is clicked. The
                    // start price goes through StringUtils.formatDouble before it reaches the
                    // poster.
                    display.goSharePoster(proPic, productName, StringUtils.formatDouble(tuanListItemVo.getStart_price()),
                            "pages/product/details", productId, "product", "tuan", tuanAdapter.getData().get(position).getTeam_id());
                }
            }
        });
        rv_tuan.setAdapter(tuanAdapter);
    }

}
