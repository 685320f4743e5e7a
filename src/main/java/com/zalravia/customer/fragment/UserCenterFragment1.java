/*
 * Shows the signed-in user's profile header, three order-count badges and a grid of buttons that
 * lead to other screens. initView registers with the event bus, creates the UserController, sizes
 * the header and sends a store service-list request that saves the first entry's qq value in
 * Constant.qq_kefu. The profile is loaded through setUserVisibleHint, which calls getIsMember and
 * then getUserMsg whichever way that check ends; matching string events on the bus also call
 * getUserMsg. getUserMsg writes the nickname, avatar and auth flag into static Constant fields
 * that other code reads. onViewClicked maps each bound view id to a screen, an event or an intent,
 * and the bus registration made in initView is undone in onDestroy.
 */
package com.zalravia.customer.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.WebViewActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.UserController;
import com.zalravia.customer.entity.MainShareIsMember;
import com.zalravia.customer.entity.PersonalCenterMsg;
import com.zalravia.customer.entity.UserBean;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class UserCenterFragment1 extends BaseFragment2 {

    /**
     * Set by UserCenterFragment1_ViewBinding together with a click listener; like every bound
     * field here it is null again after that class's unbind.
     */
    @BindView(R.id.iv_user_icon)
    CircularImage iv_user_icon;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_live)
    ImageView iv_live;
    /**
     * Header container whose height initAction scales to the screen width.
     */
    @BindView(R.id.cl_user)
    ConstraintLayout cl_user;
    //待付款
    @BindView(R.id.tv_daifukuan)
    TextView tv_daifukuan;
    //待发货
    @BindView(R.id.tv_daifahuo)
    TextView tv_daifahuo;
    //待收货
    @BindView(R.id.tv_daishouhuo)
    TextView tv_daishouhuo;

    /**
     * This is created in initAction, so it exists only after initView has run. setUserVisibleHint
     * skips its load until then, and initView runs it if the page is already visible.
     */
    private UserController controller;

    @Override
    public int getMianLayout() {
        return R.layout.activity_user_center1;
    }

    /**
     * initAction must run before the visibility replay below, because it creates the controller
     * that setUserVisibleHint checks for.
     */
    @Override
    public void initView() {
        EventBusUtil.register(this);
        initAction();
        initData();
        // A visible hint delivered before this point did nothing because controller was still
        // null, so it is sent again here to start the first profile load.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    public void initAction() {
        controller = new UserController();
        // The cast requires cl_user's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams params
                = (LinearLayout.LayoutParams) cl_user.getLayoutParams();
        //设置高度为宽度的比例，用于适配
        params.height = (int)((getResources().getDisplayMetrics().widthPixels / 375f) * 182);
    }


    public void initData() {
        initQQ();
    }

    /**
     * 刷新页面
     *
     * @param type
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String type) {
        // Every listed tag causes the same profile reload; any other string posted on the bus is
        // ignored.
        if (type.equals("refresh_user")) {
            getUserMsg();
        } else if (type.equals("OrderForGoodsActivity")) {
            getUserMsg();
        } else if (type.equals("OrderFragment1")) {
            getUserMsg();
        } else if (type.equals("OrderFragment2")) {
            getUserMsg();
        } else if (type.equals("OrderFragment3")) {
            getUserMsg();
        } else if (type.equals("OrderFragment4")) {
            getUserMsg();
        } else if (type.equals("OrderFragment")) {
            getUserMsg();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView so that bus events stop reaching this fragment
        // once it is destroyed.
        EventBusUtil.unregister(this);
    }

    // 读取客服列表，取第一个的QQ号
    private void initQQ() {
        // Sends the store id from Constant.StoreId as a POST body parameter, added to the client's
        // default request params.
        String url = ServiceUrlManager.service_list;
        RequestParams parms = APPRestClient.getRequestParams();
        parms.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, parms, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null) {
                    String json = responseInfo.result;
                    // The body is parsed only when its text contains "err_code", so a body without
                    // that key is skipped rather than handed to the JSON parser.
                    if (json != null && json.contains("err_code")) {
                        JsonElement element = new JsonParser().parse(json);
                        JsonObject jsonObject = element.getAsJsonObject();
                        String err_code = jsonObject.get("err_code").getAsString();
                        // Only err_code "0" is acted on; any other code leaves Constant.qq_kefu
                        // untouched.
                        switch (err_code) {
                            case "0":
                                // err_msg must be a JSON object and service_list a JSON array,
                                // otherwise nothing is read.
                                JsonObject msg = jsonObject.has("err_msg") && jsonObject.get("err_msg").isJsonObject() ? jsonObject.getAsJsonObject("err_msg") : null;
                                if (msg != null && msg.has("service_list") && msg.get("service_list").isJsonArray()) {
                                    JsonArray jsonArray = msg.get("service_list").getAsJsonArray();
                                    // Only the first service entry is used; an empty list keeps
                                    // whatever value Constant.qq_kefu already held.
                                    if (jsonArray != null && jsonArray.size() > 0) {
                                        JsonObject item = jsonArray.get(0).getAsJsonObject();
                                        // A missing or JSON-null qq field is skipped, so it does
                                        // not replace an earlier value.
                                        if (item.has("qq") && !item.get("qq").isJsonNull()) {
                                            Constant.qq_kefu = item.get("qq").getAsString();
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

            }

            // Network failures are ignored, so toQQ later uses the previously stored number.
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only once initView has created the controller; when the page becomes hidden,
        // nothing is loaded.
        if (isVisibleToUser && controller != null) {
            controller.getIsMember(new IServiece.IIsMember() {
                @Override
                public void onSuccess(MainShareIsMember data) {
                    // The profile is reloaded whether the membership check succeeds or fails; its
                    // result is not read here.
                    getUserMsg();
                }

                @Override
                public void onFailure(String msg) {
                    getUserMsg();
                }
            });

        }
    }

    /**
     * 获取个人中心信息
     */
    private void getUserMsg() {
        // Each path through the callbacks below hides this dialog again.
        showProgressDialog();
        // The live icon is hidden when anchor_team_type is 0; onViewClicked handles only the
        // values 1 and 2 for it.
        iv_live.setVisibility(Constant.anchor_team_type == 0 ? View.GONE : View.VISIBLE);
        controller.getPerSonalMsg(new IServiece.IPersonalMsg() {
            @Override
            public void onSuccess(PersonalCenterMsg data) {
                if (data != null) {
                    setUserMsg(data);
                    // wxAuthed becomes true only when is_need_auth is 0; any other value sets it
                    // to false.
                    Constant.wxAuthed = data.getIs_need_auth() == 0;
                }
                // The dialog is hidden even when data is null, though nothing on screen changes
                // then.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }


    /**
     * For each of the three order counts, 0 hides the badge with INVISIBLE so its layout space is
     * kept, 1 to 99 is shown through formatInteger, and anything above 99 reads "99+", e.g. 150
     * unpaid orders shows "99+" and 7 shows formatInteger(7, "0").
     */
    private void setUserMsg(PersonalCenterMsg data) {
        if (data == null) {
            return;
        }
        UserBean user = data.getUser();
        if (user != null){
            setUserData(user);
        }
        PersonalCenterMsg.UserOrderNums user_order_nums = data.getUser_order_nums();
        //待付款订单数
        if (user_order_nums.getUnpay_num() == 0) {
            tv_daifukuan.setVisibility(View.INVISIBLE);
        } else {
            tv_daifukuan.setVisibility(View.VISIBLE);
            if (user_order_nums.getUnpay_num() > 99) {
                tv_daifukuan.setText("99+");
            } else {
                tv_daifukuan.setText(StringUtils.formatInteger(user_order_nums.getUnpay_num(), "0"));
            }
        }
        //待发货订单数
        if (user_order_nums.getUnshipped_num() == 0) {
            tv_daifahuo.setVisibility(View.INVISIBLE);
        } else {
            tv_daifahuo.setVisibility(View.VISIBLE);
            if (user_order_nums.getUnshipped_num() > 99) {
                tv_daifahuo.setText("99+");
            } else {
                tv_daifahuo.setText(StringUtils.formatInteger(user_order_nums.getUnshipped_num(), "0"));
            }
        }
        //待收货订单数
        if (user_order_nums.getDelivery_num() == 0) {
            tv_daishouhuo.setVisibility(View.INVISIBLE);
        } else {
            tv_daishouhuo.setVisibility(View.VISIBLE);
            if (user_order_nums.getDelivery_num() > 99) {
                tv_daishouhuo.setText("99+");
            } else {
                tv_daishouhuo.setText(StringUtils.formatInteger(user_order_nums.getDelivery_num(), "0"));
            }
        }
    }

    private void setUserData(UserBean user) {
        if (user != null) {
            // Nickname and avatar are copied into static Constant fields so that other screens can
            // read them without another request.
            Constant.user_name = user.getNickname();
            Constant.avatar = user.getAvatar();
            // Glide shows user_avatar_y while loading and again if the load fails.
            Glide.with(getContext()).load(user.getAvatar()).placeholder(R.mipmap.user_avatar_y).error(R.mipmap.user_avatar_y).into(iv_user_icon);
            // A null nickname is shown as empty text rather than passed to setText as null.
            tv_user_name.setText(user.getNickname() != null ? user.getNickname() : "");
        }
    }


    /**
     * Every id in this list is also wired up by UserCenterFragment1_ViewBinding, so any id added
     * here needs a matching view in the layout.
     */
    @OnClick({R.id.iv_user_icon, R.id.iv_setting, R.id.iv_live,
            R.id.tv_personal_rule, R.id.tv_personal_rule2, R.id.btn_daifukuan,
            R.id.btn_daifahuo, R.id.btn_yifahuo, R.id.btn_yiwancheng,
            R.id.btn_wodedingdan, R.id.btn_lijuan, R.id.btn_address,
            R.id.btn_cart, R.id.btn_kefu, R.id.btn_shouhou,
            R.id.btn_shoucang, R.id.btn_huodong, R.id.btn_fankui,R.id.btn_pintuan, R.id.btn_follow,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_icon:
                //个人资料
                ARouter.getInstance().build("/app/changeuserinfoactivity").navigation();
                break;
            case R.id.iv_setting:
                //设置
                display.goUserSetting();
                break;
            case R.id.iv_live:
                //直播团队/开通团队
                if (Constant.anchor_team_type == 1) {
                    display.goOpenLivePay();//开通直播
                } else if (Constant.anchor_team_type == 2) {
                    display.goOpenLiveTeam();//开通团队
                }
                break;
            case R.id.tv_personal_rule:
                //用户协议
                ruleOpen(1);
                break;
            case R.id.tv_personal_rule2:
                //隐私政策
                ruleOpen(2);
                break;

            //-----------我的订单--------------
            case R.id.btn_daifukuan:
                //待付款
                display.goOrder(Constant.Order.daifukuan);
                break;
            case R.id.btn_daifahuo:
                //待发货
                display.goOrder(Constant.Order.daifahuo);
                break;
            case R.id.btn_yifahuo:
                //待收货/已发货
                display.goOrder(Constant.Order.yifahuo);

                break;
            case R.id.btn_yiwancheng:
                display.goOrder(Constant.Order.yiwancheng);
                break;

            case R.id.btn_wodedingdan:
                display.goOrder(Constant.Order.all);
                break;
            case R.id.btn_lijuan:
                //优惠券
                display.goCouponUser();
                break;
            case R.id.btn_address:
                //收货地址
                display.goReceiveGoodAddr();
                break;
            case R.id.btn_cart:
                //购物车
                EventBusUtil.sendEvent("shoppingCat/index");
                break;
            case R.id.btn_kefu:
                //QQ客服
                toQQ();
                break;
            case R.id.btn_shouhou:
                //售后退款
                display.goAfterSale();
                break;
            case R.id.btn_shoucang:
                //商品收藏
                display.goMyCollect();
                break;
            case R.id.btn_huodong:
                //趣味活动
                ARouter.getInstance().build("/app/thewinningdetailact").navigation();
                break;
            case R.id.btn_fankui:
                //意见反馈
                ARouter.getInstance().build("/app/feedbackactivity").navigation();
                break;
            case R.id.btn_pintuan:
                //我的拼团
                ARouter.getInstance().build("/app/mybookgroupactivity").navigation();
                break;
            case R.id.btn_follow:
                //我的关注
                ARouter.getInstance().build("/app/myfollowactivity").navigation();
                break;
        }
    }

    /**
     * Appends Constant.qq_kefu to the URI and opens it with ACTION_VIEW. If no installed app
     * handles the URI, startActivity throws ActivityNotFoundException, which is caught here and
     * reported with a toast.
     */
    private void toQQ() {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + Constant.qq_kefu;// uin是发送过去的qq号码
            Log.d("djg", "url==" + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showLong("您还没有安装QQ，请先安装软件");
        }
    }


    /**
     * Opens WebViewActivity with the URL and TITLE extras; type 1 and type 2 each have a fixed
     * page, and any other value does nothing.
     */
    private void ruleOpen(int type) {
        if (type == 1) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("URL", "https://admin.store.example/user.php?c=agreement&a=getAgreement&store_id=4&id=2");
            intent.putExtra("TITLE", "用户协议");
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("URL", "https://admin.store.example/user.php?c=agreement&a=getAgreement&store_id=4&id=3");
            intent.putExtra("TITLE", "隐私政策");
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
