/*
 * Turns page-layout JSON into Android views. setConponment reads each component's field_type and
 * hands the parsed payload to one c_* builder, which inflates a layout, binds the data and wires
 * taps to Display navigation, PublicController requests or ARouter routes. Most builders stand
 * alone, but some share instance fields: the goods_group1 views and menuItemBeanList, because
 * mOnScrollListener drives the floating group header from them; the paging counters of
 * goods_group4 and the live list; and tuanModule/seckillModule, cached so the combined
 * seckill-and-group-buy block can be built once both have been seen. One instance therefore holds
 * the state of one page's components at a time, and as a view builder it runs on the UI thread.
 */
package com.zalravia.customer.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.astuetz.PagerSlidingTabStrip;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.C_BannerBargainRvAdapter;
import com.zalravia.customer.adapter.C_GoodComponentRvAdapter;
import com.zalravia.customer.adapter.C_GoodsBigAndTwoSmallAdapter;
import com.zalravia.customer.adapter.C_GoodsListBigAdapter;
import com.zalravia.customer.adapter.C_ImageAd2RvAdapter;
import com.zalravia.customer.adapter.C_ImageGridAdapter;
import com.zalravia.customer.adapter.C_LiveAvatarListRvAdap;
import com.zalravia.customer.adapter.C_LiveListPagerRvAdap;
import com.zalravia.customer.adapter.C_LiveTitleAdapter;
import com.zalravia.customer.adapter.C_SkillRvAdapter;
import com.zalravia.customer.adapter.C_SkillRvAdapter1;
import com.zalravia.customer.adapter.C_SkillRvAdapter2;
import com.zalravia.customer.adapter.CouponGridViewAdapter;
import com.zalravia.customer.adapter.DynamicBannersViewFlowForShopArticleAdapter;
import com.zalravia.customer.adapter.GoodRightListAdapter;
import com.zalravia.customer.adapter.HomeProListRvAdap1;
import com.zalravia.customer.adapter.MyPagerAdapterForGoodsGroup2;
import com.zalravia.customer.adapter.ShopContentImageAdAdapter;
import com.zalravia.customer.adapter.ShopDetailsSpecialShowListAdapter;
import com.zalravia.customer.adapter.base.ImageNormalAdapter;
import com.zalravia.customer.banner.BannerLayout;
import com.zalravia.customer.binner.BannerView;
import com.zalravia.customer.binner.OnBannerClickListener;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BargainModule;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.ContentArticleVo;
import com.zalravia.customer.entity.ContentAttentionCollectVo;
import com.zalravia.customer.entity.ContentCouponsVo;
import com.zalravia.customer.entity.ContentCubeListVo;
import com.zalravia.customer.entity.ContentCubeVo;
import com.zalravia.customer.entity.ContentGoodsGroup01Vo;
import com.zalravia.customer.entity.ContentGoodsGroup02Vo;
import com.zalravia.customer.entity.ContentGoodsProductListVo;
import com.zalravia.customer.entity.ContentGoodsVo;
import com.zalravia.customer.entity.ContentImageAdNavListVo;
import com.zalravia.customer.entity.ContentImageAdVo;
import com.zalravia.customer.entity.ContentImageNavVo;
import com.zalravia.customer.entity.ContentLinkVo;
import com.zalravia.customer.entity.ContentMapVo;
import com.zalravia.customer.entity.ContentNewActivityModuleListVo;
import com.zalravia.customer.entity.ContentNewActivityModuleVo;
import com.zalravia.customer.entity.ContentSubjectDisplayVo;
import com.zalravia.customer.entity.ContentSubjectMenuVo;
import com.zalravia.customer.entity.ContentTextNavVo;
import com.zalravia.customer.entity.ContentTitleVo;
import com.zalravia.customer.entity.ContentTplShop01Vo;
import com.zalravia.customer.entity.ContentTplShopVo;
import com.zalravia.customer.entity.GoodsComponent;
import com.zalravia.customer.entity.GoodsGroup4;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.entity.NewGuide;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.PresaleInfoBean;
import com.zalravia.customer.entity.PresaleModule;
import com.zalravia.customer.entity.ProList;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.StoreVo;
import com.zalravia.customer.entity.home.ImageAd2;
import com.zalravia.customer.entity.home.LiveConponmentBean;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.fragment.HomePageFragment;
import com.zalravia.customer.scrollview.FullyGridLayoutManager;
import com.zalravia.customer.scrollview.RvBanner;
import com.zalravia.customer.scrollview.StickyScrollView;
import com.zalravia.customer.utils.alert.AlertDialogMessage;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import com.zalravia.customer.utils.slide.menu.MenuItemBean;
import com.zalravia.customer.utils.slide.menu.SlideListLeftAdapter;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;
import com.zalravia.customer.utils.view.EqualratioView;
import com.zalravia.customer.utils.viewflownoanimate.CircleFlowIndicatorNoAnimate;
import com.zalravia.customer.utils.viewflownoanimate.ViewFlowNoAnimate;
import com.zalravia.customer.utils.viewpage.MyViewPager;
import com.zalravia.customer.utils.waterfall.MultiColumnListView;
import com.zalravia.customer.utils.waterfall.PLA_AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ConponmentUtils {
    /**
     * Group id of the goods_group1 section last selected. Both the left-list tap and the scroll
     * listener's header update set it, and the more button's log line reads it.
     */
    String groupId = "";
    /**
     * Group id sent with goods_group4 paging requests. c_goods_group4 clears it on every call and
     * then sets it to the first group's id; title taps leave it unchanged.
     */
    String group4Id = "";
    private static final String TAG = "ConponmentUtils";
    /**
     * Context for every inflation and image load. c_goods_group2 needs it as a FragmentActivity
     * for its support fragment manager, and the coupon claim path in c_coupons casts it to
     * BABaseActivity.
     */
    FragmentActivity activity;
    /**
     * Every tap handler here ends in one of its go* calls, passing ids, urls and titles taken from
     * the bound data at tap time.
     */
    private Display display;
    /**
     * Issues the network requests (cart add, coupon claim, goods paging, live lists, booking);
     * results come back through the IServiece callbacks passed to it.
     */
    PublicController controller;
    /**
     * These goods_group1 views and the data below are fields, not locals, because the single
     * shared mOnScrollListener must reach them. Each c_goods_group1 call overwrites them, so the
     * listener always acts on the most recently built group list.
     */
    private ListView activity_slide_menu_lv_left;
    private LinearLayout activity_slide_menu_title_layout;
    private TextView activity_slide_menu_title_layout_catalog;
    /**
     * One entry per product across all goods_group1 groups, in group order, each tagged with its
     * group index as the menu section. The two lookups below and the scroll listener read it; it
     * is null until c_goods_group1 runs.
     */
    private List<MenuItemBean> menuItemBeanList;
    private TextView btn_goods_group1_more;
    /**
     * The left-list row currently painted white. The left tap handler and the scroll listener both
     * repaint it to main_bg before highlighting another row, so at most one row stays highlighted.
     */
    private View lastView;
    /**
     * Cached by setConponment when a seckill_module arrives so that a later tuan_module can build
     * the combined block. It lives as long as this instance and is never cleared here.
     */
    public PresaleModule seckillModule;
    /**
     * Cached by setConponment when a tuan_module arrives; paired with seckillModule to decide when
     * the combined block can be built.
     */
    public BargainModule tuanModule;

    /**
     * Maps a product position in menuItemBeanList to its group index, giving 0 for positions at or
     * past the end. Example: groups of 2 and 3 products give sections [0,0,1,1,1], so position 3
     * gives 1 and position 5 gives 0.
     */
    private int getSectionForPosition(int position) {
        if (position < menuItemBeanList.size()) {
            return menuItemBeanList.get(position).getMenuSection();
        } else {
            return 0;
        }
    }

    /**
     * Linear scan for the first product of a group, the inverse of getSectionForPosition; -1 when
     * no entry carries that section. With sections [0,0,1,1,1], section 1 gives 2 and section 2
     * gives -1.
     */
    private int getPositionForSection(int section) {
        for (int i = 0; i < menuItemBeanList.size(); i++) {
            if (menuItemBeanList.get(i).getMenuSection() == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First visible right-list position seen by the previous onScroll call. Starting at -1, which
     * no real position equals, makes the first callback always refresh the header and the
     * highlight.
     */
    private int lastFirstVisibleItem = -1;

    /**
     * Only stores the three collaborators; nothing is inflated until a builder or setConponment
     * runs.
     */
    public ConponmentUtils(FragmentActivity activity, Display display, PublicController controller) {
        this.activity = activity;
        this.display = display;
        this.controller = controller;
    }

    /**
     * 富文本
     */
    public View c_richText(String text, String bgcolor) {
        // The inflated rich-text view is returned in every case. When text or bgcolor is null the
        // WebView is left unconfigured and empty; bgcolor only gates that setup, since the
        // background is always set transparent below.
        View v_richText = LayoutInflater.from(activity).inflate(R.layout.shop_details_richtext, null);
        if (text != null && bgcolor != null) {
            WebView webView = (WebView) v_richText.findViewById(R.id.shop_details_richtext_webView);
            // JavaScript is switched on before either load path so scripts in the loaded page or
            // HTML can run; SINGLE_COLUMN asks the WebView to lay content out within the screen
            // width.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局排列的方式
            String content;
            Log.e(TAG, "富文本" + text);
            if (text.contains("-video")) {
                int t = 0;
                if (text.contains("http://")) {
                    t = text.indexOf("http://");
                } else if (text.contains("https://")) {
                    t = text.indexOf("https://");
                }
                text.indexOf("auto=0");
                content = text.substring(t);
                webView.loadUrl(content);
            } else {
                // Any other text is treated as HTML, rewritten by StringTools.getNewContent and
                // loaded as utf-8 with a null base URL, so relative links inside it have no page
                // address to resolve against.
                content = text;
                String newContent = StringTools.getNewContent(content);
                webView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
            }
            // Transparent so the host page's background shows through behind the content.
            webView.setBackgroundColor(ActivityCompat.getColor(activity, R.color.transparent));
        }
        return v_richText;
    }

    /**
     * 购买弹窗
     */
    public void alertBuyButton(boolean isShowShoppingCart, boolean isShowAfterSale, String mobile, String bgUrl, String pro_id, String live_id, BuyProductVo productVo, IServiece.IShowCartBtn shopCartBtn) {
        // productVo and its product must be non-null, since their fields feed the dialog directly.
        // The price is shown as the range "min~max", e.g. 9.9 and 19.9 give "9.9~19.9"; the
        // product quantity fills two argument slots and the last argument is an empty string.
        AlertDialogShopping mDialog = new AlertDialogShopping(activity, R.style.MyDialogForBlack, isShowShoppingCart,
                isShowAfterSale, mobile, bgUrl, productVo.getProduct().getImage(), productVo.getProduct().getName(), productVo.getProduct().getMin_price() + "~" + productVo.getProduct().getMax_price(),
                productVo.getProduct().getOriginal_price(), productVo.getProduct().getQuantity(), productVo.getProperty_list(), productVo.getSku_list(),
                productVo.getProduct().getQuantity(), productVo.getCustom_field_list(), pro_id, live_id, productVo.getProduct().getActivity_id(), productVo.getProduct().getActivity_type(), productVo.getProduct().getItem_id(), "");
        // The dialog reports the user's choice back here: cancel dismisses it, add-to-cart
        // forwards the chosen count, sku and custom fields to controller.addOrderMsg together with
        // live_id and pro_id captured from this call, and goProduct is passed on to shopCartBtn
        // when one was given. The add path itself does not dismiss the dialog.
        mDialog.setOnResultListener(new AlertDialogShopping.OnResultListener() {
            @Override
            public void Cancel() {
                mDialog.dismiss();
            }

            @Override
            public void addShoppingCart(String num, String sku, List<OpenGroupBuyingCustomFieldListVo> custom_field_list) {
                // shopCartBtn, which may be null, goes along with the request so the controller
                // can report the cart result to the caller.
                controller.addOrderMsg(live_id, pro_id, num, sku, custom_field_list, shopCartBtn);
            }

            @Override
            public void goProduct() {
                if (shopCartBtn != null) {
                    shopCartBtn.goProduct();
                }
            }
        });
        mDialog.getWindow();
        // The dialog is shown at once; no reference is kept here, so it lives until the user or
        // one of its callbacks dismisses it.
        mDialog.show();
    }

    /**
     * 门户商店获取推广员信息dialog
     */
    public void showPromote(NewGuide guide) {
        // A new Dialog is built and shown on each call, so calling twice stacks two sheets. It is
        // filled from guide, shaped as a full-width bottom sheet and then shown.
        final Dialog storeShareDialog = new Dialog(activity, R.style.MyDialog);
        View v_storeShare = LayoutInflater.from(activity).inflate(R.layout.layout_store_share, null);
        TextView tv_dialog_title = (TextView) v_storeShare.findViewById(R.id.tv_dialog_title);
        ImageView iv_close = (ImageView) v_storeShare.findViewById(R.id.btn_store_share_close);

        CircularImage storeshare_itme_roundPicLeft_img = (CircularImage) v_storeShare.findViewById(R.id.iv_store_share_head1);
        TextView storeshare_itme_tv_nameLeft = (TextView) v_storeShare.findViewById(R.id.tv_store_share_nickname1);
        TextView storeshare_itme_tv_productNameLeft = (TextView) v_storeShare.findViewById(R.id.tv_store_share_slogan1);

        CircularImage storeshare_itme_roundPicLeft_img2 = (CircularImage) v_storeShare.findViewById(R.id.iv_store_share_head2);
        TextView storeshare_itme_tv_nameLeft2 = (TextView) v_storeShare.findViewById(R.id.tv_store_share_nickname2);
        TextView storeshare_itme_tv_productNameLeft2 = (TextView) v_storeShare.findViewById(R.id.tv_store_share_slogan2);
        TextView tv_store_share_fan_lack = (TextView) v_storeShare.findViewById(R.id.tv_store_share_fan_lack);
        ProgressBar pb_store_share = (ProgressBar) v_storeShare.findViewById(R.id.pb_store_share);
        TextView btn_store_share_go = (TextView) v_storeShare.findViewById(R.id.btn_store_share_go);
        TextView tv_intro1 = (TextView) v_storeShare.findViewById(R.id.tv_intro1);
        TextView tv_intro2 = (TextView) v_storeShare.findViewById(R.id.tv_intro2);
        // Both buttons dismiss only while the dialog is showing, so a tap arriving after it has
        // closed does nothing further.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeShareDialog.isShowing()) {
                    storeShareDialog.dismiss();
                }
            }
        });
        /*跳转邀请界面*/
        btn_store_share_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share poster with all five ids null and the type "product", then
                // closes the sheet.
                display.goSharePoster(null, null, null, null, null, "product", "");
                if (storeShareDialog.isShowing()) {
                    storeShareDialog.dismiss();
                }
            }
        });
        storeShareDialog.setContentView(v_storeShare);

        // With a null guide every label keeps its layout text and only a log line records it; the
        // dialog is still sized and shown.
        if (guide != null) {
            // The title falls back to just "权益" when the member alias is null.
            tv_dialog_title.setText((guide.getMember_alias() != null ? guide.getMember_alias() : "") + "权益");
            //头像
            if (guide.getLogo() != null) {
                // Avatars load only when a logo URL is present, otherwise both images keep their
                // layout source; the same logo fills both speaker images.
                Glide.with(activity).load(guide.getLogo()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(storeshare_itme_roundPicLeft_img);
                Glide.with(activity).load(guide.getLogo()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(storeshare_itme_roundPicLeft_img2);
            }
            //昵称
            storeshare_itme_tv_nameLeft.setText(guide.getName() != null ? guide.getName() : "...");
            storeshare_itme_tv_nameLeft2.setText(guide.getName() != null ? guide.getName() : "...");
            //对话
            storeshare_itme_tv_productNameLeft.setText(guide.getDialogue1() != null ? guide.getDialogue1() : "...");
            storeshare_itme_tv_productNameLeft2.setText(guide.getDialogue2() != null ? guide.getDialogue2() : "...");
            //还差xx粉丝可享受权益
            tv_store_share_fan_lack.setText("还差" + (guide.getNum() - guide.getNow_num()) + "粉丝可享受" + guide.getMember_alias() + "权益");
            //进度条
            int progress = guide.getNow_num();
            // The bar runs from 0 to the target fan count with the current count as progress; e.g.
            // num 10 and now_num 4 fill 40%, and the line above reads 还差6粉丝. That line
            // concatenates the alias without a null check, so a null alias appears as the text
            // "null".
            pb_store_share.setMax(guide.getNum());
            pb_store_share.setProgress(progress);
            //不同等级折扣
            if (guide.getRatio() != null) {
                // Both intro labels show the same ratio, once as the buyer's saving and once as
                // the fan-purchase earning; they keep their layout text when ratio is null.
                tv_intro1.setText("自己购买" + "\n" + "可省" + guide.getRatio() + "%");
                tv_intro2.setText("粉丝购买" + "\n" + "可赚" + guide.getRatio() + "%");
            }
        } else {
            Log.e(TAG, "storeshare: 实体空");
        }


        // Anchored to the bottom at full width; with Gravity.BOTTOM, y = 20 lifts the window 20 px
        // off the bottom edge. The attributes are applied before show so the sheet first appears
        // already in place.
        Window dialogWindow = storeShareDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
            lp.y = 20;
            dialogWindow.setAttributes(lp);
        }
        storeShareDialog.show();
    }

    /**
     * 首页弹框
     * 新人引导获取推广员信息dialog
     */
    public void showGuide(NewGuide guide) {
        // Unlike showPromote, guide must be non-null here, since every label dereferences it
        // without a check. Each call creates and shows a fresh dialog.
        final Dialog newGuideDialog = new Dialog(activity, R.style.MyDialog);
        View v_newGuide = LayoutInflater.from(activity).inflate(R.layout.layout_new_guide, null);
        CircularImage iv_new_guide_head1 = (CircularImage) v_newGuide.findViewById(R.id.iv_new_guide_head1);
        TextView tv_new_guide_nickname1 = (TextView) v_newGuide.findViewById(R.id.tv_new_guide_nickname1);
        TextView tv_new_guide_slogan1 = (TextView) v_newGuide.findViewById(R.id.tv_new_guide_slogan1);

        CircularImage iv_new_guide_head2 = (CircularImage) v_newGuide.findViewById(R.id.iv_new_guide_head2);
        TextView tv_new_guide_nickname2 = (TextView) v_newGuide.findViewById(R.id.tv_new_guide_nickname2);
        TextView tv_new_guide_slogan2 = (TextView) v_newGuide.findViewById(R.id.tv_new_guide_slogan2);

        ImageView iv_product_pic = (ImageView) v_newGuide.findViewById(R.id.iv_product_pic);
        TextView tv_new_guide_product_name = (TextView) v_newGuide.findViewById(R.id.tv_new_guide_product_name);
        TextView tv_new_guide_original_price = (TextView) v_newGuide.findViewById(R.id.tv_new_guide_original_price);
        TextView tv_new_guide_special_price = (TextView) v_newGuide.findViewById(R.id.tv_new_guide_special_price);

        LinearLayout btn_go_new = (LinearLayout) v_newGuide.findViewById(R.id.btn_go_new);
        // Opening the new-user page leaves this dialog open, unlike the close and poster buttons
        // below.
        btn_go_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转新人专享页面
                display.goNewEnjoy();
            }
        });
        ImageView btn_new_guide_close = (ImageView) v_newGuide.findViewById(R.id.btn_new_guide_close);
        // Closing also clears HomePageFragment.showNewGuideDialog, but only when the dialog was
        // showing at the time of the tap.
        btn_new_guide_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newGuideDialog.isShowing()) {
                    newGuideDialog.dismiss();
                    HomePageFragment.showNewGuideDialog = false;
                }
            }
        });
        RelativeLayout btn_new_guide_go = (RelativeLayout) v_newGuide.findViewById(R.id.btn_new_guide_go);
        btn_new_guide_go.setBackground(SizeUtil.getRoundDrawable(20));
        btn_new_guide_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转推广海报
                display.goSharePoster(null, null, null, null, null, "product", "");
                // Same dismissal and flag reset as the close button, after the share poster is
                // opened with all ids null and type "product".
                if (newGuideDialog.isShowing()) {
                    newGuideDialog.dismiss();
                    HomePageFragment.showNewGuideDialog = false;
                }
            }
        });
        newGuideDialog.setContentView(v_newGuide);
        Log.e(TAG, "showGuide: dialogWindow  1111");

        //头像
        Glide.with(activity).load(guide.getLogo()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv_new_guide_head1);
        Glide.with(activity).load(guide.getLogo()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv_new_guide_head2);
        //昵称
        tv_new_guide_nickname1.setText(guide.getName() != null ? guide.getName() : "...");
        tv_new_guide_nickname2.setText(guide.getName() != null ? guide.getName() : "...");
        //对话
        tv_new_guide_slogan1.setText(guide.getDialogue1() != null ? guide.getDialogue1() : "...");
        tv_new_guide_slogan2.setText(guide.getDialogue2() != null ? guide.getDialogue2() : "...");
        //商品照片
        Glide.with(activity).load(guide.getProduct_image()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv_product_pic);
        //商品名称
        tv_new_guide_product_name.setText(guide.getProduct_name() != null ? guide.getProduct_name() : "...");
        //原价
        tv_new_guide_original_price.setText(guide.getOriginal_price() != null ? guide.getOriginal_price() : "...");
        // The original price is hidden only for the exact string "0.00"; a null price shows "..."
        // and stays visible, and a value such as "0" or "0.0" is shown.
        tv_new_guide_original_price.setVisibility("0.00".equals(guide.getOriginal_price()) ? View.GONE : View.VISIBLE);
        // Strike-through is added to the paint's flags, keeping those already set such as
        // anti-aliasing.
        tv_new_guide_original_price.getPaint().setFlags(tv_new_guide_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加删除线;
        //特价
        tv_new_guide_special_price.setText(guide.getPrice() != null ? guide.getPrice() : "...");
        // Same bottom, full-width, 20 px-lifted window as showPromote; when there is no window it
        // is only logged and the dialog is still shown.
        Window dialogWindow = newGuideDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
            lp.y = 20;
            dialogWindow.setAttributes(lp);
        } else {
            Log.e(TAG, "showGuide: dialogWindow空");
        }
        newGuideDialog.show();
    }

    /**
     * 商品组件
     */
    public View c_goods(final ContentGoodsVo contentGoodsVo, IServiece.IShowShoppingView view) {
        // size picks the container: null or "0" is a single-column list (adapter mode 1); "1" is
        // the waterfall when size_type is "1", otherwise a grid (mode 3); "2" is the list with the
        // one-big-two-small adapter; any other value is the list in mode 2. Only the waterfall
        // branch touches the waterfall's visibility; the others leave it as laid out.
        View v_goods = LayoutInflater.from(activity).inflate(R.layout.shop_details_goods, null);
        ListView shop_details_goods_listView = (ListView) v_goods.findViewById(R.id.shop_details_goods_listView);
        GridView shop_details_goods_gridView = (GridView) v_goods.findViewById(R.id.shop_details_goods_gridView);
        MultiColumnListView shop_details_goods_waterfall = (MultiColumnListView) v_goods.findViewById(R.id.shop_details_goods_waterfall);
        if (contentGoodsVo.getSize() == null || contentGoodsVo.getSize().equals("0")) {
            shop_details_goods_listView.setVisibility(View.VISIBLE);
            shop_details_goods_gridView.setVisibility(View.GONE);
            shop_details_goods_listView.setAdapter(new C_GoodsListBigAdapter(activity, controller, contentGoodsVo, 1, view));
            shop_details_goods_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //单行
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Row i opens product i of product_list, so the adapter's rows must line up
                    // one-to-one with that list.
                    display.goProDetail(contentGoodsVo.getProduct_list().get(i).getProduct_id(), contentGoodsVo.getProduct_list().get(i).getName(), "");
                }
            });
        } else if (contentGoodsVo.getSize().equals("1")) {
            if (contentGoodsVo.getSize_type() != null && contentGoodsVo.getSize_type().equals("1")) {
                shop_details_goods_listView.setVisibility(View.GONE);
                shop_details_goods_gridView.setVisibility(View.GONE);
                shop_details_goods_waterfall.setVisibility(View.VISIBLE);
                shop_details_goods_waterfall.setAdapter(new C_ImageGridAdapter(activity, controller, contentGoodsVo, view));
            } else {
                shop_details_goods_listView.setVisibility(View.GONE);
                shop_details_goods_gridView.setVisibility(View.VISIBLE);
                shop_details_goods_gridView.setAdapter(new C_GoodsListBigAdapter(activity, controller, contentGoodsVo, 3, view));
            }
        } else if (contentGoodsVo.getSize().equals("2")) {
            shop_details_goods_listView.setVisibility(View.VISIBLE);
            shop_details_goods_gridView.setVisibility(View.GONE);
            // No list item listener is set in this branch; the one-big-two-small adapter receives
            // the view callback and controller instead.
            shop_details_goods_listView.setAdapter(new C_GoodsBigAndTwoSmallAdapter(activity, view, controller, contentGoodsVo));
        } else {
            shop_details_goods_listView.setVisibility(View.VISIBLE);
            shop_details_goods_gridView.setVisibility(View.GONE);
            shop_details_goods_listView.setAdapter(new C_GoodsListBigAdapter(activity, controller, contentGoodsVo, 2, view));
            shop_details_goods_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //单行
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    display.goProDetail(contentGoodsVo.getProduct_list().get(i).getProduct_id(), contentGoodsVo.getProduct_list().get(i).getName(), "");
                }
            });
        }
        // All three containers go through ListviewHelper's sizing whichever branch ran, including
        // the ones left hidden.
        ListviewHelper.getTotalHeightofListView(shop_details_goods_listView);
        ListviewHelper.setGridViewHeightBasedOnChildren(shop_details_goods_gridView, 2, 5);
        ListviewHelper.getMultiColumnListView(shop_details_goods_waterfall);

        // The grid and waterfall listeners are attached unconditionally; like the list listener
        // they index product_list by the tapped position.
        shop_details_goods_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                display.goProDetail(contentGoodsVo.getProduct_list().get(position).getProduct_id(), contentGoodsVo.getProduct_list().get(position).getName(), "");
            }
        });

        shop_details_goods_waterfall.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
                display.goProDetail(contentGoodsVo.getProduct_list().get(position).getProduct_id(), contentGoodsVo.getProduct_list().get(position).getName(), "");
            }
        });
        return v_goods;
    }

    /**
     * 标题组件
     */
    public View c_title(ContentTitleVo contentTitleVo) {
        View v_title = LayoutInflater.from(activity).inflate(R.layout.shop_details_title, null);

        LinearLayout lin = (LinearLayout) v_title.findViewById(R.id.shop_details_title_lin);
        TextView shop_details_title_text = (TextView) v_title.findViewById(R.id.shop_details_title_text);
        TextView shop_details_title_text_02 = (TextView) v_title.findViewById(R.id.shop_details_title_text_02);

        // The main title's size is half of sub_size, in sp as TextView.setTextSize(float) uses,
        // e.g. sub_size 32 gives 16sp; the subtitle keeps the layout's size.
        shop_details_title_text.setText(contentTitleVo.getTitle());
        shop_details_title_text.setTextSize((float) (contentTitleVo.getSub_size() / 2.0));
        // A null or empty subtitle hides its view; any other value is shown with the visibility
        // the layout gives it.
        if (contentTitleVo.getSub_title() == null || contentTitleVo.getSub_title().equals("")) { //无副标题
            shop_details_title_text_02.setVisibility(View.GONE);
        } else {  //有副标题
            shop_details_title_text_02.setText(contentTitleVo.getSub_title());
        }


        // show_method null or "0" aligns left, "1" centers and "2" aligns right; any other value
        // keeps the layout's gravity. Both lines always get the same alignment.
        if (contentTitleVo.getShow_method() == null || contentTitleVo.getShow_method().equals("0")) { //居左
            shop_details_title_text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            shop_details_title_text_02.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        } else if (contentTitleVo.getShow_method().equals("1")) {//居中
            shop_details_title_text.setGravity(Gravity.CENTER);
            shop_details_title_text_02.setGravity(Gravity.CENTER);

        } else if (contentTitleVo.getShow_method().equals("2")) {//居右
            shop_details_title_text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            shop_details_title_text_02.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        }

        // Only 4-character (#rgb) and 7-character (#rrggbb) colours are applied; other lengths,
        // such as the 9-character alpha form, leave the background as laid out. Color.parseColor
        // throws IllegalArgumentException for a string of the right length that is not valid hex.
        if (contentTitleVo.getBgcolor() != null) {
            if (contentTitleVo.getBgcolor().length() == 4) {
                // 三位简写颜色展开成六位
                String s = contentTitleVo.getBgcolor();
                // Each digit is doubled, e.g. "#f80" becomes "#ff8800".
                String newS = "#" + s.charAt(1) + s.charAt(1)
                        + s.charAt(2) + s.charAt(2) + s.charAt(3) + s.charAt(3);
                lin.setBackgroundColor(Color.parseColor(newS));
            } else if (contentTitleVo.getBgcolor().length() == 7) {
                lin.setBackgroundColor(Color.parseColor(contentTitleVo.getBgcolor()));
            }
        }

        return v_title;
    }

    /**
     * 导航组件
     */
    public View c_text_navs(JsonElement json) {
        // LinearLayout defaults to horizontal orientation, so the nav items sit side by side. Null
        // or non-array content yields the empty layout, and an empty array adds nothing.
        LinearLayout lin = new LinearLayout(activity);
        if (json != null && json.isJsonArray()) {
            JsonParser parser = new JsonParser();                                //创建JSON解析器
            JsonArray jsonArray = parser.parse(json.toString()).getAsJsonArray();  //转化成json数组
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonElement jsonObject = jsonArray.get(i);
                    // Each element is mapped with its own Gson instance and becomes one inflated
                    // nav row, in array order.
                    ContentTextNavVo contentTextNavVo = new Gson().fromJson(jsonObject, ContentTextNavVo.class);
                    lin.addView(c_text_nav(contentTextNavVo));
                }
            }
        }
        return lin;
    }

    /**
     * 导航组件(单个)
     */
    private View c_text_nav(final ContentTextNavVo contentTextNavVo) {
        // One nav row: the title is shown, and the url and title are read from the VO only when
        // tapped.
        View v_text_nav = LayoutInflater.from(activity).inflate(R.layout.shop_details_text_navigation, null);
        final TextView shop_details_text_navigation_text = (TextView) v_text_nav.findViewById(R.id.shop_details_text_navigation_text);
        RelativeLayout rl_textNav = (RelativeLayout) v_text_nav.findViewById(R.id.rl_textNav);
        shop_details_text_navigation_text.setText(contentTextNavVo.getTitle());
        // The whole row container takes the tap, not just its text.
        rl_textNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = contentTextNavVo.getUrl();
                String title = contentTextNavVo.getTitle();
                display.goUrl(url, title);
            }
        });
        return v_text_nav;
    }

    /**
     * 链接列表组件
     */
    public View c_link(JsonElement json) {
        // Same shape as c_text_navs: one row per array element, mapped to ContentLinkVo and added
        // to a horizontal LinearLayout; null or non-array content gives the empty layout.
        LinearLayout lin = new LinearLayout(activity);
        if (json != null && json.isJsonArray()) {
            JsonParser parser = new JsonParser();                                //创建JSON解析器
            JsonArray jsonArray = parser.parse(json.toString()).getAsJsonArray();  //转化成json数组
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement jsonObject = jsonArray.get(i);
                ContentLinkVo contentLinkVo = new Gson().fromJson(jsonObject, ContentLinkVo.class);
                lin.addView(v_link(contentLinkVo));
            }
        }
        return lin;
    }

    /**
     * 链接列表组件(单个)
     */
    private View v_link(final ContentLinkVo contentLinkVo) {
        View v_link = LayoutInflater.from(activity).inflate(R.layout.shop_details_link, null);
        final TextView shop_details_link_text = (TextView) v_link.findViewById(R.id.shop_details_link_text);
        shop_details_link_text.setText(contentLinkVo.getName());
        // Unlike the nav rows, only the link's text view is tappable; url and name go to goUrl as
        // the target and page title.
        shop_details_link_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = contentLinkVo.getUrl();
                String name = contentLinkVo.getName();
                display.goUrl(url, name);
            }
        });
        return v_link;
    }


    /**
     * Time in ms of the last call doubleClick accepted; 0 at start, so the first call is always
     * accepted.
     */
    public long lastTime = 0;

    /**
     * 不能快速点击
     */
    public boolean doubleClick() {
        // Returns true when called within 50 ms of the last accepted call, and moves lastTime only
        // on acceptance. Example with lastTime 1000: a call at 1030 is rejected (30 < 50) and
        // leaves lastTime at 1000; a call at 1060 is accepted (60 >= 50) and sets it to 1060.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastTime) < 50) {
            return true;
        }
        lastTime = currentTime;
        return false;
    }

    /**
     * 搜索框组件
     */
    public View c_search() {
        // Builds the search bar: a category button, an area label, and two ways to search, the
        // button and the keyboard action, both of which require non-blank input and pass the
        // trimmed text to goProlist.
        View view = LayoutInflater.from(activity).inflate(R.layout.shop_details_goods_search, null);
        ImageView shop_details_goods_search_btn = (ImageView) view.findViewById(R.id.shop_details_goods_search_btn);
        final EditText shop_details_goods_search_ed = (EditText) view.findViewById(R.id.shop_details_goods_search_ed);
        TextView tv_area = (TextView) view.findViewById(R.id.tv_area);
        TextView iv_type = (TextView) view.findViewById(R.id.iv_type);
        iv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display.goUrl("/goodsCategory", "");
            }
        });

        // The area is read once when the view is built, falling back to 全国 when Constant.area is
        // empty; later changes to Constant.area do not update this label.
        tv_area.setText(StringTools.isEmpty(Constant.area) ? "全国" : Constant.area);
        shop_details_goods_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input shows a toast instead of searching. The blank check uses the raw
                // text and the search uses the trimmed text.
                if (!StringTools.isBlank(shop_details_goods_search_ed.getText().toString())) {
                    display.goProlist(shop_details_goods_search_ed.getText().toString().trim());
                } else {
                    ToastTools.showShort("请输入商品关键字");
                }
            }
        });
        shop_details_goods_search_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // 软键盘搜索键、回车键或搜索键触发搜索
                if (i == EditorInfo.IME_ACTION_SEARCH
                        || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        || event != null && KeyEvent.KEYCODE_SEARCH == event.getKeyCode()) {
                    // In the trigger test above && binds tighter than ||, so each key-code test
                    // only applies when an event is present, while the action-id test alone covers
                    // keyboards that send IME_ACTION_SEARCH with a null event.
                    if (!StringTools.isBlank(shop_details_goods_search_ed.getText().toString())) {
                        // A single Enter press can reach onEditorAction more than once, for key
                        // down and key up; only the key down (or a null event) opens the product
                        // list, and the 50 ms guard drops rapid repeats.
                        if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && !doubleClick()) {
                            display.goProlist(shop_details_goods_search_ed.getText().toString().trim());
                        }
                    } else {
                        ToastTools.showShort("请输入商品关键字");
                    }
                    // Every matching action is consumed, blank input included, so the editor does
                    // not also run its default action; other actions return false and fall through
                    // to that default.
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * 1像素分隔线组件
     */
    public View c_line() {
        // The divider needs no data; the inflated layout is returned as is.
        View v = LayoutInflater.from(activity).inflate(R.layout.shop_details_subline, null);
        return v;
    }

    /**
     * 空白占位符组件
     */
    public View c_white(String height) {
        // height arrives as a JSON element's toString() with one wrapping character on each side,
        // which is dropped, as for a quoted string: "\"20\"" becomes "20" and then 20 dp through
        // dip2px. The inner text must parse as an int or parseInt throws NumberFormatException.
        View v = LayoutInflater.from(activity).inflate(R.layout.shop_details_subnull, null);
        View shop_details_subnull_view = v.findViewById(R.id.shop_details_subnull_view);
        String h = height.substring(1, height.length() - 1);
        ViewGroup.LayoutParams params = shop_details_subnull_view.getLayoutParams();
        params.height = SizeUtil.dip2px(activity, Integer.parseInt(h));
        shop_details_subnull_view.setLayoutParams(params);

        return v;
    }

    /**
     * 进入商铺组件
     */
    public View c_store(StoreVo storeVo) {
        // Shows only the store name; this view has no tap handling.
        View v = LayoutInflater.from(activity).inflate(R.layout.shop_details_enter_shop, null);
        TextView shop_details_enter_shop_name = (TextView) v.findViewById(R.id.shop_details_enter_shop_name);
        shop_details_enter_shop_name.setText(storeVo.getName());
        return v;
    }

    /**
     * 公告组件, 点击弹窗显示全文
     */
    public View c_notice(String text) {
        // text is the JSON content's toString(), so when it has more than one character its first
        // and last characters, the quotes of a string value, are stripped; e.g. "\"Sale\"" shows
        // Sale. A one-character text is shown unchanged.
        View v = LayoutInflater.from(activity).inflate(R.layout.shop_details_notice, null);
        AlwaysMarqueeTextView shop_details_notice_text = (AlwaysMarqueeTextView) v.findViewById(R.id.shop_details_notice_text);
        String notice_content;
        if (text.length() > 1) {
            notice_content = text.substring(1, text.length() - 1);
        } else {
            notice_content = text;
        }
        shop_details_notice_text.setText(notice_content);

        final AlertDialogMessage mDialog = new AlertDialogMessage(activity, R.style.MyDialogForBlack);
        // The full-text dialog is created eagerly, once per notice view, and uses
        // MyDialogEnterOrExitStyle for its show and hide animation.
        mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
        TextView iv_save = (TextView) mDialog.findViewById(R.id.iv_save);
        iv_save.setMovementMethod(ScrollingMovementMethod.getInstance());
        ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
        // Close only dismisses; the dialog object is kept, so the next tap on the notice shows it
        // again with the same text, scrollable inside iv_save.
        iv_close.setOnClickListener(v1 -> mDialog.dismiss());
        iv_save.setText(notice_content);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.show();
            }
        });
        return v;
    }

    /**
     * 店铺头模板,没有风格
     */
    public View c_tpl_shop(ContentTplShopVo contentTplShopVo) {
        // Shop header without a style variant: background colour, background and logo images,
        // name, product and collect counts, and three tabs.
        View v = LayoutInflater.from(activity).inflate(R.layout.shop_details_logo_head, null);
        RelativeLayout shop_details_logo_head_big_bg = (RelativeLayout) v.findViewById(R.id.shop_details_logo_head_big_bg);
        ImageView shop_details_logo_head_all_bg = (ImageView) v.findViewById(R.id.shop_details_logo_head_all_bg);
        ImageView shop_details_logo_head_shop_logo = (ImageView) v.findViewById(R.id.shop_details_logo_head_shop_logo);
        TextView shop_details_logo_head_shop_name = (TextView) v.findViewById(R.id.shop_details_logo_head_shop_name);
        TextView shop_details_logo_head_all_goods = (TextView) v.findViewById(R.id.shop_details_logo_head_all_goods);
        TextView shop_details_logo_head_attention_me = (TextView) v.findViewById(R.id.shop_details_logo_head_attention_me);
        LinearLayout shop_details_logo_head_lin_all_goods = (LinearLayout) v.findViewById(R.id.shop_details_logo_head_lin_all_goods);
        LinearLayout shop_details_logo_head_lin_about_me = (LinearLayout) v.findViewById(R.id.shop_details_logo_head_lin_about_me);
        LinearLayout shop_details_logo_head_lin_my_order = (LinearLayout) v.findViewById(R.id.shop_details_logo_head_lin_my_order);

        // bgcolor must be a colour string Color.parseColor accepts; a null or malformed value
        // throws while the view is being built.
        shop_details_logo_head_big_bg.setBackgroundColor(Color.parseColor(contentTplShopVo.getBgcolor()));
        if (contentTplShopVo.getShop_head_logo_img() != null) {
            Glide.with(activity).load(contentTplShopVo.getShop_head_bg_img()).error(R.drawable.empty_default).dontAnimate().into(shop_details_logo_head_all_bg);
        }
        if (contentTplShopVo.getShop_head_logo_img() != null) {
            Glide.with(activity).load(contentTplShopVo.getShop_head_logo_img()).dontAnimate().into(shop_details_logo_head_shop_logo);
        }
        shop_details_logo_head_shop_name.setText(contentTplShopVo.getTitle());
        // The product count is set unconditionally, while the collect count replaces the layout
        // text only when present.
        shop_details_logo_head_all_goods.setText(contentTplShopVo.getProduct_count());
        if (contentTplShopVo.getCollect() != null) {
            shop_details_logo_head_attention_me.setText(contentTplShopVo.getCollect());
        }

        // The three header tabs open the full product list with an empty keyword, the collection
        // page and the order list with argument 0.
        shop_details_logo_head_lin_all_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                display.goProlist("");
            }
        });

        shop_details_logo_head_lin_about_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                display.goMyCollect();
            }
        });

        shop_details_logo_head_lin_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                display.goOrder(0);
            }
        });
        return v;
    }

    /**
     * 店铺头模板01,有红色线的风格
     */
    public View c_tpl_shop1(ContentTplShop01Vo contentTplShopVo) {
        View v = LayoutInflater.from(activity).inflate(R.layout.shop_details_logo_head_01, null);
        ImageView shop_details_logo_head_01_red_bg = (ImageView) v.findViewById(R.id.shop_details_logo_head_01_red_bg);
        CircularImage shop_details_logo_head_01_shop_logo = (CircularImage) v.findViewById(R.id.shop_details_logo_head_01_shop_logo);
        TextView shop_details_logo_head_01_name = (TextView) v.findViewById(R.id.shop_details_logo_head_01_name);

        // Same colour rule as c_tpl_shop; here the colour is the ImageView's background and the
        // loaded image becomes its content on top of it.
        shop_details_logo_head_01_red_bg.setBackgroundColor(Color.parseColor(contentTplShopVo.getBgcolor()));
        if (contentTplShopVo.getShop_head_logo_img() != null) {
            Glide.with(activity).load(contentTplShopVo.getShop_head_bg_img()).dontAnimate().into(shop_details_logo_head_01_red_bg);
        }
        if (contentTplShopVo.getShop_head_logo_img() != null) {
            Glide.with(activity).load(contentTplShopVo.getShop_head_logo_img()).dontAnimate().into(shop_details_logo_head_01_shop_logo);
        }

        shop_details_logo_head_01_name.setText(contentTplShopVo.getTitle());

        return v;
    }

    /**
     * 店铺点击与收藏模板
     */
    public View c_attention_collect(ContentAttentionCollectVo contentAttentionCollectVo) {
        View v = LayoutInflater.from(activity).inflate(R.layout.shop_details_attention_collection, null);
        TextView shop_details_attention_collection_collection = (TextView) v.findViewById(R.id.shop_details_attention_collection_collection);
        TextView shop_details_attention_collection_attention = (TextView) v.findViewById(R.id.shop_details_attention_collection_attention);
        contentAttentionCollectVo.getCollect();

        // Both labels get fixed text; no value from the VO is displayed.
        shop_details_attention_collection_collection.setText("");
        shop_details_attention_collection_attention.setText("浏览店铺");
        return v;
    }

    /**
     * 图片导航模板
     */
    public View c_image_nav(List<ContentImageNavVo> contentImageNavVoList) {
        // Binds up to five fixed slots in list order; the list must have at most five entries,
        // since index 5 would fall outside the slot arrays. Slots past the list's size keep their
        // layout visibility.
        View v = LayoutInflater.from(activity).inflate(R.layout.shop_details_picture_navigation, null);
        LinearLayout shop_details_picture_navigation_lin_01 = (LinearLayout) v.findViewById(R.id.shop_details_picture_navigation_lin_01);
        LinearLayout shop_details_picture_navigation_lin_02 = (LinearLayout) v.findViewById(R.id.shop_details_picture_navigation_lin_02);
        LinearLayout shop_details_picture_navigation_lin_03 = (LinearLayout) v.findViewById(R.id.shop_details_picture_navigation_lin_03);
        LinearLayout shop_details_picture_navigation_lin_04 = (LinearLayout) v.findViewById(R.id.shop_details_picture_navigation_lin_04);
        LinearLayout shop_details_picture_navigation_lin_05 = (LinearLayout) v.findViewById(R.id.shop_details_picture_navigation_lin_05);
        ImageView shop_details_picture_navigation_lin_01_img = (ImageView) v.findViewById(R.id.shop_details_picture_navigation_lin_01_img);
        ImageView shop_details_picture_navigation_lin_02_img = (ImageView) v.findViewById(R.id.shop_details_picture_navigation_lin_02_img);
        ImageView shop_details_picture_navigation_lin_03_img = (ImageView) v.findViewById(R.id.shop_details_picture_navigation_lin_03_img);
        ImageView shop_details_picture_navigation_lin_04_img = (ImageView) v.findViewById(R.id.shop_details_picture_navigation_lin_04_img);
        ImageView shop_details_picture_navigation_lin_05_img = (ImageView) v.findViewById(R.id.shop_details_picture_navigation_lin_05_img);
        TextView shop_details_picture_navigation_lin_01_text = (TextView) v.findViewById(R.id.shop_details_picture_navigation_lin_01_text);
        TextView shop_details_picture_navigation_lin_02_text = (TextView) v.findViewById(R.id.shop_details_picture_navigation_lin_02_text);
        TextView shop_details_picture_navigation_lin_03_text = (TextView) v.findViewById(R.id.shop_details_picture_navigation_lin_03_text);
        TextView shop_details_picture_navigation_lin_04_text = (TextView) v.findViewById(R.id.shop_details_picture_navigation_lin_04_text);
        TextView shop_details_picture_navigation_lin_05_text = (TextView) v.findViewById(R.id.shop_details_picture_navigation_lin_05_text);

        LinearLayout[] linearLayouts = new LinearLayout[]{
                shop_details_picture_navigation_lin_01, shop_details_picture_navigation_lin_02
                , shop_details_picture_navigation_lin_03, shop_details_picture_navigation_lin_04, shop_details_picture_navigation_lin_05
        };
        TextView[] textViews = new TextView[]{
                shop_details_picture_navigation_lin_01_text, shop_details_picture_navigation_lin_02_text,
                shop_details_picture_navigation_lin_03_text, shop_details_picture_navigation_lin_04_text,
                shop_details_picture_navigation_lin_05_text
        };
        ImageView[] imageViews = new ImageView[]{
                shop_details_picture_navigation_lin_01_img, shop_details_picture_navigation_lin_02_img,
                shop_details_picture_navigation_lin_03_img, shop_details_picture_navigation_lin_04_img,
                shop_details_picture_navigation_lin_05_img
        };

        if (contentImageNavVoList != null && contentImageNavVoList.size() > 0) {
            for (int i = 0; i < contentImageNavVoList.size(); i++) {
                int height = contentImageNavVoList.get(i).getHeight();
                // Every slot that has an entry is made visible; its caption is hidden when the
                // title is null or empty and shown otherwise.
                linearLayouts[i].setVisibility(View.VISIBLE);

                // Images use empty_default as placeholder and error image; dontAnimate shows the
                // loaded image without Glide's fade.
                Glide.with(activity).load(contentImageNavVoList.get(i).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).dontAnimate().into(imageViews[i]);

                if (contentImageNavVoList.get(i).getTitle() == null || "".equals(contentImageNavVoList.get(i).getTitle())) {
                    textViews[i].setVisibility(View.GONE);
                } else {
                    textViews[i].setVisibility(View.VISIBLE);
                    textViews[i].setText(contentImageNavVoList.get(i).getTitle());
                }
            }
            // Each slot's listener reads its fixed index 0 to 4 at tap time and passes url,
            // act_id, title and type to goH5; all five are attached whenever the list is
            // non-empty, so a tappable slot needs a matching entry.
            shop_details_picture_navigation_lin_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    display.goH5(contentImageNavVoList.get(0).getUrl(), contentImageNavVoList.get(0).getAct_id(), contentImageNavVoList.get(0).getTitle(),
                            contentImageNavVoList.get(0).getType());
                }
            });
            shop_details_picture_navigation_lin_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    display.goH5(contentImageNavVoList.get(1).getUrl(), contentImageNavVoList.get(1).getAct_id(), contentImageNavVoList.get(1).getTitle(),
                            contentImageNavVoList.get(1).getType());
                }
            });
            shop_details_picture_navigation_lin_03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    display.goH5(contentImageNavVoList.get(2).getUrl(), contentImageNavVoList.get(2).getAct_id(), contentImageNavVoList.get(2).getTitle(),
                            contentImageNavVoList.get(2).getType());
                }
            });
            shop_details_picture_navigation_lin_04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    display.goH5(contentImageNavVoList.get(3).getUrl(), contentImageNavVoList.get(3).getAct_id(), contentImageNavVoList.get(3).getTitle(),
                            contentImageNavVoList.get(3).getType());
                }
            });
            shop_details_picture_navigation_lin_05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    display.goH5(contentImageNavVoList.get(4).getUrl(), contentImageNavVoList.get(4).getAct_id(), contentImageNavVoList.get(4).getTitle(),
                            contentImageNavVoList.get(4).getType());
                }
            });

        }
        return v;
    }

    /**
     * Installs the banner only for a non-empty list; with exactly one image it also passes -1 to
     * setHintGravity.
     */
    private void initBanner(List<ContentImageAdNavListVo> adverListVoList, BannerView ad_banner, int height) {
        //头部轮播图
        if (adverListVoList != null && adverListVoList.size() > 0) {
            setADbanner(ad_banner, adverListVoList, height);
            if (adverListVoList.size() == 1) {
                ad_banner.setHintGravity(-1);
            }
        }
    }

    /**
     * Attaches the image adapter, pads the hint area 10 dp on the left, right and bottom, and
     * routes a tap on image n to goActivity with its url, act_id and a title defaulting to "".
     */
    private void setADbanner(BannerView ad_banner, List<ContentImageAdNavListVo> adverListVoList, int height) {
        //广告轮播
        ad_banner.setAdapter(new ImageNormalAdapter(activity, adverListVoList, height));
        ad_banner.setHintPadding(SizeUtil.dip2px(activity, 10), 0, SizeUtil.dip2px(activity, 10), SizeUtil.dip2px(activity, 10));
        ad_banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onItemClick(int position) {
                String url = adverListVoList.get(position).getUrl();
                String title = adverListVoList.get(position).getTitle() != null ? adverListVoList.get(position).getTitle() : "";
                display.goActivity(url, adverListVoList.get(position).getAct_id(), title);
            }
        });
        // The pager adapter is notified after the new one is set, so the pager redraws from the
        // new list.
        ad_banner.getViewPager().getAdapter().notifyDataSetChanged();
    }

    /**
     * 图片广告模板
     */
    public View c_image_ad(final ContentImageAdVo contentImageAdVo) {
        View v = LayoutInflater.from(activity).inflate(R.layout.shop_details_picture_ad, null);
        BannerView ad_banner = (BannerView) v.findViewById(R.id.ad_banner);
        ListView shop_details_picture_ad_v_list = (ListView) v.findViewById(R.id.shop_details_picture_ad_v_list);
        GridView shop_details_picture_ad_v_grid = (GridView) v.findViewById(R.id.shop_details_picture_ad_v_grid);

        // image_type null or "0" means the banner; any other value shows a single-column list when
        // image_size is null or "0" and a two-column grid otherwise.
        if (contentImageAdVo.getImage_type() != null && !contentImageAdVo.getImage_type().equals("0")) {
            ad_banner.setVisibility(View.GONE);
            //不是轮播图
            if (contentImageAdVo.getImage_size() == null || (contentImageAdVo.getImage_size() != null && contentImageAdVo.getImage_size().equals("0"))) {
                //单列的图文列表
                shop_details_picture_ad_v_list.setVisibility(View.VISIBLE);
                shop_details_picture_ad_v_grid.setVisibility(View.GONE);
                shop_details_picture_ad_v_list.setAdapter(new ShopContentImageAdAdapter(activity, contentImageAdVo));
                ListviewHelper.getTotalHeightofListView(shop_details_picture_ad_v_list);
            } else {
                //双列的图文列表
                shop_details_picture_ad_v_list.setVisibility(View.GONE);
                shop_details_picture_ad_v_grid.setVisibility(View.VISIBLE);
                shop_details_picture_ad_v_grid.setAdapter(new ShopContentImageAdAdapter(activity, contentImageAdVo));
                ListviewHelper.setGridViewHeightBasedOnChildren(shop_details_picture_ad_v_grid, 2, 2);
            }
        } else {
            //轮播图
            List<ContentImageAdNavListVo> bannersList = new ArrayList<ContentImageAdNavListVo>();
            ad_banner.setVisibility(View.VISIBLE);
            shop_details_picture_ad_v_list.setVisibility(View.GONE);
            shop_details_picture_ad_v_grid.setVisibility(View.GONE);
            // nav_list must be non-null here; setConponment only calls this builder after checking
            // it is non-empty, and the copy is what the banner receives.
            bannersList.addAll(contentImageAdVo.getNav_list());
            // bannerHeight stays 0 and is what the banner adapter receives as its height argument.
            int bannerHeight = 0;
            // max_height and max_width are numeric strings; a missing one becomes 0 and a
            // non-numeric one throws NumberFormatException. SizeUtil.setHeight2 then sizes the
            // banner from this width and height.
            int height = contentImageAdVo.getMax_height() != null ? Integer.parseInt(contentImageAdVo.getMax_height()) : 0;
            int width = contentImageAdVo.getMax_width() != null ? Integer.parseInt(contentImageAdVo.getMax_width()) : 0;
            SizeUtil.setHeight2(width, height, ad_banner);      //高度根据width, height设置

            if (bannersList.size() > 0) {
                initBanner(bannersList, ad_banner, bannerHeight);
            }
        }

        // The list and grid listeners are attached even in banner mode, where both views are
        // hidden. They take the tapped item from the adapter, whose getItem must return a
        // ContentImageAdNavListVo.
        shop_details_picture_ad_v_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //单行
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ContentImageAdNavListVo nav = (ContentImageAdNavListVo) adapterView.getAdapter().getItem(i);
                String url = nav.getUrl();
                String activity_id = nav.getAct_id();
                String title = nav.getTitle() != null ? nav.getTitle() : "";
                display.goActivity(url, activity_id, title);
            }
        });
        shop_details_picture_ad_v_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ContentImageAdNavListVo nav = (ContentImageAdNavListVo) adapterView.getAdapter().getItem(i);
                String url = nav.getUrl();
                String activity_id = nav.getAct_id();
                String title = nav.getTitle() != null ? nav.getTitle() : "";
                display.goActivity(url, activity_id, title);
            }
        });
        return v;
    }

    /**
     * 优惠卷组件
     */
    public View c_coupons(final List<ContentCouponsVo> coupons) {
        // Horizontal coupon strip with a header row that opens the coupon page with an empty
        // argument.
        View v_coupon = LayoutInflater.from(activity).inflate(R.layout.shop_details_coupon, null);
        RecyclerView recyclerView = (RecyclerView) v_coupon.findViewById(R.id.gv_coupon);
        LinearLayout ll_coupon = (LinearLayout) v_coupon.findViewById(R.id.ll_coupon);
        ll_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                display.goCoupon("");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView the strip's own size does not depend on its items, so item
        // changes do not re-measure it; the adapter's load animation is switched off.
        recyclerView.setHasFixedSize(true);
        CouponGridViewAdapter adapter = new CouponGridViewAdapter(coupons);

        adapter.setAnimationEnable(false);
        adapter.setAnimationFirstOnly(false);
        recyclerView.setAdapter(adapter);

        //优惠券点击事件
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // adapter here is the outer CouponGridViewAdapter, not the callback's adapter1. A
                // coupon with is_get "1" navigates: to product search with GET_ID -1 when its
                // supplier is this store (Constant.StoreId must be non-null), else to the
                // supplier's store page. Any other value claims it, casting activity to
                // BABaseActivity for the progress dialog, which throws ClassCastException for any
                // other activity type.
                ContentCouponsVo item = adapter.getItem(position);
                if ("1".equals(item.getIs_get())) { //已领取优惠劵, 点击进入使用
                    if (Constant.StoreId.equals(item.getSupplier_id())) {
                        ARouter.getInstance().build("/app/searchproactivity").withString("GET_ID", "-1").navigation();
                    } else {
                        //跳转到店铺详情
                        ARouter.getInstance().build("/app/storedetailactivity").withString("supplier_id", item.getSupplier_id()).navigation();
                    }
                } else { //未领取, 优惠券可以领取
                    ((BABaseActivity) activity).showProgressDialog();
                    //免费领取
                    controller.getShopDetailCouponLqYhq(item.getId(), new IServiece.IString() {
                        @Override
                        public void success(String msg) {
                            ((BABaseActivity) activity).hideProgressDialog();
                            // The progress dialog is hidden on both outcomes and a non-blank
                            // server message is toasted; only success marks the coupon as claimed
                            // through updateItem with its id.
                            if (!Validators.isTrimEmpty(msg)) {
                                ToastTools.showShort(msg);
                            }
                            adapter.updateItem(item.getId());
                        }

                        @Override
                        public void faied(String msg) {
                            ((BABaseActivity) activity).hideProgressDialog();
                            if (!Validators.isTrimEmpty(msg)) {
                                ToastTools.showShort(msg);
                            }
                        }
                    });
                }
            }
        });

        return v_coupon;
    }

    /**
     * 专题展示组件
     */
    public View c_subject_display(ContentSubjectDisplayVo contentSubjectDisplayVo) {
        // The list gets an adapter only when the group list is non-empty; otherwise the view is
        // returned with an empty, adapter-less list. next_update goes to the adapter unchanged.
        View view = LayoutInflater.from(activity).inflate(R.layout.shop_details_special_show_list, null);
        ListView shop_details_special_show_list_listView = (ListView) view.findViewById(R.id.shop_details_special_show_list_listView);
        if (contentSubjectDisplayVo.getSubject_group_list() != null && contentSubjectDisplayVo.getSubject_group_list().size() > 0) {
            shop_details_special_show_list_listView.setAdapter(new ShopDetailsSpecialShowListAdapter(activity,
                    contentSubjectDisplayVo.getSubject_group_list(), contentSubjectDisplayVo.getNext_update()));
        }
        return view;
    }

    /**
     * 广告位模块
     */
    public View c_new_activity_module(ContentNewActivityModuleVo contentNewActivityModuleVo) {
        // A horizontally scrolling row of activity cards, one inflated card per content entry; a
        // null or empty module name hides the heading.
        View view = LayoutInflater.from(activity).inflate(R.layout.shop_details_new_activity_module, null);
        TextView tv_moduleName = view.findViewById(R.id.tv_moduleName);
        HorizontalScrollView hs_newActivityModule = view.findViewById(R.id.hs_newActivityModule);
        LinearLayout ll_newActivityModule = view.findViewById(R.id.ll_newActivityModule);
        if (contentNewActivityModuleVo.getName() != null && !TextUtils.isEmpty(contentNewActivityModuleVo.getName())) {
            tv_moduleName.setVisibility(View.VISIBLE);
            tv_moduleName.setText(contentNewActivityModuleVo.getName());
        } else {
            tv_moduleName.setVisibility(View.GONE);
        }
        if (contentNewActivityModuleVo.getContent() != null && contentNewActivityModuleVo.getContent().size() > 0) {
            for (int i = 0; i < contentNewActivityModuleVo.getContent().size(); i++) {
                // Each card is inflated with a null parent, so its root layout_* attributes are
                // dropped and LinearLayout's defaults apply when it is added.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.item_shop_new_activity_module, null);
                ImageView iv_logo = itemView.findViewById(R.id.iv_logo);
                TextView tv_name = itemView.findViewById(R.id.tv_name);
                TextView tv_type = itemView.findViewById(R.id.tv_type);
                LinearLayout ll_price = itemView.findViewById(R.id.ll_price);
                TextView tv_newPrice = itemView.findViewById(R.id.tv_newPrice);
                TextView tv_oldPrice = itemView.findViewById(R.id.tv_oldPrice);
                // Sale price text always uses the app's main colour; the type code then picks the
                // tag colour and how the price pair is worded.
                tv_newPrice.setTextColor(Constant.getMaincolor());
                ContentNewActivityModuleListVo content = contentNewActivityModuleVo.getContent().get(i);
                Glide.with(activity).load(content.getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).dontAnimate().into(iv_logo);
                tv_name.setText(content.getProduct_name());
                tv_type.setText(content.getTips());
                // For each type, when its own price field is null or "0" the price row becomes
                // INVISIBLE, which keeps its space. Type 1 shows a deposit, 2 a starting price, 3
                // the per-entry price, 4 a floor price, 5 the seckill price, 7 a starting price;
                // types 2, 4, 5 and 7 strike the original price. Type 6 checks only for null.
                // Unknown types keep layout texts and colours.
                if ("1".equals(content.getType())) {  //水果机
                    tv_type.setBackgroundColor(activity.getResources().getColor(R.color.today_sales_shuiguoji));
                    if (content.getDingjin() != null && !"0".equals(content.getDingjin())) {
                        tv_newPrice.setText("定金:￥" + content.getDingjin());
                        tv_oldPrice.setText("");
                    } else {
                        ll_price.setVisibility(View.INVISIBLE);
                    }
                } else if ("2".equals(content.getType())) {  //砸金蛋
                    tv_type.setBackgroundColor(activity.getResources().getColor(R.color.today_sales_zajindan));
                    if (content.getStart_price() != null && !"0".equals(content.getStart_price())) {
                        tv_newPrice.setText(content.getStart_price() + "元  ");
                        tv_oldPrice.setText("￥" + content.getPrice());
                        tv_oldPrice.getPaint().setFlags(tv_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加删除线;
                    } else {
                        ll_price.setVisibility(View.INVISIBLE);
                    }
                } else if ("3".equals(content.getType())) {  //一元夺宝
                    tv_type.setBackgroundColor(activity.getResources().getColor(R.color.today_sales_yiyuanduobao));
                    if (content.getItem_price() != null && !"0".equals(content.getItem_price())) {
                        tv_newPrice.setText(content.getItem_price() + "元夺宝  ");
                        tv_oldPrice.setText("￥" + content.getPrice());
                    } else {
                        ll_price.setVisibility(View.INVISIBLE);
                    }
                } else if ("4".equals(content.getType())) {  //砍价
                    tv_type.setBackgroundColor(activity.getResources().getColor(R.color.today_sales_kanjia));
                    if (content.getMin_price() != null && !"0".equals(content.getMin_price())) {
                        tv_newPrice.setText("底价:￥" + content.getMin_price());
                        tv_oldPrice.setText("￥" + content.getPrice());
                        tv_oldPrice.getPaint().setFlags(tv_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加删除线;
                    } else {
                        ll_price.setVisibility(View.INVISIBLE);
                    }
                } else if ("5".equals(content.getType())) { //秒杀
                    tv_type.setBackgroundColor(activity.getResources().getColor(R.color.today_sales_miaosha));
                    if (content.getSeckill_price() != null && !"0".equals(content.getSeckill_price())) {
                        tv_newPrice.setText("￥" + content.getSeckill_price());
                        tv_oldPrice.setText("￥" + content.getPrice());
                        tv_oldPrice.getPaint().setFlags(tv_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加删除线;
                    } else {
                        ll_price.setVisibility(View.INVISIBLE);
                    }
                } else if ("6".equals(content.getType())) {   //众筹
                    tv_type.setBackgroundColor(activity.getResources().getColor(R.color.today_sales_zhongchou));
                    if (content.getCollect() == null) {
                        ll_price.setVisibility(View.INVISIBLE);
                    } else {
                        tv_newPrice.setText("众筹到" + content.getCollect() + "元");
                        tv_oldPrice.setText("");
                    }
                } else if ("7".equals(content.getType())) {   //降价拍
                    tv_type.setBackgroundColor(activity.getResources().getColor(R.color.today_sales_jiangjiapai));
                    if (content.getStart_price() != null && !"0".equals(content.getStart_price())) {
                        tv_newPrice.setText("￥" + content.getStart_price());
                        tv_oldPrice.setText("￥" + content.getPrice());
                        tv_oldPrice.getPaint().setFlags(tv_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加删除线;
                    } else {
                        ll_price.setVisibility(View.INVISIBLE);
                    }
                }
                // Taps route by type: 5 to the seckill page, 2 to the group-buy page and 4 to the
                // bargain page, each with pigcms_id; every other type opens wap_url titled with
                // the card's name.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("5".equals(content.getType())) {    //秒杀
                            display.goSeckill(content.getPigcms_id());
                        } else if ("2".equals(content.getType())) {    //拼团
                            display.goTuan(content.getPigcms_id());
                        } else if ("4".equals(content.getType())) {    //砍价
                            display.goBargin(content.getPigcms_id());
                        } else {
                            display.goUrl(content.getWap_url(), content.getName());
                        }
                    }
                });
                ll_newActivityModule.addView(itemView);
            }
        }
        return view;
    }

    /**
     * 店铺文章组件
     */
    public View c_article(final ContentArticleVo contentArticleVo) {
        // activity_arr must be non-null since its size is read: exactly one article stays still,
        // any other count, zero included, auto-rotates. The indicator is bound after the adapter,
        // and the more row opens the article list.
        View view = LayoutInflater.from(activity).inflate(R.layout.shop_details_shop_article, null);
        final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ViewFlowNoAnimate viewflow_shopArticle = (ViewFlowNoAnimate) view.findViewById(R.id.viewflow_shopArticle);
        CircleFlowIndicatorNoAnimate indicator_shopArticle = (CircleFlowIndicatorNoAnimate) view.findViewById(R.id.indicator_shopArticle);
        RelativeLayout rl_articleMore = (RelativeLayout) view.findViewById(R.id.rl_articleMore);

        tv_name.setText(contentArticleVo.getName());
        DynamicBannersViewFlowForShopArticleAdapter adapter1 = new DynamicBannersViewFlowForShopArticleAdapter(activity, null);
        adapter1.setItems(contentArticleVo.getActivity_arr());
        viewflow_shopArticle.setAdapter(adapter1);
        viewflow_shopArticle.setFlowIndicator(indicator_shopArticle);
        if (contentArticleVo.getActivity_arr().size() == 1) {
            viewflow_shopArticle.setAutoFlow(false);
        } else {
            viewflow_shopArticle.setAutoFlow(true);
        }


        rl_articleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display.goArticleMore();
            }
        });

        return view;
    }

    /**
     * 图片广告模块2
     */
    public View c_image_ad2(ImageAd2 imageAd2) {
        // Shows an image-ad component in a form chosen by image count and displayStyle; a null ad,
        // content or empty nav_list returns the inflated view with its layout defaults.
        View c_image_ad2 = LayoutInflater.from(activity).inflate(R.layout.c_image_ad2, null);
//        初始化控件
        TextView tv_tag1 = c_image_ad2.findViewById(R.id.tv_tag1);
        RelativeLayout rl_img_ad_123 = (RelativeLayout) c_image_ad2.findViewById(R.id.rl_img_ad_123);
        RecyclerView rv_img_ad2 = (RecyclerView) c_image_ad2.findViewById(R.id.rv_img_ad2);
        RecyclerView rv_tag3_indicator = (RecyclerView) c_image_ad2.findViewById(R.id.rv_tag3_indicator);
        TextView tv_tag2 = c_image_ad2.findViewById(R.id.tv_tag2);
        BannerLayout rv_img_ad2_4 = c_image_ad2.findViewById(R.id.rv_img_ad2_4);
        ResizableImageView iv_img_ad2_5 = (ResizableImageView) c_image_ad2.findViewById(R.id.iv_img_ad2_5);

        rv_img_ad2.setNestedScrollingEnabled(false);      //禁止嵌套滑动
        if (imageAd2 != null && imageAd2.getContent() != null && imageAd2.getContent().getNav_list() != null && imageAd2.getContent().getNav_list().size() > 0) {
            int navListSize = imageAd2.getContent().getNav_list().size();
            List<ContentImageAdNavListVo> nav_list = imageAd2.getContent().getNav_list();
            //只有一个
            if (navListSize == 1) {
                // A single image skips the carousel entirely: only the resizable image is shown
                // and the method returns before any adapter is made.
                tv_tag1.setVisibility(View.GONE);
                rl_img_ad_123.setVisibility(View.GONE);
                rv_img_ad2_4.setVisibility(View.GONE);
                iv_img_ad2_5.setVisibility(View.VISIBLE);
                Glide.with(activity).load(nav_list.get(0).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv_img_ad2_5);
                iv_img_ad2_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = nav_list.get(0).getUrl();
                        String title = nav_list.get(0).getTitle() != null ? nav_list.get(0).getTitle() : "";

                        display.goH5(url, nav_list.get(0).getAct_id(), title, nav_list.get(0).getType());
                    }
                });
                return c_image_ad2;
            }
            iv_img_ad2_5.setVisibility(View.GONE);
            int displayStyle = imageAd2.getContent().getDisplayStyle();
            // 取与最大高度相同的图片宽度
            int width = 0;
            // width is taken from the first item whose non-zero height equals max_height, and
            // stays 0 if none matches. Example: items 750x300 and 600x400 with max_height 400 give
            // width 600; the pair (width, max_height) then sets the carousel's aspect.
            for (ContentImageAdNavListVo vo : imageAd2.getContent().getNav_list()) {
                if (vo.getHeight() != 0) {
                    if (vo.getHeight() == imageAd2.getContent().getMax_height()) {
                        width = vo.getWidth();
                        break;
                    }
                }
            }
            // The adapter gets the whole content and the derived width; banner mode is switched
            // per style below, and one item listener is attached after the switch.
            C_ImageAd2RvAdapter adapter = new C_ImageAd2RvAdapter(activity, imageAd2.getContent(), width);
            rv_img_ad2.setAdapter(adapter);
            // default is written first but only runs for styles other than 1 to 4, such as 0: a
            // plain horizontal list with banner mode off. Styles 1 and 2 are carousels that differ
            // only in which label shows "current+1/total", e.g. 3/5 on the third of five; style 3
            // shows dots; style 4 puts the adapter into BannerLayout instead of the RecyclerView.
            switch (displayStyle) {
               /* 布局样式  0：横向滑动 1:图片轮播（单图）2:（带数字角标的单图）3:（带原点角标的单图）4:（三列）*/
                default:
                    tv_tag1.setVisibility(View.GONE);
                    rl_img_ad_123.setVisibility(View.VISIBLE);
                    rv_img_ad2.setVisibility(View.VISIBLE);
                    tv_tag2.setVisibility(View.GONE);
                    rv_img_ad2_4.setVisibility(View.GONE);

                    //根据宽高比拉高
                    SizeUtil.setHeight2(width, imageAd2.getContent().getMax_height(), rl_img_ad_123);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_img_ad2.setLayoutManager(linearLayoutManager);

                    adapter.setBanner(false);
                    break;
                case 1: {
                    tv_tag1.setVisibility(View.VISIBLE);
                    rl_img_ad_123.setVisibility(View.VISIBLE);
                    rv_img_ad2.setVisibility(View.VISIBLE);
                    tv_tag2.setVisibility(View.GONE);
                    rv_img_ad2_4.setVisibility(View.GONE);

                    //根据宽高比拉高
                    SizeUtil.setHeight2(width, imageAd2.getContent().getMax_height(), rl_img_ad_123);
                    // 轮播图
                    adapter.setBanner(true);
                    // RvBanner gets the image count and drives rv_img_ad2 with the adapter; its
                    // callback passes the zero-based current page, hence the +1 in the label.
                    RvBanner rvBanner = new RvBanner(activity, navListSize);
                    rvBanner.setRvBanner(rv_img_ad2, adapter);
                    rvBanner.setCurrentItem(new RvBanner.ICurrent() {
                        @Override
                        public void getCurren(int current) {
                            tv_tag1.setText(current + 1 + "/" + navListSize);
                        }
                    });
                    break;
                }
                case 2: {
                    tv_tag1.setVisibility(View.GONE);
                    rl_img_ad_123.setVisibility(View.VISIBLE);
                    rv_img_ad2.setVisibility(View.VISIBLE);
                    tv_tag2.setVisibility(View.VISIBLE);
                    rv_img_ad2_4.setVisibility(View.GONE);

                    //根据宽高比拉高
                    SizeUtil.setHeight2(width, imageAd2.getContent().getMax_height(), rl_img_ad_123);
                    // 轮播图
                    adapter.setBanner(true);
                    RvBanner rvBanner = new RvBanner(activity, navListSize);
                    rvBanner.setRvBanner(rv_img_ad2, adapter);
                    rvBanner.setCurrentItem(new RvBanner.ICurrent() {
                        @Override
                        public void getCurren(int current) {
                            tv_tag2.setText(current + 1 + "/" + navListSize);
                        }
                    });
                    break;
                }
                case 3: {
                    tv_tag1.setVisibility(View.GONE);
                    rl_img_ad_123.setVisibility(View.VISIBLE);
                    rv_img_ad2.setVisibility(View.VISIBLE);
                    tv_tag2.setVisibility(View.GONE);
                    rv_img_ad2_4.setVisibility(View.GONE);

                    //根据宽高比拉高
                    int winW = activity.getResources().getDisplayMetrics().widthPixels;
                    // Style 3 ignores the images' own sizes and fixes the height at about 0.372 of
                    // the screen width; e.g. 1000 px wide gives 372 px after the int cast
                    // truncates.
                    SizeUtil.setHeight2(winW, (int) (winW * 0.37222221f), rl_img_ad_123);

                    // 轮播图
                    adapter.setBanner(true);
                    RvBanner rvBanner = new RvBanner(activity, navListSize);
                    rvBanner.setRvBanner(rv_img_ad2, adapter);
                    rvBanner.setIndicator(rv_tag3_indicator, navListSize, true);
                    break;
                }
                case 4:
                    tv_tag1.setVisibility(View.GONE);
                    rl_img_ad_123.setVisibility(View.GONE);
                    rv_img_ad2.setVisibility(View.GONE);
                    tv_tag2.setVisibility(View.GONE);
                    rv_img_ad2_4.setVisibility(View.VISIBLE);

                    SizeUtil.setHeight2(width, imageAd2.getContent().getMax_height(), rv_img_ad2_4);
                    //列表 每页三条数据
                    adapter.setBanner(true);
                    rv_img_ad2_4.setAdapter(adapter);
                    break;
            }

            // One listener serves every multi-image style; the position indexes nav_list directly
            // and goes to goH5 with url, act_id, title and type.
            adapter.setItemClickLitener(new ItemClick() {
                @Override
                public void itemClick(View view, int position) {
                    String url = nav_list.get(position).getUrl();
                    String title = nav_list.get(position).getTitle() != null ? nav_list.get(position).getTitle() : "";
                    display.goH5(url, nav_list.get(position).getAct_id(), title, nav_list.get(position).getType());
                }
            });
        }
        return c_image_ad2;
    }

    /**
     * 地图组件
     */
    public View c_map(final MapView mapView, final ContentMapVo contentMapVo) {
        // Centres the map inflated with this view on the store at zoom 18, adds a marker and opens
        // an info window with name, address and a directions link.
        View v_map = LayoutInflater.from(activity).inflate(R.layout.shop_details_map, null);
        MapView mMapView = (MapView) v_map.findViewById(R.id.mMapView);
        BaiduMap mBaiduMap = mMapView.getMap();
        // lat and lng are strings parsed with Float.valueOf, so they must be numeric and non-null;
        // the float values are widened to double for LatLng.
        LatLng mTargetLoc = new LatLng(Float.valueOf(contentMapVo.getLat()), Float.valueOf(contentMapVo.getLng()));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(mTargetLoc).zoom(18);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        // 定义Maker坐标点
        MarkerOptions options = new MarkerOptions().position(mTargetLoc).icon(mCurrentMarker);
        mBaiduMap.addOverlay(options);
        final View pop_view = LayoutInflater.from(activity).inflate(R.layout.shop_details_map_popup, null);
        final TextView tv_storeName = (TextView) pop_view.findViewById(R.id.tv_storeName);
        final TextView tv_goThere = (TextView) pop_view.findViewById(R.id.tv_goThere);
        final TextView tv_address = (TextView) pop_view.findViewById(R.id.tv_address);
        tv_storeName.setText(contentMapVo.getStore_name());
        // The address reads province, city and area separated by single spaces, then two spaces
        // before the street address.
        tv_address.setText(contentMapVo.getProvince() + " " + contentMapVo.getCity() + " " + contentMapVo.getArea() + "  " + contentMapVo.getAddress());
        //infowindow显示，原理同Overlay
        InfoWindow mInfoWindow = new InfoWindow(pop_view, mTargetLoc, -47);
        mBaiduMap.showInfoWindow(mInfoWindow);
        // The directions link sends the Baidu map web search for the URL-encoded address through
        // goUrl, titled 地址查阅.
        tv_goThere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                display.goUrl("http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=" + Uri.encode(contentMapVo.getAddress()) + "/?third_party=uri_api", "地址查阅");
            }
        });
        // A marker tap hides the info window and re-attaches the same directions listener;
        // returning false leaves the map's own marker handling to run.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //marker被点击时回调的方法
                //若响应点击事件，返回true，否则返回false
                mBaiduMap.hideInfoWindow();
                tv_goThere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        display.goUrl("http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=" + Uri.encode(contentMapVo.getAddress()) + "/?third_party=uri_api", "地址查阅");
                    }
                });
                return false;
            }
        });

        return v_map;
    }

    /**
     * 魔方组件
     */
    public View c_cube(ContentCubeVo cubeVo) {
        // Cells sit on a 4-column grid whose unit is Constant.width / 4 by integer division; each
        // spans colspan x rowspan units and is placed x units from the left and y from the top
        // through margins. Example: width 1080 gives unit 270, so colspan 2, rowspan 1 at x 1, y 0
        // is 540x270 at (270, 0).
        View v_cube = LayoutInflater.from(activity).inflate(R.layout.shop_details_cube, null);
        EqualratioView ev_cube = (EqualratioView) v_cube.findViewById(R.id.ev_cube);

        if (cubeVo.getContent() != null && cubeVo.getContent().size() > 0) {
            for (int i = 0; i < cubeVo.getContent().size(); i++) {
                ImageView imageView_cube = new ImageView(activity);
                imageView_cube.setScaleType(ImageView.ScaleType.FIT_XY);
                ContentCubeListVo cubeListVo = cubeVo.getContent().get(i);  //获取每个单元格数据

                // All four values are numeric strings; a null or non-numeric one throws while the
                // view is built.
                int width = Integer.parseInt(cubeListVo.getColspan());   //单元格占的列数
                int height = Integer.parseInt(cubeListVo.getRowspan());  //单元格占的行数
                int left = Integer.parseInt(cubeListVo.getX());          //单元格距离左边部分
                int top = Integer.parseInt(cubeListVo.getY());           //单元格距离上边部分

                RelativeLayout.LayoutParams layoutinfi = new RelativeLayout.LayoutParams(
                        Constant.width / 4 * width, Constant.width / 4 * height);
                layoutinfi.setMargins(left * (Constant.width / 4), top * (Constant.width / 4), 0, 0);
                // The VO rides in the view's tag and the click handler reads it back from the
                // tapped view, so each cell opens its own url and act_id.
                imageView_cube.setTag(cubeListVo);

                imageView_cube.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContentCubeListVo cubeListVo = (ContentCubeListVo) v.getTag();
                        display.goActivity(cubeListVo.getUrl(), cubeListVo.getAct_id(), "");
                    }
                });

                imageView_cube.setLayoutParams(layoutinfi);
                ev_cube.addView(imageView_cube);
                ImageLoader.getInstance().displayImage(cubeListVo.getImage(), imageView_cube); //添加内容;
            }
        }
        return v_cube;
    }

    /**
     * 砍价组件
     */
    public View c_bargain_module(BargainModule bargainModule) {
        // Returns null, not an empty view, unless there is at least one activity and a config.
        // list_display_style 2 is a horizontal list, 3 a carousel with a "current+1/total"
        // counter, 4 a two-column grid, anything else a vertical list.
        View v_tuan = LayoutInflater.from(activity).inflate(R.layout.shop_details_tuan, null);
        TextView tv_tuan_title = (TextView) v_tuan.findViewById(R.id.tv_tuan_title);
        TextView tv_tuan_current = (TextView) v_tuan.findViewById(R.id.tv_tuan_current);
        RecyclerView rv_tuan = (RecyclerView) v_tuan.findViewById(R.id.rv_tuan);
        rv_tuan.setNestedScrollingEnabled(false);      //禁止嵌套滑动
//        填充数据
        BargainModule.ConfigBean config;
        List<BargainModule.ActivitiesBean> activities;
        if (bargainModule.getActivities() != null && bargainModule.getActivities().size() > 0 && bargainModule.getConfig() != null) {
            activities = bargainModule.getActivities();
            config = bargainModule.getConfig();
            int displayStyle = config.getList_display_style();
            tv_tuan_title.setText(config.getTitle() != null ? config.getTitle() : "");

            if (activities != null && activities.size() > 0) {
                C_BannerBargainRvAdapter adapter = new C_BannerBargainRvAdapter(activity, activities, config);
                rv_tuan.setAdapter(adapter);
                switch (displayStyle) {
                    default:
                        rv_tuan.setLayoutManager(new LinearLayoutManager(activity));
                        adapter.setBanner(false);
                        break;
                    case 2:
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv_tuan.setLayoutManager(linearLayoutManager);
                        adapter.setBanner(false);
                        break;
                    case 3:
                        //轮播
                        adapter.setBanner(true);
                        RvBanner rvBanner = new RvBanner(activity, activities.size());
                        rvBanner.setRvBanner(rv_tuan, adapter);
                        tv_tuan_current.setVisibility(View.VISIBLE);
                        rvBanner.setCurrentItem(new RvBanner.ICurrent() {
                            @Override
                            public void getCurren(int currentItem) {
                                tv_tuan_current.setText(currentItem + 1 + "/" + activities.size());
                            }
                        });
                        break;
                    case 4:
                        rv_tuan.setLayoutManager(new GridLayoutManager(activity, 2));
                        adapter.setBanner(false);
                        break;
                }
                // Taps read the module's activity list at tap time and open the bargain page for
                // that entry's pigcms_id.
                adapter.setItemClickLitener(new ItemClick() {
                    @Override
                    public void itemClick(View view, int position) {
                        if (bargainModule.getActivities() != null && bargainModule.getActivities().size() > 0) {
                            BargainModule.ActivitiesBean activitiesBean = bargainModule.getActivities().get(position);
                            display.goBargin(activitiesBean.getPigcms_id());
                        }
                    }
                });
            }
            return v_tuan;
        }
        return null;
    }


    /**
     * Returns null, the group-buy block alone, the seckill block alone or the combined block,
     * according to which of the two activity lists is non-empty; both modules themselves must be
     * non-null.
     */
    public View c_seckill_tuan_module(BargainModule bargainModule, PresaleModule presaleModule) {
        if (Validators.isEmpty(bargainModule.getActivities()) && Validators.isEmpty(presaleModule.getActivities())) {
            return null;
        } else if (Validators.isNotEmpty(bargainModule.getActivities()) && Validators.isEmpty(presaleModule.getActivities())) {
            return c_tuan_module(bargainModule);
        } else if (Validators.isEmpty(bargainModule.getActivities()) && Validators.isNotEmpty(presaleModule.getActivities())) {
            return c_seckill_module(presaleModule);
        } else {
            // Combined layout: each half's two header images open its list page, and each half
            // shows a two-column grid of at most two items.
            View view = LayoutInflater.from(activity).inflate(R.layout.shop_details_skill_tuan, null);
            ImageView iv_m_back = view.findViewById(R.id.iv_m_back);
            ImageView iv_m_zi = view.findViewById(R.id.iv_m_zi);
            iv_m_zi.setOnClickListener(v -> ARouter.getInstance().build("/app/seckilllistactivity").navigation());
            iv_m_back.setOnClickListener(v -> ARouter.getInstance().build("/app/seckilllistactivity").navigation());
            ImageView iv_t_back = view.findViewById(R.id.iv_t_back);
            ImageView iv_t_zi = view.findViewById(R.id.iv_t_zi);
            iv_t_zi.setOnClickListener(v -> ARouter.getInstance().build("/app/tuangoulistactivity").navigation());
            iv_t_back.setOnClickListener(v -> ARouter.getInstance().build("/app/tuangoulistactivity").navigation());

            //秒杀
            RecyclerView rv_skill = view.findViewById(R.id.rv_skill);
            rv_skill.setLayoutManager(new GridLayoutManager(activity, 2));
            rv_skill.setHasFixedSize(true);
            rv_skill.setNestedScrollingEnabled(false);  //禁止嵌套滑动
            if (Validators.isNotEmpty(presaleModule.getActivities())) {
                C_SkillRvAdapter1 adapter;
                // 最多展示两个
                if (presaleModule.getActivities().size() > 2) {
                    // Only the first two entries are copied; e.g. five activities show entries 0
                    // and 1.
                    List<PresaleInfoBean> infoBeans = new ArrayList();
                    infoBeans.add(presaleModule.getActivities().get(0));
                    infoBeans.add(presaleModule.getActivities().get(1));
                    adapter = new C_SkillRvAdapter1(infoBeans);
                } else {
                    adapter = new C_SkillRvAdapter1(presaleModule.getActivities());
                }
                // AlphaIn fades items in, and with first-only off the fade repeats each time a row
                // is bound again.
                adapter.setAnimationEnable(true);
                adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
                adapter.setAnimationFirstOnly(false);
                // Taps take the item from the adapter's own data, so they match the trimmed list
                // that is shown.
                adapter.setOnItemClickListener((adapter1, view1, position) -> {
                    if (Validators.isNotEmpty(adapter.getData())) {
                        display.goProDetail(adapter.getItem(position).getProduct_id(), adapter.getItem(position).getProduct_name(), "");
                    }
                });
                rv_skill.setAdapter(adapter);
            }

            //拼团
            RecyclerView rv_tuan = view.findViewById(R.id.rv_tuan);
            rv_tuan.setLayoutManager(new GridLayoutManager(activity, 2));
            rv_tuan.setHasFixedSize(true);
            rv_tuan.setNestedScrollingEnabled(false);  //禁止嵌套滑动
            if (Validators.isNotEmpty(bargainModule.getActivities())) {
                C_SkillRvAdapter2 adapter;
                // Same two-item cap, animation and tap handling for the group-buy half.
                if (bargainModule.getActivities().size() > 2) {
                    List<BargainModule.ActivitiesBean> infoBeans = new ArrayList();
                    infoBeans.add(bargainModule.getActivities().get(0));
                    infoBeans.add(bargainModule.getActivities().get(1));
                    adapter = new C_SkillRvAdapter2(infoBeans);
                } else {
                    adapter = new C_SkillRvAdapter2(bargainModule.getActivities());
                }
                adapter.setAnimationEnable(true);
                adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
                adapter.setAnimationFirstOnly(false);
                adapter.setOnItemClickListener((adapter1, view1, position) -> {
                    if (Validators.isNotEmpty(adapter.getData())) {
                        display.goProDetail(adapter.getItem(position).getProduct_id(), adapter.getItem(position).getProduct_name(), "");
                    }
                });
                rv_tuan.setAdapter(adapter);
            }
            return view;
        }
    }

    /**
     * Returns null unless the module has activities; otherwise a four-column grid of all group-buy
     * items on the group-buy background and title image, both of which open the group-buy list.
     */
    public View c_tuan_module(BargainModule bargainModule) {
        View view = null;
        if (bargainModule != null && Validators.isNotEmpty(bargainModule.getActivities())) {
            view = LayoutInflater.from(activity).inflate(R.layout.shop_details_skill, null);
            view.setVisibility(View.VISIBLE);
            ConstraintLayout shop_mask = view.findViewById(R.id.cl_bg);        //布局
            shop_mask.setBackgroundResource(R.mipmap.ic_ny_10);
            ImageView iv_zi = view.findViewById(R.id.iv_zi);
            iv_zi.setImageResource(R.mipmap.ic_ny_08);
            ImageView iv_back = view.findViewById(R.id.iv_back);
            iv_zi.setOnClickListener(v -> ARouter.getInstance().build("/app/tuangoulistactivity").navigation());
            iv_back.setOnClickListener(v -> ARouter.getInstance().build("/app/tuangoulistactivity").navigation());

            RecyclerView rv_skill = view.findViewById(R.id.rv_skill);
            rv_skill.setLayoutManager(new GridLayoutManager(activity, 4));
            rv_skill.setHasFixedSize(true);
            rv_skill.setNestedScrollingEnabled(false);  //禁止嵌套滑动
            C_SkillRvAdapter2 adapter = new C_SkillRvAdapter2(bargainModule.getActivities());
            adapter.setAnimationEnable(true);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
            adapter.setAnimationFirstOnly(false);
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                if (Validators.isNotEmpty(adapter.getData())) {
                    display.goProDetail(adapter.getItem(position).getProduct_id(), adapter.getItem(position).getProduct_name(), "");
                }
            });
            rv_skill.setAdapter(adapter);
        }
        return view;
    }

    /**
     * Same layout as c_tuan_module with the seckill background, title image and list route; null
     * when there are no activities.
     */
    public View c_seckill_module(PresaleModule presaleModule) {
        View view = null;
        if (presaleModule != null && Validators.isNotEmpty(presaleModule.getActivities())) {
            view = LayoutInflater.from(activity).inflate(R.layout.shop_details_skill, null);
            view.setVisibility(View.VISIBLE);
            ConstraintLayout shop_mask = view.findViewById(R.id.cl_bg);        //布局
            shop_mask.setBackgroundResource(R.mipmap.ic_ny_09);
            ImageView iv_zi = view.findViewById(R.id.iv_zi);
            iv_zi.setImageResource(R.mipmap.ic_ny_07);
            ImageView iv_back = view.findViewById(R.id.iv_back);
            iv_zi.setOnClickListener(v -> ARouter.getInstance().build("/app/seckilllistactivity").navigation());
            iv_back.setOnClickListener(v -> ARouter.getInstance().build("/app/seckilllistactivity").navigation());

            //秒杀
            RecyclerView rv_skill = view.findViewById(R.id.rv_skill);
            rv_skill.setLayoutManager(new GridLayoutManager(activity, 4));
            rv_skill.setHasFixedSize(true);
            rv_skill.setNestedScrollingEnabled(false);  //禁止嵌套滑动
            C_SkillRvAdapter1 adapter = new C_SkillRvAdapter1(presaleModule.getActivities());
            adapter.setAnimationEnable(true);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
            adapter.setAnimationFirstOnly(false);
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                if (Validators.isNotEmpty(adapter.getData())) {
                    display.goProDetail(adapter.getItem(position).getProduct_id(), adapter.getItem(position).getProduct_name(), "");
                }
            });
            rv_skill.setAdapter(adapter);
        }

        return view;
    }

    /**
     * 预售组件
     */
    public View c_presale_module(PresaleModule presaleModule) {
        // Always returns the inflated view, never null: a missing module or config returns it
        // bare, and an empty activity list leaves the title unset and the list without an adapter.
        View v_presale = LayoutInflater.from(activity).inflate(R.layout.shop_details_presale, null);
        if (presaleModule == null || presaleModule.getConfig() == null) {
            return v_presale;
        }
        TextView tv_presale_title = (TextView) v_presale.findViewById(R.id.tv_presale_title);
        TextView tv_presale_current = (TextView) v_presale.findViewById(R.id.tv_presale_current);
        RecyclerView rv_presale = (RecyclerView) v_presale.findViewById(R.id.rv_presale);
        rv_presale.setNestedScrollingEnabled(false);      //禁止嵌套滑动
//        填充数据
        PresaleModule.ConfigBean config;
        List<PresaleInfoBean> activities;
        if (presaleModule != null && presaleModule.getActivities() != null && presaleModule.getActivities().size() > 0 && presaleModule.getConfig() != null) {
            activities = presaleModule.getActivities();
            config = presaleModule.getConfig();
            int displayStyle = config.getList_display_style();
            tv_presale_title.setText(config.getTitle() != null ? config.getTitle() : "");

            if (activities != null && activities.size() > 0) {
                C_SkillRvAdapter adapter = new C_SkillRvAdapter(activity, activities, config);
                rv_presale.setAdapter(adapter);
                // Same style codes as the bargain block; here the counter label is hidden in every
                // style except the carousel.
                switch (displayStyle) {
                    default:
                        tv_presale_current.setVisibility(View.GONE);
                        rv_presale.setLayoutManager(new LinearLayoutManager(activity));
                        adapter.setBanner(false);
                        break;
                    case 2:
                        tv_presale_current.setVisibility(View.GONE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv_presale.setLayoutManager(linearLayoutManager);
                        adapter.setBanner(false);
                        break;
                    case 3:
                        //轮播
                        adapter.setBanner(true);
                        RvBanner rvBanner = new RvBanner(activity, activities.size());
                        rvBanner.setRvBanner(rv_presale, adapter);
                        tv_presale_current.setVisibility(View.VISIBLE);
                        rvBanner.setCurrentItem(new RvBanner.ICurrent() {
                            @Override
                            public void getCurren(int currentItem) {
                                tv_presale_current.setText(currentItem + 1 + "/" + activities.size());
                            }
                        });
                        break;
                    case 4:
                        tv_presale_current.setVisibility(View.GONE);
                        rv_presale.setLayoutManager(new GridLayoutManager(activity, 2));
                        adapter.setBanner(false);
                        break;
                }
                adapter.setItemClickLitener(new ItemClick() {
                    @Override
                    public void itemClick(View view, int position) {
                        // -1 is RecyclerView.NO_POSITION. An entry opens the presale page for its
                        // pigcms_id only when it has a non-null wap_url; the URL itself is not
                        // passed.
                        if (position != -1) {
                            PresaleInfoBean presaleInfoBean = activities.get(position);
                            if (presaleInfoBean != null) {
                                if (presaleInfoBean.getWap_url() != null) {
                                    display.goPresale(presaleInfoBean.getPigcms_id());
                                }
                            }
                        }
                    }
                });
            }
        }
        return v_presale;
    }


    public View c_goods_group2(ContentGoodsGroup02Vo contentGoodsGroup02Vo, IServiece.IShowShoppingView view) {
        // Tabbed pager of goods groups: the adapter gets the activity's support FragmentManager,
        // pages sit 4 dp apart, and the tab strip is bound last because PagerSlidingTabStrip
        // requires the pager to have an adapter when attached.
        View v_goodsgroup2 = LayoutInflater.from(activity).inflate(R.layout.shop_details_food_02, null);
        PagerSlidingTabStrip shop_details_food_02_tabs = (PagerSlidingTabStrip) v_goodsgroup2.findViewById(R.id.shop_details_food_02_tabs);
        MyViewPager shop_details_food_02_pager = (MyViewPager) v_goodsgroup2.findViewById(R.id.shop_details_food_02_pager);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        MyPagerAdapterForGoodsGroup2 myPagerAdapterForGoodsGroup2 = new MyPagerAdapterForGoodsGroup2(activity, controller, view, fragmentManager, contentGoodsGroup02Vo);
        shop_details_food_02_pager.setAdapter(myPagerAdapterForGoodsGroup2);
        // 4 dp converted to pixels for the current screen density.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, activity.getResources().getDisplayMetrics());
        shop_details_food_02_pager.setPageMargin(pageMargin);
        shop_details_food_02_tabs.setViewPager(shop_details_food_02_pager);
        return v_goodsgroup2;
    }

    /**
     * Builds the two-pane group list. menuItemBeanList has one entry per product across all groups,
     * each tagged with its group index, and the left pane shows one row per group that has
     * products. The right pane starts with the first group's products. At least one group is
     * required, and every group needs a non-null product list.
     */
    public View c_goods_group1(final List<ContentGoodsGroup01Vo> contentGoodsGroup01Vos, IServiece.IShowShoppingView view) {

        // The views go into the shared fields before the lists are filled, so the scroll listener
        // attached below works on this instance's header and left list.
        View v_goodsgroup1 = LayoutInflater.from(activity).inflate(R.layout.shop_details_food01, null);
        btn_goods_group1_more = (TextView) v_goodsgroup1.findViewById(R.id.btn_goods_group1_more);
        activity_slide_menu_title_layout = (LinearLayout) v_goodsgroup1.findViewById(R.id.activity_slide_menu_title_layout);
        activity_slide_menu_title_layout_catalog = (TextView) v_goodsgroup1.findViewById(R.id.activity_slide_menu_title_layout_catalog);
        ListView activity_slide_menu_lv_right = (ListView) v_goodsgroup1.findViewById(R.id.activity_slide_menu_lv_right);
        activity_slide_menu_lv_left = (ListView) v_goodsgroup1.findViewById(R.id.activity_slide_menu_lv_left);
        menuItemBeanList = new ArrayList<>();
        // Flattens products into menuItemBeanList with the group index i as section; a group
        // without products adds no entries. Every group needs a non-null product list or this loop
        // throws.
        for (int i = 0; i < contentGoodsGroup01Vos.size(); i++) {
            for (int j = 0; j < contentGoodsGroup01Vos.get(i).getProduct_list().size(); j++) {
                menuItemBeanList.add(new MenuItemBean(contentGoodsGroup01Vos.get(i).getGroup_id(),
                        contentGoodsGroup01Vos.get(i).getProduct_list().get(j).getName(),
                        contentGoodsGroup01Vos.get(i).getTitle(),
                        i, contentGoodsGroup01Vos.get(i).getProduct_list().get(j).getImage(),
                        contentGoodsGroup01Vos.get(i).getProduct_list().get(j).getProduct_id(),
                        Constant.StoreId));
            }
        }
        SlideListLeftAdapter adapter1 = new SlideListLeftAdapter(activity, menuItemBeanList);
        activity_slide_menu_lv_left.setAdapter(adapter1);

        final List<ProductListBean> rightList = new ArrayList<>();
        // The right pane starts on group 0, so the input needs at least one group or get(0)
        // throws.
        rightList.addAll(contentGoodsGroup01Vos.get(0).getProduct_list());
        final GoodRightListAdapter adapter2 = new GoodRightListAdapter(activity, view, controller, rightList);
        activity_slide_menu_lv_right.setAdapter(adapter2);

        // The shared scroll listener keeps the floating header, groupId and the left highlight in
        // step with the right list's first visible row.
        activity_slide_menu_lv_right.setOnScrollListener(mOnScrollListener);

        btn_goods_group1_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "btn_goods_group1_more: " + groupId);
                // Hands the whole group list to the slide-menu page with the fixed arguments
                // "goods_group1", 2, 0 and "".
                display.goSlideMenu("goods_group1", 2, 0, "", contentGoodsGroup01Vos);
            }
        });

        activity_slide_menu_lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //商品组件左边点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //改变背景色重点
                if (lastView != null) {
                    // The previously highlighted row goes back to main_bg before the tapped row
                    // turns white.
                    lastView.setBackgroundColor(activity.getResources().getColor(R.color.main_bg));
                }
                view.setBackgroundColor(activity.getResources().getColor(R.color.white));
                MenuItemBean row = (MenuItemBean) parent.getItemAtPosition(position);
                Log.e(TAG, "点击左侧onItemClick: " + row.getMenuTag());
                if (contentGoodsGroup01Vos.size() > 0) {
                    // The title and groupId come from the clicked row's group. Rows skip groups
                    // without products, so the row's section, not its position, names the group.
                    activity_slide_menu_title_layout_catalog.setText(contentGoodsGroup01Vos.get(row.getMenuSection()).getTitle());
                    groupId = contentGoodsGroup01Vos.get(row.getMenuSection()).getGroup_id();
                }
                lastView = view;

                // rightList is refilled in place, the adapter notified and the list re-measured.
                // The refill only runs while rightList is non-empty, so when group 0 starts with
                // no products the right pane stays empty.
                if (rightList.size() > 0) {
                    rightList.clear();
                    rightList.addAll(contentGoodsGroup01Vos.get(row.getMenuSection()).getProduct_list());
                    adapter2.notifyDataSetChanged();
                    ListviewHelper.getTotalHeightofListView(activity_slide_menu_lv_right);
                }
            }
        });
        activity_slide_menu_lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //商品组件右边点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item comes from the adapter, so it follows whichever group is loaded
                // at the time.
                ProductListBean item = (ProductListBean) parent.getAdapter().getItem(position);
                display.goProDetail(item.getProduct_id(), item.getName(), "");
            }
        });

        // Both lists are measured after their adapters are set, the right one with group 0's
        // products.
        ListviewHelper.getTotalHeightofListView(activity_slide_menu_lv_right);
        ListviewHelper.getTotalHeightofListView(activity_slide_menu_lv_left);
        return v_goodsgroup1;
    }

    /**
     * Current goods_group4 page; reset to 1 on each build and advanced by each load-more request.
     */
    int group4Page = 1;

    public View c_goods_group4(final SmartRefreshLayout refresh_layout, final boolean islast, GoodsGroup4 goodsGroup4, IServiece.IShowShoppingView view, StickyScrollView stickyScrollView) {
        // Renders goods groups as a title strip over a two-column staggered list holding every
        // group's products in one flat list. When this is the page's last component it also
        // fetches the first group's products from the server and pages them through the refresh
        // layout's load-more.
        View v_group_goods4 = LayoutInflater.from(activity).inflate(R.layout.shop_details_group_goods4, null);
        final List<String> title_list = new ArrayList<>();
        final List<ProductListBean> list = new ArrayList<>();
        // Paging state is reset before the null check, so even an empty build leaves page 1 and no
        // group id.
        group4Page = 1;
        group4Id = "";
        if (goodsGroup4 == null) {
            return v_group_goods4;
        }
        LinearLayout ll_group_good4 = (LinearLayout) v_group_goods4.findViewById(R.id.ll_group_good4);
        final RecyclerView rv_group_good4 = (RecyclerView) v_group_goods4.findViewById(R.id.rv_group_good4);
        MagicIndicator lv_group_good4_title = v_group_goods4.findViewById(R.id.lv_group_good4_title);

        // 分组标题栏
        final FragmentContainerHelper mGvRvIndicatorHelper = new FragmentContainerHelper();
        CommonNavigator navigator = new CommonNavigator(activity);
        // Adjust mode off keeps each title at its natural width and lets the strip scroll instead
        // of stretching titles across the screen.
        navigator.setAdjustMode(false);
        lv_group_good4_title.setNavigator(navigator);
        // The helper owns the strip's selection state; title taps call handlePageSelected on it.
        mGvRvIndicatorHelper.attachMagicIndicator(lv_group_good4_title);

        rv_group_good4.setNestedScrollingEnabled(false);      //禁止嵌套滑动

        // 填充数据
        GoodsGroup4.ContentBean contentBean;
        if (goodsGroup4 != null && goodsGroup4.getContent() != null && goodsGroup4.getContent().getGoods_group_list() != null && goodsGroup4.getContent().getGoods_group_list().size() > 0) {
            contentBean = goodsGroup4.getContent();
            final List<ContentGoodsGroup01Vo> group01VoList = new ArrayList<>();

            // Every group appends to the same flat list; only non-null titles enter title_list,
            // which sets the number of titles shown.
            for (GoodsGroup4.ContentBean.GoodsGroupListBean group4 : goodsGroup4.getContent().getGoods_group_list()) {
                ContentGoodsGroup01Vo contentGoodsGroup01Vo = new ContentGoodsGroup01Vo();
                contentGoodsGroup01Vo.setGroup_id(group4.getGroup_id());
                contentGoodsGroup01Vo.setTitle(group4.getTitle());
                if (group4.getTitle() != null) {
                    title_list.add(group4.getTitle());
                }
                List<JsonElement> product_list = group4.getProduct_list();
                // With size 5 and show_line 2 each product_list element is itself an array of
                // products, expanded with GsonUtil.jsonToList; otherwise each element is one
                // product. Example: two elements of three products each add six.
                if (contentBean.getSize() == 5 && contentBean.getShow_line() == 2) {
                    for (JsonElement jsonObject : product_list) {
                        List<ProductListBean> lists = GsonUtil.jsonToList(jsonObject.toString(), ProductListBean[].class);
                        list.addAll(lists);
                    }
                } else {
                    for (JsonElement jsonObject : product_list) {
                        ProductListBean productListBean = new Gson().fromJson(jsonObject, ProductListBean.class);
                        list.add(productListBean);
                    }
                }
                contentGoodsGroup01Vo.setProduct_list(list);
                group01VoList.add(contentGoodsGroup01Vo);

            }

            // The adapter starts with all groups' products and no load animation.
            final HomeProListRvAdap1 adap_pro = new HomeProListRvAdap1(goodsGroup4.getContent());

            adap_pro.setAnimationEnable(false);
            adap_pro.setAnimationFirstOnly(false);
            adap_pro.setList(list);
            //设置标题
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // One title per non-null group title.
                    return title_list.size();
                }

                @Override
                public IPagerTitleView getTitleView(final Context context, final int index) {
                    // The title blends between the dark normal colour and the app's main colour as
                    // selection moves.
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(ActivityCompat.getColor(activity, R.color.dark));
                    simplePagerTitleView.setSelectedColor(Constant.getMaincolor());
                    simplePagerTitleView.setText(title_list.get(index));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mGvRvIndicatorHelper.handlePageSelected(index);
                            if (contentBean.getGoods_group_list() != null
                                    && contentBean.getGoods_group_list().size() > 0
                                    && contentBean.getShow_line() != 2) {
                                // 计算该分组第一个商品在列表中的位置
                                // That is the product count of the groups before it. Example: with
                                // groups of 3 and 4 products, index 1 gives 3.
                                int size = 0;
                                int i = index;
                                while (i > 0) {
                                    i--;
                                    size += contentBean.getGoods_group_list().get(i).getProduct_list().size();
                                }
                                if (contentBean.getGoods_info_show() != null
                                        && contentBean.getGoods_info_show().contains("title")
                                        && contentBean.getIs_show_title() != null
                                        && contentBean.getIs_show_title().equals("1") && contentBean.getShow_method() == 1) {
                                    // When titles are shown with show_method 1, the clicked index
                                    // is added on top, one position per preceding group title row.
                                    // With index 1 the example above becomes 4.
                                    size = size + index;
                                }
                                //滚动到
                                rv_group_good4.scrollToPosition(size);
                            } else {
                                // With show_line 2 the list jumps to position index and is then
                                // replaced by the tapped group's products; here size 5 alone
                                // decides whether each element is an array.
                                rv_group_good4.scrollToPosition(index);
                                list.clear();
                                // 将点击按钮对应的数据放入集合
                                for (JsonElement jsonObject : contentBean.getGoods_group_list().get(index).getProduct_list()) {
                                    if (contentBean.getSize() == 5) {
                                        list.addAll(GsonUtil.jsonToList(jsonObject.toString(), ProductListBean[].class));
                                    } else {
                                        list.add(new Gson().fromJson(jsonObject, ProductListBean.class));
                                    }
                                }
                                adap_pro.setList(list);
                            }
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator line is drawn under the titles.
                    return null;
                }
            });
            navigator.notifyDataSetChanged();

            // Two staggered columns without fixed size, since rows vary in height. The cast below
            // relies on the default item animator being a SimpleItemAnimator; switching change
            // animations off redraws updated items in place without a cross-fade.
            rv_group_good4.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            rv_group_good4.setHasFixedSize(false);  // 如果确定每个item的高度是固定的,设置这个选项可以提高性能
            ((SimpleItemAnimator) rv_group_good4.getItemAnimator()).setSupportsChangeAnimations(false);
            rv_group_good4.setAdapter(adap_pro);
            // Paging always uses this first group's id; title taps do not change it.
            group4Id = goodsGroup4.getContent().getGoods_group_list().get(0).getGroup_id();
            //商品点击事件
            adap_pro.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (adap_pro.getData().size() > 0) {
                        display.goProDetail(adap_pro.getItem(position).getProduct_id(), adap_pro.getItem(position).getName(), "");
                    }
                }
            });

            // Server paging runs only for the last component with a refresh layout and a non-empty
            // group id; the first page replaces the locally built list.
            if (islast && refresh_layout != null && Validators.isNotEmpty(group4Id)) {
                group4Page = 1;
                IServiece.IProList proList = new IServiece.IProList() {
                    @Override
                    public void onSuccess(ProList pro_list) {
                        if (pro_list != null) {
                            if (pro_list.isNext_page()) {
                                refresh_layout.setEnableLoadMore(true);
                                // A footer image at child index 2 of ll_group_good4 marks the end
                                // of the list: it is removed while more pages exist and added only
                                // when that slot is empty, so the layout has two children before
                                // it.
                                if (ll_group_good4.getChildAt(2) != null) {
                                    ll_group_good4.removeViewAt(2);
                                }
                            } else {
                                refresh_layout.setEnableLoadMore(false);
                                // 没有更多数据时在列表下方加底部图片
                                if (ll_group_good4.getChildAt(2) == null) {
                                    ResizableImageView resizableImageView = new ResizableImageView(activity);
                                    // The footer spans the width minus 42 dp on each side, with 12
                                    // dp above and below.
                                    LinearLayout.LayoutParams layout_group_good42 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layout_group_good42.leftMargin = SizeUtil.dip2px(activity, 42);
                                    layout_group_good42.rightMargin = SizeUtil.dip2px(activity, 42);
                                    layout_group_good42.bottomMargin = SizeUtil.dip2px(activity, 12);
                                    layout_group_good42.topMargin = SizeUtil.dip2px(activity, 12);
                                    resizableImageView.setLayoutParams(layout_group_good42);
                                    resizableImageView.setImageResource(R.mipmap.ic_ny_04);
                                    ll_group_good4.addView(resizableImageView, 2);
                                }
                            }
                            if (pro_list.getProduct_list() != null && pro_list.getProduct_list().size() > 0) {
                                // A page with products replaces the adapter's data; an empty page
                                // leaves the data as it was.
                                adap_pro.setList(pro_list.getProduct_list());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String err_msg) {
                        // A failed first page empties the list.
                        adap_pro.setList(new ArrayList<ProductListBean>());
                    }
                };
                controller.getGoodsByGroup(1, group4Id, "goods_group4", proList);
                refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // The page counter advances before the request. The response appends
                        // through addData, and both outcomes end the load-more animation.
                        group4Page++;
                        IServiece.IProList proList1 = new IServiece.IProList() {
                            @Override
                            public void onSuccess(ProList pro_list) {
                                refresh_layout.finishLoadMore();
                                if (pro_list != null) {
                                    if (pro_list.isNext_page()) {
                                        refresh_layout.setEnableLoadMore(true);
                                        if (ll_group_good4.getChildAt(2) != null) {
                                            ll_group_good4.removeViewAt(2);
                                        }
                                    } else {
                                        refresh_layout.setEnableLoadMore(false);
                                        ResizableImageView resizableImageView = new ResizableImageView(activity);
                                        LinearLayout.LayoutParams layout_group_good42 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layout_group_good42.leftMargin = SizeUtil.dip2px(activity, 42);
                                        layout_group_good42.rightMargin = SizeUtil.dip2px(activity, 42);
                                        layout_group_good42.bottomMargin = SizeUtil.dip2px(activity, 12);
                                        layout_group_good42.topMargin = SizeUtil.dip2px(activity, 12);
                                        resizableImageView.setLayoutParams(layout_group_good42);
                                        resizableImageView.setImageResource(R.mipmap.ic_ny_04);
                                        ll_group_good4.addView(resizableImageView, 2);
                                    }
                                    if (pro_list.getProduct_list() != null && pro_list.getProduct_list().size() > 0) {
                                        adap_pro.addData(pro_list.getProduct_list());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String err_msg) {
                                refresh_layout.finishLoadMore();
                            }
                        };

                        controller.getGoodsByGroup(group4Page, group4Id, "goods_group4", proList1);

                    }
                });
            }
        }

        return v_group_goods4;
    }

    /**
     * 商品组件
     */
    public View c_goods_component(GoodsComponent goodsComponent, IServiece.IShowShoppingView iShowShoppingView) {

        // Only a payload whose field_type is exactly "goods_component" is shown; anything else
        // hides the list and returns the view.
        View v_goods_component = LayoutInflater.from(activity).inflate(R.layout.shop_details_goods_component, null);
        final RecyclerView rv_goods_component = (RecyclerView) v_goods_component.findViewById(R.id.rv_group_good4);
        rv_goods_component.setNestedScrollingEnabled(false);      //禁止嵌套滑动
        if (goodsComponent.getField_type() == null || !goodsComponent.getField_type().equals("goods_component")) {
            rv_goods_component.setVisibility(View.GONE);
            return v_goods_component;
        }
        // 填充数据
        final List<ProductListBean> products;
        // With no products, or with a null goods_info_show list, the RecyclerView is returned
        // without an adapter.
        if (goodsComponent.getContent() != null && goodsComponent.getContent().getProduct_list() != null && goodsComponent.getContent().getProduct_list().size() > 0) {
            products = goodsComponent.getContent().getProduct_list();
            List<String> goodsInfoShow = goodsComponent.getContent().getGoods_info_show();
            if (products != null && products.size() > 0 && goodsInfoShow != null) {
                GoodsComponent.ContentBean content = goodsComponent.getContent();
                C_GoodComponentRvAdapter adapter = new C_GoodComponentRvAdapter(activity, products, content);
                // display_style picks the layout manager: 1 and 6 vertical, 2 and 3 horizontal, 4
                // a two-column grid, 5 a three-column grid, 7 the mixed grid below. Other values
                // set none, and a RecyclerView without a layout manager lays out no rows.
                switch (content.getDisplay_style()) {
                    case 1:
                    case 6:
                        rv_goods_component.setLayoutManager(new LinearLayoutManager(activity));
                        break;
                    case 2:
                    case 3:
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv_goods_component.setLayoutManager(linearLayoutManager);
                        break;
                    case 4:
                        rv_goods_component.setLayoutManager(new GridLayoutManager(activity, 2));
                        break;
                    case 5:
                        rv_goods_component.setLayoutManager(new GridLayoutManager(activity, 3));
                        break;
                    case 7:
                        rv_goods_component.setLayoutManager(getGridLayoutManager());
                        break;
                }
                rv_goods_component.setAdapter(adapter);
                //商品点击事件
                adapter.setItemClickLitener(new RvItemClick() {
                    @Override
                    public void itemClick(View view, int position) {
                        // Product taps open the detail page; the button tap asks the controller
                        // for that product's buy info, whose response goes to iShowShoppingView.
                        if (products.get(position) != null) {
                            display.goProDetail(products.get(position).getProduct_id(), products.get(position).getName(), "");
                        }
                    }

                    @Override
                    public void btn1Click(View view, int position) {
                        if (products.get(position) != null) {
                            ProductListBean productListBean = products.get(position);
                            if (productListBean != null) {
                                ContentGoodsProductListVo contentGoodsProductListVo = new ContentGoodsProductListVo();
                                contentGoodsProductListVo.setProduct_id(productListBean.getProduct_id());
                                //获取商品信息
                                controller.getBuyProductMsg("", products.get(position).getProduct_id(), iShowShoppingView);
                            }
                        }
                    }
                });
            }
        }
        return v_goods_component;
    }

    /**
     * 两列网格, 每三个商品中的第一个占满一行
     */
    private GridLayoutManager getGridLayoutManager() {
        // Positions 0, 3, 6 and so on span both columns and the two after each share a row.
        // Example: seven items lay out as [0], [1,2], [3], [4,5], [6].
        GridLayoutManager manager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position % 3 == 0 ? 2 : 1;
            }
        });
        return manager;
    }

    /**
     * 商品列表滑动事件
     */
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // section is the group of the first visible product; nextSecPosition is where the next
            // row's group starts, which equals firstVisibleItem + 1 exactly when that row opens a
            // new group. At the last row the next section falls back to 0, whose start is 0, so no
            // push applies.
            int section = getSectionForPosition(firstVisibleItem);
            int nextSection = getSectionForPosition(firstVisibleItem + 1);
            int nextSecPosition = getPositionForSection(nextSection);
            // Header text, groupId and the left highlight are refreshed only when the first
            // visible row changes, and any push offset is reset to 0 first.
            if (firstVisibleItem != lastFirstVisibleItem) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity_slide_menu_title_layout
                        .getLayoutParams();
                params.topMargin = 0;
                activity_slide_menu_title_layout.setLayoutParams(params);
                // The section was read from an entry of menuItemBeanList, so getPositionForSection
                // finds at least that entry. The text shown is the tag of the group's first entry
                // in the list. With no entries (every group without products) section is the
                // fallback 0, which no entry has, and the header is left as it is.
                if (menuItemBeanList.size() > 0) {
                    activity_slide_menu_title_layout_catalog.setText(menuItemBeanList.get(
                            getPositionForSection(section)).getMenuTag());
                    groupId = menuItemBeanList.get(getPositionForSection(section)).getGroup_id();
                }

                //改变背景色重点
                if (lastView != null) {
                    lastView.setBackgroundColor(activity.getResources().getColor(R.color.main_bg));
                }
                // getChildAt counts rows currently laid out in the left list, so section n is row
                // n only while that list shows its first group at the top with one row per group.
                lastView = activity_slide_menu_lv_left.getChildAt(section);
                if (lastView != null) {
                    lastView.setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            }
            // 下一分组的标题把当前悬浮标题顶上去
            if (nextSecPosition == firstVisibleItem + 1) {
                View childView = view.getChildAt(0);
                if (childView != null) {
                    int titleHeight = activity_slide_menu_title_layout
                            .getHeight();
                    int bottom = childView.getBottom();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity_slide_menu_title_layout
                            .getLayoutParams();
                    // The header is pushed up by how far the first row's bottom has moved into it:
                    // with a 60 px header and a bottom at 25 px, topMargin becomes -35. Once the
                    // bottom clears the header height the margin goes back to 0, set only if it
                    // changed.
                    if (bottom < titleHeight) {
                        float pushedDistance = bottom - titleHeight;
                        params.topMargin = (int) pushedDistance;
                        activity_slide_menu_title_layout.setLayoutParams(params);
                    } else {
                        if (params.topMargin != 0) {
                            params.topMargin = 0;
                            activity_slide_menu_title_layout.setLayoutParams(params);
                        }
                    }
                }
            }
            lastFirstVisibleItem = firstVisibleItem;
        }
    };

    /*直播界面*/
    int page = 1;
    /**
     * Paging state of the live component: whether the server reported more, and the selected
     * channel, tag and sort sent with each request; page, declared above, is the page last
     * requested.
     */
    boolean hasnext = false;
    String channel = "";
    String tagid = "";
    String sort_type = "";
    /**
     * Index of the selected channel title; it starts at 0 to match the channel loaded first, so
     * tapping that title again does nothing.
     */
    private int liveTitlePosition = 0;

    private View c_live_conponment(final SmartRefreshLayout layout, final boolean islast, LiveConponmentBean liveConponmentBean, String page_id, IServiece.ILoading iLoading) {
        // Builds a channel strip over a live-stream list for page_id. A null bean returns the bare
        // inflated view; otherwise layout must be non-null.
        View view = LayoutInflater.from(activity).inflate(R.layout.shop_details_live, null);
        Log.e(TAG, "-----islast: " + islast);
        if (liveConponmentBean != null) {
            final RecyclerView rv_live_group_list = (RecyclerView) view.findViewById(R.id.rv_live_group_list);
            final RecyclerView rv_live_group_title = (RecyclerView) view.findViewById(R.id.rv_live_group_title);
            LinearLayout tv_empty = (LinearLayout) view.findViewById(R.id.tv_empty);
            rv_live_group_list.setNestedScrollingEnabled(false);      //禁止嵌套滑动
            // Load-more is enabled only for the last component on the page.
            layout.setEnableLoadMore(islast);
            if (liveConponmentBean.getContent() != null && liveConponmentBean.getContent().getArrChannel() != null
                    && liveConponmentBean.getContent().getArrChannel().size() > 0) {
                final LiveConponmentBean.ContentBean contentBean = liveConponmentBean.getContent();
                final List<LiveConponmentBean.ContentBean.ArrChannelBean> arrChannelBeans = contentBean.getArrChannel(), list = new ArrayList<>();
                String rowType = contentBean.getRowType();
                final List<LiveList.ListBean> listBeans = new ArrayList<>();
                final C_LiveListPagerRvAdap liveListPagerRvAdap = new C_LiveListPagerRvAdap(listBeans, activity, rowType, contentBean.getShowGoods(), contentBean.getShowLike(), contentBean.getShowWatch());
                rv_live_group_list.setAdapter(liveListPagerRvAdap);
                // rowType must be non-null for the string switch; "2" gives one column and
                // anything else two.
                switch (rowType) {
                    default:
                        rv_live_group_list.setLayoutManager(new FullyGridLayoutManager(activity, 2));
                        break;
                    case "2":
                        rv_live_group_list.setLayoutManager(new FullyGridLayoutManager(activity, 1));
                        break;
                }
                // Channels with tagid "applet" are dropped and only those with is_checked "1" are
                // kept; tagid must be non-null.
                for (LiveConponmentBean.ContentBean.ArrChannelBean arrChannelBean : arrChannelBeans) {
                    if (!arrChannelBean.getTagid().equals("applet")) {
                        if (arrChannelBean.getIs_checked() != null && arrChannelBean.getIs_checked().equals("1")) {
                            list.add(arrChannelBean);           //过滤小程序直播
                        }
                    }

                }
                // With no usable channel the list is hidden, the empty view shown, and no request
                // made.
                if (list.size() > 0) {
                    layout.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore(RefreshLayout refreshLayout) {
                                    // Loading more needs a reported next page and a selected
                                    // channel, otherwise it ends the load and toasts that the end
                                    // is reached. The "livetag" channel uses getLiveList with tag
                                    // and sort; every other channel uses getLiveList2 with
                                    // channel, page_id and a "1"/"0" flag for showing ended
                                    // streams.
                                    if (hasnext && !channel.equals("")) {
                                        page++;
                                        if (channel.equals("livetag")) {
                                            controller.getLiveList(page, tagid, sort_type, new IServiece.ILiveList() {
                                                @Override
                                                public void onFailure(String err_msg) {
                                                    if (iLoading != null) {
                                                        iLoading.hideProgress();
                                                    }
                                                    ToastTools.showShort(err_msg);
                                                }

                                                @Override
                                                public void onSuccess(LiveList liveList) {
                                                    // Each response clears the items only for page 1,
                                                    // then either appends all of them or, when ended
                                                    // streams are hidden, drops entries with status 2;
                                                    // the list or the empty view is shown by the
                                                    // resulting count. IsShowColose must be non-null.
                                                    if (page == 1) {
                                                        listBeans.clear();
                                                    }
                                                    if (iLoading != null) {
                                                        iLoading.hideProgress();
                                                    }
                                                    if (liveList != null && liveList.getList() != null
                                                            && liveList.getList().size() > 0) {
                                                        hasnext = liveList.isNext_page();
                                                        // Load-more responses also switch further loading on
                                                        // or off; the first-page responses below only record
                                                        // hasnext.
                                                        refreshLayout.setEnableLoadMore(hasnext);
                                                        if (liveList.getList() != null) {
                                                            if (contentBean.getIsShowColose().equals("true")) {  //是否显示已结束
                                                                listBeans.addAll(liveList.getList());
                                                                liveListPagerRvAdap.setList(listBeans);
                                                            } else {
                                                                for (LiveList.ListBean listBean : liveList.getList()) {
                                                                    if (listBean.getStatus() != 2) {   //status 状态0预约1直播中2录播(回放)3圈子动态
                                                                        listBeans.add(listBean);
                                                                    }
                                                                }
                                                                liveListPagerRvAdap.setList(listBeans);
                                                            }
                                                        }
                                                    }
                                                    if (listBeans.size() > 0) {
                                                        rv_live_group_list.setVisibility(View.VISIBLE);
                                                        tv_empty.setVisibility(View.GONE);
                                                    } else {
                                                        rv_live_group_list.setVisibility(View.GONE);
                                                        tv_empty.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });
                                        } else {
                                            controller.getLiveList2(page, channel, page_id, tagid, sort_type, contentBean.getIsShowColose().equals("true") ? "1" : "0", new IServiece.ILiveList() {
                                                @Override
                                                public void onFailure(String err_msg) {
                                                    if (iLoading != null) {
                                                        iLoading.hideProgress();
                                                    }
                                                    ToastTools.showShort(err_msg);
                                                }
                                                @Override
                                                public void onSuccess(LiveList liveList) {
                                                    if (iLoading != null) {
                                                        iLoading.hideProgress();
                                                    }
                                                    if (page == 1) {
                                                        listBeans.clear();
                                                    }
                                                    if (liveList != null && liveList.getList() != null && liveList.getList().size() > 0) {
                                                        hasnext = liveList.isNext_page();
                                                        refreshLayout.setEnableLoadMore(hasnext);
                                                        if (liveList.getList() != null) {
                                                            if (contentBean.getIsShowColose().equals("true")) {  //是否显示已结束
                                                                listBeans.addAll(liveList.getList());
                                                                liveListPagerRvAdap.setList(listBeans);
                                                            } else {
                                                                for (LiveList.ListBean listBean : liveList.getList()) {
                                                                    if (listBean.getStatus() != 2) {   //status 状态0预约1直播中2录播(回放)3圈子动态
                                                                        listBeans.add(listBean);
                                                                    }
                                                                }
                                                                liveListPagerRvAdap.setList(listBeans);
                                                            }
                                                        }
                                                    }
                                                    if (listBeans.size() > 0) {
                                                        rv_live_group_list.setVisibility(View.VISIBLE);
                                                        tv_empty.setVisibility(View.GONE);
                                                    } else {
                                                        rv_live_group_list.setVisibility(View.GONE);
                                                        tv_empty.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        Log.e(TAG, "没有更多拉: " + hasnext);
                                        Log.e(TAG, "没有更多拉: " + channel);
                                        refreshLayout.finishLoadMore();
                                        ToastTools.showShort("已经到底了");
                                    }
                                }
                            }
                    );
                    final C_LiveTitleAdapter adapter = new C_LiveTitleAdapter(activity, list);
                    rv_live_group_title.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    rv_live_group_title.setAdapter(adapter);
                    // The first checked channel is loaded at once with page 1.
                    listBeans.clear();
                    // channel, tagid and sort_type are instance fields, so the load-more and title
                    // handlers always read the current selection from them.
                    channel = list.get(0).getChannel();
                    tagid = list.get(0).getTagid();
                    sort_type = list.get(0).getSort_type();
                    if (channel.equals("livetag")) {
                        controller.getLiveList(1, tagid, sort_type, new IServiece.ILiveList() {
                            @Override
                            public void onFailure(String err_msg) {
                                if (iLoading != null) {
                                    iLoading.hideProgress();
                                }
                                ToastTools.showShort(err_msg);
                            }

                            @Override
                            public void onSuccess(LiveList liveList) {
                                if (iLoading != null) {
                                    iLoading.hideProgress();
                                }
                                if (page == 1) {
                                    listBeans.clear();
                                }
                                if (liveList != null && liveList.getList() != null
                                        && liveList.getList().size() > 0) {
                                    hasnext = liveList.isNext_page();
                                    if (liveList.getList() != null) {
                                        if (contentBean.getIsShowColose().equals("true")) {  //是否显示已结束
                                            listBeans.addAll(liveList.getList());
                                            liveListPagerRvAdap.setList(listBeans);
                                        } else {
                                            for (LiveList.ListBean listBean : liveList.getList()) {
                                                if (listBean.getStatus() != 2) {   //status 状态0预约1直播中2录播(回放)3圈子动态
                                                    listBeans.add(listBean);
                                                }
                                            }
                                            liveListPagerRvAdap.setList(listBeans);
                                        }
                                    }
                                }
                                if (listBeans.size() > 0) {
                                    rv_live_group_list.setVisibility(View.VISIBLE);
                                    tv_empty.setVisibility(View.GONE);
                                } else {
                                    rv_live_group_list.setVisibility(View.GONE);
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        controller.getLiveList2(1, channel, page_id, tagid, sort_type, contentBean.getIsShowColose().equals("true") ? "1" : "0", new IServiece.ILiveList() {
                            @Override
                            public void onFailure(String err_msg) {
                                if (iLoading != null) {
                                    iLoading.hideProgress();
                                }
                                ToastTools.showShort(err_msg);
                            }

                            @Override
                            public void onSuccess(LiveList liveList) {
                                if (iLoading != null) {
                                    iLoading.hideProgress();
                                }
                                if (page == 1) {
                                    listBeans.clear();
                                }
                                if (liveList != null && liveList.getList() != null && liveList.getList().size() > 0) {
                                    hasnext = liveList.isNext_page();
                                    if (liveList.getList() != null) {
                                        if (contentBean.getIsShowColose().equals("true")) {  //是否显示已结束
                                            listBeans.addAll(liveList.getList());
                                            liveListPagerRvAdap.setList(listBeans);
                                        } else {
                                            for (LiveList.ListBean listBean : liveList.getList()) {
                                                if (listBean.getStatus() != 2) {   //status 状态0预约1直播中2录播(回放)3圈子动态
                                                    listBeans.add(listBean);
                                                }
                                            }
                                            liveListPagerRvAdap.setList(listBeans);
                                        }
                                    }
                                }
                                if (listBeans.size() > 0) {
                                    rv_live_group_list.setVisibility(View.VISIBLE);
                                    tv_empty.setVisibility(View.GONE);
                                } else {
                                    rv_live_group_list.setVisibility(View.GONE);
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    adapter.setItemClick(new ItemClick() {
                        @Override
                        public void itemClick(View view, int position) {
                            // Tapping another channel resets paging to page 1 and clears the items
                            // before requesting; the selected title is ignored.
                            if (position != liveTitlePosition) {
                                liveTitlePosition = position;
                                if (iLoading != null) {
                                    iLoading.showProgress();
                                }
                                channel = list.get(position).getChannel();
                                tagid = list.get(position).getTagid();
                                sort_type = list.get(position).getSort_type();
                                page = 1;
                                listBeans.clear();
                                if (channel.equals("livetag")) {
                                    controller.getLiveList(page, tagid, sort_type, new IServiece.ILiveList() {
                                        @Override
                                        public void onFailure(String err_msg) {
                                            if (iLoading != null) {
                                                iLoading.hideProgress();
                                            }
                                            ToastTools.showShort(err_msg);
                                        }

                                        @Override
                                        public void onSuccess(LiveList liveList) {
                                            if (iLoading != null) {
                                                iLoading.hideProgress();
                                            }
                                            if (page == 1) {
                                                listBeans.clear();
                                            }
                                            if (liveList != null && liveList.getList() != null && liveList.getList().size() > 0) {
                                                hasnext = liveList.isNext_page();
                                                if (liveList.getList() != null) {
                                                    if (contentBean.getIsShowColose().equals("true")) {  //是否显示已结束
                                                        listBeans.addAll(liveList.getList());
                                                        liveListPagerRvAdap.setList(listBeans);
                                                    } else {
                                                        for (LiveList.ListBean listBean : liveList.getList()) {
                                                            if (listBean.getStatus() != 2) {   //status 状态0预约1直播中2录播(回放)3圈子动态
                                                                listBeans.add(listBean);
                                                            }
                                                        }
                                                        liveListPagerRvAdap.setList(listBeans);
                                                    }
                                                }
                                            }
                                            if (listBeans.size() > 0) {
                                                rv_live_group_list.setVisibility(View.VISIBLE);
                                                tv_empty.setVisibility(View.GONE);
                                            } else {
                                                rv_live_group_list.setVisibility(View.GONE);
                                                tv_empty.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                } else {
                                    controller.getLiveList2(page, channel, page_id, tagid, sort_type, contentBean.getIsShowColose().equals("true") ? "1" : "0", new IServiece.ILiveList() {
                                        @Override
                                        public void onFailure(String err_msg) {
                                            if (iLoading != null) {
                                                iLoading.hideProgress();
                                            }
                                            ToastTools.showShort(err_msg);
                                        }

                                        @Override
                                        public void onSuccess(LiveList liveList) {
                                            if (iLoading != null) {
                                                iLoading.hideProgress();
                                            }
                                            if (page == 1) {
                                                listBeans.clear();
                                            }
                                            if (liveList != null && liveList.getList() != null && liveList.getList().size() > 0) {
                                                hasnext = liveList.isNext_page();
                                                if (liveList.getList() != null) {
                                                    if (contentBean.getIsShowColose().equals("true")) {  //是否显示已结束
                                                        listBeans.addAll(liveList.getList());
                                                        liveListPagerRvAdap.setList(listBeans);
                                                    } else {
                                                        for (LiveList.ListBean listBean : liveList.getList()) {
                                                            if (listBean.getStatus() != 2) {   //status 状态0预约1直播中2录播(回放)3圈子动态
                                                                listBeans.add(listBean);
                                                            }
                                                        }
                                                        liveListPagerRvAdap.setList(listBeans);
                                                    }
                                                }
                                            }
                                            if (listBeans.size() > 0) {
                                                rv_live_group_list.setVisibility(View.VISIBLE);
                                                tv_empty.setVisibility(View.GONE);
                                            } else {
                                                rv_live_group_list.setVisibility(View.GONE);
                                                tv_empty.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else {
                    rv_live_group_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
                liveListPagerRvAdap.setItemClick(new RvItemClick() {
                    @Override
                    public void itemClick(View view, int position) {
                        if (liveListPagerRvAdap.getList() != null && liveListPagerRvAdap.getList().size() > 0) {
                            // Status 0 opens booking, 1 the live view with its cover image, and
                            // any other status the finished view.
                            switch (liveListPagerRvAdap.getList().get(position).getStatus()) {
                                case 0:
                                    display.goLiveBook(liveListPagerRvAdap.getList().get(position).getId());
                                    break;
                                case 1:
                                    display.goLiveWatch(liveListPagerRvAdap.getList().get(position).getId(), liveListPagerRvAdap.getList().get(position).getCover_img());
                                    break;
                                default:
                                    display.goLiveFinish(liveListPagerRvAdap.getList().get(position).getId());

                                    break;
                            }
                        }
                    }

                    @Override
                    public void btn1Click(View view, int position) {
                        if (liveListPagerRvAdap.getList() != null && liveListPagerRvAdap.getList().size() > 0) {
                            // iLoading is used here without a null check, so the book button needs
                            // a caller that passed one. A successful booking marks the entry
                            // is_advance "1" and refreshes the list.
                            iLoading.showProgress();
                            controller.bookLive(liveListPagerRvAdap.getList().get(position).getId(), new IServiece.IString() {
                                @Override
                                public void success(String msg) {
                                    iLoading.hideProgress();
                                    ToastTools.showShort(msg);
                                    liveListPagerRvAdap.getList().get(position).setIs_advance("1");
                                    liveListPagerRvAdap.notifyDataSetChanged();
                                }

                                @Override
                                public void faied(String msg) {
                                    iLoading.hideProgress();
                                    ToastTools.showShort(msg);
                                }
                            });
                        }
                    }
                });
            }
        }
        return view;
    }

    public View c_live_list() {
        // Horizontal avatar strip of live streams, filled from page 1 of getLiveList with empty
        // tag and sort; the more button opens the live list route through goUrl.
        View v_live = LayoutInflater.from(activity).inflate(R.layout.c_live_list, null);
        RecyclerView rv = v_live.findViewById(R.id.rv);
        LinearLayoutManager ms = new LinearLayoutManager(activity);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(ms);
        rv.setHasFixedSize(true);
        C_LiveAvatarListRvAdap adapter = new C_LiveAvatarListRvAdap(activity);
        rv.setAdapter(adapter);
        TextView iv_more_live = (TextView) v_live.findViewById(R.id.iv_more_live);
        iv_more_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display.goUrl("c=live&a=live_list", "");
            }
        });
        controller.getLiveList(1, "", "", new IServiece.ILiveList() {
            @Override
            public void onFailure(String err_msg) {
                ToastTools.showShort(err_msg);
            }

            @Override
            public void onSuccess(LiveList liveList) {
                if (liveList != null && liveList.getList() != null && liveList.getList().size() > 0) {
                    adapter.setList(liveList.getList());
                }
                // After each successful response the strip is shown only if the adapter holds
                // items; a failure only toasts and leaves visibility as laid out.
                if (adapter.getItemCount() > 0) {
                    v_live.setVisibility(View.VISIBLE);
                } else {
                    v_live.setVisibility(View.GONE);
                }

            }
        });
        // Taps route by status as in the live component; the button callback does nothing.
        adapter.setItemClick(new RvItemClick() {
            @Override
            public void itemClick(View view, int position) {
                if (adapter.getList() != null && adapter.getList().size() > 0) {
                    switch (adapter.getList().get(position).getStatus()) {
                        case 0:
                            display.goLiveBook(adapter.getList().get(position).getId());
                            break;
                        case 1:
                            display.goLiveWatch(adapter.getList().get(position).getId(), adapter.getList().get(position).getCover_img());
                            break;
                        default:
                            display.goLiveFinish(adapter.getList().get(position).getId());
                            break;
                    }
                }
            }

            @Override
            public void btn1Click(View view, int position) {

            }
        });

        return v_live;
    }

    /**
     * 总的组建
     */
    public View setConponment(SmartRefreshLayout semartRefresh_layout, boolean islast, JsonObject jsonObject, MapView mapView,
                              IServiece.IShowShoppingView view, IServiece.ILoading iLoading, String page_id, int is_show_group, StickyScrollView stickyScrollView) {


        // Dispatches one component object: null input, a missing, empty or unknown field_type give
        // null. Most builders read the "content" member, but store, attention_collect, image_ad2,
        // goods_component, goods_group4, new_activity_module, cube and the bargain, tuan, seckill
        // and presale modules map the whole object, and goods_group1 reads "goods_group_list".
        Gson gson = new Gson();
        if (jsonObject != null && jsonObject.has("field_type")) {
            String field_type = jsonObject.get("field_type").getAsString();
            if (field_type == null) return null;
            if (TextUtils.isEmpty(field_type)) return null;
            switch (field_type) {
                case "rich_text":
                    // content and bgcolor must both be present: get returns null for a missing
                    // member, so getAsString would throw a NullPointerException.
                    return c_richText(jsonObject.get("content").getAsString(), jsonObject.get("bgcolor").getAsString());
                case "title":
                    return c_title(gson.fromJson(jsonObject.get("content"), ContentTitleVo.class));
                case "text_nav":
                    return c_text_navs(jsonObject.get("content"));
                case "link":
                    return c_link(jsonObject.get("content"));
                case "line":
                    return c_line();
                case "white":
                    // height is passed as its JSON text, quotes included, for c_white to strip.
                    return c_white(jsonObject.get("height").toString());
                case "store":
                    return c_store(gson.fromJson(jsonObject, StoreVo.class));
                case "notice":
                    // content is passed as JSON text for c_notice to strip its quotes.
                    return c_notice(jsonObject.get("content").toString());
                case "tpl_shop":
                    return c_tpl_shop(gson.fromJson(jsonObject.get("content"), ContentTplShopVo.class));
                case "tpl_shop1":
                    return c_tpl_shop1(gson.fromJson(jsonObject.get("content"), ContentTplShop01Vo.class));
                case "attention_collect":
                    return c_attention_collect(gson.fromJson(jsonObject, ContentAttentionCollectVo.class));
                case "subject_menu": {
                    JsonElement json = jsonObject.get("content");
                    List<ContentSubjectMenuVo> contentSubjectMenuVosList = new ArrayList<ContentSubjectMenuVo>();

                    // A fixed 精选 entry with id "0" always comes first, before the parsed menu
                    // entries.
                    ContentSubjectMenuVo contentSubjectMenuVo = new ContentSubjectMenuVo("0", "精选", "");
                    contentSubjectMenuVosList.add(contentSubjectMenuVo);
                    if (json.isJsonArray()) {
                        JsonParser parser = new JsonParser();                                //创建JSON解析器
                        JsonArray jsonArray = parser.parse(json.toString()).getAsJsonArray();  //转化成json数组
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonElement mould = jsonArray.get(i);
                            ContentSubjectMenuVo contentSubjectMenuVo_ = gson.fromJson(mould, ContentSubjectMenuVo.class);
                            contentSubjectMenuVosList.add(contentSubjectMenuVo_);
                        }
                    }
                    return c_subject_menu(contentSubjectMenuVosList);
                }
                case "subject_display":
                    return c_subject_display(gson.fromJson(jsonObject.get("content"), ContentSubjectDisplayVo.class));
                case "article":
                    return c_article(gson.fromJson(jsonObject.get("content"), ContentArticleVo.class));
                case "map":
                    return c_map(mapView, gson.fromJson(jsonObject.get("content"), ContentMapVo.class));
                case "coupons": {
                    JsonElement json = jsonObject.get("content");
                    List<ContentCouponsVo> contentCouponsVos = new ArrayList<>();
                    // content must be present since it is dereferenced; a non-array content gives
                    // c_coupons an empty list.
                    if (json.isJsonArray()) {
                        JsonParser parser = new JsonParser();                                //创建JSON解析器
                        JsonArray jsonArray = parser.parse(json.toString()).getAsJsonArray();  //转化成json数组
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonElement mould = jsonArray.get(i);
                            ContentCouponsVo contentCouponsVo = gson.fromJson(mould, ContentCouponsVo.class);
                            contentCouponsVos.add(contentCouponsVo);
                        }
                    }
                    return c_coupons(contentCouponsVos);
                }
                case "image_nav": {
                    JsonElement json = jsonObject.get("content");
                    List<ContentImageNavVo> contentImageNavVos = new ArrayList<>();
                    if (json != null && json.isJsonArray()) {
                        JsonParser parser = new JsonParser();                                //创建JSON解析器
                        JsonArray jsonArray = parser.parse(json.toString()).getAsJsonArray();  //转化成json数组
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonElement mould = jsonArray.get(i);
                            ContentImageNavVo contentImageNavVo = gson.fromJson(mould, ContentImageNavVo.class);
                            contentImageNavVos.add(contentImageNavVo);
                        }
                    }
                    return c_image_nav(contentImageNavVos);
                }
                case "image_ad": {
                    JsonElement json = jsonObject.get("content");
                    ContentImageAdVo contentImageAdVo;
                    if (json != null) {
                        contentImageAdVo = gson.fromJson(json, ContentImageAdVo.class);
                        // Without at least one nav entry no image-ad view is built and null is
                        // returned.
                        if (contentImageAdVo != null && contentImageAdVo.getNav_list() != null && contentImageAdVo.getNav_list().size() > 0) {
                            return c_image_ad(contentImageAdVo);
                        }
                    }
                    return null;
                }
                case "image_ad2": {
                    return c_image_ad2(gson.fromJson(jsonObject, ImageAd2.class));
                }
                case "goods":
                    return c_goods(gson.fromJson(jsonObject.get("content"), ContentGoodsVo.class), view);
                case "goods_component":
                    GoodsComponent goodsComponent;
                    goodsComponent = gson.fromJson(jsonObject, GoodsComponent.class);
                    return c_goods_component(goodsComponent, view);
                case "goods_group1": {
                    JsonElement json = jsonObject.get("goods_group_list");
                    List<ContentGoodsGroup01Vo> contentGoodsGroup01Vos = new ArrayList<>();
                    if (json != null && json.isJsonArray()) {
                        JsonParser parser = new JsonParser();                                //创建JSON解析器
                        JsonArray jsonArray = parser.parse(json.toString()).getAsJsonArray();  //转化成json数组
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonElement mould = jsonArray.get(i);
                            ContentGoodsGroup01Vo contentGoodsGroup01Vo = gson.fromJson(mould, ContentGoodsGroup01Vo.class);
                            contentGoodsGroup01Vos.add(contentGoodsGroup01Vo);
                        }
                    }
                    return c_goods_group1(contentGoodsGroup01Vos, view);
                }
                case "goods_group2":
                    return c_goods_group2(gson.fromJson(jsonObject.get("content"), ContentGoodsGroup02Vo.class), view);
                //新商品组件4
                case "goods_group4":
                    GoodsGroup4 goodsGroup4;
                    goodsGroup4 = gson.fromJson(jsonObject, GoodsGroup4.class);
                    return c_goods_group4(semartRefresh_layout, islast, goodsGroup4, view, stickyScrollView);
                case "new_activity_module":
                    return c_new_activity_module(gson.fromJson(jsonObject, ContentNewActivityModuleVo.class));
                case "cube":
                    return c_cube(gson.fromJson(jsonObject, ContentCubeVo.class));
                case "bargain_module":
                    return c_bargain_module(gson.fromJson(jsonObject, BargainModule.class));
                case "tuan_module":
                    // tuan_module and seckill_module share the cached pair: with is_show_group 1
                    // the combined block appears only once both have been seen, so the first of
                    // the two returns null and the second returns the block. Example: tuan first
                    // returns null, seckill later returns the combined view. is_show_group 0
                    // builds each alone; other values return null.
                    tuanModule = gson.fromJson(jsonObject, BargainModule.class);
                    if (is_show_group == 1) {
                        if (tuanModule != null && seckillModule != null) {
                            return c_seckill_tuan_module(tuanModule, seckillModule);
                        }
                    }
                    if (is_show_group == 0) {
                        return c_tuan_module(tuanModule);
                    }
                    return null;

                case "seckill_module":
                    seckillModule = gson.fromJson(jsonObject, PresaleModule.class);
                    if (is_show_group == 1) {
                        if (tuanModule != null && seckillModule != null) {
                            return c_seckill_tuan_module(tuanModule, seckillModule);
                        }
                    }
                    if (is_show_group == 0) {
                        return c_seckill_module(seckillModule);
                    }
                    return null;
                case "presale_module":
                    return c_presale_module(gson.fromJson(jsonObject, PresaleModule.class));
                case "live_player":
                    // live_player ignores its payload and builds the avatar strip.
                    return c_live_list();
            }
        }
        return null;
    }

    public View c_subject_menu(List<ContentSubjectMenuVo> vo) {
        return null;
    }
}
