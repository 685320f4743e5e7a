/*
 * Shows one product's detail page and runs the buy flow for it. initData reads the product id,
 * builds the three anchor tabs and prepares the bottom pager and its lists in initViewPager, then
 * calls getProductDetails. The success handler of getProductDetails fills each screen section from
 * the keys of err_msg and ends in initMiao, which sets up the seckill or group-buy (tuan) banner
 * and its countdown. A purchase tap sets currentClickPosition, fetches the buy options in
 * getBuyProductMsg, opens AlertDialogShopping in alertBuyButton and submits through addOrderMsg.
 * Most requests follow one shared rule: err_code 30001 with err_dom 1 overwrites the global
 * Constant.StoreId and repeats the same request.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.bumptech.glide.Glide;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.adapter.QQListAdapter;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.OrderPayVo1;
import com.zalravia.customer.entity.ShopPersonalCenterYhqVo;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.alert.AlertDialogCoupon;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;
import android.Manifest;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.ProductDetailsProductImagesVo;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.alert.MyDialog;
import android.view.ViewGroup;
import android.view.Window;
import com.gyf.immersionbar.ImmersionBar;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.binner.AbsStaticPagerAdapter;
import com.zalravia.customer.binner.OnBannerClickListener;
import com.zalravia.customer.entity.ACG;
import com.zalravia.customer.entity.CreditArr;
import com.zalravia.customer.entity.DiscountArr;
import com.zalravia.customer.entity.ProductDetailsSendData;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.zalravia.customer.entity.FXData;
import com.zalravia.customer.entity.ProductDetailSpayBtnArrVo;
import com.zalravia.customer.entity.ProductDetailStoreConfigShow;
import com.zalravia.customer.entity.ProductDetailsCustomFieldAdVo;
import com.zalravia.customer.entity.ProductDetailsPointArrVo;
import com.zalravia.customer.entity.ProductDetailsShow;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;
import android.graphics.Paint;
import com.zalravia.customer.utils.AutoLineTextView;
import com.zalravia.customer.utils.StringTools;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import com.zalravia.customer.adapter.MyPagerAdapter;
import com.zalravia.customer.entity.ProductBuyListVo;
import com.zalravia.customer.entity.ProductCommentListVo;
import com.zalravia.customer.utils.ListviewHelper;
import android.content.pm.PackageManager;
import android.graphics.Color;
import androidx.core.app.ActivityCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalravia.customer.utils.DateUtils;
import com.zalravia.customer.utils.TimeCountdown;
import com.zalravia.customer.utils.alert.MyDialog1;
import android.view.animation.TranslateAnimation;
import androidx.viewpager.widget.ViewPager;
import com.zalravia.customer.entity.TuanTeamListItemVo;
import com.zalravia.customer.utils.alert.AlertDialogTuanList;

/**
 * Serves as the click listener for most views, as the pull listener of the deal-record list and as
 * the JumpWebView receiver, whose jump(title, url, ...) opens WebViewActivity. Much of the state
 * here is written by the details response and read by later taps, so handlers read whatever the
 * last successful load left behind.
 */
