/*
 * Renders a store's home page from a JSON payload delivered over EventBus. initView creates the
 * controller and component helper, starts the staggered firework GIFs, makes pull-to-refresh post
 * a "refresh" event, and wires the navigation clicks. When a sticky JsonObject arrives,
 * handleEvent ends the refresh and rebuilds the component container from custom_field_list through
 * ConponmentUtils. It then fills the store header, the distribution banner and the floating
 * button, and writes several values into Constant's static fields. Clicks and the cart callback go
 * through display, ARouter or the controller's guide request, with the progress dialog shown and
 * hidden around those requests.
 */
package com.zalravia.customer.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.MapView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.DrpData;
import com.zalravia.customer.entity.NewGuide;
import com.zalravia.customer.entity.StoreVo;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.scrollview.StickyScrollView;
import com.zalravia.customer.utils.BallPulseFooter1;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.DrawableTintUtil;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.GsonUtil;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the shopping-view and loading callbacks because handleEvent passes this fragment
 * twice to every component built by ConponmentUtils, so components report cart actions, failures
 * and loading state back here.
 */
public class HomePageFragment extends BaseFragment2 implements IServiece.IShowShoppingView, IServiece.ILoading {
    /**
     * Created in initView and reused for every payload; it builds each page component, and its
     * seckillModule and tuanModule references are reset before each rebuild.
     */
    private ConponmentUtils conponmentUtils;
    /**
     * Created in initView before conponmentUtils, which receives it; getDialogMsg also uses it, so
     * neither may run before initView.
     */
    private PublicController controller;
    private static final String TAG = "HomePageFragment";


    /**
     * Layout resource id returned to the base class; every view bound below must exist in this
     * layout.
     */
    @Override
    public int getMianLayout() {
        return R.layout.fragment_homepage;
    }

