/*
 * Shows the booking page for one live broadcast, identified by the "live_id" intent extra: a
 * blurred cover with title and intro, the anchor's profile with a follow toggle, a countdown to
 * the start, a book-or-enter button, and a paged two-column product grid. initData starts three
 * independent requests: detail, live info and product page 1. Their callbacks fill the views in
 * whatever order they return. getLiveInfo and the countdown started in getDetail both write
 * isLiveStart and the main button's state, and onViewClicked reads isLiveStart to choose between
 * booking and entering the room. Tapping a product's buy action asks PublicController for purchase
 * data, passing this activity as the IShowShoppingView, so the answer comes back through start,
 * showCartView or onFailure.
 */
package com.zalravia.customer.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.zalravia.customer.utils.TimeCountdown;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.BlurTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 直播预约
 *
 */
public class LiveBookActivity extends BABaseActivity implements IServiece.IShowShoppingView {

    @BindView(R.id.iv_book_live_cover)
    ImageView ivBookLiveCover;
    @BindView(R.id.tv_book_live_title)
    TextView tvBookLiveTitle;
    @BindView(R.id.tv_book_live_intro)
    TextView tvBookLiveIntro;
    @BindView(R.id.iv_book_anchor_avator)
    CircularImage ivBookAnchorAvator;
    @BindView(R.id.tv_book_anchor_name)
    TextView tvBookAnchorName;
    @BindView(R.id.tv_book_anchor_intro)
    TextView tvBookAnchorIntro;
    @BindView(R.id.rv_live_book_list)
    RecyclerView rvBookLivePro;
    @BindView(R.id.btn_book_back)
    ImageView btnBookBack;
    @BindView(R.id.btn_book_share)
    LinearLayout btnBookShare;
    @BindView(R.id.btn_book)
    TextView btnBook;
    @BindView(R.id.btn_book_anchor_subscribe)
    TextView btnBookAnchorSubscribe;
    /**
     * Overlay behind the cover image; it is resized together with the cover when the live intro is
     * long.
     */
    @BindView(R.id.view_book_live_cover_bg)
    View view_book_live_cover_bg;
    @BindView(R.id.ll_book_countdown)
    LinearLayout llBookCountdown;
    @BindView(R.id.tv_book_countdown_day)
    TextView tvBookCountdownDay;
    @BindView(R.id.tv_book_countdown_hour)
    TextView tvBookCountdownHour;
    @BindView(R.id.tv_book_countdown_minute)
    TextView tvBookCountdownMinute;
    @BindView(R.id.tv_book_countdown_second)
    TextView tvBookCountdownSecond;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Issues the detail, live-info, product-page, booking and follow requests for this screen.
     */
    private LiveController controller;
    /**
     * Used both for the buy-info request and inside conponmentUtils, which builds the purchase
     * dialog.
     */
    private PublicController publicController;
    private ConponmentUtils conponmentUtils;
    /**
     * Read once in initGui and sent with every request, the share action and the enter-room
     * navigation.
     */
    private String live_id;
    private LiveListProRvAdap listProRvAdap;
    /**
     * The same list instance is handed to the adapter and then extended in place page by page, so
     * item clicks index into exactly what the grid shows.
     */
    private List<ProductListBean> productList;
    /**
     * Filled from the detail response; it stays empty if follow is tapped before the detail has
     * arrived.
     */
    private String anchor_id = "";
    /**
     * A value of 0 means the anchor is not followed, and the button shows "+ 关注". Any other value
     * shows the grey "√ 已关注" style.
     */
    private int is_subscirbe = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_book;
    }

    @Override
    protected void initGui() {
        rvBookLivePro.setNestedScrollingEnabled(false);
        // The live id must be read before initData runs, because every request uses it.
        live_id = getIntent().getStringExtra("live_id");
        rvBookLivePro.setNestedScrollingEnabled(false);
        controller = new LiveController();
        publicController = new PublicController();
        conponmentUtils = new ConponmentUtils(this, display, publicController);
        productList = new ArrayList<>();
        // The grid is given two columns by the GridLayoutManager set on the next line.
        listProRvAdap = new LiveListProRvAdap(productList, activity, 2);
        rvBookLivePro.setLayoutManager(new GridLayoutManager(activity,2));
        rvBookLivePro.setAdapter(listProRvAdap);

        // Pull-to-refresh is off; the refresh layout is only used for its load-more footer.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));
    }

    @Override
    protected void initAction() {
        if (listProRvAdap != null) {
            listProRvAdap.setLiveProClick(new LiveListProRvAdap.ILiveProClick() {
                @Override
                public void goLiveVideo(View v, int i) {}

                @Override
                public void showShopping(View v, int i) {
                    // Only the product id at the tapped position is sent; the result arrives
                    // asynchronously through start, showCartView or onFailure of this activity.
                    if (productList != null && productList.size() > 0) {
                        publicController.getBuyProductMsg("",productList.get(i).getProduct_id(),LiveBookActivity.this);
                    }
                }

                @Override
                public void goProDetail(View v, int i) {
                    if (productList != null && productList.size() > 0) {
                        // Opens the product page with the tapped item's id and name, plus an empty
                        // third argument.
                        display.goProDetail(productList.get(i).getProduct_id(),productList.get(i).getName(),"");
                    }
                }
            });
        }

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNextPage) {
                    // The page number is advanced before the request, so the first load-more asks
                    // for page 2 after initData loaded page 1. It is rolled back if the request
                    // fails.
                    getPro(++page);
                } else {
                    // Without a further page, the footer is closed at once so it does not stay in
                    // the loading state.
                    ToastTools.showShort("没有更多了");
                    smartRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        //获取直播详情
        getDetail();
        //获取直播信息
        getLiveInfo();
        //获取商品列表
        getPro(1);
    }

    /**
     * 获取直播详情
     */
    private void getDetail(){
        // This dialog is hidden by either getDetail callback; getLiveInfo's failure callback also
        // hides it.
        showProgressDialog();
        controller.getLiveDetail(live_id, new IServiece.ILiveDetail() {
            @Override
            public void onSuccess(LiveDetail liveBook, List<ProductListBean> productLists, List<ProductListBean> productLists1, List<LiveDraw> liveDraws) {
                hideProgressDialog();
                // A null detail leaves every view in its layout default.
                if (liveBook != null) {
                    //直播信息
                    Glide.with(activity)
                            .load(liveBook.getCover_img())
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .transform(new BlurTransformation(LiveBookActivity.this))
                            .into(ivBookLiveCover);
                    tvBookLiveTitle.setText(liveBook.getTitle()!=null?liveBook.getTitle():"");
                    tvBookLiveIntro.setText(liveBook.getDescription()!=null?liveBook.getDescription():"");

                    // The line count is only known after layout, so the check waits for the first
                    // global layout and then removes its own listener, so the resize is applied at
                    // most once.
                    tvBookLiveIntro.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Log.e("tvBookLiveIntro","行数"+tvBookLiveIntro.getLineCount());
                            // An intro longer than three lines makes both the cover and its
                            // overlay 555 dp tall, converted to pixels, so the extra text still
                            // fits over the image.
                            if (tvBookLiveIntro.getLineCount() > 3){
                                SizeUtil.setHeight4(SizeUtil.dip2px(activity, 555), ivBookLiveCover);
                                SizeUtil.setHeight4(SizeUtil.dip2px(activity,555),view_book_live_cover_bg);
                            }
                            tvBookLiveIntro.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    //主播信息
                    Glide.with(activity)
                            .load(liveBook.getAvatar())
                            .placeholder(R.mipmap.icon)
                            .error(R.mipmap.icon)
                            .into(ivBookAnchorAvator);
                    tvBookAnchorName.setText(liveBook.getNickname()!=null?liveBook.getNickname():"");
                    // An empty anchor intro is hidden instead of leaving a blank gap.
                    tvBookAnchorIntro.setVisibility(Validators.isEmpty(liveBook.getAnchorintro())? View.GONE: View.VISIBLE);
                    tvBookAnchorIntro.setText(liveBook.getAnchorintro()!=null?liveBook.getAnchorintro():"");
                    //详情存储到静态字段
                    LiveController.cover_img = liveBook.getCover_img()!=null?liveBook.getCover_img():"";
                    LiveController.anchor_icon = liveBook.getAvatar()!=null?liveBook.getAvatar():"";
                    LiveController.anchor_name = liveBook.getNickname()!=null?liveBook.getNickname():"";
                    //是否订阅
                    anchor_id = liveBook.getAnchor_id()!=null?liveBook.getAnchor_id():"";
                    is_subscirbe = liveBook.getSubscribe();
                    // The label and rounded background are chosen from the same flag, main colour
                    // for "follow" and grey for "followed", and subscribe() later flips both
                    // together.
                    btnBookAnchorSubscribe.setText(is_subscirbe==0?"+ 关注":"√ 已关注");
                    btnBookAnchorSubscribe.setBackground(is_subscirbe==0?SizeUtil.getRoundDrawable(Constant.getMaincolor(),5,btnBookAnchorSubscribe,new int[]{15,5,15,5}):SizeUtil.getRoundDrawable(Color.parseColor("#c3c3c3"),5,btnBookAnchorSubscribe,new int[]{10,5,10,5}));

                    // A null start time is replaced by a fixed date string. The callback receives
                    // day, hour, minute and second as strings, and all four equal to "0" means the
                    // start has been reached.
                    TimeCountdown.getLivedown(liveBook.getStart_time()!=null?liveBook.getStart_time():"1970-01-01 08:00:00", new TimeCountdown.ILiveCount() {
                        @Override
                        public void getCountDown(String d, String h, String m, String s) {
                            tvBookCountdownHour.setText(h);
                            tvBookCountdownMinute.setText(m);
                            tvBookCountdownSecond.setText(s);
                            // At zero, the countdown row is hidden and the button switches to
                            // "进入直播间", so the next tap opens the live room instead of booking.
                            if (d.equals("0")&&h.equals("0")&&m.equals("0")&&s.equals("0")) {
                                llBookCountdown.setVisibility(View.GONE);
                                SizeUtil.getRoundDrawable(Constant.getMaincolor(),60,btnBook,new int[]{0,0,0,0});
                                btnBook.setText("进入直播间");
                                btnBook.setEnabled(true);
                                isLiveStart = true;
                            } else {
                                isLiveStart = false;
                                llBookCountdown.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String e) {
                ToastTools.showShort(e);
                hideProgressDialog();
            }
        });
    }

    /**
     * 获取直播信息
     */
    private void getLiveInfo(){
        controller.getLiveInfo(live_id, new IServiece.ILiveDetail() {
            @Override
            public void onSuccess(LiveDetail liveDetail, List<ProductListBean> productLists, List<ProductListBean> productLists1, List<LiveDraw> liveDraws) {
                if (liveDetail != null) {
                    //判断直播是否开始
                    long startTime = Long.parseLong(liveDetail.getStart_time());
                    if (startTime > (System.currentTimeMillis()/1000)) {
                        llBookCountdown.setVisibility(View.VISIBLE);
                        // is_preparetips equal to 0 means not yet booked, giving a main-colour,
                        // enabled "点击预约" button; any other value gives a grey, disabled "已预约".
                        SizeUtil.getRoundDrawable(liveDetail.getIs_preparetips()==0?Constant.getMaincolor():Color.parseColor("#c3c3c3"),60,btnBook,new int[]{0,0,0,0});
                        btnBook.setText(liveDetail.getIs_preparetips()==0?"点击预约":"已预约");
                        btnBook.setEnabled(liveDetail.getIs_preparetips()==0);
                        isLiveStart = false;
                    } else {
                        llBookCountdown.setVisibility(View.GONE);
                        isLiveStart = true;
                        SizeUtil.getRoundDrawable(Constant.getMaincolor(),60,btnBook,new int[]{0,0,0,0});
                        btnBook.setText("进入直播间");
                        btnBook.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                // This also hides the dialog that getDetail showed, since either request may fail
                // first.
                hideProgressDialog();
                ToastTools.showShort(e);
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getPro(int p) {
        // Page 1 replaces the list, and any later page is appended after the load-more footer is
        // closed.
        controller.getLiveLinkPro(live_id, p, new IServiece.ILivePro() {
            @Override
            public void onSuccess(LivePro livePro) {
                if (p == 1) {
                    productList.clear();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // An empty or missing product list leaves both the list and hasNextPage as they
                // were.
                if (livePro != null&&livePro.getProducts()!=null&&livePro.getProducts().size()>0) {
                    productList.addAll(livePro.getProducts());
                    listProRvAdap.setList2(productList);
                    // Only a next_page of exactly "1" keeps load-more on. For example, page 1
                    // returns "1" and the footer is enabled; page 2 returns "0" and the footer is
                    // disabled.
                    hasNextPage = livePro.getNext_page().equals("1");
                }
                smartRefresh.setEnableLoadMore(hasNextPage);
            }

            @Override
            public void onFailure(String e) {
                ToastTools.showShort(e);
                smartRefresh.finishLoadMore();
                // Stepping page back after a failed later page means the next load-more asks for
                // the same page again instead of skipping it.
                if (p != 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Holds the last page requested, which onLoadMore increments and a failed request decrements.
     */
    private int page = 1;
    /**
     * Starts false, so load-more stays off until a response reports another page.
     */
    private boolean hasNextPage = false;

    @Override
    public void onFailure(String str) {
        hideProgressDialog();
        ToastTools.showShort(str);
    }

    @Override
    public void showCartView(String product_id, BuyProductVo buyProductVo) {
        hideProgressDialog();
        // Opens the purchase dialog for the product with "立即购买" and "加入购物袋" actions; its outcome
        // returns through the IShowCartBtn callbacks below.
        conponmentUtils.alertBuyButton(true, true, "立即购买", "加入购物袋",
                product_id, "", buyProductVo, new IServiece.IShowCartBtn() {

                    @Override
                    public void onFailure(String msg) {
                        hideProgressDialog();
                        ToastTools.showShort(msg);
                    }

                    @Override
                    public void showCartBtn() {
                        hideProgressDialog();
                        ToastTools.showShort("成功加入购物袋");
                        // After a successful add-to-bag, an event named "ShoppingCartActivity" is
                        // posted on the event bus so that listeners elsewhere can react to the
                        // cart change.
                        EventBusUtil.sendEvent("ShoppingCartActivity");
                    }

                    @Override
                    public void goProduct() {}
                });
    }

    @Override
    public void start(boolean loading) {
        if (loading) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Written by getLiveInfo and by the countdown callback; false until one of them runs, so an
     * early tap on the main button books.
     */
    private boolean isLiveStart;

    @OnClick({R.id.btn_book_back, R.id.btn_book_share,R.id.btn_book,R.id.btn_book_anchor_subscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_book_back:
                //退出
                finish();
                break;
            case R.id.btn_book_share:
                //直播分享
                display.shareLive(live_id);
                break;
            case R.id.btn_book:
                //提交预约
                if (!isLiveStart) {
                    bookLive();
                } else {
                    display.goLiveWatch(live_id, LiveController.cover_img);
                }
                break;
            case R.id.btn_book_anchor_subscribe:
                //主播订阅
                subscribe();
                break;
        }
    }

    /**
     * 预约直播
     */
    private void bookLive() {
        // Only the booking request is sent here; the countdown and the enter-room switch are left
        // to the other callbacks.
        showProgressDialog();
        controller.bookLive(live_id, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                //已预约此直播间
                SizeUtil.getRoundDrawable(Color.parseColor("#c3c3c3"),60,btnBook,new int[]{0,0,0,0});
                btnBook.setText("已预约");
                // Disabling the button after a successful booking stops a second booking request;
                // a failure re-enables it so the user can retry.
                btnBook.setEnabled(false);
            }

            @Override
            public void faied(String msg) {
                ToastTools.showShort(msg);
                hideProgressDialog();
                btnBook.setEnabled(true);
            }
        });
    }

    /**
     * 主播订阅
     */
    private void subscribe() {
        showProgressDialog();
        // The requested state is the opposite of the current one: 0 sends 1 to follow, any other
        // value sends 0 to unfollow.
        controller.subAnchor(live_id, anchor_id, is_subscirbe==0?1:0, new IServiece.IString() {
            @Override
            public void success(String msg) {
                ToastTools.showShort(msg);
                hideProgressDialog();
                //切换关注状态
                btnBookAnchorSubscribe.setText(is_subscirbe==0?"√ 已关注":"+ 关注");
                btnBookAnchorSubscribe.setBackground(is_subscirbe==0?SizeUtil.getRoundDrawable(Color.parseColor("#c3c3c3"),5,btnBookAnchorSubscribe,new int[]{10,5,10,5}):SizeUtil.getRoundDrawable(Constant.getMaincolor(),5,btnBookAnchorSubscribe,new int[]{15,5,15,5}));
                is_subscirbe = is_subscirbe==0?1:0;
            }

            @Override
            public void faied(String msg) {
                // On failure the flag and button keep their previous state.
                ToastTools.showShort(msg);
                hideProgressDialog();
            }
        });
    }

}
