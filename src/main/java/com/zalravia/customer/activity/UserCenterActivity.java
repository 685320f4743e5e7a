/*
 * Shows the personal-center screen: it loads the user's profile summary through UserController,
 * fills in the avatar, level, invite code, account amounts, fan counts and inviter, and turns
 * clicks into navigation calls on display. initGui binds the views and registers for event-bus
 * Strings, onDestroy unregisters them, initAction creates the controller, and initData loads the
 * profile and the customer-service QQ number. refresh and getUserMsg both use controller, so they
 * need initAction to have run first. Several results go into static Constant fields (is_member,
 * wxAuthed, user_name, qq_kefu), and later clicks here and other screens read them.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.UserController;
import com.zalravia.customer.entity.MainShareIsMember;
import com.zalravia.customer.entity.PersonalCenterMsg;
import com.zalravia.customer.entity.SharePosterMsg;
import com.zalravia.customer.entity.UserBean;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.UtilsMethod;
import com.zalravia.customer.utils.service.APPRestClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class UserCenterActivity extends BABaseActivity {


    @BindView(R.id.iv_user_icon)
    CircularImage ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;

    @BindView(R.id.v_vip)
    LinearLayout vVip;
    @BindView(R.id.btn_my_invitee)
    LinearLayout btnMyInvitee;
    @BindView(R.id.btn_invite_code)
    TextView btnInviteCode;
    @BindView(R.id.ll_my_fans)
    LinearLayout ll_my_fans;

    @BindView(R.id.tv_my_account)
    TextView tvMyAccount;

    /**
     * Filled only by getPosterMsg and used in the "upgraded" text in setMemberLayout; it stays
     * empty until a poster response arrives.
     */
    private String member_alias = "";
    /**
     * The value btn_copy and btn_invite_code put on the clipboard; it stays empty when the server
     * sends a blank code, and in that case setUserMsg hides btn_copy.
     */
    private String invite_code = "";
    @BindView(R.id.btn_copy)
    TextView btnCopy;
    @BindView(R.id.tv_fan_description)
    TextView tvFanDescription;
    @BindView(R.id.btn_go_upgrade)
    TextView btnGoUpgrade;

    @BindView(R.id.rl_action_bar)
    RelativeLayout rlActionBar;

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.btn_bar_setting)
    ImageView btn_bar_setting;
    @BindView(R.id.rl_my_invitee)
    RelativeLayout rlMyInvitee;

    @BindView(R.id.tv_my_cash)
    TextView tvMyCash;

    @BindView(R.id.tv_my_unaccounted)
    TextView tvMyUnaccounted;

    @BindView(R.id.iv_invitee_icon)
    CircularImage ivInviteeIcon;
    @BindView(R.id.tv_invitee_name)
    TextView tvInviteeName;
    @BindView(R.id.tv_invitee_time)
    TextView tvInviteeTime;

    @BindView(R.id.v_vip2)
    View vVip2;
    @BindView(R.id.ll_my_account)
    LinearLayout ll_my_account;
    @BindView(R.id.ll3)
    LinearLayout ll3;

    @BindView(R.id.tv_my_fans_total)
    TextView tvMyFansTotal;
    @BindView(R.id.tv_my_fans_today)
    TextView tvMyFansToday;
    @BindView(R.id.tv_my_fans_yesterday)
    TextView tvMyFansYesterday;


    @BindView(R.id.btn_user_center_shouhuodizhi)
    LinearLayout btnUserCenterShouhuodizhi;
    @BindView(R.id.btn_user_center_gouwuche)
    LinearLayout btnUserCenterGouwuche;

    @BindView(R.id.btn_user_center_liquan)
    LinearLayout btnUserCenterLiquan;

    @BindView(R.id.btn_user_center_lianxikefu)
    LinearLayout btnUserCenterLianxikefu;
    @BindView(R.id.ll_my_live)
    LinearLayout ll_my_live;
    @BindView(R.id.btn_user_center_live_profit)
    LinearLayout btn_user_center_live_profit;

    @BindView(R.id.btn_user_center_live_team)
    LinearLayout btn_user_center_live_team;

    @BindView(R.id.btn_user_center_wodeshouhou)
    LinearLayout btnUserCenterWodeshouhou;

    @BindView(R.id.btn_user_center_wodepingtuan)
    LinearLayout btnUserCenterWodepingtuan;

    @BindView(R.id.btn_user_center_wodeyuyue)
    LinearLayout btnUserCenterWodeyuyue;

    @BindView(R.id.btn_user_center_huiyuanka)
    LinearLayout btnUserCenterHuiyuanka;

    @BindView(R.id.btn_user_center_open_store)
    LinearLayout btn_user_center_open_store;

    @BindView(R.id.btn_user_center_live_open)
    LinearLayout btn_user_center_live_open;



    private String share_title = "分享";
    /**
     * share_url comes from the profile's app_share_url and share_img from the user's avatar; both
     * keep their last value when a later response omits them.
     */
    private String share_url = "";
    private String share_img = "";


    /**
     * Created in initAction; refresh and getUserMsg dereference it.
     */
    private UserController controller;


    @Override
    protected void initGui() {
        // Binding has to come first, because every line below uses a bound field.
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        tvBarTitle.setText("个人中心");
        btn_bar_setting.setVisibility(View.VISIBLE);
        rlActionBar.setBackgroundColor(Constant.getMaincolor());
        tvMyFansTotal.setTextColor(Constant.getMaincolor());
        tvMyFansToday.setTextColor(Constant.getMaincolor());
        tvMyFansYesterday.setTextColor(Constant.getMaincolor());
        // Gift mode (is_gift 1) or store type 2 hides the account and fans blocks; setMemberLayout
        // checks the same condition to choose which membership texts to show.
        if (Constant.is_gift == 1 || Constant.storeType == 2) {
            ll_my_account.setVisibility(View.GONE);
            ll_my_fans.setVisibility(View.GONE);
        } else {
            ll_my_account.setVisibility(View.VISIBLE);
            ll_my_fans.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_user_center;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Runs on the main thread for every String posted on the bus, and only the exact text
     * "refresh" acts. Membership is checked again first, and the profile reloads on success and on
     * failure alike, so the screen refreshes even when the membership call fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        if (event.equals("refresh")) {
            controller.getIsMember(new IServiece.IIsMember() {
                @Override
                public void onSuccess(MainShareIsMember isMember) {
                    getUserMsg();
                }

                @Override
                public void onFailure(String msg) {
                    getUserMsg();
                }
            });
        }
    }

    @Override
    protected void initAction() {
        controller = new UserController();
    }

    @Override
    protected void initData() {
        getUserMsg();
        initQQ();
    }

    private void getUserMsg() {
        // The dialog is shown on every call, and each callback below hides it, so it cannot stay
        // on screen after a response.
        showProgressDialog();
        // anchor_team_type 0 hides the live-commerce block; values 1 and 2 later pick the screen
        // that btn_user_center_live_open opens.
        if (Constant.anchor_team_type == 0)
            ll_my_live.setVisibility(View.GONE);
        else
            ll_my_live.setVisibility(View.VISIBLE);
        controller.getPerSonalMsg(new IServiece.IPersonalMsg() {
            @Override
            public void onSuccess(PersonalCenterMsg msg) {
                if (msg != null) {
                    setUserMsg(msg);
                    // wxAuthed is true only when is_need_auth is 0; for example, 1 sets it to
                    // false.
                    Constant.wxAuthed = msg.getIs_need_auth() == 0;
                }
                // Runs even when msg is null, so an empty body still closes the dialog.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    private void getPosterMsg() {
        controller.getPosterMsg(new IServiece.ISharePosterMsg() {
            @Override
            public void onSuccess(SharePosterMsg posterMsg) {
                if (posterMsg != null) {
                    int nowNum = posterMsg.getNow_num();
                    // Remaining count = target minus current; for example num 10 and now_num 3
                    // give "已邀请3人，还差7粉丝成为" followed by the alias.
                    int cha = posterMsg.getNum() - nowNum;
                    member_alias = posterMsg.getMember_alias();
                    tvFanDescription.setText("已邀请" + nowNum + "人，还差" + cha + "粉丝成为" + member_alias);
                }
            }

            // A failed poster request leaves the fan description as it was.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 设置个人中心数据
     *
     * @param msg
     */
    private void setUserMsg(PersonalCenterMsg msg) {
        if (msg != null) {
            //会员
            int showBenefit = msg.getShow_member_benfites();
            // Runs first and may start the poster request, whose text arrives later and overwrites
            // tvFanDescription.
            setMemberLayout(msg.getShow_gift(), showBenefit);
            //邀请码
            if (msg.getInvite_code() != null && msg.getInvite_code().trim().length() > 0) {
                invite_code = msg.getInvite_code();
                btnInviteCode.setText("邀请码：" + msg.getInvite_code());
            } else {
                btnCopy.setVisibility(View.GONE);
            }
            //分享url
            if (msg.getApp_share_url() != null) {
                share_url = msg.getApp_share_url();
            }
            //用户信息
            UserBean userBean = msg.getUser();
            if (userBean != null) {
                setUserData(userBean);
            }
            //我的账户
            PersonalCenterMsg.MyAccountBean account = msg.getMy_account();
            if (account != null) {
                // A null amount is shown as "￥0"; the string itself is not reformatted.
                tvMyAccount.setText("￥" + (account.getStore_income() != null ? account.getStore_income() : "0"));
                tvMyCash.setText("￥" + (account.getBalance() != null ? account.getBalance() : "0"));
                tvMyUnaccounted.setText("￥" + (account.getUnbalance() != null ? account.getUnbalance() : "0"));
            }
            PersonalCenterMsg.FansModuleBean fans_module = msg.getFans_module();
            // A missing fans module leaves the three counters showing whatever they had before.
            if (fans_module != null) {
                tvMyFansTotal.setText(fans_module.getFans_num() != null ? fans_module.getFans_num() : "0");
                tvMyFansToday.setText(fans_module.getToday_fans_num() != null ? fans_module.getToday_fans_num() : "0");
                tvMyFansYesterday.setText(fans_module.getYesterday_fans_num() != null ? fans_module.getYesterday_fans_num() : "0");
            }
            //邀请模块
            PersonalCenterMsg.InviteModuleBean inviteModuleBean = msg.getInvite_module();
            if (inviteModuleBean != null) {
                // The inviter row is shown only when show_inviter is 1 and an inviter is present;
                // a null invite module leaves the row's visibility unchanged.
                if (inviteModuleBean.getShow_inviter() == 1 && inviteModuleBean.getInviter() != null) {
                    btnMyInvitee.setVisibility(View.VISIBLE);
                    setMyInvitee(inviteModuleBean.getInviter());
                } else {
                    btnMyInvitee.setVisibility(View.GONE);
                }
            }
            //配置
            msg.getStore_config();
        }
    }


    private void setUserData(UserBean userBean) {
        if (userBean != null) {
            // The nickname is stored in a static field so other screens can read it, even when it
            // is null.
            Constant.user_name = userBean.getNickname();
            share_img = userBean.getAvatar();
            // A failed avatar load shows a different drawable from the placeholder, so a broken
            // image looks different from one that is still loading.
            Glide.with(this)
                    .load(userBean.getAvatar())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.icon_bottom_04_u)
                    .into(ivUserIcon);
            Glide.with(this)
                    .load(userBean.getDegree_logo())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(ivUserLevel);
            tvUserName.setText(userBean.getNickname() != null ? userBean.getNickname() : "");
            tvUserLevel.setText(userBean.getDegree_name() != null ? userBean.getDegree_name() : "");
        }
    }

    /**
     * In gift mode or store type 2, showGift decides membership: 2 means not a member and any
     * other value means a member. Otherwise showBenefit decides: 0 is a non-member (its text comes
     * from the poster request), 1 is upgraded, and any other value swaps vVip for vVip2.
     */
    private void setMemberLayout(int showGift, int showBenefit) {
        if (Constant.is_gift == 1 || Constant.storeType == 2) {
            vVip.setVisibility(View.VISIBLE);
            vVip2.setVisibility(View.GONE);
            if (showGift == 2) {
                tvFanDescription.setText("开通会员 享超值会员权益");
                btnGoUpgrade.setText("立即开通");
                // is_member is read by the btn_go_upgrade click to choose between the open-VIP
                // screen and the VIP screen.
                Constant.is_member = 0;
            } else {
                Constant.is_member = 1;
                tvFanDescription.setText("已开通会员 享超值权益");
                btnGoUpgrade.setText("查看详情");
            }
        } else {
            switch (showBenefit) {
                case 0:
                    //非会员
                    Constant.is_member = 0;
                    // No text is set here; the description is filled in when getPosterMsg answers.
                    getPosterMsg();
                    break;
                case 1:
                    //已升级
                    Constant.is_member = 1;
                    // member_alias is set only by a poster response, so for example a first load
                    // with showBenefit 1 shows the text without any alias.
                    tvFanDescription.setText("您已成功升级" + member_alias);
                    btnGoUpgrade.setText("查看详情");
                    break;
                default:
                    // For example showBenefit 2 shows vVip2 and hides vVip, and is_member keeps
                    // its previous value.
                    vVip2.setVisibility(View.VISIBLE);
                    vVip.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void setMyInvitee(PersonalCenterMsg.InviteModuleBean.InviterBean inviterBean) {
        if (inviterBean != null) {
            Glide.with(this)
                    .load(inviterBean.getAvatar())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(ivInviteeIcon);
            // A missing nickname or registration time is shown as "...".
            tvInviteeName.setText(inviterBean.getNickname() != null ? inviterBean.getNickname() : "...");
            tvInviteeTime.setText(inviterBean.getReg_time() != null ? inviterBean.getReg_time() : "...");
        }
    }

    /**
     * One handler serves every listed id and switches on the clicked view's id.
     */
    @OnClick({R.id.btn_wodedingdan, R.id.btn_yifahuo, R.id.btn_yiwancheng, R.id.btn_bar_setting,
            R.id.btn_daifukuan, R.id.btn_daifahuo, R.id.btn_my_account,
            R.id.btn_my_account_unaccounted, R.id.btn_my_account_cash,
            R.id.btn_my_invitee, R.id.ll_my_fans,
            R.id.btn_copy, R.id.btn_invite_code, R.id.btn_go_upgrade, R.id.btn_bar_back, R.id.btn_user_center_shouhuodizhi,
            R.id.btn_user_center_gouwuche, R.id.btn_user_center_liquan,
            R.id.btn_user_center_wodeshouhou, R.id.btn_user_center_wodepingtuan, R.id.btn_user_center_wodeyuyue,
            R.id.btn_user_center_wodesc,
            R.id.btn_user_center_huiyuanka, R.id.btn_user_center_lianxikefu,
            R.id.btn_user_center_open_store, R.id.btn_user_center_live_open})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_bar_back://返回
                finish();
                break;
            case R.id.btn_bar_setting://设置
                display.goUserSetting();
                break;

            case R.id.btn_my_account:
            case R.id.btn_my_account_unaccounted:
            case R.id.btn_my_account_cash:
                //我的账户
                display.goMyAccount();
                break;
            case R.id.ll_my_fans:
                display.goMyFans();
                break;
            case R.id.btn_my_invitee://邀请人
                // Each tap on the inviter row toggles its details panel between shown and hidden.
                rlMyInvitee.setVisibility(rlMyInvitee.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_go_upgrade:
                //升级会员
                if (Constant.is_member == 1) {
                    display.goVIP();
                } else {
                    display.goOpenVIP();
                }
                break;

            case R.id.btn_yiwancheng://已完成
                display.goOrder(Constant.Order.yiwancheng);
                break;
            case R.id.btn_daifukuan://待付款
                display.goOrder(Constant.Order.daifukuan);
                break;
            case R.id.btn_yifahuo://已发货
                display.goOrder(Constant.Order.yifahuo);
                break;
            case R.id.btn_daifahuo://待发货
                display.goOrder(Constant.Order.daifahuo);
                break;
            case R.id.btn_copy://复制邀请码
            case R.id.btn_invite_code:
                // The stored code goes onto the clipboard, and the toast confirms the copy.
                UtilsMethod.CopyToClipboard(this, invite_code);
                ToastTools.showShort("复制成功");
                break;
            case R.id.btn_user_center_live_open://开通直播带货
                // Type 1 opens the paid signup and type 2 opens team signup; type 0 does nothing,
                // and in that case getUserMsg has already hidden the block.
                if (Constant.anchor_team_type == 1)
                    display.goOpenLivePay();
                else if (Constant.anchor_team_type == 2) {
                    display.goOpenLiveTeam();
                }
                break;
            case R.id.btn_user_center_liquan://我的优惠券
                display.goCouponUser();
                break;
            case R.id.btn_user_center_gouwuche://购物车
                display.goShoppingCart();
                break;
            case R.id.btn_user_center_shouhuodizhi://收货地址
                display.goReceiveGoodAddr();
                break;
            case R.id.btn_user_center_wodesc://我的收藏
                display.goMyCollect();
                break;
            case R.id.btn_user_center_wodeshouhou://售后
                display.goAfterSale();
                break;
            case R.id.btn_wodedingdan:
                display.goOrder(Constant.Order.all);
                break;
            case R.id.btn_user_center_wodepingtuan://拼团列表
                display.goTuanList();
                break;
            case R.id.btn_user_center_wodeyuyue://预约
                // The page address is the service base URL, then the appointment route, then the
                // current store id.
                display.jump("我的预约", ServiceUrlManager.getServiceBaseUrl() + "/webapp/wapindex/#/appointment/" + Constant.StoreId, false, false);
                break;
            case R.id.btn_user_center_huiyuanka:
                display.goVipCard();
                break;
            case R.id.btn_user_center_open_store://开通企业店铺
                display.goLiveOpenStore();
                break;
        }
    }

    private void initQQ() {
        // Posts store_id to the service-list endpoint to find the customer-service QQ number.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.service_list, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (null != responseInfo && null != responseInfo.result) {
                    // The text search skips JSON parsing for bodies without err_code; only
                    // err_code "0" is handled, and other codes change nothing.
                    if (responseInfo.result.contains("err_code")) {
                        JsonParser parse = new JsonParser();
                        JsonObject object = parse.parse(responseInfo.result).getAsJsonObject();
                        String err_code = object.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                JsonElement errMsgElement = object.get("err_msg");
                                // Each level's type is checked before use, so a missing or
                                // differently shaped err_msg, service_list or entry leaves qq_kefu
                                // unchanged instead of throwing.
                                JsonObject err_msg = errMsgElement != null && errMsgElement.isJsonObject() ? errMsgElement.getAsJsonObject() : null;
                                if (err_msg != null) {
                                    JsonElement listElement = err_msg.get("service_list");
                                    JsonArray service_list = listElement != null && listElement.isJsonArray() ? listElement.getAsJsonArray() : null;
                                    if (service_list != null && service_list.size() > 0 && service_list.get(0).isJsonObject()) {
                                        // Only the first service entry is read; later entries are
                                        // ignored.
                                        JsonObject jsonObject = service_list.get(0).getAsJsonObject();
                                        JsonElement qq = jsonObject.get("qq");
                                        if (qq != null && qq.isJsonPrimitive()) {
                                            // Stored in a static field so other screens can read
                                            // the number later.
                                            Constant.qq_kefu = qq.getAsString();
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }
            }

            // Failures are ignored, and qq_kefu keeps whatever value it already had.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