    @BindView(R.id.ns_layout)
    StickyScrollView nsLayout;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.ll_shop_container)
    LinearLayout llShopContainer;
    @BindView(R.id.ll_style)
    LinearLayout ll_style;

    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.iv_gif1)
    ImageView iv_gif1;
    @BindView(R.id.iv_gif2)
    ImageView iv_gif2;
    @BindView(R.id.iv_gif3)
    ImageView iv_gif3;
    @BindView(R.id.iv_gif4)
    ImageView iv_gif4;
    @BindView(R.id.iv_gif5)
    ImageView iv_gif5;
    @BindView(R.id.iv_gif6)
    ImageView iv_gif6;
    @BindView(R.id.iv_gif7)
    ImageView iv_gif7;

    @BindView(R.id.rl_shop_main_top)
    RelativeLayout rlShopMainTop;
    @BindView(R.id.iv_shop_main_logo)
    CircularImage ivShopMainLogo;
    @BindView(R.id.tv_shop_main_name)
    TextView tvShopMainName;
    @BindView(R.id.tv_shop_main_center)
    TextView tvShopMainCenter;
    @BindView(R.id.iv_main_shopCart)
    ImageView ivMainShopCart;
    @BindView(R.id.ll_cat_ok)
    LinearLayout ll_cat_ok;
    @BindView(R.id.btn_main_img)
    ImageView btnMainImg;
    @BindView(R.id.btn_main_txt)
    TextView btnMainTxt;
    @BindView(R.id.btn_drp_close)
    TextView btnDrpClose;

    @BindView(R.id.rl_dropData)
    RelativeLayout rlDropData;
    @BindView(R.id.iv_avtar)
    CircularImage ivAvtar;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_button)
    TextView tvButton;
    /**
     * Holds the last payload that carried custom_field_list; payloads without that key never
     * replace it.
     */
    JsonObject msg_obj = null;
    /**
     * Stays empty until a payload carries page_id, and keeps the previous value when a later
     * payload lacks it; each component receives it.
     */
    private String page_id = "";
    @BindView(R.id.tv_dp)
    TextView tv_dp;
    @BindView(R.id.tv_area)
    TextView tv_area;


    /**
     * Handed to every component and, when non-null, forwarded the map lifecycle calls in onResume,
     * onPause and onDestroy.
     */
    private MapView mapView;

    @Override
    public void initView() {
        // Must exist before ConponmentUtils is constructed, since the helper is given this
        // controller.
        controller = new PublicController();
        conponmentUtils = new ConponmentUtils(getActivity(), display,controller);

        // All seven views load the same animated drawable, with start delays of 0, 1111, 2222 or
        // 3333 ms so the bursts are out of step; gif1 and gif5 start at once, gif7 last. The
        // getActivity check skips the load when the fragment has been detached before the delay
        // ends, because Glide.with needs a live activity.
        iv_gif1.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null) {
                    Glide.with(getActivity())
                            .asGif()
                            .load(R.drawable.yanhua)
                            .into(iv_gif1);

                }

            }
        }, 0);
        iv_gif2.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null) {
                    Glide.with(getActivity())
                            .asGif()
                            .load(R.drawable.yanhua)
                            .into(iv_gif2);

                }

            }
        }, 1111);
        iv_gif3.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null) {
                    Glide.with(getActivity())
                            .asGif()
                            .load(R.drawable.yanhua)
                            .into(iv_gif3);

                }

            }
        }, 2222);
        // Shares the 2222 ms delay with gif3, so these two start together.
        iv_gif4.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null) {
                    Glide.with(getActivity())
                            .asGif()
                            .load(R.drawable.yanhua)
                            .into(iv_gif4);

                }

            }
        }, 2222);
        iv_gif5.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null) {
                    Glide.with(getActivity())
                            .asGif()
                            .load(R.drawable.yanhua)
                            .into(iv_gif5);

                }

            }
        }, 0);
        iv_gif6.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null) {
                    Glide.with(getActivity())
                            .asGif()
                            .load(R.drawable.yanhua)
                            .into(iv_gif6);

                }

            }
        }, 1111);
        iv_gif7.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null) {
                    Glide.with(getActivity())
                            .asGif()
                            .load(R.drawable.yanhua)
                            .into(iv_gif7);

                }

            }
        }, 3333);


        // The header accent and both footer colours use the same value, while the layout's primary
        // colour is fully transparent.
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setAccentColor(Color.parseColor("#FFE4AD"));

        swipeRefresh.setPrimaryColors(Color.parseColor("#00000000"));
        swipeRefresh.setRefreshHeader(classicsHeader);
        //设置 Footer 为 球脉冲 样式
        BallPulseFooter1 ballPulseFooter = new BallPulseFooter1(getContext());
        ballPulseFooter.setAnimatingColor(Color.parseColor("#FFE4AD"));
        ballPulseFooter.setNormalColor(Color.parseColor("#FFE4AD"));
        swipeRefresh.setRefreshFooter(ballPulseFooter);
        // A pull only posts the "refresh" string event; the spinner keeps running until
        // handleEvent receives the next JsonObject and calls finishRefresh.
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EventBusUtil.sendEvent("refresh");
            }
        });
        // Load-more is off here, yet hideProgress still calls finishLoadMore, which is then
        // harmless.
        swipeRefresh.setEnableLoadMore(false);

        iv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display.goUrl("/goodsCategory","");
            }
        });
        // Shows Constant.area, or the fixed label 全国 when it is empty. handleEvent repeats this so
        // the label follows every new payload.
        tv_area.setText(StringTools.isEmpty(Constant.area) ? "全国" : Constant.area);
        ll_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        // Uses the shared doubleClick guard, so a tap within 50 ms of the previous
                        // accepted tap is ignored.
                        if (!doubleClick()) {
                            display.goProlist("");
                        }
            }
        });
        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!doubleClick()) {
                    ARouter.getInstance().build("/app/messagelistactivity").navigation();
                }
            }
        });
    }

    /**
     * Time of the last accepted click, shared by every guarded listener in this fragment, so a
     * quick tap on one control also blocks a tap on another.
     */
    public long lastTime = 0;

    @Override
    public boolean doubleClick() {
        if (System.currentTimeMillis() - lastTime < 50) {
            return true;
        }
        lastTime = System.currentTimeMillis();
        return false;
    }






    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "fragment生命周期···onAttach: ");
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "fragment生命周期···onCreate: ");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "fragment生命周期···onCreateView: ");
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here, after the views are bound, and unregistered in onDestroyView, so a
        // sticky JsonObject delivered on registration finds swipeRefresh set.
        EventBusUtil.register(this);
        Log.e(TAG, "fragment生命周期···onActivityCreated: ");
    }



    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "fragment生命周期···onStart: ");
    }



    /**
     * Also restores tv_dp from Constant.physical_title, so a title written to Constant while the
     * fragment was paused shows on return; the null check covers a resume before the view is
     * bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "fragment生命周期···onResume: ");
        if (mapView != null) {
            mapView.onResume();
        }
        if (Constant.physical_title != null && !Constant.physical_title.isEmpty() && tv_dp != null) {
            tv_dp.setText(Constant.physical_title);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "fragment生命周期···onPause: ");
        if (mapView != null) {
            mapView.onPause();
        }
    }



    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "fragment生命周期···onStop: ");
    }



    /**
     * After unregistering, EventBus keeps the latest sticky JsonObject, so a recreated view
     * receives it again when it registers in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
        Log.e(TAG, "fragment生命周期···onDestroyView: ");
    }



    /**
     * The map is destroyed with the fragment, not with its view, matching the non-null checks in
     * onResume and onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "fragment生命周期···onDestroy: ");
        if (mapView != null) {
            mapView.onDestroy();
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "fragment生命周期···onDetach: ");
    }



    /**
     * Sticky and on the main thread, so it also receives a JsonObject posted before registration
     * and may touch views directly.
     */
    @Subscribe(sticky =true,threadMode = ThreadMode.MAIN)
    public void handleEvent(JsonObject json) {
        // A null swipeRefresh means the views are not bound yet, so the event is ignored without
        // any view work.
        if (swipeRefresh == null)
            return;
            // The refresh ends even for payloads ignored below, so a pull never leaves the spinner
            // running once any JsonObject arrives.
            swipeRefresh.finishRefresh();
        if (json == null)
            return;
        // Only payloads with custom_field_list clear and rebuild the page; any other JsonObject
        // leaves the current content untouched.
        if(json.has("custom_field_list")){
            msg_obj = json;
            llShopContainer.removeAllViews();
        }else{
            return;
        }
        // One try block covers all rendering, so a parse or cast error partway keeps the
        // components already added but skips the header, banner and floating button that follow.
        try {
            Log.e(TAG, "getMainMsg: " + "  收到首页发来的消息"+json.toString() );
            if (json.has("page_id")) {
                page_id = json.get("page_id").getAsString();
            }

            tv_area.setText(StringTools.isEmpty(Constant.area) ? "全国" : Constant.area);

            // When custom_field_list is present but not an array, the container stays empty (it
            // was cleared above) and a toast is shown instead.
            if (json.has("custom_field_list") && json.get("custom_field_list") instanceof JsonArray) {
                // Searches the raw JSON text for both module markers. moreModule is true only when
                // a tuan_module and a seckill_module both appear, e.g. one of each gives 1 to
                // every component and a list with only seckill gives 0.
                String conponmentArray = json.get("custom_field_list").toString();
                int tuanIn = conponmentArray.indexOf("\"field_type\":\"tuan_module\"");
                int seckillModuleIn = conponmentArray.indexOf("\"field_type\":\"seckill_module\"");
                boolean moreModule = tuanIn > -1 && seckillModuleIn > -1 ? true : false;
                // Drops the module references from the previous payload so the rebuilt components
                // start without them.
                conponmentUtils.seckillModule = null;
                conponmentUtils.tuanModule = null;
                //模块组件
                JsonArray custom_field_list = json.get("custom_field_list").getAsJsonArray();
                if (custom_field_list != null && custom_field_list.size() > 0) {
                    for (int i = 0; i < custom_field_list.size(); i++) {
                        JsonObject jsonObject = custom_field_list.get(i).getAsJsonObject();
                        View view = null;
                        // Only the final entry is built with the true flag; every earlier entry
                        // gets false.
                        if (i == custom_field_list.size() - 1) {
                            //最后一个特殊处理
                            view = conponmentUtils.setConponment(swipeRefresh, true, jsonObject, mapView, HomePageFragment.this, HomePageFragment.this, page_id, moreModule ? 1 : 0, nsLayout);
                        } else {
                            view = conponmentUtils.setConponment(swipeRefresh, false, jsonObject, mapView, HomePageFragment.this, HomePageFragment.this, page_id, moreModule ? 1 : 0, nsLayout);
                        }
                        // A component that returns null adds nothing, so unknown or empty entries
                        // are skipped without breaking the order of the rest.
                        if (view != null)
                            llShopContainer.addView(view);
                    }
                }

            } else {
                ToastTools.showShort("店铺还没装修哦");
            }
            if (json.has("bgcolor") && json.get("bgcolor") != null) {
                String bgcolor = json.get("bgcolor").getAsString();
                if (bgcolor != null) {
                    bgcolor.trim().length();
                }
            }
            // logo, name and physical_title are read with GsonUtil.getString, so a missing key gives an
            // empty string and drp_data and the float button are still processed.
            if (json.has("store")) {
                // The store object is read twice: as a JsonObject for the string fields, and into
                // StoreVo for physical_id and show_head.
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonObject storeJson = parser.parse(json.get("store").toString()).getAsJsonObject();  //创建JsonObject对象
                StoreVo storeVo = new Gson().fromJson(json.get("store").toString(), StoreVo.class);
                Constant.store_icon = GsonUtil.getString(storeJson, "logo");
                ImageLoader.getInstance().displayImage(Constant.store_icon, ivShopMainLogo);
                Constant.physical_id = storeVo.getPhysical_id();
                String name = GsonUtil.getString(storeJson, "name");
                String physical_title = GsonUtil.getString(storeJson, "physical_title");
                Constant.store_name = name;
                tvShopMainName.setText(name);
                // The header is shown only when show_head is exactly "1"; null or any other value
                // hides it.
                if (storeVo.getShow_head() != null && storeVo.getShow_head().equals("1")) {
                    rlShopMainTop.setVisibility(View.VISIBLE);
                } else {
                    rlShopMainTop.setVisibility(View.GONE);
                }
                // setCompoundDrawables draws nothing until bounds are set, so each icon is sized
                // to 15 dp square first.
                Drawable drawable = getResources().getDrawable(R.drawable.icon_location);
                drawable.setBounds(0, 0, dp2px(15), dp2px(15));//第一0是距左边距离，第二0是距上边距离，15分别是长宽
                tv_dp.setCompoundDrawables(drawable, null, null, null);//只放左边
                tv_dp.setText(physical_title);
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_switch_w);
                drawable1.setBounds(0, 0, dp2px(15), dp2px(15));//第一0是距左边距离，第二0是距上边距离，15分别是长宽
                tv_xzdp.setCompoundDrawables(drawable1, null, null, null);//只放左边
                Drawable drawable2 = getResources().getDrawable(R.drawable.circle10_bg_touming);
                // The store-switch background is tinted with the main colour from Constant so it
                // follows the store theme.
                tv_xzdp.setBackground(DrawableTintUtil.tintDrawable(drawable2, Constant.getMaincolor()));
            }
            if (json.has("drp_data")) {
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonObject drpJson = parser.parse(json.get("drp_data").toString()).getAsJsonObject();  //创建JsonObject对象
                DrpData drpData = new Gson().fromJson(drpJson, DrpData.class);
                if (drpData != null) {
                    // allow_drp is compared as the string "true"; any other value, including null,
                    // hides the banner.
                    if ("true".equals(drpData.getAllow_drp())) {
                        rlDropData.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(drpData.getAvatar(), ivAvtar);
                        // Removes only these three span tags from the message; any other markup
                        // stays. A null msg throws here and is caught below, which also skips the
                        // floating button.
                        String resultMsg = drpData.getMsg().replace("<span class=\"nickname\">", "")
                                .replace("</span>", "")
                                .replace("<span class=\"limit-buy\">", "");
                        tvMsg.setText(resultMsg);

                    } else {
                        rlDropData.setVisibility(View.GONE);
                    }
                    // The button's visibility depends only on its text being non-empty, not on
                    // whether the banner itself is shown.
                    if (drpData.getDrp_button() != null && !"".equals(drpData.getDrp_button())) {
                        tvButton.setText(drpData.getDrp_button());
                        tvButton.setVisibility(View.VISIBLE);
                    } else
                        tvButton.setVisibility(View.GONE);
                }
            } else {
                rlDropData.setVisibility(View.GONE);
            }
            // Runs last, so any exception in the store or banner blocks skips it.
            setFloatBtn(json);

        } catch (JsonSyntaxException e) {
            Log.e("TAB", "解析错误"+e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("收到首页发来的消息" + "TAB", e.getMessage());
        }
    }

    @BindView(R.id.tv_xzdp)
    TextView tv_xzdp;
    @BindView(R.id.iv_type)
    ImageView iv_type;

    /**
     * Uses the system display metrics and truncates; e.g. 15 dp at density 3.0 gives 45 px.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean showNewGuideDialog = true;

    /**
     * Does nothing unless is_gift is present. Gift stores and storeType 2 show the text and image,
     * using index_xuanfu_img. Otherwise the text is hidden, the image uses index_img_src for
     * non-members only, and logged-in users trigger the guide request. show_index_img is read
     * unconditionally, so a payload with is_gift but no show_index_img throws and is caught in
     * handleEvent.
     */
    private void setFloatBtn(JsonObject json) {
        if (json.has("is_gift") && json.get("is_gift") != null) {
            String show_index_img = json.get("show_index_img").getAsString();
            // Stored globally because onViewClicked applies the same gift-store rule later.
            Constant.is_gift = json.get("is_gift").getAsInt();
            if (Constant.is_gift == 1 || Constant.storeType == 2) {
                if (show_index_img.equals("1")) {
                    btnMainTxt.setVisibility(View.VISIBLE);
                    btnMainImg.setVisibility(View.VISIBLE);
                    if (json.has("index_xuanfu_img") && json.get("index_xuanfu_img") != null) {
                        String index_img_src1 = json.get("index_xuanfu_img").getAsString();
                        RequestBuilder<Drawable> xuanfu = Glide.with(getContext())
                                .load(index_img_src1)
                                .placeholder(R.drawable.empty_default)
                                .error(R.drawable.empty_default);
                        xuanfu.into(btnMainImg);
                    }
                    if (json.has("is_member") && json.get("is_member") != null) {
                        // The label comes from Constant.is_member; the payload's is_member key
                        // only decides whether a label is set at all.
                        if (Constant.is_member == 0)
                            btnMainTxt.setText("开通会员>");
                        else {
                            btnMainTxt.setText("立即邀请>");
                        }
                    }
                } else {
                    btnMainTxt.setVisibility(View.GONE);
                    btnMainImg.setVisibility(View.GONE);
                }
            } else {
                btnMainTxt.setVisibility(View.GONE);
                if (show_index_img.equals("1") && Constant.is_member == 0) {
                    if (json.has("index_img_src") && json.get("index_img_src") != null) {
                        btnMainImg.setVisibility(View.VISIBLE);
                        String index_img_src = json.get("index_img_src").getAsString();
                        RequestBuilder<Drawable> request = Glide.with(getContext())
                                .load(index_img_src)
                                .placeholder(R.drawable.empty_default)
                                .error(R.drawable.empty_default);
                        request.into(btnMainImg);
                    } else {
                        btnMainImg.setVisibility(View.GONE);
                    }
                } else {
                    btnMainImg.setVisibility(View.GONE);
                }
                // In this branch every payload reaching a logged-in user requests the guide, so
                // each refresh can show it again.
                if (Constant.isLogin == true && Constant.is_gift != 1) {
                    getDialogMsg(1);
                }
            }
        }
    }

    /**
     * 获取引导信息：type 为 0 时显示推广弹窗，否则显示引导或分享海报
     */
    private void getDialogMsg(int type) {
        // The progress dialog is shown before the request and hidden in both callbacks, so each
        // call opens and closes it once.
        showProgressDialog();
        controller.getNewGuide(type, new IServiece.INewGuide() {
            @Override
            public void onSuccess(NewGuide guide) {
                // Type 0 shows the promotion only when show_entry is 1; a null guide or any other
                // value only logs.
                if (type == 0) {
                    if (guide != null && guide.getShow_entry() == 1) {
                        conponmentUtils.showPromote(guide);
                    } else {
                        Log.e(TAG, "onSuccess: 拉拉拉");
                    }
                } else {
                    if (guide != null) {
                        // Reads Constant.is_member when the response arrives: members go to the
                        // share poster, others see the guide dialog, and a null guide does
                        // nothing.
                        if (Constant.is_member == 1) {
                            display.goSharePoster(null, null, null, "pages/index/index", "", "product", "");
                        } else {
                            conponmentUtils.showGuide(guide);
                        }
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure() {
                hideProgressDialog();
            }
        });
    }


    @OnClick({R.id.iv_main_shopCart, R.id.btn_main_img, R.id.btn_main_txt, R.id.tv_shop_main_center, R.id.btn_drp_close, R.id.tv_button, R.id.tv_xzdp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both floating controls follow the setFloatBtn rule: gift stores or storeType 2 open
            // the VIP page, others request the promotion guide with type 0.
            case R.id.btn_main_img:
                if (Constant.is_gift == 1 || Constant.storeType == 2) {
                    display.goOpenVIP();
                } else {
                    getDialogMsg(0);
                }
                break;
            case R.id.btn_main_txt:
                if (Constant.is_gift == 1 || Constant.storeType == 2) {
                    display.goOpenVIP();
                } else {
                    getDialogMsg(0);
                }
                break;
            case R.id.btn_drp_close:
                rlDropData.setVisibility(View.GONE);
                break;
            case R.id.tv_button:
                display.goUserCenter();
                break;
            case R.id.tv_shop_main_center:
                try {
                    // Opens the user centre only when the header text equals the member-centre
                    // string resource; the cast assumes a MainActivity host, and any exception is
                    // caught and printed.
                    if (tvShopMainCenter.getText().toString().equals(getString(R.string.shop_details_huiyuanzhongxin))) {
                        ((MainActivity) getActivity()).goUserCenter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_main_shopCart:
                display.goShoppingCart();
                break;
            case R.id.tv_xzdp:
                // Opens store selection by route path; the store title shown on return comes from
                // Constant in onResume.
                ARouter.getInstance().build("/app/selectmdactivity").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the dialog before the toast so a failed request never leaves the progress dialog open.
     */
    @Override
    public void onFailure(String msg) {
        hideProgressDialog();
        ToastTools.showShort(msg);
    }

    @Override
    public void showCartView(String attr, BuyProductVo buyProductVo) {
        // Opens the buy sheet with buy-now and add-to-bag buttons; the callbacks below handle its
        // outcome.
        conponmentUtils.alertBuyButton(true, true, "立即购买", "加入购物袋", attr, "", buyProductVo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                // Posts the cart event, then fades in the confirmation view, which stays visible
                // for about one second.
                EventBusUtil.sendEvent("ShoppingCartActivity");
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
                ll_cat_ok.setAnimation(animation);
                ll_cat_ok.setVisibility(View.VISIBLE);
                // Waits off the main thread, then returns to the UI thread to fade the
                // confirmation out; the activity check skips this when the fragment has been
                // detached during the wait.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // 页面可能已在等待期间关闭
                        android.app.Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                                ll_cat_ok.setAnimation(animation);
                                ll_cat_ok.setVisibility(View.GONE);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void goProduct() {

            }
        });
    }

    @Override
    public void start(boolean isStart) {
        if (isStart)
            showProgressDialog();
        else
            hideProgressDialog();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
        swipeRefresh.finishLoadMore();
    }
}
