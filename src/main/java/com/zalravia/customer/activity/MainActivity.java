/*
 * Hosts the app's bottom-tab shell: a ViewPager of fragments chosen from a server-supplied
 * navigation list, laid over five fixed tab slots. initGui binds the views and registers for
 * EventBus; initAction creates the empty pages list and its adapter, so it must run before the tab
 * response arrives, because setPage fills that same list. getTab's success stores the list, tags
 * each slot with its page path, builds one fragment per active entry, styles the visible tabs,
 * then posts refresh and either jumps to jindex or goes home. String events on the bus drive
 * home-data reloads, login, and tab switches by page path or by fragment type. Deep-link URIs from
 * the "URL" extra are routed through ARouter, except the bare scheme root.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.FragPagerAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.home.HomeNav;
import com.zalravia.customer.fragment.ClassifyFragment;
import com.zalravia.customer.fragment.CouponRecieveFragment;
import com.zalravia.customer.fragment.EmptyFragment;
import com.zalravia.customer.fragment.HomePageFragment;
import com.zalravia.customer.fragment.LiveListFragment1;
import com.zalravia.customer.fragment.RecommendProductFragment;
import com.zalravia.customer.fragment.ShopProductFragment;
import com.zalravia.customer.fragment.ShoppingCartFragment1;
import com.zalravia.customer.fragment.UserCenterFragment1;
import com.zalravia.customer.fragment.VIP2Fragment;
import com.zalravia.customer.fragment.VIPFragment;
import com.zalravia.customer.fragment.VedioFragment;
import com.zalravia.customer.fragment.ZcCommunityFragment;
import com.zalravia.customer.jpush.NotificationsUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.VersionCheckUtil;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.alert.MyDialog2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BABaseActivity {
    private static final String TAG="MainActivity";
    //跳转常量
    public static final String event_shoppingcart = "shoppingCat/index";
    /**
     * The constants below are EventBus string events handled by refresh; the path-like ones are
     * also searched for as substrings of slot tags by turnPage and setPage.
     */
    public static final String event_gologin = "gologin";
    public static final String event_usercenet = "ucenter.php";
    public static final String event_gohome = "gohome";
    public static final String event_shopProduct = "/shopProduct";
    public static final String event_recommend = "/product/recommend";
    public static final String event_classify = "/goodsCategory";
    public static final String event_liveList = "/liveVideo/liveVideoList";
    public static final String event_refresh = "refresh";
    public static final String event_finish = "finish";
    public static final String event_bindwx = "bindwx";
    public static final String event_refresh_user = "refresh_user";

    /**
     * Static, so it is shared across instances. onViewClicked records the pager position before a
     * tap, goZcVideo overrides it for the community tab, and onResume re-selects it after the
     * video flag was set.
     */
    public static int preIndex = 0;//tab页下标
    @BindView(R.id.tv_tab_tourist_login)
    TextView tvTouristLogin;//游客登录
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;//底部tab主体容器

    private int index = 0;//底部tab真实下标(后台配置)
    @BindView(R.id.ll_bottom_01)
    LinearLayout llBottom01;
    @BindView(R.id.iv_bottom_01)
    ImageView ivBottom01;
    @BindView(R.id.tv_bottom_01)
    TextView tvBottom01;
    @BindView(R.id.ll_bottom_02)
    LinearLayout llBottom02;
    @BindView(R.id.iv_bottom_02)
    ImageView ivBottom02;
    @BindView(R.id.tv_bottom_02)
    TextView tvBottom02;
    @BindView(R.id.ll_bottom_03)
    LinearLayout llBottom03;
    @BindView(R.id.iv_bottom_03)
    ImageView ivBottom03;
    @BindView(R.id.tv_bottom_03)
    TextView tvBottom03;
    @BindView(R.id.ll_bottom_04)
    LinearLayout llBottom04;
    @BindView(R.id.iv_bottom_04)
    ImageView ivBottom04;
    @BindView(R.id.tv_bottom_04)
    TextView tvBottom04;
    @BindView(R.id.ll_bottom_05)
    LinearLayout llBottom05;
    @BindView(R.id.iv_bottom_05)
    ImageView ivBottom05;
    @BindView(R.id.tv_bottom_05)
    TextView tvBottom05;
    @BindView(R.id.viewpager_main)
    ViewPager viewpagerMain;

    /**
     * Slot arrays indexed 0 to 4 in layout order; setTab tags slot i with the i-th raw nav entry's
     * path, while setTabView fills the first slots with active entries only.
     */
    private LinearLayout[] tab_ll;//tabLl
    private ImageView[] tab_img;//tab图片
    private TextView[] tab_tv;//tab文本

    private FragPagerAdap pagerAdap;
    /**
     * Holds only the fragments for active nav entries, in list order, so pager positions index
     * into this list and not into the raw nav list.
     */
    private List<Fragment> pages;
    private PublicController controller;

    /**
     * The raw server nav list, inactive entries included; turnPage checks each entry's status by
     * slot index against it.
     */
    private List<HomeNav.NavDataBean> store_nav_list;

    private int bottom_nav_size = 0;//真实底部tab数

    /**
     * Set by goZcVideo; onResume re-selects preIndex when it is set, then clears it.
     */
    public boolean inZcVedio;//是否在折纱视频页返回
    /**
     * Created during construction on the activity's thread; controller callbacks post through it
     * to run there.
     */
    Handler handler = new Handler();
    /**
     * Only the active nav entries; its indices match pages and the visible tab slots, which is why
     * setTabClick can use the same index for all three.
     */
    private List<HomeNav.NavDataBean> navDataBeans = new ArrayList<>();
    /**
     * Deep-link URI from the "URL" extra; null when the extra is absent.
     */
    private Uri url;

    @Override
    protected void initGui() {
        ButterKnife.bind(this);
        EventBusUtil.register(this);

        controller = new PublicController();

        // Built after ButterKnife.bind, so the arrays hold the bound views rather than nulls.
        tab_ll = new LinearLayout[]{llBottom01, llBottom02, llBottom03, llBottom04, llBottom05};
        tab_img = new ImageView[]{ivBottom01, ivBottom02, ivBottom03, ivBottom04, ivBottom05};
        tab_tv = new TextView[]{tvBottom01, tvBottom02, tvBottom03, tvBottom04, tvBottom05};

        // Only read here; routing waits for initAction or for acceptance of the agreement dialog.
        url = getIntent().getParcelableExtra("URL");//协议跳转
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        url = intent.getParcelableExtra("URL");//协议跳转
        // For an already running activity the new deep link is routed at once, without the
        // agreement check that initAction applies.
        if (url != null && !"shopapp://m.shop.example".equals(url.toString())) {
            //重定向到跳转具体协议地址
            ARouter.getInstance().build(url).navigation();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume; setPage reads it when choosing which VIP fragment to create.
        Constant.storeType = SharedPreferenceUtil.getIntFromShared("storetype", 0);
        if (inZcVedio) {
            setTabClick(preIndex);
        }
        inZcVedio = false;

        // A pending jindex is applied here only once tabs exist; before that, getTab's success
        // handler applies it. Example: jindex "2" with three active tabs selects the third tab and
        // clears jindex, so later resumes do not jump again. Values that parse below 0 are ignored
        // here.
        if (Validators.isNotEmpty(jindex)){
            //有跳转下标，跳转到指定下标
            if (StringUtils.parseInteger(jindex) > -1) {
                if (Validators.isNotEmpty(navDataBeans)) {
                    setTabClick(StringUtils.parseInteger(jindex));
                    jindex="";
                }
            }
        }
    }

    /**
     * Set from the "jindex" intent extra by the ARouter injector; emptied after it has been used
     * once.
     */
    @Autowired
    String jindex;

    /**
     * Shows a non-cancelable agreement dialog. Accepting starts the version check, stores
     * isXieyi=true so initAction skips the dialog from then on, and routes any pending deep link.
     * Refusing finishes the activity.
     */
    private void showXieyi() {
        final MyDialog2 mDialog1 = new MyDialog2(this, R.style.MyDialog);
        mDialog1.setButtonOk("同意");
        mDialog1.setButtonContent("拒绝");
        mDialog1.setOnResultListener(new MyDialog2.OnResultListener() {
            @Override
            public void Ok() {
                mDialog1.dismiss();
                VersionCheckUtil.getInstance(activity).StartCheckVersion(activity, true);
                SharedPreferenceUtil.setInfoToShared("isXieyi", true);
                //是否有跳转页面,跳转到具体位置
                if (url != null && !"shopapp://m.shop.example".equals(url.toString())) {
                    ARouter.getInstance().build(url).navigation();
                }
            }

            @Override
            public void Cancel() {
                mDialog1.dismiss();
                MainActivity.this.finish();
            }
        });
        mDialog1.setCancelable(false);
        mDialog1.show();
    }

    @Override
    protected void initAction() {
        // When the agreement is not yet accepted, the version check and deep-link routing wait for
        // the dialog's Ok.
        if (!SharedPreferenceUtil.getInfoFromShared("isXieyi", false)) {
            showXieyi();
        } else {
            VersionCheckUtil.getInstance(activity).StartCheckVersion(activity, true);
            //是否有跳转页面,跳转到具体位置
            if (url != null && !"shopapp://m.shop.example".equals(url.toString())) {
                ARouter.getInstance().build(url).navigation();
            }
        }
        // The adapter starts with an empty list; setPage later refills this same list and hands it
        // back through setPages.
        pages = new ArrayList<>();
        pagerAdap = new FragPagerAdap(getSupportFragmentManager(), pages);
        viewpagerMain.setAdapter(pagerAdap);
        viewpagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes; setTabClick sets the same pager
                // item, so a swipe and a tap end in the same state.
                setTabClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs on each initAction and asks for notification permission only while notifications
        // are disabled.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            NotificationsUtils.requestNotify(MainActivity.this);
        }

    }


    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // Back first returns to the page at position 1; only when already there, or when there
        // is no such page, does it ask whether to exit.
        if (this.viewpagerMain.getCurrentItem() != 1 && pages.size() > 1)
            this.viewpagerMain.setCurrentItem(1);
        else {
            // Exit confirmation: Ok finishes the activity, Cancel only closes the dialog.
            MyDialog mDialog = new MyDialog(this.activity, R.style.MyDialog);
            mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
            mDialog.setTextContent(getResString(R.string.dialog_ninquedingyaotuichu) + getResources().getString(R.string.app_name) + "？");
            mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                @Override
                public void Ok() {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // Notifies the analytics SDK so it can save its session data before the
                    // activity finishes.
                    MobclickAgent.onKillProcess(activity);
                    MainActivity.this.finish();
                }

                @Override
                public void Cancel() {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }

    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The entry point for tab loading; the pages and the tab views stay empty until getMainTab
        // answers.
        getTab();
    }

    /**
     * Receives every String posted on the bus, on the main thread; strings that match no case fall
     * through to deep-link handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String refresh) {
        // Counts pager positions for the gohome search.
        int i = 0;
        switch (refresh) {
            case event_refresh:
                // true makes getShopMsg hide the progress dialog instead of showing a new one.
                getShopMsg(true);
                break;
            case event_finish:
                finish();
                break;
            case event_gologin:
                display.goLogin();
                finish();
                break;
            case event_usercenet:
                goUserCenter();
                break;
            case event_gohome:
                // Selects the position of the first HomePageFragment in pages; nothing changes if
                // there is none.
                if (pages != null && pages.size() > 0) {
                    for (Fragment fragment : pages) {
                        if (fragment instanceof HomePageFragment) {
                            viewpagerMain.setCurrentItem(i);
                            break;
                        }
                        i++;
                    }
                }
                break;
            case event_shoppingcart:
                goShoppingCart();
                break;
            case event_recommend:
                turnPage(event_recommend);
                break;
            case event_classify:
                // Classify and live list open inside the pager when an active tab carries their
                // path, and otherwise as separate screens.
                if (!turnPage(event_classify)) {
                    //如果没包含才处理跳转
                    display.goClassify();
                }
                break;
            case event_liveList:
                if (!turnPage(event_liveList)) {
                    //如果没包含才处理跳转
                    display.goLiveList();
                }
                break;
            default:
                // Only URIs that start with the app's scheme root and go beyond it are routed. The
                // bare root and blank strings are ignored.
                if (!Validators.isTrimEmpty(refresh) && refresh.startsWith("shopapp://m.shop.example")
                        && !refresh.equals("shopapp://m.shop.example")) {
                    ARouter.getInstance().build(Uri.parse(refresh)).navigation();
                }
                break;

        }
    }

    /**
     * 处理tab页跳转
     */
    private boolean turnPage(String url) {
        // Returns true when some slot's tag contains the path, after moving the pager to that
        // slot. Only active slots count toward the page position. Slots without a tag are
        // skipped.
        if (tab_ll!=null&&tab_ll.length>0){
            int pos = 0;
            for (int i = 0; i < tab_ll.length; i++) {
                String s = (String) tab_ll[i].getTag();
                // Example: slots tagged A (active), B (inactive) and C (active). C is found at i=2
                // but at pager position 1, because no page was ever added for B.
                if (s==null||store_nav_list==null||i>=store_nav_list.size()||store_nav_list.get(i).getStatus()!=1) continue;
                // The match is by substring, so a tag that carries query parameters still matches
                // its plain path.
                if (s.contains(url)){
                    //在底部tab里面
                    viewpagerMain.setCurrentItem(pos);
                    return true;
                }
                pos++;
            }
        }
        return false;
    }


    /**
     * 获取首页信息
     */
    public void getShopMsg(boolean needRefresh) {
        // needRefresh is true for the bus-triggered reload, which hides any dialog rather than
        // opening another one.
        if (needRefresh) {
            hideProgressDialog();
        } else {
            showProgressDialog();
        }

        index = 0;
        controller.getMainMsg(new IServiece.IMainMsg() {
            @Override
            public void onSuccess(final JsonObject err_msg_obj) {

                // A null body returns without posting anything.
                if (null == err_msg_obj) {
                    return;
                }
                // The post goes through the handler, so subscribers get the data on the handler's
                // thread rather than the controller's callback thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBusUtil.postSticky(err_msg_obj);
                        hideProgressDialog();
                    }
                });

            }

            @Override
            public void onFailure(String error) {
                ToastTools.showShort(error);
                hideProgressDialog();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure an empty JsonObject is posted instead, so listeners receive
                        // an event in both outcomes.
                        EventBusUtil.postSticky(new JsonObject());
                        hideProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * 获取tab
     */
    private void getTab() {
        controller.getMainTab(new IServiece.IMainTab() {
            @Override
            public void onSuccess(final HomeNav nav_obj) {

                // Stored before setTab so that turnPage can check entry statuses by slot index.
                store_nav_list = nav_obj.getStore_nav_list();
                setTab(nav_obj);
                // The refresh event reaches refresh, which reloads the home data through
                // getShopMsg(true).
                EventBusUtil.sendEvent(event_refresh);

                // An intent-supplied jindex takes priority over going home; if it parses below 0,
                // the home tab is selected instead.
                if (Validators.isNotEmpty(jindex)){
                    //有跳转下标，跳转到指定下标
                    if (StringUtils.parseInteger(jindex) > -1) {
                        setTabClick(StringUtils.parseInteger(jindex));
                        jindex="";
                    } else {
                        EventBusUtil.sendEvent(event_gohome);
                    }
                }else {
                    EventBusUtil.sendEvent(event_gohome);
                }
            }

            @Override
            public void onFailure(String error) {
                //返回-1时需重新登录
                if (error.equals("-1")) {
                    display.goLogin();
                    MainActivity.this.finish();
                } else {
                    ToastTools.showShort(error);
                }
            }

        });
    }


    private void setTab(HomeNav nav_obj) {
        if (null == nav_obj) {
            return;
        }
        if (null != nav_obj.getThemeColor()) {
            Constant.themeColor = "#DA2026";//主题色
        }
        // Kept in shared constants so other screens can read the bar style.
        if (null != nav_obj.getNavigatorBarType()) {
            Constant.navigatorBarType = nav_obj.getNavigatorBarType();//三角头主题
        }
        if (null != nav_obj.getStore_nav_list() && nav_obj.getStore_nav_list().size() > 0) {
            ll_tab.setVisibility(View.VISIBLE);
            bottom_nav_size = nav_obj.getStore_nav_list().size();//底部tab数

            for (int i = 0; i < nav_obj.getStore_nav_list().size(); i++) {
                // Tags every slot with its entry's path, inactive entries included, so a slot's
                // index equals the raw list index that setPage and turnPage rely on.
                tab_ll[i].setTag(nav_obj.getStore_nav_list().get(i).getPagePath());
            }

            if (Constant.isTourist) {
                //游客登录tab布局
                ll_tab.setVisibility(View.VISIBLE);
                tvTouristLogin.setVisibility(View.GONE);
                setPage(nav_obj.getStore_nav_list());
            } else {
                //有真实tab布局
                ll_tab.setVisibility(View.VISIBLE);
                tvTouristLogin.setVisibility(View.GONE);
                setPage(nav_obj.getStore_nav_list());
            }
            // Runs after setPage so the tab styling covers the same active entries that now have
            // pages.
            setTabView(nav_obj.getStore_nav_list());
        } else {
            ll_tab.setVisibility(View.GONE);
            tvTouristLogin.setVisibility(View.GONE);
        }

    }

    private void setTabView(List<HomeNav.NavDataBean> nav_list) {
        if (null != nav_list && nav_list.size() > 0) {
            // Rebuilt from scratch on each call, keeping only entries with status 1.
            navDataBeans.clear();
            for (HomeNav.NavDataBean bean : nav_list) {
                if (bean.getStatus() != 1) continue;
                navDataBeans.add(bean);
            }

            for (int i = 0; i < navDataBeans.size(); i++) {
                HomeNav.NavDataBean bean = navDataBeans.get(i);

                // Only the first navDataBeans.size() slots are made visible; the other slots keep
                // their layout visibility.
                tab_ll[i].setVisibility(View.VISIBLE);

                tab_tv[i].setText(bean.getText() + "");

                // The first active tab starts highlighted, which matches pager position 0.
                if (i == 0) {
                    tab_tv[i].setTextColor(Constant.getMaincolor());
                    // Appending "" turns a null icon into the text "null" rather than passing null
                    // to load.
                    Glide.with(this).load(bean.getIconActive() + "")
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .into(tab_img[i]);
                } else {
                    tab_tv[i].setTextColor(Color.BLACK);
                    Glide.with(this).load(bean.getIcon() + "")
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .into(tab_img[i]);
                }
            }

        }
    }


    /**
     * 游客状态页面跳转逻辑
     */
    private void setTouristPage() {
        // Builds pages from slot tags for four path kinds only; a tag that matches none of them
        // adds no page.
        pages.clear();
        viewpagerMain.setOffscreenPageLimit(tab_ll.length);
        for (int i = 0; i < tab_ll.length; i++) {
            String tag = (String) tab_ll[i].getTag();
            Log.e(TAG, "setTouristPage: ---url---"+tag );

            if (tag.contains("home.php")) {
                pages.add(new HomePageFragment());
            } else if (tag.contains("ucenter.php")) {
                pages.add(new UserCenterFragment1());
            } else if (tag.contains("shoppingCat/index")) {
                pages.add(new ShoppingCartFragment1());
            } else if (tag.contains("/liveVideo/liveVideoList")) {
                pages.add(new LiveListFragment1());
            }
            pagerAdap.setPages(pages);
        }
    }

    /**
     * 跳转页面
     *
     * @param list
     */
    private void setPage(List<HomeNav.NavDataBean> list) {
        // Clears and rebuilds the shared pages list, visiting raw entries only within the five
        // slots.
        pages.clear();
        // With a limit equal to the slot count, every page of a tab bar this size stays created
        // once it has been built.
        viewpagerMain.setOffscreenPageLimit(tab_ll.length);
        for (int i = 0; i < tab_ll.length && i < list.size(); i++) {
            HomeNav.NavDataBean dataBean = list.get(i);
            if (dataBean.getStatus() != 1) continue;
            // This slot's tag is the path of this same entry, because setTab tagged the slots by
            // raw index.
            String tag = (String) tab_ll[i].getTag();
            Log.e(TAG, "setPage: ---url---"+tag );

            // The checks run in order and the first match wins, so a path that fits several checks
            // gets the earliest fragment.
            if (tag.contains("home.php")) {//首页
                pages.add(new HomePageFragment());
            } else if (tag.contains(event_shopProduct)) {//全部
                pages.add(new ShopProductFragment());
            } else if (tag.contains(event_recommend)) {//推荐
                pages.add(new RecommendProductFragment());
            } else if (tag.contains(event_classify)) {//分类
                pages.add(new ClassifyFragment());
            } else if (tag.contains("shoppingCat/index")) {//购物车
                pages.add(new ShoppingCartFragment1());
            } else if (tag.contains("ucenter.php")) {//会员中心
                pages.add(new UserCenterFragment1());
            } else if (tag.contains("/liveVideo/liveVideoList")) {//直播列表
                pages.add(new LiveListFragment1());
            } else if (tag.equals("/pages/SHOPKEEPER/pages/shop/index")) {//折纱社区
                pages.add(new ZcCommunityFragment());
            } else if (tag.equals("/pages/SHOPKEEPER/pages/shop/videoSlide?comfrom=2")) {//折纱视频
                pages.add(new VedioFragment());
            } else if (tag.contains("store_coupon.php")) {
                //有没有跳转领券中心，并且包含优惠券ID
                if (tag.contains("couponid")&&tag.contains("?")){
                    // store_coupon?couponid=52&source=share
                    Log.e("优惠券000", "jumpParseUrl: "+tag);
                    String[] split1 = tag.split("[?]");
                    Log.e("优惠券111", "jumpParseUrl: "+split1[1]);
                    String[] split = split1[1].split("&");
                    Log.e("优惠券222", "jumpParseUrl: "+(split.length > 1 ? split[1] : ""));
                    boolean noCouponId=true;//是否不存在
                    for (String para:split){
                        Log.e("优惠券", "para···: "+para);
                        if (para.contains("couponid")){
                            noCouponId=false;
                            String[] split2 = para.split("=");
                            //领券中心
                            pages.add(new CouponRecieveFragment(split2[1]));
                            break;
                        }
                    }
                    // An empty placeholder page stands in when no parameter carries couponid.
                    if (noCouponId){
                        pages.add(new EmptyFragment());
                    }
                }else {
                    pages.add(new EmptyFragment());
                }
            } else if (tag.contains("equity")||tag.contains("membersDetails.php")){
                // The gift flag equal to 1, or a store type of 2 (read in onResume), selects
                // VIP2Fragment.
                if (Constant.is_gift == 1||Constant.storeType==2){
                    pages.add(new VIP2Fragment());
                }else {
                    pages.add(new VIPFragment());
                }
            } else {
                // Unknown paths fall back to the home fragment. Every branch adds exactly one
                // page, so pages lines up one-to-one with the active entries in the five slots.
                pages.add(new HomePageFragment());
            }
        }
        pagerAdap.setPages(pages);
    }

    /**
     * 选中底部tab切换
     *
     * @param index
     */
    public void setTabClick(final int index) {
        // index is a position in navDataBeans and pages. Every active tab is recolored, and only
        // the one at index gets the active color and icon; an index outside 0 to size-1 leaves
        // every tab unhighlighted.
        if (null == navDataBeans) {
            return;
        }

        if (navDataBeans.size() > 0) {
            for (int j = 0; j < navDataBeans.size(); j++) {
                HomeNav.NavDataBean bean = navDataBeans.get(j);
                if (j == index) {
                    tab_tv[index].setTextColor(Constant.getMaincolor());
                    Glide.with(activity).load(bean.getIconActive() + "")
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .into(tab_img[index]);
                } else {
                    tab_tv[j].setTextColor(Color.BLACK);
                    Glide.with(activity).load(bean.getIcon() + "")
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .into(tab_img[j]);
                }
            }
            viewpagerMain.setCurrentItem(index);
        }
    }

    @OnClick({R.id.ll_bottom_01, R.id.ll_bottom_02, R.id.ll_bottom_03, R.id.ll_bottom_04, R.id.ll_bottom_05, R.id.tv_tab_tourist_login})
    public void onViewClicked(View view) {
        // Records the page shown before the tap, so returning from the video screen can restore
        // it.
        preIndex = viewpagerMain.getCurrentItem();
        switch (view.getId()) {
            case R.id.ll_bottom_01:
                // goZcVideo runs before setTabClick, so the flag and any route are set before the
                // tab switches.
                goZcVideo(0);
                setTabClick(0);
                break;
            case R.id.ll_bottom_02:
                goZcVideo(1);
                setTabClick(1);
                break;
            case R.id.ll_bottom_03:
                goZcVideo(2);
                setTabClick(2);
                break;
            case R.id.ll_bottom_04:
                goZcVideo(3);
                setTabClick(3);
                break;
            case R.id.ll_bottom_05:
                goZcVideo(4);
                setTabClick(4);
                break;
            case R.id.tv_tab_tourist_login:
                // The tourist login button opens login and closes this screen.
                display.goLogin();
                finish();
                break;
        }
    }

    /**
     * The tapped slot index is used as a pages position; the two agree because visible slots are
     * filled in order from the active entries.
     */
    private void goZcVideo(int index) {
        // For the community tab, preIndex becomes this tab, so onResume re-selects it after the
        // flag is set.
        if (pages.get(index) instanceof ZcCommunityFragment) {
            inZcVedio = true;
            preIndex = index;//纪录点击哪个才能有效
        }
        // For the video tab a separate video screen opens. onViewClicked then still selects this
        // tab, but on return onResume selects preIndex, the page shown before the tap.
        if (pages.get(index) instanceof VedioFragment) {
            inZcVedio = true;
            ARouter.getInstance().build("/app/zcvedioactivity").navigation();
        }
    }

    /**
     * Calls setTabClick for each matching position in turn; with a single UserCenterFragment1 that
     * selects its tab, and with none nothing changes.
     */
    public void goUserCenter() {
        int j = 0;
        for (Fragment fragment : pages) {
            if (fragment instanceof UserCenterFragment1) {
                setTabClick(j);
            }
            j++;
        }
    }

    /**
     * Works like goUserCenter, but for ShoppingCartFragment1.
     */
    public void goShoppingCart() {
        int j = 0;
        for (Fragment fragment : pages) {
            if (fragment instanceof ShoppingCartFragment1) {
                setTabClick(j);
            }
            j++;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initGui, so a destroyed activity no longer receives bus
        // events.
        EventBusUtil.unregister(this);
    }
}