public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {
    private static final String TAG = "ProductDetailsActivity";

    /**
     * Product id sent with nearly every request on this page. The field is package-visible, and
     * initData takes the PRODUCT_ID extra only when it is still blank, so a value set before
     * initData keeps its value.
     */
    String productId;
    /**
     * Starts as the PRODUCT_NAME extra and is replaced by the loaded product's name in
     * setProductVo; share posters pass it on.
     */
    private String productName;
    /**
     * Store id from the last 30001 / err_dom 1 answer to getProductDetails; the same value is
     * copied into Constant.StoreId before the reload.
     */
    private String otherStoreId;
    /**
     * Supplier of a wholesale product, set only when the product has a non-empty
     * wholesale_product_id. A tap on the store name treats "0" or the current store id as the own
     * store.
     */
    private String supplier_id;
    /**
     * Starts as an empty string so the live-entry tap can compare it without a null check; it is
     * filled from live_id only when the response also has isset_live.
     */
    private String live_id = "";

    /**
     * Trade state from is_start, 0 when the key is absent. initMiao forces it to 0 when the
     * activity data does not line up, then treats 1 as not yet started and 4 as running.
     * getBuyProductMsg adds from_btn_type 1 only for a buy-now tap while it is 4.
     */
    private int product_status;
    /**
     * Parsed product object of the last details response; the title-bar share, the running prices
     * in initMiao and the store switcher read it.
     */
    private ProductDetailsProductVo productResult;


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Runs the store-list and store-switch calls behind the store switcher panel.
     */
    private PublicController publicController;
    /**
     * Display price with a yen prefix, e.g. price "59" gives "¥59". setProductVo sets it, and both
     * share buttons do nothing while it is null.
     */
    private String proPrice;
    /**
     * URL of the first product image, set in init and passed to the share posters.
     */
    private String proPic;


    /**
     * activity_type of the last response, or null without the key. initMiao reads "1" as a seckill
     * that needs seckillInfo and takes the tuan fields for any other value. While a seckill has
     * not started, "1" also makes buy taps ask first.
     */
    private String activityType;


    /**
     * Becomes "1" once the coupon dialog has been opened and is not cleared here, so from then on
     * every load-more also asks for the next coupon page.
     */
    private String isCoupon;

    /**
     * Set to "1" when a details request is redirected to another store.
     */
    private String dom;

    /**
     * Bottom section number 1 to 4, the pager position plus one. onLoadMore pages deal records
     * when it is 2 and comments when it is 3.
     */
    private int currentType = 1;
    /**
     * Seckill data from seckillInfo, set back to null when a response lacks it; initMiao needs it
     * for activity type "1".
     */
    private SeckillListItemVo seckillListItemVo;
    /**
     * Group-buy data from tuanInfo, null when absent. Join requests send its id, and team share
     * posters use its start price.
     */
    private TuanListItemVo tuanListItemVo;


    /**
     * Created together with the activity on the main thread, so the delayed refresh and load-more
     * runnables run on that thread and may touch views.
     */
    private Handler mHandler = new Handler();

    //产品详情部分TAB
    private RecyclerView product_details_bottom_view_pj_xListView;//评价
    /**
     * Comment filter passed to getCommentList: 0 all, 1 HAO, 2 ZHONG, 3 CHA, 4 IMAGE.
     */
    private int typeForPj = 0;
    /**
     * Comment page number, starting at 1 and raised by load-more.
     */
    private int currPositonForPj = 1;
    /**
     * Cleared when a comment page reports no_next_page "true"; load-more then only shows a toast.
     */
    private boolean hasNextPageForPj = true;


    /**
     * Coupon page number; load-more raises it once the coupon dialog has been used.
     */
    private int currPositon = 1;

    /**
     * Customer-service contacts, rebuilt from im_url on each successful details load and listed by
     * showDialogQQList.
     */
    private List<QQMsg> qqMsgList = new ArrayList<QQMsg>();

    /**
     * EventBus subscriber, registered in initGui and dropped in onDestroy. The string event
     * "OrderForGoodsActivity" reloads the whole page on the main thread, and any other string is
     * ignored.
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

    /**
     * Counts store redirects in getProductDetails. It only grows, so the first three redirects
     * reload the page and the fourth shows the 30001 error instead.
     */
    private int retryCount = 0;


    /**
     * Relies on views that initGui looks up, such as the cursor used by InitImageView and the
     * bottom pager. initViewPager creates the web view, lists and related-product adapter that the
     * details response writes into, so it has to run before getProductDetails.
     */
    @Override
    protected void initData() {
        publicController = new PublicController();
        // Falls back to the intent only when productId is blank.
        if (Validators.isTrimEmpty(productId)) {
            this.productId = getIntent().getStringExtra("PRODUCT_ID");
        }
        productName = getIntent().getStringExtra("PRODUCT_NAME");
        Log.e(TAG, "productId:" + productId);


        // The tab listeners in initAction compare against these three texts literally, so a tab
        // that is renamed here must also be renamed there.
        tabCoupon.addTab(tabCoupon.newTab().setText("商品"));
        tabCoupon.addTab(tabCoupon.newTab().setText("评价"));
        tabCoupon.addTab(tabCoupon.newTab().setText("详情"));

        initViewPager();


        // Starts the main load; almost every section of the page is filled by its response.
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


    /**
     * Labels over the banner image, filled from image_icon_arr by setProductVo; one to three of
     * them are used.
     */
    private TextView tv_imageIcon01;
    private TextView tv_imageIcon02;
    private TextView tv_imageIcon03;

    /**
     * 优惠券列表adapter
     */
    private OrderForGoodsCouponAdapter1 orderForGoodsCouponAdapter;
    /**
     * Backs the deal-record adapter; each page from getSuccessHistory is appended to it with
     * addAll.
     */
    private List<ProductBuyListOrderVo> productBuyListOrderVoList;





    /**
     * 界面Adapter以及Data
     */
    private ProductDetailsBottomViewCjjlAdapter productDetailsBottomViewCjjlAdapter;
    /**
     * Adapter of the comment preview. The ll_pj tap opens the full comment page only when this
     * adapter holds data.
     */
    private ProductDetailsBottomViewPjAdapter productDetailsBottomViewPjAdapter;
    /**
     * Supplier store data parsed from store_original.
     */
    private ProductDetailsProductVo productDetailsResult;


    /**
     * Comment summary of the product, passed as a Serializable extra to the comment page.
     */
    private ProductDetailsCommentDataVo comment_data;



    /**
     * 优惠券
     */
    private TextView tv_close;
    private TextView tv_coupon1;
    private TextView tv_coupon2;
    private TextView tv_coupon3;
    private TextView tv_jingdian;

    /**
     * List inside the current coupon dialog; a new one is looked up each time the dialog opens.
     */
    private ListView xlv_coupon;

    private LinearLayout ll_btn_golist;

    private TextView tv_button;


    private ImageView iv_coupon_close;



    private LinearLayout rl_coupon;
    /**
     * Holder of the bottom cursor. store_config_show hides it unless all four section flags are
     * "0".
     */
    private RelativeLayout rl_cursor;
    /**
     * The three anchor tabs: 商品 scrolls to the top, 评价 to the ll_pj block and 详情 to the ll_web
     * block.
     */
    @BindView(R.id.tab_coupon)
    TabLayout tabCoupon;

    /**
     * Bottom pager. initViewPager gives it only the picture-and-text detail page.
     */
    private CustomerViewPaper product_details_bottom_viewPage;

    /**
     * Page that was shown before the current selection; MyOnPageChangeListener starts the cursor
     * slide from it.
     */
    private int currIndex = 0;
    /**
     * Pages of the bottom pager. Only the detail view is added, so the deal-record and
     * related-product views built in initViewPager are not pages of it.
     */
    private List<View> viewPageListViews;

    private View product_details_bottom_view_cjjl;
    /**
     * Deal-record list with pull refresh and load more, both routed to this activity's
     * IXListViewListener methods.
     */
    private XListView product_details_bottom_view_cjjl_list;
    private TextView product_details_bottom_view_cjjl_noData;

    private TextView product_details_bottom_cjjl;

    /**
     * Deal-record page number, starting at 1; load-more raises it only while hasNextPageForCjjl
     * holds.
     */
    private int currPositonForCjjl = 1;
    /**
     * Cleared when a deal-record page reports next_page "false".
     */
    private boolean hasNextPageForCjjl = true;

    /**
     * Underline under the bottom headers, moved by MyOnPageChangeListener.
     */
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
    /**
     * Width in pixels of the icon_cursor bitmap, used as the cursor width in the offset and
     * page-step sums.
     */
    private int bmpW;
    private LinearLayout btn_up_grade_entry;
    /**
     * Buy options from the last successful getBuyProductMsg; alertBuyButton builds its dialog from
     * this object.
     */
    private BuyProductVo buyProductVo;
    @BindView(R.id.cl_xzmd)
    View cl_xzmd;
    /**
     * Countdown of a running seckill or tuan. initMiao cancels the old one before creating
     * another, and onDestroy cancels it so no final tick reloads the page after the activity is
     * gone.
     */
    private CountDownTimer countDownTimer;
    private GridView gridView_products;
    /**
     * Banner labels parsed from image_icon_arr. The list is rebuilt only when the key exists, so a
     * response without it keeps the labels of the previous load.
     */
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
    /**
     * Related products, created once in initViewPager and shared with the grid adapter. The
     * details handler refills this same list so the adapter sees the change after a notify.
     */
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
    /**
     * Store data: the call dialog and permissionSuccess read its phone number, and the store row
     * opens MainActivity with its id, name and logo.
     */
    private ProductDetailsStoreVo storeResult;
    private SwitchMDAdapter switchMDAdapter;
    /**
     * tuanInfo id, which getTuanList sends to load every team of the group buy.
     */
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
    /**
     * Entry that started the buy flow: 1 buy now or spec row, 2 看看有谁送, 3 送朋友, 4 add to cart, 5
     * reservation, 6 join a team. getBuyProductMsg, alertBuyButton and addOrderMsg all read it, so
     * it must be set before getBuyProductMsg is called.
     */
    private int currentClickPosition = 0;
    /**
     * Store list shared with SwitchMDAdapter. It is cleared and refilled in place, so the adapter
     * only needs a notify.
     */
    private List<PhysicalListBean.ErrMsgBean> mMdDatas = new ArrayList<>();
    /**
     * True after setBuyButton met no no_buy entry. Only setBuyButton changes it and it starts
     * false, so while no pay_btn_arr has been seen initMiao treats the product as not buyable and
     * hides the activity banner.
     */
    private boolean isBuy = false;
    /**
     * Last scroll position reported by either scroll listener.
     */
    private int lastScrollY = 0;
    /**
     * Scroll position that puts the ll_pj block right under the title bar. It is computed on a
     * scroll event while it is 0 and then cached, so it stays 0 until the first scroll, and a
     * computed 0 is computed again on the next event.
     */
    private int reviewSectionScrollY = 0;
    /**
     * Same rule as reviewSectionScrollY, for the ll_web detail block.
     */
    private int detailSectionScrollY = 0;
    /**
     * Set just before the scroll listener selects a tab itself, so onTabSelected clears it instead
     * of scrolling; without it, a selection made while scrolling would jump the page to the
     * section start.
     */
    private boolean isTab = false;
    /**
     * Gap in pixels that centres the cursor bitmap within a quarter of the screen width; set by
     * InitImageView.
     */
    private int offset = 0;

    @Override
    protected void initGui() {
        webview_title_topView1 = findViewById(R.id.webview_title_topView1);
        webview_title_topView1.setBackgroundResource(R.color.white);
        setTransparent(webview_title_topView1);
        // Paired with the unregister in onDestroy; recieveMsg only gets events between the two.
        EventBusUtil.register(this);

        ll_btn_golist = findViewById(R.id.ll_btn_golist);
        iv_store_icon = findViewById(R.id.iv_store_icon);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_jingdian = findViewById(R.id.tv_jingdian);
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
        // Member wording when is_gift is 1 or storeType is 2, chosen by is_member; any other store
        // gets the upgrade wording. The tap in onClick only looks at is_member, calling goVIP when
        // it is not 1 and goOpenVIP when it is.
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
        tv_lafen1.setBackgroundColor(Constant.getMaincolor());
        tv_lafen2 = findViewById(R.id.tv_lafen2);
        tv_lafen2.setBackgroundColor(Constant.getMaincolor());

        // Created once and reused by every coupon dialog, so its list and its claim callback carry
        // over between openings.
        orderForGoodsCouponAdapter = new OrderForGoodsCouponAdapter1(this);
        
        // Animated GIF for the live entry.
        Glide.with(activity).asGif().load(R.drawable.live_gif).into(ivLive);
        //团队拼团部分
        rv_tuan.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that item changes do not resize it, and nested scrolling
        // off lets the outer scroll view carry the team rows with the page.
        rv_tuan.setHasFixedSize(true);
        rv_tuan.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rv_tuan.getItemAnimator()).setSupportsChangeAnimations(false);
        // Item animations are off on the adapter too, so setList redraws rows without any effect.
        tuanAdapter = new ProductTuanAdapter();
        tuanAdapter.setAnimationEnable(false);
        // Row tap: btn_type "2" joins that team by fetching buy options as entry 6 with the team
        // id; any other type opens a share poster with the tuan start price and the team id.
        tuanAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Validators.isNotEmpty(tuanAdapter.getData())) {
                if ("2".equals(tuanAdapter.getData().get(position).getBtn_type())) {//去参团
                    currentClickPosition = 6;
                    getBuyProductMsg(false, tuanAdapter.getData().get(position).getTeam_id());
                } else {//去分享
                    display.goSharePoster(proPic, productName, StringUtils.formatDouble(tuanListItemVo.getStart_price()),
                            "pages/product/details", productId, "product", "tuan", tuanAdapter.getData().get(position).getTeam_id());
                }
            }
        });
        rv_tuan.setAdapter(tuanAdapter);
    }
    /**
     * Tap handler of one bottom header: moves the pager to the given index and sets currentType to
     * that index plus one, so header 0 gives 1 and header 3 gives 4.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;
        public MyOnClickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            product_details_bottom_viewPage.setCurrentItem(index);
            if (index == 0) {
                currentType = 1;
            }
            if (index == 1) {
                currentType = 2;
            }
            if (index == 2) {
                currentType = 3;
            }
            if (index == 3) {
                currentType = 4;
            }
        }
    }
    /**
     * Wires the taps, the scroll-to-tab sync and the tab-to-scroll jumps. The scroll listener and
     * the tab listener work as a pair: scrolling selects the tab of the section in view, a tab
     * picked by the user scrolls to its section, and isTab tells the two cases apart.
     */
    @Override
    protected void initAction() {
        llGoLive.setOnClickListener(this);
        rl_kefu.setOnClickListener(this);
        btn_up_grade_entry.setOnClickListener(this);
        activity_product_details_heart_like.setOnClickListener(this);
        activity_product_details_heart.setOnClickListener(this);
        activity_product_details_heart_like1.setOnClickListener(this);
        iv_back1.setOnClickListener(this);
        iv_share1.setOnClickListener(this);
        ll_btn_golist.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        ll_pj.setOnClickListener(this);
        rl_guige.setOnClickListener(this);
        rl_coupon.setOnClickListener(this);
        rl_activity.setOnClickListener(this);
        rl_game.setOnClickListener(this);
        tv_yuyue.setOnClickListener(this);
        tv_yuyueTxt.setOnClickListener(this);
        ll_goShop.setOnClickListener(this);
        // The first tap goes to showDialotXZMD, which loads the store list and then rebinds this
        // view so later taps only reopen the panel.
        tv_swicth_mendian.setOnClickListener(v -> showDialotXZMD());
        iv_back.setOnClickListener(this);
        ll_cart.setOnClickListener(this);
        ll_cart1.setOnClickListener(this);
        activity_product_details_third_lin_01.setOnClickListener(this);
        activity_product_details_third_lin_02.setOnClickListener(this);
        activity_product_details_third_lin_03.setOnClickListener(this);
        activity_product_details_buyMyself_text.setOnClickListener(this);
        activity_product_details_lookSbSend.setOnClickListener(this);
        activity_product_details_send.setOnClickListener(this);
        activity_product_details_addShopCard.setOnClickListener(this);
        activity_product_details_shopCard.setOnClickListener(this);

        // Header indexes 0 to 3 are the pager positions handled in MyOnPageChangeListener.
        product_details_bottom_twxq.setOnClickListener(new MyOnClickListener(0));
        product_details_bottom_cjjl.setOnClickListener(new MyOnClickListener(1));
        product_details_bottom_pj.setOnClickListener(new MyOnClickListener(2));
        product_details_bottom_tdbb.setOnClickListener(new MyOnClickListener(3));
        ll_tuan1.setOnClickListener(this);
        // View.setOnScrollChangeListener exists from API 23; older devices use the callback of
        // MyNestedScrollView, which runs the same logic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity_product_details_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    ProductDetailsActivity.this.lastScrollY = scrollY;
                    // Title bar fades in over the first 300 pixels: scrollY 150 gives alpha 0.5,
                    // and 300 or more stays at 1.
                    float m = scrollY / 300f;
                    float alpha = m > 1 ? 1 : m;
                    activity_product_details_title.setAlpha(alpha);

                    if (reviewSectionScrollY == 0) {
                        // Offset is the block's top minus the title bar height, so after scrolling
                        // the block sits right below the bar; e.g. ll_pj top 1200 and a bar 150
                        // high give 1050.
                        reviewSectionScrollY = ll_pj.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop());
                    }
                    if (detailSectionScrollY == 0) {
                        detailSectionScrollY = ll_web.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop());
                    }
                    // Above reviewSectionScrollY selects tab 0, from reviewSectionScrollY up to
                    // detailSectionScrollY selects tab 1, and from detailSectionScrollY on
                    // selects tab 2. This assumes the review block sits above the web detail
                    // block, so reviewSectionScrollY is less than detailSectionScrollY.
                    if (scrollY >= reviewSectionScrollY && scrollY < detailSectionScrollY) {
                        // Selecting only when the tab differs keeps onTabSelected from firing on
                        // every scrolled pixel.
                        if (tabCoupon.getSelectedTabPosition() != 1) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(1));
                        }
                    } else if (scrollY >= detailSectionScrollY) {
                        if (tabCoupon.getSelectedTabPosition() != 2) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(2));
                        }
                    } else if (scrollY < reviewSectionScrollY) {
                        if (tabCoupon.getSelectedTabPosition() != 0) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(0));
                        }
                    }
                }
            });
        } else {
            // Same fading and tab sync as the API 23 listener, driven by the custom scroll view's
            // callback.
            activity_product_details_scroll.setOnScrollChanged(new MyNestedScrollView.OnScrollChanged() {
                @Override
                public void onScroll(int x, int y, int oldx, int oldy) {
                    ProductDetailsActivity.this.lastScrollY = y;
                    float m = y / 300f;
                    float alpha = m > 1 ? 1 : m;
                    activity_product_details_title.setAlpha(alpha);

                    if (reviewSectionScrollY == 0) {
                        reviewSectionScrollY = ll_pj.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop());
                    }
                    if (detailSectionScrollY == 0) {
                        detailSectionScrollY = ll_web.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop());
                    }

                    if (y >= reviewSectionScrollY && y < detailSectionScrollY) {
                        if (tabCoupon.getSelectedTabPosition() != 1) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(1));
                        }
                    } else if (y >= detailSectionScrollY) {
                        if (tabCoupon.getSelectedTabPosition() != 2) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(2));
                        }
                    } else if (y < reviewSectionScrollY) {
                        if (tabCoupon.getSelectedTabPosition() != 0) {
                            isTab = true;
                            tabCoupon.selectTab(tabCoupon.getTabAt(0));
                        }
                    }
                }
            });

        }
        // Chooses the target by tab text and uses the cached section offsets, which stay 0 until
        // the first scroll event has computed them.
        tabCoupon.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().equals("商品")) {
                    if (!isTab) {
                        // A user tap has isTab false and scrolls; a selection made by the scroll
                        // listener only clears the flag.
                        activity_product_details_scroll.scrollTo(0, 0);
                    } else {
                        isTab = false;
                    }
                } else if (tab.getText().equals("评价")) {
                    if (!isTab) {
                        activity_product_details_scroll.scrollTo(0, reviewSectionScrollY);
                    } else {
                        isTab = false;
                    }

                } else if (tab.getText().equals("详情")) {
                    if (!isTab) {
                        activity_product_details_scroll.scrollTo(0, detailSectionScrollY);
                    } else {
                        isTab = false;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting always scrolls, and it recomputes the offsets from the current
                // layout rather than using the cached reviewSectionScrollY and
                // detailSectionScrollY.
                if (tab.getText().equals("商品")) {
                    activity_product_details_scroll.scrollTo(0, 0);

                } else if (tab.getText().equals("评价")) {
                    activity_product_details_scroll.scrollTo(0, ll_pj.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop()));

                } else if (tab.getText().equals("详情")) {
                    activity_product_details_scroll.scrollTo(0, ll_web.getTop() - (activity_product_details_title.getBottom() - activity_product_details_title.getTop()));

                }
            }
        });

    }

    /**
     * Opens the coupon sheet with the shared adapter, sets its claim callback and loads the
     * coupons. A successful claim reloads the list so the claimed coupon shows its new state; a
     * failed claim only shows the server message.
     */
    private void showDialogCouponList() {
        AlertDialogCoupon alertDialog = new AlertDialogCoupon(this, R.style.MyDialogForBlack);
        alertDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
        alertDialog.show();
        xlv_coupon = (ListView) alertDialog.findViewById(R.id.xlv_coupon);
        iv_coupon_close = (ImageView) alertDialog.findViewById(R.id.iv_close);
        iv_coupon_close.setOnClickListener(v -> alertDialog.dismiss());
        xlv_coupon.setAdapter(orderForGoodsCouponAdapter);
        // Each dialog brings a new ListView, so this footer is added once per opening.
        xlv_coupon.addFooterView(LayoutInflater.from(this).inflate(R.layout.coupon_list_foot, null));
        orderForGoodsCouponAdapter.setiReceiveCoupon(new IServiece.IReceiveCoupon1() {
            @Override
            public void start() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String msg, String data) {
                hideProgressDialog();
                ToastTools.showShort("领取成功");
                getCouponMsg();
            }

            @Override
            public void error(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

            @Override
            public void onItem(OrderPayVo1.CouponVo couponVo) {

            }
        });
        getCouponMsg();
    }
    /**
     * Loads one page of coupons for this product and store into the shared adapter, replacing what
     * it held. 30001 with err_dom 2 sends the user to MainActivity with the store id from err_msg;
     * with err_dom 1 that id becomes the global store and the call repeats.
     */
    public void getCouponMsg() {
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("product_id", productId);
        requestParams.addBodyParameter("store_id", Constant.StoreId);
        // The page comes from currPositon, which load-more raises.
        requestParams.addBodyParameter("page", String.valueOf(currPositon));
        //网络请求
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_YHQ1, requestParams, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonParser jsonParser = new JsonParser();
                //将JSON的String转成一个JsonObject对象
                JsonObject jsonObject = jsonParser.parse(responseInfo.result).getAsJsonObject();
                // err_code is read with getAsString, so the number 30001 and the string "30001"
                // both match.
                if (jsonObject.get("err_code").getAsString().equals("30001")) {
                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                        Intent intent = new Intent(ProductDetailsActivity.this.activity, MainActivity.class);
                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                        // The new id is global, so the retry and every later request of the app
                        // use it.
                        Constant.StoreId = jsonObject.get("err_msg").getAsString();
                        getCouponMsg();
                    }
                } else {
                    ResultManager resultManager = new ResultManager<ShopPersonalCenterYhqVo>();
                    List<ShopPersonalCenterYhqVo> couponResults = resultManager.resolveEntity(ShopPersonalCenterYhqVo.class, responseInfo.result, "优惠券");

                    // A null result or an empty coupon_list both leave an empty list instead of
                    // the previous page.
                    if (couponResults != null) {
                        if (couponResults.get(0).getCoupon_list() != null && couponResults.get(0).getCoupon_list().size() > 0) {
                            orderForGoodsCouponAdapter.setList(couponResults.get(0).getCoupon_list());
                        }
                        else orderForGoodsCouponAdapter.setList(new ArrayList<>());
                    }else orderForGoodsCouponAdapter.setList(new ArrayList<>());
                    orderForGoodsCouponAdapter.notifyDataSetChanged();
                }

                // Runs after the branches above; a retry started there shows the progress dialog
                // again from its own onStart.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Dialog of customer-service contacts from qqMsgList. setContentView after show replaces the
     * dialog content with the same layout, and lv_qq is looked up in that content.
     */
    private void showDialogQQList() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setView(LayoutInflater.from(activity).inflate(R.layout.alert_dialog_qqlist, null));
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.alert_dialog_qqlist);
        ListView qq_list = (ListView) alertDialog.findViewById(R.id.lv_qq);
        qq_list.setAdapter(new QQListAdapter(this, qqMsgList));
        qq_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Opens a chat through the mqqwpa scheme with the selected contact's number.
                    // When no app handles the intent, startActivity throws and the catch shows the
                    // install hint.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ((QQMsg) parent.getAdapter().getItem(position)).getQq();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showLong("您还没有安装QQ，请先安装软件");
                }
            }
        });
    }

    // 点击商品的购买与添加到购物车的的事件
    public void getBuyProductMsg(final boolean isadd, final String id) {
        // Asks the server for the product's buy options, then opens the buy dialog through
        // alertBuyButton. isadd and id pass through unchanged: isadd becomes is_add_cart in
        // addOrderMsg, and id goes to the dialog as its last argument, e.g. a team id for entry 6.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("store_id", Constant.StoreId);
        // from_btn_type 1 marks a buy-now tap while the activity runs (status 4). Entry 6 sends
        // from_btn_type 2 with the tuan id so the server returns the join options.
        if (currentClickPosition == 1 && product_status == 4) {
            params.addBodyParameter("from_btn_type", "1");
        }
        if (currentClickPosition == 6) {
            params.addBodyParameter("from_btn_type", "2");
            // Entry 6 only comes from a team row, and team rows are only filled in the branch that
            // sets tuanListItemVo.
            params.addBodyParameter("tuan_id", tuanListItemVo.getId());
        }
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.BUY_PRODUCT_MSG, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String strResult = responseInfo.result;
                Log.e("ProductDetailsActivity", "购买信息:" + strResult);
                // A body without the text err_code is shown as a toast as it is.
                if (strResult.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(strResult).getAsJsonObject();
                    String code = object.get("err_code").getAsString();
                    switch (code) {
                        case "0":
                            List<BuyProductVo> buyProductVos = new ResultManager<BuyProductVo>().resolveEntity(BuyProductVo.class, strResult, "产品购买信息");
                            // Only the first resolved entry is used; a null result or a null first
                            // entry opens no dialog.
                            if (buyProductVos != null && buyProductVos.get(0) != null) {
                                buyProductVo = buyProductVos.get(0);
                                alertBuyButton(isadd, id);
                            }
                            break;
                        case "30001":
                            // Any 30001 here takes err_msg as the store id and retries; err_dom is
                            // not read in this call.
                            Constant.StoreId = object.get("err_msg").getAsString();
                            getBuyProductMsg(isadd, id);
                            break;
                        default:
                            ToastTools.showShort(object.get("err_msg").getAsString());
                            break;
                    }
                } else {
                    ToastTools.showShort(strResult);
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    // 点击的事件
    @Override
    public void onClick(View v) {
        // Dispatches every tap routed to this activity by view id. Buy entries set
        // currentClickPosition before calling getBuyProductMsg, and the flag they pass decides
        // is_add_cart later: entries 2 to 5 pass true, buy now and the spec row pass false. The
        // live entry acts only when live_id is not empty.
        if (v.getId() == R.id.ll_go_live) {// 去直播
            if (!live_id.equals("")) {
                display.goLiveWatch(live_id, "");
            }
        } else if (v.getId() == R.id.rl_kefu) {// 客服
            // Lists the contacts parsed from im_url on the last load.
            showDialogQQList();
        }   else if (v.getId() == R.id.btn_up_grade_entry) {// 升级VIP
            if (Constant.is_member != 1) {
                display.goVIP();
            } else {
                display.goOpenVIP();
            }
        } else if (v.getId() == R.id.ll_btn_golist) {
            display.goWholesale(supplier_id);
        } else if (v.getId() == R.id.webview_title_leftLin) {//点击左上角返回键
            onBackPressed();
        } else if (v.getId() == R.id.webview_title_rightLin) {//点击右上角分享按钮
            // Needs productResult with at least one image; the product name serves as both title
            // and text of the share.
            String title = this.productResult.getName();
            String info = this.productResult.getName();
            String url = this.productResult.getBuy_url();
            String imgurl = productResult.getImages().get(0).getImage();
            showShare(activity, title, info, url, imgurl);
        } else if (v.getId() == R.id.activity_product_details_heart || v.getId() == R.id.activity_product_details_heart_like) {// 收藏   likeOrNot:0-未收藏，1-已收藏
            // likeOrNot flips before the request goes out; the heart icons change only when
            // getLikeMsg or getNotLikeMsg gets err_code 0.
            if (likeOrNot == 0) {
                likeOrNot = 1;
                getLikeMsg();
            } else {
                likeOrNot = 0;
                getNotLikeMsg();
            }
        } else if (v.getId() == R.id.iv_share) {
            if (display != null) {
                // Nothing is shared until setProductVo has set the price and name; the poster gets
                // the path pages/product/details with the product id.
                if (proPrice == null || productName == null || proPrice == null || productId == null) {
                    return;
                } else {
                    display.goSharePoster(proPic, productName, proPrice, "pages/product/details", productId, "product", "");
                }
            }
        } else if (v.getId() == R.id.iv_back) {//商品内返回键
            onBackPressed();
        } else if (v.getId() == R.id.activity_product_details_heart_like1) {// 收藏   likeOrNot:0-未收藏，1-已收藏
            if (likeOrNot == 0) {
                likeOrNot = 1;
                getLikeMsg();
            } else {
                likeOrNot = 0;
                getNotLikeMsg();
            }
        } else if (v.getId() == R.id.iv_share1) {
            if (display != null) {
                if (proPrice == null || productName == null || proPrice == null || productId == null) {
                    return;
                } else {
                    display.goSharePoster(proPic, productName, proPrice, "pages/product/details", productId, "product", "");
                }
            }
        } else if (v.getId() == R.id.iv_back1) {//商品内返回键
            onBackPressed();
        } else if (v.getId() == R.id.ll_cart || v.getId() == R.id.ll_cart1) {// 点击购物车
            display.goShoppingCart();
        } else if (v.getId() == R.id.rl_guige) {// 选择规格
            // A seckill that has not started (status 1, type "1") asks first; the dialog's OK
            // continues as a normal buy now, entry 1.
            if (product_status == 1 && "1".equals(activityType)) {
                showDialog("秒杀活动暂未开始，是否原价购买？", "确定", "取消", false);
            } else {
                currentClickPosition = 1;
                getBuyProductMsg(false, "");
            }
        } else if (v.getId() == R.id.ll_kefu) {
            // 不做处理
        } else if (v.getId() == R.id.rl_coupon) {// 优惠券
            // From now on load-more also pages the coupons, see onLoadMore.
            isCoupon = "1";
            showDialogCouponList();
        } else if (v.getId() == R.id.rl_activity) {// 我的活动
            // Web pages under the service base URL with the product id appended to the path.
            jump("我的活动", ServiceUrlManager.getServiceBaseUrl() + "/webapp/wapindex/#/active/" + productId, false, false);
        } else if (v.getId() == R.id.rl_game) {// 我的游戏
            jump("我的游戏", ServiceUrlManager.getServiceBaseUrl() + "/webapp/wapindex/#/game/" + productId, false, false);
        } else if (v.getId() == R.id.ll_goShop) {//点击店铺名字
            //如果是自己店铺跳转到首页
            if (Constant.StoreId.equals(supplier_id) || "0".equals(supplier_id)) {
                // Own store, or supplier "0", opens the store page; any other supplier opens its
                // store page through ARouter.
                display.goStorePage();
            } else {
                ARouter.getInstance().build("/app/storedetailactivity")
                        .withString("supplier_id", supplier_id)
                        .navigation();
            }
        } else if (v.getId() == R.id.activity_product_details_third_lin_01) {

            // Does nothing before the store data has loaded.
            if (storeResult != null) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("SHOP_ID", storeResult.getStore_id());
                intent.putExtra("SHOP_NAME", storeResult.getName());
                intent.putExtra("SHOP_LOGO", storeResult.getLogo());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.activity_product_details_third_lin_02) {//店铺  ——>>>电话
            callStore();
        } else if (v.getId() == R.id.ll_pj) {// 评价
            // The comment page opens only when the preview holds at least one comment, and it gets
            // the product id and the comment summary.
            if (Validators.isNotEmpty(productDetailsBottomViewPjAdapter.getData())){
                ARouter.getInstance().build("/app/productpjactivity")
                        .withString("productId",productId)
                        .withSerializable("comment_data",comment_data)
                        .navigation();
            }

        } else if (v.getId() == R.id.activity_product_details_third_lin_03) {
            // 联系我们
            Intent intent = new Intent(this, OrderDetailsXxmdActivity.class);
            // Passes the current global store id.
            intent.putExtra("STORE_ID", Constant.StoreId);
            startActivity(intent);
        } else if (v.getId() == R.id.product_details_bottom_view_pj_00 || v.getId() == R.id.product_details_bottom_view_pj_01 || v.getId() == R.id.product_details_bottom_view_pj_02 || v.getId() == R.id.product_details_bottom_view_pj_03 || v.getId() == R.id.product_details_bottom_view_pj_04) {
            // 评价筛选，不做处理
        } else if (v.getId() == R.id.activity_product_details_buyMyself_text) {// 立即购买
            if (product_status == 1 && "1".equals(activityType)) {
                showDialog("秒杀活动暂未开始，是否原价购买？", "确定", "取消", false);
            } else {
                currentClickPosition = 1;
                getBuyProductMsg(false, "");
            }
        } else if (v.getId() == R.id.activity_product_details_lookSbSend) {//看看有谁送
            // Entries 2 to 5 pass true, which addOrderMsg sends as is_add_cart "1".
            currentClickPosition = 2;
            getBuyProductMsg(true, "");
        } else if (v.getId() == R.id.activity_product_details_send) {// 送朋友
            currentClickPosition = 3;
            getBuyProductMsg(true, "");
        } else if (v.getId() == R.id.activity_product_details_addShopCard) {//加入购物车
            currentClickPosition = 4;
            getBuyProductMsg(true, "");
        } else if (v.getId() == R.id.tv_yuyue || v.getId() == R.id.tv_yuyueTxt) {// 预约
            // Entry 5 makes addOrderMsg add type "10" to the order request.
            currentClickPosition = 5;
            getBuyProductMsg(true, "");
        } else if (v.getId() == R.id.activity_product_details_shopCard) {// 购物车
            display.goShoppingCart();
        } else if (v.getId() == R.id.ll_tuan1 && Validators.isNotEmpty(tuanAdapter.getData())) {//更多拼团
            // Loads every team for the team dialog; offered only once the preview list has rows.
            getTuanList();
        }
    }

    /**
     * 拨打电话
     */

    private void callStore() {

        // Asks before dialing. OK closes the dialog and requests CALL_PHONE; the dial itself
        // happens in permissionSuccess, which reads storeResult again.
        if (storeResult != null) {
            final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
            mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
            mDialog.setTextContent(getResString(R.string.dialog_shifoubodahaoma) + storeResult.getTel() + " ？");
            mDialog.setButtonContent(getResString(R.string.dialog_quxiao));
            mDialog.setButtonOk(getResString(R.string.dialog_boda));
            mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                @Override
                public void Ok() {
                    // 拨打电话
                    mDialog.cancel();
                    requestPermission(new String[]{Manifest.permission.CALL_PHONE});//申请权限
                }

                @Override
                public void Cancel() {
                    mDialog.dismiss();
                }
            });
            mDialog.setCancelable(false);
            mDialog.show();
        }


    }

    /**
     * 下单或加入购物车
     */
    public void addOrderMsg(final boolean isadd, final String skuId, final String num, final List<OpenGroupBuyingCustomFieldListVo> customFieldListVos) {
        // Places the order or adds to the cart with the quantity, SKU and custom fields chosen in
        // the buy dialog. On success it tells the cart screen through EventBus and flashes the
        // ll_cat_ok hint for about a second. A store redirect (30001, err_dom 1) repeats the call
        // with the same arguments, and 10000 sends the user to login and closes this page.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("quantity", num);
        params.addBodyParameter("sku_id", skuId);
        // send_other is "0" for every entry, the send entries included.
        params.addBodyParameter("send_other", "0");
        // true from entries 2 to 5 gives "1"; false from entries 1 and 6 gives "0".
        params.addBodyParameter("is_add_cart", isadd ? "1" : "0");
        // The entered custom fields go as a JSON list under "custom", as in AlertDialogShopping.
        params.addBodyParameter("custom", customFieldListVos != null ? new Gson().toJson(customFieldListVos) : "[]");
        if (currentClickPosition == 5) {
            params.addBodyParameter("type", "10");
        }
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ADD_ORDER_NEW, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String strResult = responseInfo.result;
                if (strResult.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(strResult).getAsJsonObject();
                    if (object.has("err_code")) {
                        JsonElement errCode = object.get("err_code");
                        Log.e("ProductDetailsActivity", "购买" + errCode);
                        //显示加入购物车动画。
                        if (errCode.getAsString().equals("0")) {
                            // 刷新购物车数量
                            EventBusUtil.sendEvent("ShoppingCartActivity");
                            // The fade-in shows the added hint. A background thread waits one
                            // second so the UI thread is not blocked, then hands the fade-out back
                            // to the UI thread, because views may only change there.
                            Animation animition = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_in);
                            ll_cat_ok.setAnimation(animition);
                            ll_cat_ok.setVisibility(View.VISIBLE);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    ProductDetailsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                                            ll_cat_ok.setAnimation(animation);
                                            ll_cat_ok.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }).start();
                        } else if (errCode.getAsString().equals("30001")) {
                            // err_dom "2" leaves for MainActivity with the store from err_msg; "1"
                            // switches the global store and retries.
                            String errDom = object.get("err_dom").getAsString(); // 店铺
                            if (errDom.equals("2")) { //错误
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", object.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (errDom.equals("1")) { //切换
                                Constant.StoreId = object.get("err_msg").getAsString();
                                addOrderMsg(isadd, skuId, num, customFieldListVos);
                            }
                        } else if (errCode.getAsString().equals("10000")) {
                            // 未登录
                            display.goLogin();
                            activity.finish();
                        } else {
                            // Any other code shows the server message.
                            ToastTools.showShort(object.get("err_msg").getAsString());
                        }
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
            }
        });
    }

    /*
     *  购物车显示  是否显示红点
     */
    private void showShopCart() {
        // Checks the cart for the current store; called once the store data has arrived. err_code
        // is compared through toString, so only the JSON numbers 0 and 30001 match, because a
        // quoted "0" serializes with its quotes and ends in the failure log.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOW_SHOP_CART, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String strResult = responseInfo.result;
                if (strResult.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(strResult).getAsJsonObject();
                    if (object.has("err_code") && object.get("err_code").toString().equals("0")) {
                        // 购物车有商品
                        if (object.has("err_msg")) {
                            try {
                                object.get("err_msg").toString().equals("1");
                            } catch (JsonSyntaxException e) {
                                Logs.i("TAB", "返回失败");
                            }
                        }
                    } else if (object.has("err_code") && object.get("err_code").toString().equals("30001")) { //切换
                        // Takes the store from err_msg and asks again.
                        Constant.StoreId = object.get("err_msg").getAsString();
                        showShopCart();
                    } else {
                        Logs.i("TAB", "返回失败");
                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 弹出购买对话框
     * @param addCart
     * @param skuId
     */
    private void alertBuyButton(boolean addCart, String skuId) {
        // Builds and shows the buy dialog for the entry in currentClickPosition. The flags and
        // texts chosen below go unchanged to AlertDialogShopping together with buyProductVo's
        // image, name, price range, stock, specs, SKUs and custom fields, so buyProductVo must be
        // set first. The dialog's confirm callback calls addOrderMsg with addCart.
        boolean isShowLeftButton;
        boolean isShowRightButton;
        String rightButtonText;
        String leftButtonText;
        // 按当前点击的入口决定弹框按钮
        if (currentClickPosition == 1) {
            // Entry table: 1 and 6 set one flag, with texts 立即购买 and 确定; 2, 3 and 5 set both, with
            // 立即购买 beside 找人送, 送他人 or 预约; 4 sets only the right flag with left text 加入购物袋;
            // anything else sets both with 立即购买 and 加入购物袋.
            isShowLeftButton = true;
            isShowRightButton = false;
            rightButtonText = "立即购买";
            leftButtonText = "";
        } else if (currentClickPosition == 2) {
            isShowLeftButton = true;
            isShowRightButton = true;
            rightButtonText = "立即购买";
            leftButtonText = "找人送";
        } else if (currentClickPosition == 3) {
            isShowLeftButton = true;
            isShowRightButton = true;
            rightButtonText = "立即购买";
            leftButtonText = "送他人";
        } else if (currentClickPosition == 4) {
            isShowLeftButton = false;
            isShowRightButton = true;
            rightButtonText = "";
            leftButtonText = "加入购物袋";
        } else if (currentClickPosition == 5) {
            isShowLeftButton = true;
            isShowRightButton = true;
            rightButtonText = "立即购买";
            leftButtonText = "预约";
        } else if (currentClickPosition == 6) {
            isShowLeftButton = true;
            isShowRightButton = false;
            rightButtonText = "确定";
            leftButtonText = "";
        } else {
            isShowLeftButton = true;
            isShowRightButton = true;
            rightButtonText = "立即购买";
            leftButtonText = "加入购物袋";
        }
        // The price text is min and max joined by "~", e.g. "10~25".
        final AlertDialogShopping mDialog = new AlertDialogShopping(this, R.style.MyDialogForBlack, isShowLeftButton, isShowRightButton, rightButtonText,
                leftButtonText, buyProductVo.getProduct().getImage(), buyProductVo.getProduct().getName(),
                buyProductVo.getProduct().getMin_price() + "~" + buyProductVo.getProduct().getMax_price(),
                buyProductVo.getProduct().getOriginal_price(),
                buyProductVo.getProduct().getQuantity(), buyProductVo.getProperty_list(),
                buyProductVo.getSku_list(), buyProductVo.getProduct().getQuantity(),
                buyProductVo.getCustom_field_list(), productId,
                "",buyProductVo.getProduct().getActivity_id(),
                buyProductVo.getProduct().getActivity_type(), buyProductVo.getProduct().getItem_id(), skuId);

        mDialog.setOnResultListener(new AlertDialogShopping.OnResultListener() {
            @Override
            public void addShoppingCart(String skuId, String buyNum, List<OpenGroupBuyingCustomFieldListVo> list) {
                Log.e("ProductDetailsActivity", "购买下一步");
                // addCart is the flag captured from getBuyProductMsg; skuId, buyNum and list come
                // from the dialog.
                addOrderMsg(addCart, skuId, buyNum, list);
            }

            @Override
            public void goProduct() {
            }

            @Override
            public void Cancel() {
                mDialog.dismiss();
            }
        });
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
        //初始化沉浸式状态栏
        mDialog.setOnShowListener(dialog -> {
            // Status bar styling is set up when the dialog shows and torn down on dismiss, so each
            // ImmersionBar init has a matching destroy.
            ImmersionBar.with(activity, mDialog)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
            setTransparent(mDialog.topview);
        });
        mDialog.setOnDismissListener(dialogInterface -> {
            ImmersionBar.destroy(activity, mDialog);
        });
        mDialog.show();

    }

    /**
     * 保障信息
     *
     * @param list
     */
    private void setCreditArr(List<CreditArr> list) {
        // Shows one guarantee row per entry for lists of one to four, each with a one-character
        // badge from setCreditLogoTxt; a null or empty list hides the block.
        if (list != null && list.size() > 0) {
            ll_credit.setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.GONE);
                ll_credit03.setVisibility(View.GONE);
                ll_credit04.setVisibility(View.GONE);

                tv_credit01.setText(list.get(0).getName());

                setCreditLogoTxt(list, 1);
            }
            if (list.size() == 2) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.VISIBLE);
                ll_credit03.setVisibility(View.GONE);
                ll_credit04.setVisibility(View.GONE);

                tv_credit01.setText(list.get(0).getName());
                tv_credit02.setText(list.get(1).getName());

                setCreditLogoTxt(list, 1);
                setCreditLogoTxt(list, 2);
            }
            if (list.size() == 3) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.VISIBLE);
                ll_credit03.setVisibility(View.VISIBLE);
                ll_credit04.setVisibility(View.GONE);

                tv_credit01.setText(list.get(0).getName());
                tv_credit02.setText(list.get(1).getName());
                tv_credit03.setText(list.get(2).getName());

                setCreditLogoTxt(list, 1);
                setCreditLogoTxt(list, 2);
                setCreditLogoTxt(list, 3);
            }
            if (list.size() == 4) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.VISIBLE);
                ll_credit03.setVisibility(View.VISIBLE);
                ll_credit04.setVisibility(View.VISIBLE);

                tv_credit01.setText(list.get(0).getName());
                tv_credit02.setText(list.get(1).getName());
                tv_credit03.setText(list.get(2).getName());
                tv_credit04.setText(list.get(3).getName());

                setCreditLogoTxt(list, 1);
                setCreditLogoTxt(list, 2);
                setCreditLogoTxt(list, 3);
                setCreditLogoTxt(list, 4);
            }
        } else {
            ll_credit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置保障标志文字
     *
     * @param list
     * @param i
     */
    private void setCreditLogoTxt(List<CreditArr> list, int i) {
        // i is 1-based and picks both the entry and the badge view. Types RZ, 7D, DB and MD give
        // 证, 退, 保 and 店; any other type leaves the badge text as it was.
        if (i == 1) {
            if ("RZ".equals(list.get(0).getType())) {
                tv_credit01Logo.setText("证");
            } else if ("7D".equals(list.get(0).getType())) {
                tv_credit01Logo.setText("退");
            } else if ("DB".equals(list.get(0).getType())) {
                tv_credit01Logo.setText("保");
            } else if ("MD".equals(list.get(0).getType())) {
                tv_credit01Logo.setText("店");
            }
        } else if (i == 2) {
            if ("RZ".equals(list.get(1).getType())) {
                tv_credit02Logo.setText("证");
            } else if ("7D".equals(list.get(1).getType())) {
                tv_credit02Logo.setText("退");
            } else if ("DB".equals(list.get(1).getType())) {
                tv_credit02Logo.setText("保");
            } else if ("MD".equals(list.get(1).getType())) {
                tv_credit02Logo.setText("店");
            }
        } else if (i == 3) {
            if ("RZ".equals(list.get(2).getType())) {
                tv_credit03Logo.setText("证");
            } else if ("7D".equals(list.get(2).getType())) {
                tv_credit03Logo.setText("退");
            } else if ("DB".equals(list.get(2).getType())) {
                tv_credit03Logo.setText("保");
            } else if ("MD".equals(list.get(2).getType())) {
                tv_credit03Logo.setText("店");
            }
        } else if (i == 4) {
            if ("RZ".equals(list.get(3).getType())) {
                tv_credit04Logo.setText("证");
            } else if ("7D".equals(list.get(3).getType())) {
                tv_credit04Logo.setText("退");
            } else if ("DB".equals(list.get(3).getType())) {
                tv_credit04Logo.setText("保");
            } else if ("MD".equals(list.get(3).getType())) {
                tv_credit04Logo.setText("店");
            }
        }
    }

    /**
     * 红包
     * @param acg
     */
    private void setACG(ACG acg) {
        // coupon "false" only hides the coupon block. Any other value hides the activity and game
        // rows; "true" with a non-empty coupon_list shows the coupon row, while "true" with an
        // empty list, or any other value, hides it.
        if ("false".equals(acg.getCoupon())) {
            ll_acg.setVisibility(View.GONE);
        } else {
            rl_activity.setVisibility(View.GONE);
            if ("true".equals(acg.getCoupon())) {
                ll_acg.setVisibility(View.VISIBLE);
                rl_coupon.setVisibility(View.VISIBLE);
                tv_coupon1.setVisibility(View.INVISIBLE);
                tv_coupon2.setVisibility(View.INVISIBLE);
                tv_coupon3.setVisibility(View.INVISIBLE);
                // Each name slot starts INVISIBLE and is shown only when the list reaches it, e.g.
                // two coupons show slots 1 and 2.
                if (Validators.isNotEmpty(acg.getCoupon_list())) {
                    tv_coupon1.setVisibility(View.VISIBLE);
                    // Entries of the coupon list are CouponUser items. At most the first three
                    // are shown, and any further entries are ignored.
                    tv_coupon1.setText(acg.getCoupon_list().get(0).getName());
                    if (acg.getCoupon_list().size() > 1) {
                        tv_coupon2.setVisibility(View.VISIBLE);
                        tv_coupon2.setText(acg.getCoupon_list().get(1).getName());
                    }
                    if (acg.getCoupon_list().size() > 2) {
                        tv_coupon3.setVisibility(View.VISIBLE);
                        tv_coupon3.setText(acg.getCoupon_list().get(2).getName());
                    }
                } else {
                    ll_acg.setVisibility(View.GONE);
                    rl_coupon.setVisibility(View.GONE);
                }
            } else {
                ll_acg.setVisibility(View.GONE);
                rl_coupon.setVisibility(View.GONE);
            }
            rl_game.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠信息
     *
     */
    private void setDiscountArr(List<DiscountArr> list) {
        // Fills the offer rows for lists of one to three: entry 0 goes to the point-to-cash row,
        // entry 1 to the first reward row, entry 2 to the second. A row shows name and message and
        // is hidden when its entry is null or its message is empty. The reward row text set
        // earlier from the reward key is overwritten here.
        if (list != null && list.size() > 0) {
            rl_youhui.setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                ll_point2cash.setVisibility(View.VISIBLE);
                activity_product_details_reward.setVisibility(View.GONE);
                activity_product_details_reward1.setVisibility(View.GONE);
                if (list.get(0) == null || list.get(0).getMsg().length() == 0) {
                    ll_point2cash.setVisibility(View.GONE);
                } else if (list.get(0) != null && list.get(0).getMsg().length() != 0) {
                    tv_point2cash.setText(list.get(0).getName());
                    webview_point2cash.setText(list.get(0).getMsg());
                }
            }
            if (list.size() == 2) {
                ll_point2cash.setVisibility(View.VISIBLE);
                activity_product_details_reward.setVisibility(View.VISIBLE);
                activity_product_details_reward1.setVisibility(View.GONE);
                if (list.get(0) == null || list.get(0).getMsg().length() == 0) {
                    ll_point2cash.setVisibility(View.GONE);
                } else if (list.get(0) != null && list.get(0).getMsg().length() != 0) {
                    tv_point2cash.setText(list.get(0).getName());
                    webview_point2cash.setText(list.get(0).getMsg());
                }
                if (list.get(1) == null || list.get(1).getMsg().length() == 0) {
                    activity_product_details_reward.setVisibility(View.GONE);
                } else if (list.get(1) != null && list.get(1).getMsg().length() != 0) {
                    tv_reward.setText(list.get(1).getName());
                    activity_product_details_reward_text.setText(list.get(1).getMsg());
                }
            }
            if (list.size() == 3) {
                ll_point2cash.setVisibility(View.VISIBLE);
                activity_product_details_reward.setVisibility(View.VISIBLE);
                activity_product_details_reward1.setVisibility(View.VISIBLE);
                if (list.get(0) == null || list.get(0).getMsg().length() == 0) {
                    ll_point2cash.setVisibility(View.GONE);
                } else if (list.get(0) != null && list.get(0).getMsg().length() != 0) {
                    tv_point2cash.setText(list.get(0).getName());
                    webview_point2cash.setText(list.get(0).getMsg());
                }
                if (list.get(1) == null || list.get(1).getMsg().length() == 0) {
                    activity_product_details_reward.setVisibility(View.GONE);
                } else if (list.get(1) != null && list.get(1).getMsg().length() != 0) {
                    tv_reward.setText(list.get(1).getName());
                    activity_product_details_reward_text.setText(list.get(1).getMsg());
                }
                if (list.get(2) == null || list.get(2).getMsg().length() == 0) {
                    activity_product_details_reward1.setVisibility(View.GONE);
                } else if (list.get(2) != null && list.get(2).getMsg().length() != 0) {
                    tv_reward1.setText(list.get(2).getName());
                    activity_product_details_reward_text1.setText(list.get(2).getMsg());
                }
            }
        } else {
            rl_youhui.setVisibility(View.GONE);
        }
    }

    private void setSendData(ProductDetailsSendData sendData) {
        // A null sendData leaves the address and sender lines as they were.
        if (sendData != null) {
            tv_sendDataAddress.setText(sendData.getAddress());
            tv_sendDataName.setText(sendData.getSend_name());
        }
    }

    private void init(List<ProductDetailsProductImagesVo> productImagesVoList) {
        // The first image becomes the share picture; setProductVo calls this only with a non-empty
        // list.
        proPic = productImagesVoList.get(0).getImage();

        product_binner.setAdapter(new ImageNormalAdapter(productImagesVoList));
        // The banner is square at full screen width, e.g. 1080 pixels wide gives 1080 by 1080.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = width * 1;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) product_binner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        product_binner.setLayoutParams(layoutParams);
        product_binner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        // Places the seckill badge SizeUtil.dip2px(14) above the banner's bottom edge, using the
        // height computed above.
        RelativeLayout.LayoutParams miaoParams = (RelativeLayout.LayoutParams) iv_miao_1.getLayoutParams();
        miaoParams.topMargin = height - SizeUtil.dip2px(this, 14.0F);
        miaoParams.leftMargin = SizeUtil.dip2px(this, 9.0F);
    }


    /**
     * Banner pages: one ImageView per product image, loaded with Glide and falling back to the
     * empty icon while loading or on error.
     */
    private class ImageNormalAdapter extends AbsStaticPagerAdapter {

        private List<ProductDetailsProductImagesVo> images;

        private ImageNormalAdapter(List<ProductDetailsProductImagesVo> images) {
            this.images = images;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Glide refuses a destroyed activity, so the load is skipped once it is gone and the
            // view stays empty.
            if (!MyApplication.isDestroy(activity)) {
                Glide.with(activity).load(images.get(position).getImage()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(imageView);
            }
            return imageView;
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }


    /**
     * Loads the whole page and fills it section by section from err_msg. The order inside matters:
     * image_icon_arr before setProductVo, which reads imageTxtList; reward before discount_arr,
     * which sets the reward rows again; discount_arr before store_config_show, which may hide the
     * offers block; pay_btn_arr and the activity fields before initMiao, which reads isBuy,
     * activityType and the seckill or tuan data.
     */
    public void getProductDetails() {

        Log.e("ProductDetailsActivity", "getProductDetails: 获取商品详情---");
        RequestParams params = APPRestClient.getRequestParams();

        params.addBodyParameter("id", productId);
        params.addBodyParameter("store_id", Constant.StoreId);
        Log.e("ProductDetailsActivity", ServiceUrlManager.SHOP_DETAILS +
                "&id=" + productId + "&store_id=" + Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_DETAILS, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                String s = responseInfo.result;
                Log.e("ProductDetailsActivity", "getProductDetails: 获取商品详情---" + s);
                if (s.contains("err_code")) {
                    JsonObject result_json_Obj = new JsonParser().parse(s).getAsJsonObject();
                    // err_code has to be a JSON number here: toString keeps quotes, so a quoted
                    // "0" goes to the last branch, which shows err_msg and closes the page.
                    if (result_json_Obj.has("err_code") && result_json_Obj.get("err_code").toString().equals("0")) {
                        if (result_json_Obj.has("err_msg")) {
                            try {
                                JsonObject err_msg_object = result_json_Obj.getAsJsonObject("err_msg");
                                // 是否展示直播
                                if (err_msg_object.has("isset_live")) {
                                    // isset_live 1 shows the live entry; live_id is read only
                                    // inside this check.
                                    int isset_live = err_msg_object.get("isset_live").getAsInt();
                                    llGoLive.setVisibility(isset_live == 1 ? View.VISIBLE : View.GONE);
                                    if (err_msg_object.has("live_id")){
                                        live_id = err_msg_object.get("live_id").getAsString();
                                    }
                                }
                                if (err_msg_object.has("is_start")) {               //是否可交易
                                    product_status = err_msg_object.get("is_start").getAsInt();
                                } else {
                                    product_status = 0;
                                }
                                if (err_msg_object.has("seckillInfo")){
                                    // Absence sets the field to null, so data from an earlier load
                                    // is not reused.
                                    seckillListItemVo = gson.fromJson(err_msg_object.get("seckillInfo"),SeckillListItemVo.class);
                                }else {
                                    seckillListItemVo = null;
                                }
                                if (err_msg_object.has("tuanInfo")){
                                    tuanListItemVo = gson.fromJson(err_msg_object.get("tuanInfo"), TuanListItemVo.class);
                                    tuanId = tuanListItemVo.getId();
                                    if (Validators.isNotEmpty(tuanListItemVo.getTeam_list())){
                                        ll_tuan_list.setVisibility(View.VISIBLE);
                                        rv_tuan.setVisibility(View.VISIBLE);
                                        // The preview shows at most five teams, e.g. eight teams
                                        // give rows 0 to 4; the full list comes from getTuanList.
                                        if (tuanListItemVo.getTeam_list().size()>5){
                                            tuanAdapter.setList(tuanListItemVo.getTeam_list().subList(0, 5));
                                        }else {
                                            tuanAdapter.setList(tuanListItemVo.getTeam_list());
                                        }
                                    }else {
                                        ll_tuan_list.setVisibility(View.GONE);
                                        rv_tuan.setVisibility(View.GONE);
                                    }
                                }else {
                                    // Without tuanInfo the team section is hidden and
                                    // tuanListItemVo cleared, so initMiao forces type "2" to
                                    // status 0.
                                    tuanListItemVo = null;
                                    ll_tuan_list.setVisibility(View.GONE);
                                    rv_tuan.setVisibility(View.GONE);
                                }
                                if (err_msg_object.has("activity_type")){
                                    activityType = err_msg_object.get("activity_type").getAsString();
                                }else {
                                    activityType = null;
                                }
                                if (err_msg_object.has("current_time")) {
                                    // current_time is in seconds and stored as milliseconds under
                                    // "time", e.g. 1,000 becomes 1,000,000. initMiao uses this
                                    // value as the current time instead of the device clock.
                                    SharedPreferenceUtil.setInfoToShared("time", StringUtils.parseLong(err_msg_object.get("current_time").getAsString()) * 1000);
                                }
                                if (err_msg_object.has("store_city")) {               //返回发货地信息
                                    activity_product_details_address.setText("发货地："+err_msg_object.get("store_city").getAsString());
                                } else {
                                    activity_product_details_address.setVisibility(View.GONE);
                                }
                                // Without this key productResult keeps the value of the previous
                                // load and the product block is not redrawn.
                                if (err_msg_object.has("product")) {    //商品主体
                                    productResult = gson.fromJson(err_msg_object.get("product"), ProductDetailsProductVo.class);
                                    /**商品图片左下角信息*/
                                    if (err_msg_object.has("image_icon_arr")) {
                                        // Each element's JSON text loses its first and last
                                        // character, which strips the quotes of a string: an
                                        // element whose JSON text is "包邮", quotes included,
                                        // becomes 包邮. Escapes inside the string stay as written.
                                        imageTxtList = new ArrayList<>();
                                        if (imageTxtList.size() > 0) {
                                            imageTxtList.clear();
                                        }
                                        JsonElement jsonElement = err_msg_object.get("image_icon_arr");
                                        if (jsonElement.isJsonArray()) {
                                            JsonParser parser = new JsonParser();
                                            JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                            for (int j = 0; j < jArray.size(); j++) {
                                                imageTxtList.add(jArray.get(j).toString().substring(1, jArray.get(j).toString().length() - 1));
                                            }
                                        }
                                        Logs.i("ProductDetailsActivity", "产品图片左下角信息：" + err_msg_object.get("image_icon_arr"));
                                    }
                                    // Runs after the labels are parsed, since setProductVo lays
                                    // them out.
                                    setProductVo(productResult); //产品主体
                                    /*分享赚币引入*/
                                    if(err_msg_object.has("show_gift")&& (!(err_msg_object.get("show_gift") instanceof JsonNull))) {
                                        // The share-earn strip shows only when show_gift and the
                                        // product's is_fx are both "1"; an empty self_by_get_money
                                        // shows as 0, giving 分享赚￥0.
                                        String show_gift = err_msg_object.get("show_gift").getAsString();// 0:不需要显示 1显示 赚币标签
                                        String is_fx = productResult.getIs_fx();
                                        if(is_fx!=null&&is_fx.equals("1")&&show_gift!=null&&show_gift.equals("1")) {
                                            ll_lafen.setVisibility(View.VISIBLE);
                                            String self_by_get_money = err_msg_object.get("self_by_get_money").getAsString();// 可赚币
                                            tv_lafen1.setText("分享赚￥"+(self_by_get_money!=null&&!self_by_get_money.equals("")?self_by_get_money:"0"));
                                            tv_lafen2.setText("自购省￥"+(self_by_get_money!=null&&!self_by_get_money.equals("")?self_by_get_money:"0"));
                                        }else {
                                            ll_lafen.setVisibility(View.GONE);
                                        }
                                    }else{
                                        ll_lafen.setVisibility(View.GONE);
                                    }
                                    // A wholesale product records its supplier, and a wholesale id
                                    // other than "0" also puts the wholesale store's name in the
                                    // store row.
                                    if(productResult.getWholesale_product_id()!=null&&!TextUtils.isEmpty(productResult.getWholesale_product_id())){
                                        supplier_id = productResult.getSupplier_id();
                                        Log.e("ProductDetailsActivity", "onSuccess:---supplier_id: "+supplier_id );
                                        if(!productResult.getWholesale_product_id().equals("0")) {
                                            if (err_msg_object.has("wholesale_store_name")) {
                                                String businessName = err_msg_object.get("wholesale_store_name").getAsString();
                                                tv_store_name.setText(businessName);
                                            }
                                            if (err_msg_object.has("wholesale_store_logo")) {
                                                String businessAvatar = err_msg_object.get("wholesale_store_logo").getAsString();
                                            }
                                        }

                                    }
                                }
                                // Contacts are rebuilt on each load. im_url is a comma-separated
                                // list and each item is split at its first '|' into the two QQMsg
                                // fields, e.g. "a|1,b|2" gives two entries. An item without '|'
                                // makes substring throw, which ends the handler through the outer
                                // catch.
                                qqMsgList.clear();
                                if(err_msg_object.has("im_url")){
                                    String im_url = err_msg_object.get("im_url").getAsString();
                                    if(!Validators.isTrimEmpty(im_url)) {
                                        String[] urls = im_url.split(",");
                                        int index;
                                        for (String url : urls) {
                                            index = url.indexOf("|");
                                            qqMsgList.add(new QQMsg(url.substring(0, index), url.substring(index + 1)));
                                        }
                                    }
                                }
                                if (err_msg_object.has("store")) {    //店铺
                                    // The store data fills the store row and then starts the cart
                                    // check for the current store.
                                    storeResult = gson.fromJson(err_msg_object.get("store"), ProductDetailsStoreVo.class);
                                    setStoreVo(storeResult);
                                    showShopCart();
                                }
                                if (err_msg_object.has("comment_data")) {       //口碑评价
                                    // Kept for the comment page opened from ll_pj.
                                    comment_data = gson.fromJson(err_msg_object.get("comment_data"), ProductDetailsCommentDataVo.class);
                                    setCommentData(comment_data);
                                }

                                if (err_msg_object.has("custom_field_ad")) {
                                    ProductDetailsCustomFieldAdVo custom_field_ad = gson.fromJson(err_msg_object.get("custom_field_ad"), ProductDetailsCustomFieldAdVo.class);
                                }
                                /**商品自定义信息*/
                                if (err_msg_object.has("goods_custom_field")) {
                                    List<ProductDetailsProductVo> productCustomResult = new ArrayList<>();//自定义项
                                    if (productCustomResult.size() > 0) {
                                        productCustomResult.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("goods_custom_field");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            productCustomResult.add(gson.fromJson(new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject(), ProductDetailsProductVo.class));
                                        }                                    }
                                }
                                if (err_msg_object.has("reward")) {                   //满减内容
                                    // reward is taken as raw JSON text and its first and last
                                    // characters are cut, which removes the quotes of a string; an
                                    // empty string leaves nothing and hides the row.
                                    String reward = err_msg_object.get("reward").toString();
                                    reward = reward.substring(1, reward.length() - 1);
                                    activity_product_details_reward_text.setText(reward);
                                    if (reward.length() == 0) {
                                        activity_product_details_reward.setVisibility(View.GONE);
                                    } else {
                                        activity_product_details_reward.setVisibility(View.VISIBLE);
                                    }
                                    Logs.i("ProductDetailsActivity", "满减内容：" + reward);
                                }

                                if (err_msg_object.has("property_list")) {          //产品规格
                                    // Spec strings are unquoted the same way as the banner labels
                                    // and joined one per line by setProductSize.
                                    List<String> product_size = new ArrayList<>();
                                    if (product_size.size() > 0) {
                                        product_size.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("property_list");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            product_size.add(jArray.get(j).toString().substring(1, jArray.get(j).toString().length() - 1));
                                        }
                                    }

                                    setProductSize(product_size);
                                    Logs.i("ProductDetailsActivity", "产品规格：" + product_size.size());
                                }
                                if (err_msg_object.has("pay_btn_arr")) {            //购买按钮
                                    List<ProductDetailSpayBtnArrVo> buy_button = new ArrayList<>();
                                    if (buy_button.size() > 0) {
                                        buy_button.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("pay_btn_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            buy_button.add(gson.fromJson(new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject(), ProductDetailSpayBtnArrVo.class));
                                        }
                                    }

                                    // Sets isBuy and shows the buttons the server lists.
                                    setBuyButton(buy_button);
                                    Logs.i("ProductDetailsActivity", "购买按钮：" + buy_button.size());
                                }
                                if (err_msg_object.has("point_arr")) {              //积分
                                    List<ProductDetailsPointArrVo> point_arr = new ArrayList<>();
                                    if (point_arr.size() > 0) {
                                        point_arr.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("point_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            point_arr.add(gson.fromJson(new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject(), ProductDetailsPointArrVo.class));
                                        }
                                    }

                                    // Points lines, laid out by setPointArr.
                                    setPointArr(point_arr);
                                    Logs.i("ProductDetailsActivity", "积分：" + point_arr.size());
                                }
                                if (err_msg_object.has("send_data")) {                //发货信息
                                    ProductDetailsSendData send_data = gson.fromJson(err_msg_object.get("send_data"), ProductDetailsSendData.class);
                                    setSendData(send_data);
                                    Logs.i("ProductDetailsActivity", "发货信息：" + err_msg_object.get("send_data"));
                                }

                                if (err_msg_object.has("discount_arr")) {            //优惠信息
                                    List<DiscountArr> discount_arr = new ArrayList<>();
                                    if (discount_arr.size() > 0) {
                                        discount_arr.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("discount_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            discount_arr.add(gson.fromJson(new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject(), DiscountArr.class));
                                        }
                                    }
                                    setDiscountArr(discount_arr);
                                    Logs.i("ProductDetailsActivity", "优惠信息：" + err_msg_object.get("discount_arr"));
                                }
                                if (err_msg_object.has("credit_arr")) {            //诚信信息
                                    List<CreditArr> credit_arr = new ArrayList<>();
                                    JsonElement jsonElement = err_msg_object.get("credit_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            credit_arr.add(gson.fromJson(new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject(), CreditArr.class));
                                        }
                                    }
                                    setCreditArr(credit_arr);
                                    Logs.i("ProductDetailsActivity", "诚信信息：" + err_msg_object.get("credit_arr"));
                                }
                                if (err_msg_object.has("product_relation_list")) {//商品关联信息
                                    // Refilled in place; the grid is notified only when the value
                                    // is an array.
                                    if (productDetailsProductRelations.size() > 0) {
                                        productDetailsProductRelations.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("product_relation_list");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            JsonObject getJsonObject = new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject();
                                            productDetailsProductRelations.add(gson.fromJson(getJsonObject, ProductDetailsProductRelation.class));
                                        }
                                        productRelationGridViewAdapter.notifyDataSetChanged();
                                    }
                                    Logs.i("ProductDetailsActivity", "同店宝贝：" + err_msg_object.get("product_relation_list"));
                                }
                                if (err_msg_object.has("a_c_g_arr")) {            //产品是否参与活动、优惠券、游戏
                                    ACG a_c_g_arr = gson.fromJson(err_msg_object.get("a_c_g_arr"), ACG.class);
                                    // a_c_g_arr drives the coupon, activity and game rows through
                                    // setACG.
                                    setACG(a_c_g_arr);
                                    Logs.i("ProductDetailsActivity", "产品是否参与活动、优惠券、游戏：" + err_msg_object.get("a_c_g_arr"));
                                }


                                if (err_msg_object.has("share_data")) { //分享信息
                                    productDetailsShareData = gson.fromJson(err_msg_object.get("share_data"), ProductDetailsShareData.class);
                                    Logs.i("ProductDetailsActivity", "分享信息：" + err_msg_object.get("share_data"));
                                }
                                if (err_msg_object.has("store_original")) { //供货商店铺
                                    productDetailsResult = gson.fromJson(err_msg_object.get("store_original"), ProductDetailsProductVo.class);
                                    Logs.i("ProductDetailsActivity", "供货商店铺：" + err_msg_object.get("store_original"));
                                }

                                if (err_msg_object.has("is_collect")) { //是否喜欢
                                    Logs.i("ProductDetailsActivity", "是否喜欢：" + err_msg_object.get("is_collect").toString());
                                }

                                if (err_msg_object.has("fx_data")) {
                                    FXData fxDate = gson.fromJson(err_msg_object.get("fx_data"), FXData.class);
                                    if (fxDate != null) {
                                        String is_fx = fxDate.getIs_fx();//0表示不是分销，1表示是分销
                                        // is_fx "1" shows the distribution strip with the avatar
                                        // and the message, with the listed p and span tags
                                        // removed.
                                        if ("1".equals(is_fx)) {//分销
                                            rl_dropData.setVisibility(View.VISIBLE);
                                            ImageLoader.getInstance().displayImage(fxDate.getAvatar(), iv_avtar);
                                            tv_msg.setText(fxDate.getMsg().replace("<p>", "").replace("</p>", "").replace("<span class=\'profit\'>", "").replace("</span>", "").replace("<span class=\"nickname\">", ""));
                                        } else {
                                            rl_dropData.setVisibility(View.GONE);
                                        }
                                        // Blank button text hides the button. A tap routes by type
                                        // SUPPLIER, FX or OTHER to a web page with the matching
                                        // title, and any other type does nothing.
                                        if (fxDate.getButton() != null && !"".equals(fxDate.getButton())) {
                                            tv_button.setText(fxDate.getButton());
                                        } else {
                                            tv_button.setVisibility(View.GONE);
                                        }
                                        tv_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if ("SUPPLIER".equals(fxDate.getType())) {
                                                    jump("供货商", fxDate.getUrl(), null, null);
                                                } else if ("FX".equals(fxDate.getType())) {
                                                    jump("分销商", fxDate.getUrl(), null, null);
                                                } else if ("OTHER".equals(fxDate.getType())) {
                                                    jump("其它非供货商非分销商", fxDate.getUrl(), null, null);
                                                }
                                            }
                                        });
                                        // The close tap only hides the strip until a later load
                                        // sets it again.
                                        tv_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                rl_dropData.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                    Logs.i("ProductDetailsActivity", "分销信息：" + err_msg_object.get("fx_data"));
                                } else {
                                    rl_dropData.setVisibility(View.GONE);
                                }

                                /*店铺控制显示信息*/
                                if (err_msg_object.has("store_config_show")) {
                                    ProductDetailsShow productDetailsShow = gson.fromJson(err_msg_object.get("store_config_show"), ProductDetailsShow.class);
                                    // show_share "1" shows the upgrade entry; any other value
                                    // hides it.
                                    if (productDetailsShow.getShow_share() != null && productDetailsShow.getShow_share().equals("1")) {
                                        btn_up_grade_entry.setVisibility(View.VISIBLE);
                                    } else {
                                        btn_up_grade_entry.setVisibility(View.GONE);
                                    }
                                    if (productDetailsShow.getCustomer_service_show() != null) {//客服按钮
                                        if ("0".equals(productDetailsShow.getCustomer_service_show())) {
                                            rl_kefu.setVisibility(View.GONE);
                                        } else {
                                            rl_kefu.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (productDetailsShow.getPromotion_info_show() != null) {//领券按钮
                                        if ("0".equals(productDetailsShow.getPromotion_info_show())) {
                                            // Runs after setDiscountArr, so "0" hides the offers
                                            // block even when it has entries.
                                            rl_youhui.setVisibility(View.GONE);
                                        }
                                    }
                                    if (productDetailsShow.getProduct_info_show() != null && productDetailsShow.getBuy_record_show() != null && productDetailsShow.getComment_show() != null && productDetailsShow.getRelation_product_show() != null) {
                                        // Applies only when all four section flags are non-null:
                                        // all "1" shows the section and hides the cursor with
                                        // swiping off; all "0" hides the section; a mix hides the
                                        // section and the cursor with swiping off.
                                        if ("1".equals(productDetailsShow.getProduct_info_show()) && "1".equals(productDetailsShow.getBuy_record_show()) && "1".equals(productDetailsShow.getComment_show()) && "1".equals(productDetailsShow.getRelation_product_show())) {
                                            activity_product_details_third_lin_04.setVisibility(View.VISIBLE);
                                            rl_cursor.setVisibility(View.GONE);
                                            product_details_bottom_viewPage.setPagingEnabled(false);
                                        } else if ("0".equals(productDetailsShow.getProduct_info_show()) && "0".equals(productDetailsShow.getBuy_record_show()) && "0".equals(productDetailsShow.getComment_show()) && "0".equals(productDetailsShow.getRelation_product_show())) {
                                            activity_product_details_third_lin_04.setVisibility(View.GONE);
                                        } else {
                                            activity_product_details_third_lin_04.setVisibility(View.GONE);
                                            rl_cursor.setVisibility(View.GONE);
                                            product_details_bottom_viewPage.setPagingEnabled(false);
                                        }

                                    }
                                    // Each header then follows its own flag: "0" hides it, any
                                    // other non-null value shows it.
                                    if (productDetailsShow.getProduct_info_show() != null) {
                                        if ("0".equals(productDetailsShow.getProduct_info_show())) {
                                            product_details_bottom_twxq.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_twxq.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (productDetailsShow.getBuy_record_show() != null) {
                                        if ("0".equals(productDetailsShow.getBuy_record_show())) {
                                            product_details_bottom_cjjl.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_cjjl.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (productDetailsShow.getComment_show() != null) {
                                        if ("0".equals(productDetailsShow.getComment_show())) {
                                            product_details_bottom_pj.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_pj.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (productDetailsShow.getRelation_product_show() != null) {
                                        if ("0".equals(productDetailsShow.getRelation_product_show())) {
                                            product_details_bottom_tdbb.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_tdbb.setVisibility(View.VISIBLE);
                                        }
                                    }


                                    JsonObject jsonObject = err_msg_object.get("store_config_show").getAsJsonObject();
                                    if (jsonObject != null) {
                                        try {
                                            ProductDetailStoreConfigShow productDetailStoreConfigShow = gson.fromJson(jsonObject, ProductDetailStoreConfigShow.class);
                                        } catch (Exception e) {
                                            Log.e("ProductDetailsActivity", "onSuccess: ProductDetailStoreConfigShow实体改变");
                                        }
                                    }
                                }
                                // Last step, once product_status, activityType, isBuy, the seckill
                                // or tuan data and productResult have been read.
                                initMiao();

                            } catch (Exception e) {
                                // An exception anywhere above ends the update at that point: the
                                // remaining sections and initMiao are skipped, and the message is
                                // shown.
                                ToastTools.showShort(e.getMessage());
                            }

                        }

                    } else if (result_json_Obj.has("err_code") && result_json_Obj.get("err_code").toString().equals("30001")) {
                        // err_dom "2" moves to MainActivity with the store from err_msg.
                        if (result_json_Obj.get("err_dom").getAsString().equals("2")) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("SHOP_ID", result_json_Obj.get("err_msg").getAsString());
                            startActivity(intent);
                        } else if (result_json_Obj.get("err_dom").getAsString().equals("1")) {

                            //重试三次查找不到所在店铺，即提示异常
                            retryCount++;
                            // err_dom "1" takes the store from err_msg and reloads, at most three
                            // times over the activity's life; see retryCount.
                            dom = "1";
                            otherStoreId = result_json_Obj.get("err_msg").getAsString();
                            Constant.StoreId = otherStoreId;
                            if (retryCount > 3) {
                                ToastTools.showError30001();
                            } else {
                                getProductDetails();
                            }

                        }
                    } else {
                        // Any other code shows the message and closes the page.
                        ToastTools.showShort(result_json_Obj.get("err_msg").getAsString());
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure only shows a toast and leaves the page as it was.
                Log.e("ProductDetailsActivity", "获取商品详情onFailure: " + error.getMessage());
                ToastTools.showShort(msg);

            }
        });
    }

	private void setStoreVo(ProductDetailsStoreVo vo) {
		activity_product_details_third_lin_01_name.setText(vo.getName());
		activity_product_details_third_lin_02_name.setText(vo.getTel());

	}

    /**
     * Joins the spec lines with a newline between them and none after the last, e.g. 红 and 蓝
     * become two lines; an empty list gives empty text.
     */
    private void setProductSize(List<String> productSize) {
        String sizeStr="";
        for (int i=0;i<productSize.size();i++){
            if(i != productSize.size()-1){
                sizeStr+=productSize.get(i)+"\n";
            }else{
                sizeStr+=productSize.get(i);
            }
        }
        activity_product_details_lin_bbgg_text.setText(sizeStr);
    }

	/**
	 * Fills the product block: reservation buttons, banner labels and images, name, prices,
	 * freight, sales, HTML detail, collect state and the browsing-history entry. setBuyButton runs
	 * later in the same load and can show buttons again that this method hid.
	 */
	private void setProductVo(ProductDetailsProductVo vo) {
		ll_bottom.setVisibility(View.VISIBLE);
		// is_reservation "0" shows cart and buy; "2" adds the deposit line and keeps both; "1"
		// shows the deposit with the reservation button only; other values leave the buttons as
		// they were.
		if ("0".equals(vo.getIs_reservation())) {
			rl_yuyuejia.setVisibility(View.GONE);
			tv_yuyue.setVisibility(View.GONE);
			activity_product_details_addShopCard.setVisibility(View.VISIBLE);
			activity_product_details_buyMyself_text.setVisibility(View.VISIBLE);
		} else if ("2".equals(vo.getIs_reservation())) {
			rl_yuyuejia.setVisibility(View.VISIBLE);
			tv_yuyuejia.setText("¥" + vo.getReservation_deposit());
			tv_yuyue.setVisibility(View.GONE);
			activity_product_details_addShopCard.setVisibility(View.VISIBLE);
			activity_product_details_buyMyself_text.setVisibility(View.VISIBLE);
		} else if ("1".equals(vo.getIs_reservation())) {
			rl_yuyuejia.setVisibility(View.VISIBLE);
			tv_yuyuejia.setText("¥" + vo.getReservation_deposit());
			tv_yuyue.setVisibility(View.VISIBLE);
			activity_product_details_addShopCard.setVisibility(View.GONE);
			activity_product_details_buyMyself_text.setVisibility(View.GONE);
		}
		//图片
		if (imageTxtList != null && imageTxtList.size() > 0) {
			// One to three labels fill the slots in order and hide the unused ones; a longer list
			// matches none of these branches.
			if (imageTxtList.size() == 1) {
				tv_imageIcon01.setText(imageTxtList.get(0));
				tv_imageIcon02.setVisibility(View.GONE);
				tv_imageIcon03.setVisibility(View.GONE);
			} else if (imageTxtList.size() == 2) {
				tv_imageIcon01.setText(imageTxtList.get(0));
				tv_imageIcon02.setText(imageTxtList.get(1));
				tv_imageIcon03.setVisibility(View.GONE);
			} else if (imageTxtList.size() == 3) {
				tv_imageIcon01.setText(imageTxtList.get(0));
				tv_imageIcon02.setText(imageTxtList.get(1));
				tv_imageIcon03.setText(imageTxtList.get(2));
			}
		} else {
			ll_imageIcon.setVisibility(View.GONE);
		}
		// The images are copied into a new list before init, so the banner does not hold the
		// product's own list.
		if(vo.getImages()!=null && vo.getImages().size()>0){
			activity_product_details_frame.setVisibility(View.VISIBLE);
			List<ProductDetailsProductImagesVo> image_list=new ArrayList<ProductDetailsProductImagesVo>();
			image_list.clear();
			image_list.addAll(vo.getImages());
			init(image_list);

		}else{
			activity_product_details_frame.setVisibility(View.GONE);
		}
		// productName follows the loaded product, so share posters use the current name.
		productName = vo.getName();
		activity_product_details_name.setText(vo.getName());
		if(tv_is_self.getVisibility()==View.VISIBLE){
			AutoLineTextView.setTwoMiss(activity_product_details_name);//缩略标题
		}

		// Member price: after_subscribe_discount strictly between 0 and 10 is read in tenths,
		// price = original × discount / 10, e.g. original 200 at 8.5 shows 170. With no positive
		// original price the plain price is shown instead; a discount text that is not a number
		// throws and ends the handler.
		if(vo.getAfter_subscribe_discount().length() > 0 && Float.parseFloat(vo.getAfter_subscribe_discount()) > 0 && Float.parseFloat(vo.getAfter_subscribe_discount())<10){//显示会员价
			activity_product_details_price_after.setVisibility(View.VISIBLE);
			// proPrice holds the plain price even when a member price is on screen.
			proPrice="¥"+vo.getPrice();
			if (Float.valueOf(vo.getOriginal_price()) > 0) {
				activity_product_details_price.setText(StringUtils.formatDouble(String.valueOf(Float.parseFloat(vo.getOriginal_price())*Float.parseFloat(vo.getAfter_subscribe_discount())/10)));
				activity_product_details_price_original.setVisibility(View.VISIBLE);
				activity_product_details_price_original.setText("¥" + StringUtils.formatDouble(vo.getOriginal_price()));
				activity_product_details_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
			}else if (Float.valueOf(vo.getPrice()) > 0) {
				activity_product_details_price.setText(StringUtils.formatDouble(vo.getPrice()));
			}
		}else{
			proPrice="¥"+vo.getPrice();
			// Without a member discount: a single price when min or max is blank or both are
			// equal, otherwise the range, e.g. min 10 and max 25 give 10~25 as formatted by
			// formatDouble.
			if(StringTools.isBlank(vo.getMax_price()) || StringTools.isBlank(vo.getMin_price()) || vo.getMax_price().equals(vo.getMin_price())){
				activity_product_details_price.setText(StringUtils.formatDouble(vo.getPrice()));
			}else {
				activity_product_details_price.setText(StringUtils.formatDouble(vo.getMin_price()) + "~" + StringUtils.formatDouble(vo.getMax_price()));
			}
			activity_product_details_price_after.setVisibility(View.GONE);
			activity_product_details_price_original.setText("¥" + StringUtils.formatDouble(vo.getOriginal_price()));
			activity_product_details_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
			// The struck-through original price is made visible only when it is above 0.
			if (Float.valueOf(vo.getOriginal_price()) > 0) {
				activity_product_details_price_original.setVisibility(View.VISIBLE);
				activity_product_details_price_original.setText("¥" + StringUtils.formatDouble(vo.getOriginal_price()));
				activity_product_details_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
			}
		}

		//当后台设置显示运费时，再进行下面操作
		if("1".equals(vo.getPostage_show())){//运费显示
			// Freight when postage_show is "1": fixed type "0" shows 包邮 for an empty or zero
			// postage, else the amount; template type "1" shows the tpl's min~max, or the fixed
			// rules when there is no tpl. postage_show "0" also prints 包邮.
			if("0".equals(vo.getPostage_type())){//固定运费
				if(Validators.isEmpty(vo.getPostage()) || StringUtils.parseDouble(vo.getPostage())==0){//为包邮
					activity_product_details_freight.setText("运费：包邮");
				}else{
					activity_product_details_freight.setText("运费："+ StringUtils.formatDouble(vo.getPostage()));
				}
			}else if("1".equals(vo.getPostage_type())){//运费模板
				if(vo.getPostage_tpl()!=null){//多个运费之间
					activity_product_details_freight.setText("运费:" + StringUtils.formatDouble(vo.getPostage_tpl().getMin()) + "~" + StringUtils.formatDouble(vo.getPostage_tpl().getMax()));
				}else {//默认运费情况下
					if (Validators.isEmpty(vo.getPostage()) || StringUtils.parseDouble(vo.getPostage()) == 0) {//为包邮
						activity_product_details_freight.setText("运费：包邮");
					} else {
						activity_product_details_freight.setText("运费：" + StringUtils.formatDouble(vo.getPostage()));
					}
				}
			}
		}else if("0".equals(vo.getPostage_show())){//运费不显示
			activity_product_details_freight.setText("运费：包邮");
		}

		// The sales line shows for sales_show "1"; "0" hides it and any other value leaves it.
		if("1".equals(vo.getSales_show())){//销量显示
			activity_product_details_sale.setVisibility(View.VISIBLE);
			activity_product_details_sale.setText("销量"+vo.getSales());
		}else if("0".equals(vo.getSales_show())){//销量不显示
			activity_product_details_sale.setVisibility(View.GONE);
		}

		//宝贝详情
		if(Validators.isNotEmpty(vo.getInfo())){
			// Backslashes are removed, the HTML goes through StringTools.getNewContent and is
			// loaded with a null base URL.
			product_details_bottom_view_twxq_webview.loadDataWithBaseURL(null, StringTools.getNewContent(vo.getInfo().replace("\\","")), "text/html", "UTF-8", null);
			product_details_bottom_view_twxq_webview.setVisibility(View.VISIBLE);
			tv_empty.setVisibility(View.GONE);
		}else{
			product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
			tv_empty.setVisibility(View.VISIBLE);
		}

		// Syncs both heart icons and likeOrNot with is_collect, so the next tap sends the opposite
		// request.
		if (vo.getIs_collect().equals("1")) {
			activity_product_details_heart.setImageResource(R.mipmap.ic_shoucang2);
			activity_product_details_heart_like1.setImageResource(R.mipmap.ic_shoucang2);
			likeOrNot=1;
		} else {
			activity_product_details_heart.setImageResource(R.mipmap.ic_shoucang1);
			activity_product_details_heart_like1.setImageResource(R.mipmap.ic_shoucang1);
			likeOrNot=0;
		}
		//商品浏览记录
		SharedPreferenceUtil.saveLLJL(vo);

	}
	/**
	 * isBuy starts true and each listed type shows its button. no_buy sets isBuy false, hides the
	 * cart button and turns buy now into a non-clickable label with the server's name. Entries are
	 * applied in array order, so an add_cart after no_buy shows the cart button again.
	 */
	private void setBuyButton(List<ProductDetailSpayBtnArrVo> arr) {
		isBuy=true;
		for (int i = 0; i < arr.size(); i++) {
			if (arr.get(i).getType().equals("self_buy")) {//自己购买
				activity_product_details_buyMyself_text.setVisibility(View.VISIBLE);
				activity_product_details_buyMyself_text.setClickable(true);
				activity_product_details_buyMyself_text.setText(arr.get(i).getName());
			}
			if (arr.get(i).getType().equals("peerpay_buy")) {//帮朋友购买（代付）
				activity_product_details_lookSbSend.setVisibility(View.VISIBLE);
			}
			if (arr.get(i).getType().equals("send_other")) {//送礼物
				activity_product_details_send.setVisibility(View.VISIBLE);
			}
			if (arr.get(i).getType().equals("add_cart")) {//加入购物车
				activity_product_details_addShopCard.setVisibility(View.VISIBLE);
				activity_product_details_addShopCard.setText("加入购物袋");
			}
			if (arr.get(i).getType().equals("no_buy")) {
				//不可购买：加入购物车隐藏
				isBuy = false;
				activity_product_details_addShopCard.setVisibility(View.GONE);
				activity_product_details_buyMyself_text.setVisibility(View.VISIBLE);//自己购买显示
				activity_product_details_buyMyself_text.setText(arr.get(i).getName());
				activity_product_details_buyMyself_text.setClickable(false);
			}
		}
	}

	/**
	 * One entry goes to the shop-points line when its name contains 店铺积分, otherwise to the money
	 * line, and the other line is hidden; two entries fill both lines in order. Each line reads
	 * name, colon, number.
	 */
	private void setPointArr(List<ProductDetailsPointArrVo> productDetailsPointArr) {
		if(productDetailsPointArr!=null && productDetailsPointArr.size()>0){
			activity_product_details_point.setVisibility(View.VISIBLE);
			if(productDetailsPointArr.size()==1){
				if(productDetailsPointArr.get(0).getName().contains("店铺积分")){
					activity_product_details_point_lin_arr_text.setText(productDetailsPointArr.get(0).getName()+"："+productDetailsPointArr.get(0).getNumber());
					activity_product_details_point_lin_money.setVisibility(View.GONE);
				}else {
					activity_product_details_point_lin_money_text.setText(productDetailsPointArr.get(0).getName() + "：" + productDetailsPointArr.get(0).getNumber());
					activity_product_details_point_lin_arr.setVisibility(View.GONE);
				}
			}else if(productDetailsPointArr.size()==2){
				activity_product_details_point_lin_arr_text.setText(productDetailsPointArr.get(0).getName()+"："+productDetailsPointArr.get(0).getNumber());
				activity_product_details_point_lin_money_text.setText(productDetailsPointArr.get(1).getName() + "：" + productDetailsPointArr.get(1).getNumber());
			}
		}else{
			activity_product_details_point.setVisibility(View.GONE);
			activity_product_details_point_lin_arr.setVisibility(View.GONE);
			activity_product_details_point_lin_money.setVisibility(View.GONE);
		}

	}


	@Override
	public void jump(String title, String url, Boolean need_remove_title,Boolean need_remove_tail) {
		Intent intent = new Intent(activity,WebViewActivity.class);
		intent.putExtra("NEED_REMOVE_TITLE",need_remove_title);
		intent.putExtra("NEED_REMOVE_TAIL",need_remove_tail);
		intent.putExtra("URL",url);
		intent.putExtra("TITLE",title);
		startActivity(intent);
	}

    /**
     * Builds the bottom section views and starts the first deal-record and comment loads. The web
     * view, deal-record list, comment preview and related grid are created here and
     * getProductDetails writes into them later, so this must run first.
     */
    private void initViewPager() {
        InitImageView();
        // 图文详情
        product_details_bottom_view_twxq = LayoutInflater.from(activity).inflate(R.layout.product_details_bottom_view_twxq, null);
        product_details_bottom_view_twxq_webview = product_details_bottom_view_twxq.findViewById(R.id.product_details_bottom_view_twxq_webview);
        tv_empty = product_details_bottom_view_twxq.findViewById(R.id.tv_empty);
        iv_end = product_details_bottom_view_twxq.findViewById(R.id.iv_end);
        // Detail HTML starts at 50% scale with 300% text zoom; wide viewport with overview mode
        // fits the page to the screen width, and JavaScript may run and open windows.
        product_details_bottom_view_twxq_webview.setInitialScale(50);//初始加载的比例;
        WebSettings webSettings = product_details_bottom_view_twxq_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);                         // 设置支持javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);     // 支持通过JS打开新窗口
        webSettings.setTextZoom(300);//设置全局文本的缩放百分比
        webSettings.setUseWideViewPort(true);    //支持viewport宽度
        webSettings.setLoadWithOverviewMode(true);      // 缩放至屏幕宽度

        // 成交记录
        product_details_bottom_view_cjjl = LayoutInflater.from(activity).inflate(R.layout.product_details_bottom_view_cjjl, null);
        product_details_bottom_view_cjjl_list = product_details_bottom_view_cjjl.findViewById(R.id.product_details_bottom_view_cjjl_list);
        product_details_bottom_view_cjjl_noData = product_details_bottom_view_cjjl.findViewById(R.id.product_details_bottom_view_cjjl_noData);
        // Both pull actions call back into onRefresh and onLoadMore of this activity.
        product_details_bottom_view_cjjl_list.setPullRefreshEnable(true);//设置刷新
        product_details_bottom_view_cjjl_list.setPullLoadEnable(true);//设置加载
        // 设置监听
        product_details_bottom_view_cjjl_list.setXListViewListener(this);

        productBuyListOrderVoList = new ArrayList<>();
        productDetailsBottomViewCjjlAdapter = new ProductDetailsBottomViewCjjlAdapter(this, productBuyListOrderVoList);
        product_details_bottom_view_cjjl_list.setAdapter(productDetailsBottomViewCjjlAdapter);
        // Measures the list's full height so it can sit inside the scrolling page; repeated after
        // each page arrives.
        ListviewHelper.getTotalHeightofListView(product_details_bottom_view_cjjl_list);
        //获取成交记录
        getSuccessHistory();

        // 商品评价
        product_details_bottom_view_pj_xListView = findViewById(R.id.product_details_bottom_view_pj_xListView);
        tv_pj = findViewById(R.id.tv_pj);
        tv_more_pj = findViewById(R.id.tv_more_pj);
        iv_pj_right = findViewById(R.id.iv_pj_right);
        product_details_bottom_view_pj_xListView.setLayoutManager(new LinearLayoutManager(this));
        // The preview holds up to three comments, so its height changes with each result.
        product_details_bottom_view_pj_xListView.setHasFixedSize(false);
        product_details_bottom_view_pj_xListView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) product_details_bottom_view_pj_xListView.getItemAnimator()).setSupportsChangeAnimations(false);
        productDetailsBottomViewPjAdapter = new ProductDetailsBottomViewPjAdapter(this);
        productDetailsBottomViewPjAdapter.setAnimationEnable(false);
        product_details_bottom_view_pj_xListView.setAdapter(productDetailsBottomViewPjAdapter);
        // First page with the filter in typeForPj, where 0 means all comments.
        getCommentList(typeForPj);

        // 套装搭配
        product_details_bottom_view_tdbb = LayoutInflater.from(activity).inflate(R.layout.product_details_bottom_view_tdbb, null);
        gridView_products = product_details_bottom_view_tdbb.findViewById(R.id.gridView_products);
        productDetailsProductRelations = new ArrayList<>();
        productRelationGridViewAdapter = new ProductRelationGridViewAdapter(this, productDetailsProductRelations);
        gridView_products.setAdapter(productRelationGridViewAdapter);
        // Opens another instance of this activity for the tapped related product, passing its id
        // and name plus the current store id.
        gridView_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        // Only the detail view becomes a pager page.
        viewPageListViews.add(product_details_bottom_view_twxq);

        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(viewPageListViews);
        //绑定适配器
        product_details_bottom_viewPage.setAdapter(mPagerAdapter);
        //默认显示第一页
        product_details_bottom_viewPage.setCurrentItem(0);
        product_details_bottom_viewPage.setOnPageChangeListener(new MyOnPageChangeListener());
        // Header 0 starts highlighted and the others black, matching page 0.
        product_details_bottom_twxq.setTextColor(Constant.getMaincolor());
        product_details_bottom_cjjl.setTextColor(getResources().getColor(R.color.shopstore_black_color));
        product_details_bottom_pj.setTextColor(getResources().getColor(R.color.shopstore_black_color));
        product_details_bottom_tdbb.setTextColor(getResources().getColor(R.color.shopstore_black_color));
    }

    /**
     * 初始化下划线
     */
    private void InitImageView() {
        // Computes the cursor offset: each header takes a quarter of the screen and the cursor is
        // centred in it, e.g. a 1080-pixel screen and a 60-pixel cursor give (270 - 60) / 2 = 105.
        product_details_bottom_cursor.setBackgroundColor(Constant.getMaincolor());
        bmpW = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_cursor).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        offset = ((screenW / 4) - bmpW) / 2; // 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
    }

    /**
     * 取消收藏
     */
    public void getNotLikeMsg() {
        // Removes the product from the collection (type "1", dataid the product id). Only err_code
        // 0 resets the icons; 30001 redirects or retries as in the other calls, and 10000 sends
        // the user to login and closes the page.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("dataid", productId);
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
                if (responseInfo.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        JsonElement jsErrorCode = jsonObject.get("err_code");
                        Logs.e("ProductDetailsActivity", "不喜欢" + jsErrorCode);
                        if (jsErrorCode.getAsString().equals("0")) {
                            ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                            activity_product_details_heart.setImageResource(R.mipmap.ic_shoucang1);
                            activity_product_details_heart_like1.setImageResource(R.mipmap.ic_shoucang1);
                        } else if (jsErrorCode.getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(ProductDetailsActivity.this.activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                ProductDetailsActivity.this.startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                Constant.StoreId = jsonObject.get("err_msg").getAsString();
                                getNotLikeMsg();
                            }
                        } else if (jsErrorCode.getAsString().equals("10000")) {
                            display.goLogin();
                            activity.finish();
                        }
                    }
                }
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
        // Pull refresh reloads nothing; after one second it only stops the indicator through
        // onLoad.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // After one second, loads the next page of the section in currentType, 2 for deal records
        // and 3 for comments, or shows 已无更多数据 when there is none. Once the coupon dialog has been
        // opened, each load-more also asks for the next coupon page.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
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
                if ("1".equals(isCoupon)){
                    currPositon++;
                    getCouponMsg();
                }
                onLoad();
            }
        }, 1000);
    }

    private void onLoad() {
        // Only the deal-record list has refresh indicators to stop.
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
        // Loads one page of deal records and appends it. next_page "false" ends paging; an empty
        // first page hides the list and shows the no-data text, while an empty later page changes
        // nothing. A 30001 with err_dom 1 leaves the list as it is.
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
                        productBuyListOrderVoList.addAll(ps.get(0).getOrder_list());
                        productDetailsBottomViewCjjlAdapter.notifyDataSetChanged();
                        // Any next_page other than "false" keeps paging.
                        hasNextPageForCjjl = !ps.get(0).getNext_page().equals("false");
                        ListviewHelper.getTotalHeightofListView(product_details_bottom_view_cjjl_list);
                    } else {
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
        // Loads comments for the product into the preview, replacing what it showed. Filters: 1
        // HAO, 2 ZHONG, 3 CHA, 4 IMAGE with has_image "1"; 0 sends no tab at all.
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
                        // The title shows the total, e.g. count 12 gives 商品评价（12）.
                        tv_pj.setText("商品评价（" + ps.get(0).getCount() + "）");
                        tv_more_pj.setVisibility(View.VISIBLE);
                        iv_pj_right.setVisibility(View.VISIBLE);
                        product_details_bottom_view_pj_xListView.setVisibility(View.VISIBLE);
                        // More than three comments show only the first two, up to three show all,
                        // e.g. 3 shows 3 and 5 shows 2.
                        if (Validators.isNotEmpty(ps.get(0).getComment_list()) && ps.get(0).getComment_list().size() > 3) {
                            productDetailsBottomViewPjAdapter.setList(ps.get(0).getComment_list().subList(0, 2));
                        } else {
                            productDetailsBottomViewPjAdapter.setList(ps.get(0).getComment_list());
                        }
                        // no_next_page "true" ends comment paging.
                        hasNextPageForPj = !ps.get(0).getNo_next_page().equals("true");
                    } else {
                        // Only an empty first page switches to the no-comment state; an empty
                        // later page keeps what is shown.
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

    /**
     * 喜欢产品
     */
    public void getLikeMsg() {
        // Adds the product to the collection, the mirror of getNotLikeMsg: err_code 0 fills both
        // heart icons, 30001 redirects or retries, and 10000 goes to login and closes the page.
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("dataid", productId);
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PRODUCT_LIKE, requestParams, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                if (stringResponseInfo.result.contains("err_code")) {
                    JsonObject json = new JsonParser().parse(stringResponseInfo.result).getAsJsonObject();
                    if (json.has("err_code")) {
                        JsonElement err_code = json.get("err_code");
                        Logs.e("ProductDetailsActivity", "喜欢" + err_code);
                        if (err_code.getAsString().equals("0")) {
                            ToastTools.showShort(json.get("err_msg").getAsString());
                            activity_product_details_heart.setImageResource(R.mipmap.ic_shoucang2);
                            activity_product_details_heart_like1.setImageResource(R.mipmap.ic_shoucang2);
                        } else if (err_code.getAsString().equals("30001")) {
                            if (json.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", json.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (json.get("err_dom").getAsString().equals("1")) {
                                Constant.StoreId = json.get("err_msg").getAsString();
                                getLikeMsg();
                            }
                        } else if (err_code.getAsString().equals("10000")) {
                            display.goLogin();
                            activity.finish();
                        }
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
        });
    }

    @Override
    protected void permissionSuccess() {
        // Called after the permission request from callStore. It dials only when CALL_PHONE is
        // granted, opening the dialer with the store phone as a tel: URI; a refusal does nothing.
        super.permissionSuccess();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //拒绝了
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + storeResult.getTel() + "");
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Opens the store switcher. It returns early until the product has loaded, requests the stores
     * near Constant.latitude and lontitude for this product, and shows the panel at once while the
     * list loads. Choosing a store sets the global physical id, switches on the server, stores the
     * store name and reloads the page.
     */
    private void showDialotXZMD() {
        if (productResult == null || productResult.getProduct_id() == null) {
            return;
        }
        publicController.get_physical_list(Constant.latitude + "", Constant.lontitude + "", productResult.getProduct_id(),
                new IServiece.IPhysical() {
                    @Override
                    public void onSuccess(PhysicalListBean phy) {
                        try {
                            mMdDatas.clear();
                            mMdDatas.addAll(phy.getErr_msg());
                            // The adapter and its tap handler are created on the first successful
                            // load; later loads only notify, because mMdDatas is the adapter's own
                            // list.
                            if (switchMDAdapter == null) {
                                switchMDAdapter = new SwitchMDAdapter(R.layout.item_substore, mMdDatas);
                                switchMDAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        try {
                                            // physical_id is global and is set before the server
                                            // call, so it keeps the new value even when the switch
                                            // fails.
                                            Constant.physical_id = mMdDatas.get(position).getPigcms_id();
                                            showProgressDialog();
                                            publicController.switch_substore(Constant.physical_id, new IServiece.ISocietyPush() {
                                                @Override
                                                public void onSuccess() {
                                                    Constant.physical_title = mMdDatas.get(position).getName();
                                                    hideProgressDialog();
                                                    closeXZMD();
                                                    // Reloads the page for the chosen store.
                                                    getProductDetails();
                                                }

                                                @Override
                                                public void onFailure(String s) {
                                                    ToastTools.showShort(s);
                                                    hideProgressDialog();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                recyclerview.setLayoutManager(new LinearLayoutManager(ProductDetailsActivity.this));
                                recyclerview.setAdapter(switchMDAdapter);
                            } else {
                                switchMDAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                    }
                });

        view_xzmd_meng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeXZMD();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeXZMD();
            }
        });
        // From here on the switch button only reopens the panel and the list is not fetched again.
        tv_swicth_mendian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showXZMD();
            }
        });
        // Shows the panel at once; rows appear when the list request answers.
        showXZMD();
    }

    /**
     * show选择门店
     */
    private void showXZMD() {
        // Acts only while hidden, so a second call does not replay the enter animation.
        if (cl_xzmd.getVisibility() == View.GONE) {
            Animation inAnimation = AnimationUtils.loadAnimation(ProductDetailsActivity.this, R.anim.dialog_bottom_enter);
            cl_xzmd.setAnimation(inAnimation);
            cl_xzmd.setVisibility(View.VISIBLE);
            view_xzmd_meng.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭 选择门店
     */
    private void closeXZMD() {
        // Acts only while shown, so a second call does not replay the exit animation.
        if (cl_xzmd.getVisibility() == View.VISIBLE) {
            Animation outAnimation = AnimationUtils.loadAnimation(ProductDetailsActivity.this, R.anim.dialog_bottom_exit);
            cl_xzmd.setAnimation(outAnimation);
            cl_xzmd.setVisibility(View.GONE);
            view_xzmd_meng.setVisibility(View.GONE);
        }
    }

    /**
     * Decides the activity banner and countdown from the fields left by the details load.
     * product_status is first forced to 0 when there is no activity type, when the seckill or tuan
     * data for that type is absent, or when isBuy is false. Status 1 shows the start time beside
     * the normal price, 4 shows the running price with a countdown to the end, and any other value
     * hides the banner.
     */
    private void initMiao() {
        // Cancels the previous countdown so a reload never leaves two timers writing the same
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (Validators.isEmpty(activityType) || ("0".equals(activityType))) {
            product_status = 0;
        }
        if ("1".equals(activityType) && seckillListItemVo == null) {
            product_status = 0;
        }
        if ("2".equals(activityType) && tuanListItemVo == null) {
            product_status = 0;
        }
        if (!isBuy) {
            product_status = 0;
        }
        if (product_status == 1 || product_status == 4) {
            //1 显示miao 秒杀or团购
            long local_time = SharedPreferenceUtil.getIntFromShared("time", System.currentTimeMillis());//获取时间戳
            // Start and end arrive in seconds and are turned into milliseconds to match
            // local_time.
            long start_time = 0;
            long over_time = 0;
            if ("1".equals(activityType)) {
                start_time = StringUtils.parseLong(seckillListItemVo.getStart_time()) * 1000;//活动设置的 开始时间的时间戳 毫秒
                over_time = StringUtils.parseLong(seckillListItemVo.getEnd_time()) * 1000;
            } else {
                start_time = StringUtils.parseLong(tuanListItemVo.getStart_time()) * 1000;//活动设置的 开始时间的时间戳 毫秒
                over_time = StringUtils.parseLong(tuanListItemVo.getEnd_time()) * 1000;
            }
            // Example: a start of "05月20日 10:30:00" gives startDate = "05月20日" (date part) and
            // startClock = "10:30:00" (clock part). The code relies on the single space in this
            // pattern.
            String startDateTime = DateUtils.formatDate(start_time, "MM月dd日 HH:mm:ss");
            String startDate = startDateTime.substring(0, startDateTime.indexOf(" "));//开始十几号
            String startClock = startDateTime.substring(startDateTime.indexOf(" ") + 1);///秒杀的 时分秒
            // today uses the same date pattern as startDate, so startDate.equals(today) means the
            // activity starts today. The year is not part of the comparison.
            String today = DateUtils.formatDate(local_time, "MM月dd日");


            ll_miao.setVisibility(View.VISIBLE);
            // Seckill and tuan differ here only in images, backgrounds and text colours.
            if ("1".equals(activityType)) {
                //秒杀钜
                ll_miao.setBackgroundResource(R.mipmap.ic_miao_3);
                iv_miao_1.setVisibility(View.VISIBLE);
                iv_miao_2.setImageResource(R.mipmap.ic_miao_zhong);
                tv_miao8.setBackgroundResource(R.drawable.circle_red_purple_bg07);
                tv_miao9.setBackgroundResource(R.drawable.circle_red_purple_bg07);
                tv_miao10.setBackgroundResource(R.drawable.circle_red_purple_bg07);
                tv_miao5.setTextColor(Color.parseColor("#E1251B"));
                tv_miao13.setTextColor(Color.parseColor("#E1251B"));
                tv_miao6.setTextColor(Color.parseColor("#E1251B"));
                tv_miao7.setTextColor(Color.parseColor("#E1251B"));
            } else {
                //团购钜
                ll_miao.setBackgroundResource(R.mipmap.ic_tuan3);
                iv_miao_1.setVisibility(View.INVISIBLE);
                iv_miao_2.setImageResource(R.mipmap.ic_tuan2);
                tv_miao8.setBackgroundResource(R.drawable.circle_red_purple_bg09);
                tv_miao9.setBackgroundResource(R.drawable.circle_red_purple_bg09);
                tv_miao10.setBackgroundResource(R.drawable.circle_red_purple_bg09);
                tv_miao5.setTextColor(Color.parseColor("#333333"));
                tv_miao13.setTextColor(Color.parseColor("#333333"));
                tv_miao6.setTextColor(Color.parseColor("#000000"));
                tv_miao7.setTextColor(Color.parseColor("#333333"));
            }

            if (product_status == 1) {
                //未开始
                activity_product_details_lin_price.setVisibility(View.VISIBLE);
                // The running-price layouts stay hidden before the start, and the normal price row
                // stays visible.
                rl_miao1.setVisibility(View.INVISIBLE);
                rl_miao2.setVisibility(View.INVISIBLE);
                //秒杀的
                if ("1".equals(activityType)) {
                    // The seckill badge uses one image when the start is today and another for a
                    // later day.
                    if (startDate.equals(today)) {
                        iv_miao_1.setImageResource(R.mipmap.ic_miao_1);
                    } else {
                        iv_miao_1.setImageResource(R.mipmap.ic_miao_2);
                    }
                }
                tv_miao5.setText("开始时间：");
                tv_miao6.setVisibility(View.INVISIBLE);
                tv_miao7.setVisibility(View.INVISIBLE);
                if (startDate.equals(today)) {
                    //今天
                    tv_miao13.setVisibility(View.INVISIBLE);
                } else {
                    tv_miao13.setVisibility(View.VISIBLE);
                    tv_miao13.setText(startDate);
                }
                // startClock always has the form HH:mm:ss, so the split gives exactly three parts.
                String[] split = startClock.split(":");
                tv_miao8.setText(split[0]);
                tv_miao9.setText(split[1]);
                tv_miao10.setText(split[2]);
            } else {
                //进行中
                activity_product_details_lin_price.setVisibility(View.GONE);
                // Running seckill: hides the normal price and shows the seckill price beside the
                // product price, struck through.
                if ("1".equals(activityType)) {
                    iv_miao_1.setImageResource(R.mipmap.ic_miao_1);
                    rl_miao1.setVisibility(View.VISIBLE);
                    rl_miao2.setVisibility(View.GONE);
                    tv_miao3.setText(StringUtils.formatDouble(seckillListItemVo.getSeckill_price()));
                    tv_miao4.setText("¥" + StringUtils.formatDouble(productResult.getPrice()));
                    tv_miao4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    //团购
                    rl_miao1.setVisibility(View.GONE);
                    rl_miao2.setVisibility(View.VISIBLE);
                    tv_miao16.setText(StringUtils.formatDouble(tuanListItemVo.getStart_price()));
                    tv_miao17.setText("原价¥" + StringUtils.formatDouble(productResult.getPrice()));
                    tv_miao17.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_miao14.setText(tuanListItemVo.getName());

                }

                tv_miao5.setText("距离结束仅剩：");
                tv_miao13.setVisibility(View.INVISIBLE);
                tv_miao6.setVisibility(View.VISIBLE);
                tv_miao7.setVisibility(View.VISIBLE);
                // Counts down only between start and end, e.g. local 1,000,000 ms and end
                // 4,600,000 ms leave 3,600,000 ms. Outside that window the clock shows 00 00 00
                // and no timer runs.
                if (local_time >= start_time && local_time <= over_time) {
                    //在开始和结束中间停留
                    countDownTimer = TimeCountdown.getCountdown(over_time - local_time, new TimeCountdown.ICountDown1() {
                        @Override
                        public void getCountDown(String[] timeArray) {
                            // An empty array ends the countdown and reloads the page to show the
                            // new state. A first element of "0" hides its two fields; elements 1
                            // to 3 fill the same three fields that show the start clock's HH, mm
                            // and ss.
                            if (Validators.isEmpty(timeArray)) {
                                getProductDetails();
                            } else {
                                if ("0".equals(timeArray[0])) {
                                    tv_miao6.setVisibility(View.INVISIBLE);
                                    tv_miao7.setVisibility(View.INVISIBLE);
                                } else {
                                    tv_miao6.setText(timeArray[0]);
                                }
                                tv_miao8.setText(timeArray[1]);
                                tv_miao9.setText(timeArray[2]);
                                tv_miao10.setText(timeArray[3]);
                            }
                        }
                    });
                } else {
                    tv_miao6.setVisibility(View.INVISIBLE);
                    tv_miao7.setVisibility(View.INVISIBLE);
                    tv_miao8.setText("00");
                    tv_miao9.setText("00");
                    tv_miao10.setText("00");
                }
            }

        } else {
            iv_miao_1.setVisibility(View.GONE);
            ll_miao.setVisibility(View.GONE);
            activity_product_details_lin_price.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown first, since its end would otherwise call getProductDetails after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Confirmation whose OK always continues as buy now, entry 1, whatever text it shows; Cancel
     * only closes. setCancelable(false) keeps back and outside taps from closing it.
     */
    private void showDialog(String msg, String ok, String cancel, boolean onlyOk) {
        MyDialog1 mDialog1 = new MyDialog1(this, R.style.MyDialog);
        mDialog1.setTextContent(msg);
        mDialog1.setButtonOk(ok);
        mDialog1.setButtonContent(cancel);
        mDialog1.setOnlyOk(onlyOk);
        mDialog1.setOnResultListener(new MyDialog1.OnResultListener() {
            @Override
            public void Ok() {
                mDialog1.dismiss();
                currentClickPosition = 1;
                getBuyProductMsg(false, "");
            }

            @Override
            public void Cancel() {
                mDialog1.dismiss();
            }
        });
        mDialog1.setCancelable(false);
        mDialog1.show();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_product_details;
    }


    @Override
    public void jump(String url, String title) {

    }

    /**
     * Loads every team of the group buy for the team dialog. A non-empty team_list opens
     * showTuanList, an empty one shows a toast, and a store redirect retries as in the other
     * calls.
     */
    public void getTuanList() {
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("tuan_id", tuanId);
        requestParams.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.LOAD_TUAN_LIST, requestParams, new RequestCallBack<String>() {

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
                        if (jsonObject.get("err_code").getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent mIntent = new Intent(activity, MainActivity.class);
                                mIntent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(mIntent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                Constant.StoreId = jsonObject.get("err_msg").getAsString();
                                getTuanList();
                            }
                        } else {
                            ResultManager<TuanListItemVo> mResultManager = new ResultManager<>();
                            List<TuanListItemVo> data = mResultManager.resolveEntity(TuanListItemVo.class,
                                    responseInfo.result, "优惠券");
                            if (data != null) {
                                if (Validators.isNotEmpty(data.get(0).getTeam_list())) {
                                    // The dialog gets the full list, while the preview keeps at
                                    // most five.
                                    showTuanList(data.get(0).getTeam_list());
                                } else {
                                    ToastTools.showShort("没有更多数据啦！");
                                }
                            }
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                    }
                });

    }

    /**
     * Team dialog: a tap closes it and, as with a preview row, joins a btn_type "2" team as entry
     * 6 or opens a share poster for any other type.
     */
    private void showTuanList(final List<TuanTeamListItemVo> list) {

        final AlertDialogTuanList mDialog1 = new AlertDialogTuanList(this,
                R.style.MyDialog, list);
        mDialog1.setOnResultListener(new AlertDialogTuanList.OnResultListener() {

            @Override
            public void Cancel() {
                mDialog1.dismiss();
            }

            @Override
            public void onItemClick(int position) {
                mDialog1.dismiss();
                if (Validators.isNotEmpty(list)) {
                    if ("2".equals(list.get(position).getBtn_type())) {
                        currentClickPosition = 6;
                        getBuyProductMsg(false, list.get(position).getTeam_id());
                    } else {
                        display.goSharePoster(proPic, productName, StringUtils.formatDouble(tuanListItemVo.getStart_price()), "pages/product/details", productId, "product", "tuan", list.get(position).getTeam_id());
                    }
                }
            }
        });
        mDialog1.setCancelable(false);
        mDialog1.show();

    }

    private void setCommentData(ProductDetailsCommentDataVo mData) {

    }

    /**
     * 底部详情页卡切换事件监听器
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Page step sizes for the cursor, fixed when the listener is created in initViewPager
         * after InitImageView has set offset and bmpW; e.g. offset 105 and bmpW 60 give 270, 540
         * and 810.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量
        int three = one * 3;// 页卡1 -> 页卡4 偏移量

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Highlights the header of the new page, shows the detail web view only on page 0 and
         * slides the cursor from the old page's spot to the new one. currentType and currIndex
         * follow the page so load-more and the next slide use it.
         */
        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    product_details_bottom_view_twxq_webview.setVisibility(View.VISIBLE);
                    product_details_bottom_twxq.setTextColor(Constant.getMaincolor());
                    product_details_bottom_cjjl.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_pj.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_tdbb.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    // Moving back to page 0 slides from the old page's step to 0.
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, 0, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, 0, 0, 0);
                    }
                    break;
                case 1:
                    product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
                    product_details_bottom_twxq.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_cjjl.setTextColor(Constant.getMaincolor());
                    product_details_bottom_pj.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_tdbb.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    if (currIndex == 0) {
                        // Leaving page 0 starts at offset, other pages start at their step, e.g. 0
                        // to 1 slides from 105 to 270 with the numbers above.
                        animation = new TranslateAnimation(offset, one, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, one, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, one, 0, 0);
                    }
                    break;
                case 2:
                    product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
                    product_details_bottom_twxq.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_cjjl.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_pj.setTextColor(Constant.getMaincolor());
                    product_details_bottom_tdbb.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, two, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, two, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, two, 0, 0);
                    }
                    break;
                case 3:
                    product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
                    product_details_bottom_twxq.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_cjjl.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_pj.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_tdbb.setTextColor(Constant.getMaincolor());
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, three, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, three, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, three, 0, 0);
                    }
                    break;
            }
            // currentType is the page plus one, the same numbering MyOnClickListener uses.
            currentType = position + 1;
            currIndex = position;

            if (animation != null) {
                // fillAfter keeps the cursor at the end of the slide instead of snapping back; the
                // slide takes 300 ms.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                product_details_bottom_cursor.startAnimation(animation);
            }
        }
    }


}
