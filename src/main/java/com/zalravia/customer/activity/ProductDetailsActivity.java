package com.zalravia.customer.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.activity.zcvedio.bean.PhysicalListBean;
import com.zalravia.customer.adapter.DynamicBannersViewFlowAdapter;
import com.zalravia.customer.adapter.OrderForGoodsCouponAdapter1;
import com.zalravia.customer.adapter.ProductDetailsBottomViewCjjlAdapter;
import com.zalravia.customer.adapter.ProductDetailsBottomViewPjAdapter;
import com.zalravia.customer.adapter.ProductRelationGridViewAdapter;
import com.zalravia.customer.adapter.ProductTuanAdapter;
import com.zalravia.customer.adapter.SwitchMDAdapter;
import com.zalravia.customer.binner.BannerView;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.ProductBuyListOrderVo;
import com.zalravia.customer.entity.ProductDetailsCommentDataVo;
import com.zalravia.customer.entity.ProductDetailsProductRelation;
import com.zalravia.customer.entity.ProductDetailsProductVo;
import com.zalravia.customer.entity.ProductDetailsShareData;
import com.zalravia.customer.entity.ProductDetailsStoreVo;
import com.zalravia.customer.entity.QQMsg;
import com.zalravia.customer.entity.SeckillListItemVo;
import com.zalravia.customer.entity.TuanListItemVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.MyNestedScrollView;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.viewpage.CustomerViewPaper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {
    private static final String TAG = "ProductDetailsActivity";

    String productId;
    private String productName;
    private String otherStoreId;
    private String supplier_id;
    private String live_id = "";

    private int product_status;
    private ProductDetailsProductVo productResult;


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    private PublicController publicController;
    private String proPrice;
    private String proPic;


    private String activityType;


    private String isCoupon;

    private String dom;

    private int currentType = 1;
    private SeckillListItemVo seckillListItemVo;
    private TuanListItemVo tuanListItemVo;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so posted work may touch views.
     */
    private Handler mHandler = new Handler();

    //产品详情部分TAB
    private RecyclerView product_details_bottom_view_pj_xListView;//评价
    /**
     * Paging state for the comment tab. The page number starts at 1, and the flag starts true so
     * the first page can always be requested.
     */
    private int typeForPj = 0;
    private int currPositonForPj = 1;
    private boolean hasNextPageForPj = true;


    private int currPositon = 1;

    /**
     * Created eagerly, so this list is never null even before any data arrives.
     */
    private List<QQMsg> qqMsgList = new ArrayList<QQMsg>();

    /**
     * Runs on the main thread because getProductDetails is called from here. Only the exact string
     * "OrderForGoodsActivity" triggers a reload; every other String event on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        if (msg.equals("OrderForGoodsActivity")) {
            getProductDetails();

        }
    }


    private LinearLayout iv_back;
    private ImageView iv_back1;
    private LinearLayout iv_share;
    private ImageView iv_share1;
    private RelativeLayout rl_yuyuejia;
    private RelativeLayout rl_dropData;
    private TextView rl_kefu;

    private int retryCount = 0;


    /**
     * Order matters: the tabs exist before initViewPager runs, and the detail request is sent
     * last, after the controller and productId are set.
     */
    @Override
    protected void initData() {
        publicController = new PublicController();
        // A productId that is already set is kept. The intent extra is read only when the current
        // value is empty per Validators.isTrimEmpty.
        if (Validators.isTrimEmpty(productId)) {
            this.productId = getIntent().getStringExtra("PRODUCT_ID");
        }
        // getStringExtra returns null when the extra is absent, so productName may be null.
        productName = getIntent().getStringExtra("PRODUCT_NAME");
        // Logged at error level on every launch, including when productId is null.
        Log.e(TAG, "productId:" + productId);


        // Insertion order fixes the tab indices: 0 is product, 1 is reviews, 2 is details. Code
        // that switches on the selected position depends on this order.
        tabCoupon.addTab(tabCoupon.newTab().setText("商品"));
        tabCoupon.addTab(tabCoupon.newTab().setText("评价"));
        tabCoupon.addTab(tabCoupon.newTab().setText("详情"));

        initViewPager();


        getProductDetails();

    }


    /**
     * 组团列表Adapter
     */
    private ProductTuanAdapter tuanAdapter;





    /**
     * 点赞
     */
    private int likeOrNot = 0;


    private TextView tv_imageIcon01;
    private TextView tv_imageIcon02;
    private TextView tv_imageIcon03;

    /**
     * 优惠券列表adapter
     */
    private OrderForGoodsCouponAdapter1 orderForGoodsCouponAdapter;
    private List<ProductBuyListOrderVo> productBuyListOrderVoList;





    /**
     * 界面Adapter以及Data
     */
    private ProductDetailsBottomViewCjjlAdapter productDetailsBottomViewCjjlAdapter;
    private ProductDetailsBottomViewPjAdapter productDetailsBottomViewPjAdapter;
    private ProductDetailsProductVo productDetailsResult;


    private ProductDetailsCommentDataVo comment_data;



    /**
     * 优惠券
     */
    private TextView tv_close;
    private TextView tv_coupon1;
    private TextView tv_coupon2;
    private TextView tv_coupon3;
    private TextView tv_jingdian;

    private ListView xlv_coupon;

    private LinearLayout ll_btn_golist;

    private TextView tv_button;


    private ImageView tv_close1;



    private LinearLayout rl_coupon;
    private RelativeLayout rl_cursor;
    @BindView(R.id.tab_coupon)
    TabLayout tabCoupon;

    private CustomerViewPaper product_details_bottom_viewPage;

    /**
     * Starts on the first page, index 0, of the bottom view pager.
     */
    private int currIndex = 0;
    private List<View> viewPageListViews;

    private View product_details_bottom_view_cjjl;
    private XListView product_details_bottom_view_cjjl_list;
    private TextView product_details_bottom_view_cjjl_noData;

    private TextView product_details_bottom_cjjl;

    /**
     * Paging state for the record list, kept separately from the comment paging. It starts at page
     * 1 and assumes another page exists.
     */
    private int currPositonForCjjl = 1;
    private boolean hasNextPageForCjjl = true;

    private View product_details_bottom_cursor;
    private TextView product_details_bottom_pj;
    private TextView product_details_bottom_twxq;
    private TextView product_details_bottom_tdbb;
    private View product_details_bottom_view_tdbb;
    private View product_details_bottom_view_twxq;
    private WebView product_details_bottom_view_twxq_webview;
    private RelativeLayout rl_activity;

    private TextView activity_product_details_addShopCard;
    private TextView activity_product_details_address;
    private TextView activity_product_details_buyMyself_text;
    private TextView activity_product_details_buyer_quota;
    private TextView activity_product_details_collect;
    private FrameLayout activity_product_details_frame;
    private TextView activity_product_details_freight;
    private ImageView activity_product_details_heart;
    private LinearLayout activity_product_details_heart_like;
    private ImageView activity_product_details_heart_like1;
    private TextView activity_product_details_lin_bbgg_text;
    @BindView(R.id.activity_product_details_lin_price)
    LinearLayout activity_product_details_lin_price;
    private LinearLayout activity_product_details_lookSbSend;
    private TextView activity_product_details_name;
    private LinearLayout activity_product_details_point;
    private LinearLayout activity_product_details_point_lin_arr;
    private TextView activity_product_details_point_lin_arr_text;
    private LinearLayout activity_product_details_point_lin_money;
    private TextView activity_product_details_point_lin_money_text;
    private TextView activity_product_details_price;
    private TextView activity_product_details_price_after;
    private TextView activity_product_details_price_original;
    private LinearLayout activity_product_details_reward;
    private LinearLayout activity_product_details_reward1;
    private TextView activity_product_details_reward_text;
    private TextView activity_product_details_reward_text1;
    private TextView activity_product_details_sale;
    @BindView(R.id.activity_product_details_scroll)
    MyNestedScrollView activity_product_details_scroll;
    private LinearLayout activity_product_details_send;
    private TextView activity_product_details_shopCard;
    private TextView activity_product_details_surplus;
    private RelativeLayout activity_product_details_third_lin_01;
    private TextView activity_product_details_third_lin_01_name;
    private RelativeLayout activity_product_details_third_lin_02;
    private TextView activity_product_details_third_lin_02_name;
    private RelativeLayout activity_product_details_third_lin_03;
    private LinearLayout activity_product_details_third_lin_04;
    @BindView(R.id.activity_product_details_title)
    LinearLayout activity_product_details_title;
    private int bmpW;
    private LinearLayout btn_up_grade_entry;
    private BuyProductVo buyProductVo;
    @BindView(R.id.cl_xzmd)
    View cl_xzmd;
    private CountDownTimer countDownTimer;
    private GridView gridView_products;
    private List<String> imageTxtList;
    @BindView(R.id.iv_live)
    CircularImage ivLive;
    private CircularImage iv_avtar;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    private ImageView iv_end;
    @BindView(R.id.iv_miao_1)
    ImageView iv_miao_1;
    @BindView(R.id.iv_miao_2)
    ImageView iv_miao_2;
    private ImageView iv_pj_right;
    private ImageView iv_store_icon;
    @BindView(R.id.ll_go_live)
    LinearLayout llGoLive;
    private LinearLayout ll_acg;
    private LinearLayout ll_bottom;
    @BindView(R.id.ll_cart)
    LinearLayout ll_cart;
    @BindView(R.id.ll_cart1)
    ImageView ll_cart1;
    @BindView(R.id.ll_cat_ok)
    LinearLayout ll_cat_ok;
    private LinearLayout ll_credit;
    private LinearLayout ll_credit01;
    private LinearLayout ll_credit02;
    private LinearLayout ll_credit03;
    private LinearLayout ll_credit04;
    private TextView ll_goShop;
    private LinearLayout ll_imageIcon;
    private LinearLayout ll_lafen;
    @BindView(R.id.ll_miao)
    LinearLayout ll_miao;
    private LinearLayout ll_pj;
    private LinearLayout ll_point2cash;
    @BindView(R.id.ll_tuan1)
    LinearLayout ll_tuan1;
    @BindView(R.id.ll_tuan_list)
    LinearLayout ll_tuan_list;
    @BindView(R.id.ll_web)
    View ll_web;
    private List<ProductDetailsProductRelation> productDetailsProductRelations;
    private ProductDetailsShareData productDetailsShareData;
    private ProductRelationGridViewAdapter productRelationGridViewAdapter;
    private BannerView product_binner;
    private RelativeLayout rl_game;
    private LinearLayout rl_guige;
    @BindView(R.id.rl_miao1)
    ConstraintLayout rl_miao1;
    @BindView(R.id.rl_miao2)
    ConstraintLayout rl_miao2;
    private LinearLayout rl_youhui;
    @BindView(R.id.rv_tuan)
    RecyclerView rv_tuan;
    private ProductDetailsStoreVo storeResult;
    private SwitchMDAdapter switchMDAdapter;
    private String tuanId;
    private TextView tv_credit01;
    private TextView tv_credit01Logo;
    private TextView tv_credit02;
    private TextView tv_credit02Logo;
    private TextView tv_credit03;
    private TextView tv_credit03Logo;
    private TextView tv_credit04;
    private TextView tv_credit04Logo;
    private TextView tv_empty;
    private TextView tv_entry_text;
    private TextView tv_entry_text2;
    private TextView tv_is_self;
    private TextView tv_lafen1;
    private TextView tv_lafen2;
    @BindView(R.id.tv_miao10)
    TextView tv_miao10;
    @BindView(R.id.tv_miao13)
    TextView tv_miao13;
    @BindView(R.id.tv_miao14)
    TextView tv_miao14;
    @BindView(R.id.tv_miao16)
    TextView tv_miao16;
    @BindView(R.id.tv_miao17)
    TextView tv_miao17;
    @BindView(R.id.tv_miao3)
    TextView tv_miao3;
    @BindView(R.id.tv_miao4)
    TextView tv_miao4;
    @BindView(R.id.tv_miao5)
    TextView tv_miao5;
    @BindView(R.id.tv_miao6)
    TextView tv_miao6;
    @BindView(R.id.tv_miao7)
    TextView tv_miao7;
    @BindView(R.id.tv_miao8)
    TextView tv_miao8;
    @BindView(R.id.tv_miao9)
    TextView tv_miao9;
    private TextView tv_more_pj;
    private TextView tv_msg;
    private TextView tv_pj;
    private TextView tv_point2cash;
    private TextView tv_reward;
    private TextView tv_reward1;
    private TextView tv_sendDataAddress;
    private TextView tv_sendDataName;
    private TextView tv_store_name;
    @BindView(R.id.tv_swicth_mendian)
    TextView tv_swicth_mendian;
    private TextView tv_yuyue;
    private TextView tv_yuyueTxt;
    private TextView tv_yuyuejia;
    @BindView(R.id.view_xzmd_meng)
    View view_xzmd_meng;
    private TextView webview_point2cash;
    private View webview_title_topView1;
    private int currentClickPosition = 0;
    /**
     * Created eagerly, so adapters can be handed this list before any store data is loaded.
     */
    private List<PhysicalListBean.ErrMsgBean> mMdDatas = new ArrayList<>();
    private boolean isBuy = false;
    private int xxxx = 0;
    private int xx = 0;
    private int xxx = 0;
    private boolean isTab = false;
    private int offset = 0;


}
