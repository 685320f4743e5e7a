/*
 * Renders the personal-center screen: each time the fragment becomes visible it asks the
 * controller for membership status and then, whether that succeeds or fails, loads the profile and
 * fills the avatar, invite code, account amounts, fan counts and inviter row from it. Visibility
 * of the account, fans, VIP and live sections is set by several writes in sequence, so the last
 * write to a view wins. Global flags in Constant (is_gift, storeType, anchor_team_type, is_member)
 * steer both the layout and where clicks go. A separate POST at start-up stores the
 * customer-service QQ number in Constant for the chat button, and an EventBus subscription,
 * registered in initView and removed in onDestroy, reloads the profile on a refresh_user event.
 */
package com.zalravia.customer.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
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
import com.zalravia.customer.entity.SharePosterMsg;
import com.zalravia.customer.entity.UserBean;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.UtilsMethod;
import com.zalravia.customer.utils.service.APPRestClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterFragment extends BaseFragment2 {


    @BindView(R.id.btn_bar_back)
    ImageView btn_bar_back;


    @BindView(R.id.iv_invitee_icon)
    CircularImage ivInviteeIcon;
    @BindView(R.id.tv_invitee_name)
    TextView tvInviteeName;
    @BindView(R.id.tv_invitee_time)
    TextView tvInviteeTime;

    @BindView(R.id.btn_user_center_wodeyuyue)
    LinearLayout btnUserCenterWodeyuyue;
    @BindView(R.id.btn_user_center_liquan)
    LinearLayout btnUserCenterLiquan;
    @BindView(R.id.btn_user_center_wodeshouhou)
    LinearLayout btnUserCenterWodeshouhou;
    @BindView(R.id.btn_user_center_shouhuodizhi)
    LinearLayout btnUserCenterShouhuodizhi;
    @BindView(R.id.btn_user_center_wodepingtuan)
    LinearLayout btnUserCenterWodepingtuan;
    @BindView(R.id.btn_user_center_huiyuanka)
    LinearLayout btnUserCenterHuiyuanka;

    @BindView(R.id.btn_user_center_gouwuche)
    LinearLayout btnUserCenterGouwuche;
    @BindView(R.id.btn_user_center_lianxikefu)
    LinearLayout btnUserCenterLianxikefu;


    @BindView(R.id.iv_user_icon)
    CircularImage ivUserIcon;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.btn_bar_setting)
    ImageView btn_bar_setting;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;

    @BindView(R.id.btn_go_upgrade)
    TextView btnGoUpgrade;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rl_action_bar)
    RelativeLayout rlActionBar;

    @BindView(R.id.btn_invite_code)
    TextView btnInviteCode;
    @BindView(R.id.btn_copy)
    TextView btnCopy;
    @BindView(R.id.btn_my_invitee)
    LinearLayout btnMyInvitee;
    @BindView(R.id.rl_my_invitee)
    RelativeLayout rlMyInvitee;


    @BindView(R.id.tv_my_account)
    TextView tvMyAccount;
    @BindView(R.id.tv_my_cash)
    TextView tvMyCash;
    @BindView(R.id.tv_my_unaccounted)
    TextView tvMyUnaccounted;

    @BindView(R.id.tv_my_fans_today)
    TextView tvMyFansToday;
    @BindView(R.id.tv_my_fans_yesterday)
    TextView tvMyFansYesterday;
    @BindView(R.id.tv_my_fans_total)
    TextView tvMyFansTotal;


    @BindView(R.id.btn_user_center_open_store)
    LinearLayout btn_user_center_open_store;

    @BindView(R.id.ll3)
    LinearLayout ll3;


    @BindView(R.id.ll_my_fans)
    LinearLayout ll_my_fans;

    @BindView(R.id.ll_my_account)
    LinearLayout ll_my_account;

    @BindView(R.id.ll_my_live)
    LinearLayout ll_my_live;

    @BindView(R.id.btn_user_center_live_profit)
    LinearLayout btn_user_center_live_profit;
    @BindView(R.id.btn_user_center_live_open)
    LinearLayout btn_user_center_live_open;
    @BindView(R.id.btn_user_center_live_team)
    LinearLayout btn_user_center_live_team;

    @BindView(R.id.v_vip2)
    View vVip2;
    @BindView(R.id.v_vip)
    LinearLayout vVip;
    @BindView(R.id.tv_fan_description)
    TextView tvFanDescription;

    /**
     * Built in initAction during initView; the membership, profile and poster requests go through
     * it, but the customer-service lookup does not.
     */
    private UserController controller;
    /**
     * Open type from the last profile response; the open-store click treats "1" as direct access,
     * and before any profile arrives it is null, so the tips check applies.
     */
    private String mOpen_type;

    /**
     * Member-level alias from the poster response; it stays empty until getPosterMsg succeeds, and
     * case 1 of setMemberLayout reads it as it stands.
     */
    private String member_alias = "";


    /**
     * Last non-blank invite code from the profile; the copy and invite-code clicks put it on the
     * clipboard, and it is empty until a code arrives.
     */
    private String invite_code = "";
    private String share_title = "分享";
    /**
     * Overwritten only when a profile carries a non-null share URL, so an earlier value survives a
     * response without one.
     */
    private String share_url = "";
    private String share_img = "";

    /**
     * Layout resource id handed back to BaseFragment2 for this screen.
     */
    @Override
    public int getMianLayout() {
        return R.layout.activity_user_center;
    }

    /**
     * Registers on the bus first so later refresh events reach refresh(), themes the action bar
     * and the three fan counters with the store main colour, hides back and shows settings, then
     * creates the controller before starting the customer-service lookup.
     */
    @Override
    public void initView() {
        EventBusUtil.register(this);

        tvBarTitle.setText("个人中心");
        btn_bar_setting.setVisibility(View.VISIBLE);
        btn_bar_back.setVisibility(View.GONE);
        rlActionBar.setBackgroundColor(Constant.getMaincolor());

        tvMyFansTotal.setTextColor(Constant.getMaincolor());
        tvMyFansToday.setTextColor(Constant.getMaincolor());
        tvMyFansYesterday.setTextColor(Constant.getMaincolor());

        initAction();
        initData();
    }

    //创建UserController实例
    public void initAction() {
        controller = new UserController();

    }

    //--初始化数据:获取QQ客服
    public void initData() {
        initQQ();
    }

    /**
     * Runs on the main thread for every String posted on the bus; only "refresh_user" triggers a
     * profile reload, and other strings such as "gohome" are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        if (event.equals("refresh_user")) {
            getUserMsg();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    //切换当前fragment是否可见时调用。
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            controller.getIsMember(new IServiece.IIsMember() {
                @Override
                public void onSuccess(MainShareIsMember result) {
                    getUserMsg();
                }

                @Override
                public void onFailure(String error) {
                    getUserMsg();
                }
            });
        }


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber so the destroyed fragment no longer receives refresh events.
        EventBusUtil.unregister(this);
    }

    /**
     * 初始化QQ
     */
    private void initQQ() {
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient()
                .send(HttpRequest.HttpMethod.POST, ServiceUrlManager.service_list, requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The substring check skips null or empty bodies and bodies without
                        // err_code before any parsing is attempted.
                        if (responseInfo != null && responseInfo.result != null && responseInfo.result.contains("err_code")) {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject obj = jsonParser.parse(responseInfo.result).getAsJsonObject();
                            String err_code = obj.get("err_code").getAsString();
                            // Only code "0" is handled; every other code falls through the switch
                            // with no effect.
                            switch (err_code) {
                                case "0":
                                    // Each step checks the JSON type, so a missing or differently
                                    // shaped err_msg or service_list falls through instead of
                                    // throwing on a cast.
                                    JsonObject err_msg = obj.has("err_msg") && obj.get("err_msg").isJsonObject() ? obj.getAsJsonObject("err_msg") : null;
                                    if (err_msg != null && err_msg.has("service_list") && err_msg.get("service_list").isJsonArray()) {
                                        JsonArray list = err_msg.get("service_list").getAsJsonArray();
                                        if (list != null && list.size() > 0) {
                                            // Only the first service entry is read; later entries
                                            // are ignored.
                                            JsonObject item = list.get(0).getAsJsonObject();
                                            if (item.has("qq") && !item.get("qq").isJsonNull()) {
                                                Constant.qq_kefu = item.get("qq").getAsString();
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    /**
     * 获取个人信息(个人中心)
     */
    private void getUserMsg() {
        showProgressDialog();
        ll_my_live.setVisibility(Constant.anchor_team_type == 0 ? View.GONE : View.VISIBLE);
        controller.getPerSonalMsg(new IServiece.IPersonalMsg() {
            @Override
            public void onSuccess(PersonalCenterMsg result) {
                if (result != null) {
                    // setUserMsg already sets ll_my_account from hide_myaccount, and the blocks
                    // below then write it again, so their choice is the final one.
                    setUserMsg(result);
                    // wxAuthed becomes true exactly when the server reports is_need_auth as 0.
                    Constant.wxAuthed = result.getIs_need_auth() == 0;
                }
                // Gift stores and storeType 2 hide the account and fan panels; every other store
                // shows both, replacing the hide_myaccount choice made in setUserMsg.
                if (Constant.is_gift == 1 || Constant.storeType == 2) {
                    ll_my_account.setVisibility(View.GONE);
                    ll_my_fans.setVisibility(View.GONE);
                } else {
                    ll_my_account.setVisibility(View.VISIBLE);
                    ll_my_fans.setVisibility(View.VISIBLE);
                }
                String display_distribution = result.getDisplay_distribution();

                // Distribution flag "1" hides the VIP strip and the account, fans and inviter
                // panels; because it runs last, it overrides every earlier visibility choice for
                // them.
                if (display_distribution != null && display_distribution.equals("1")) {
                    vVip.setVisibility(View.GONE);
                    ll_my_account.setVisibility(View.GONE);
                    ll_my_fans.setVisibility(View.GONE);
                    btnMyInvitee.setVisibility(View.GONE);
                }


                // Kept for the open-store click; the dialog is hidden only after all views are
                // filled.
                mOpen_type = result.getOpen_type();
                hideProgressDialog();
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastTools.showShort(error);
            }
        });
    }


    /**
     * 获取海报
     */
    private void getPosterMsg() {
        controller.getPosterMsg(new IServiece.ISharePosterMsg() {
            @Override
            public void onSuccess(SharePosterMsg result) {
                if (result != null) {
                    int now_num = result.getNow_num();
                    int num = result.getNum();
                    int invite_num = num - now_num;
                    member_alias = result.getMember_alias();
                    tvFanDescription.setText("已邀请" + now_num + "人，还差" + invite_num + "粉丝成为" + member_alias);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }


    /**
     * Starts at 1, so until a profile arrives the live-team and live-profit clicks show a tip
     * toast, and open-store does too because mOpen_type is still null.
     */
    private int show_store_tips = 1;

    /**
     * 设置用户数据
     */
    private void setUserMsg(PersonalCenterMsg result) {
        if (result != null) {
            show_store_tips = result.getShow_store_tips();
            int show_member_benfites = result.getShow_member_benfites();
            // This may start the poster request, whose callback later overwrites the fan
            // description written here.
            setMemberLayout(result.getShow_gift(), show_member_benfites);
            // A blank or whitespace-only code only hides the copy button; the old invite_code and
            // the button text stay as they were.
            if (result.getInvite_code() != null && result.getInvite_code().trim().length() > 0) {
                invite_code = result.getInvite_code();
                btnInviteCode.setText("邀请码：" + result.getInvite_code());
                btnCopy.setVisibility(View.VISIBLE);
            } else {
                btnCopy.setVisibility(View.GONE);
            }
            if (result.getApp_share_url() != null) {
                share_url = result.getApp_share_url();
            }

            UserBean user = result.getUser();
            if (user != null) {
                setUserData(user);
            }
            PersonalCenterMsg.MyAccountBean my_account = result.getMy_account();
            if (my_account != null) {
                // Each amount gets the yuan sign and falls back to 0 when the server sends null.
                tvMyAccount.setText("￥" + (my_account.getStore_income() != null ? my_account.getStore_income() : "0"));
                tvMyCash.setText("￥" + (my_account.getBalance() != null ? my_account.getBalance() : "0"));
                tvMyUnaccounted.setText("￥" + (my_account.getUnbalance() != null ? my_account.getUnbalance() : "0"));
            }
            PersonalCenterMsg.FansModuleBean fans_module = result.getFans_module();
            if (fans_module != null) {
                // Fan counts arrive as strings and show "0" when null.
                tvMyFansTotal.setText(fans_module.getFans_num() != null ? fans_module.getFans_num() : "0");
                tvMyFansToday.setText(fans_module.getToday_fans_num() != null ? fans_module.getToday_fans_num() : "0");
                tvMyFansYesterday.setText(fans_module.getYesterday_fans_num() != null ? fans_module.getYesterday_fans_num() : "0");
            }
            PersonalCenterMsg.InviteModuleBean invite_module = result.getInvite_module();
            if (invite_module != null) {
                // The inviter row appears only when show_inviter is 1 and an inviter is present; a
                // null invite_module leaves the row as before.
                if (invite_module.getShow_inviter() == 1) {
                    if (invite_module.getInviter() != null) {
                        btnMyInvitee.setVisibility(View.VISIBLE);
                        setMyInvitee(invite_module.getInviter());
                    } else {
                        btnMyInvitee.setVisibility(View.GONE);
                    }
                } else {
                    btnMyInvitee.setVisibility(View.GONE);
                }
            }
            //按服务端配置或礼包店铺隐藏我的账户
            ll_my_account.setVisibility(result.getHide_myaccount() != 0 || Constant.is_gift == 1 ? View.GONE : View.VISIBLE);
            result.getStore_config();
        }
    }

    /**
     * 设置头像昵称等
     *
     * @param user
     */
    private void setUserData(UserBean user) {
        if (user != null) {
            Constant.user_name = user.getNickname();
            Constant.avatar = user.getAvatar();
            share_img = user.getAvatar();
            Glide.with(getContext()).load(user.getAvatar())
                    .placeholder(R.mipmap.icon)
                    .error(R.mipmap.icon)
                    .into(ivUserIcon);
            Glide.with(getContext()).load(user.getDegree_logo())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(ivUserLevel);
            tvUserName.setText(user.getNickname() != null ? user.getNickname() : "");
            tvUserLevel.setText(user.getDegree_name() != null ? user.getDegree_name() : "");
        }
    }


    /**
     * 设置会员布局相关
     */
    private void setMemberLayout(int show_gift, int show_member_benfites) {
        if (Constant.is_gift == 1 || Constant.storeType == 2) {
            vVip.setVisibility(View.VISIBLE);
            vVip2.setVisibility(View.GONE);
            if (show_gift == 2) {
                tvFanDescription.setText("开通会员 享超值会员权益");
                btnGoUpgrade.setText("立即开通");
            } else {
                tvFanDescription.setText("已开通会员 享超值权益");
                btnGoUpgrade.setText("查看详情");
            }
        } else {
            switch (show_member_benfites) {
                case 0:
                    getPosterMsg();
                    break;
                case 1:
                    // case 1 never fetches the poster, so member_alias holds whatever the last
                    // poster response stored, or is empty if none has arrived.
                    tvFanDescription.setText("您已成功升级" + member_alias);
                    btnGoUpgrade.setText("查看详情");
                    break;
                default:
                    vVip2.setVisibility(View.VISIBLE);
                    vVip.setVisibility(View.GONE);
                    break;
            }
        }

    }


    /**
     * Fills the inviter row; a missing nickname or registration time shows "..." in place of empty
     * text.
     */
    private void setMyInvitee(PersonalCenterMsg.InviteModuleBean.InviterBean my_invitee) {
        if (my_invitee != null) {
            Glide.with(getContext()).load(my_invitee.getAvatar())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(ivInviteeIcon);
            tvInviteeName.setText(my_invitee.getNickname() != null ? my_invitee.getNickname() : "...");
            tvInviteeTime.setText(my_invitee.getReg_time() != null ? my_invitee.getReg_time() : "...");
        }
    }


    /**
     * Dispatches every bound click by view id. Most cases hand off to display methods, and the
     * rest use ARouter paths, a clipboard copy, a toggle, the QQ intent or the rule web pages; ids
     * with no case do nothing.
     */
    @OnClick({R.id.btn_bar_back, R.id.btn_invite_code, R.id.btn_copy, R.id.btn_daifukuan, R.id.btn_daifahuo, R.id.btn_yifahuo, R.id.btn_yiwancheng,
            R.id.btn_wodedingdan, R.id.btn_user_center_wodesc, R.id.btn_user_center_feed,
            R.id.btn_user_center_liquan, R.id.btn_user_center_wodeyuyue, R.id.btn_user_center_wodeshouhou,
            R.id.btn_user_center_shouhuodizhi, R.id.btn_user_center_wodepingtuan, R.id.btn_user_center_wodezc,
            R.id.btn_user_center_huiyuanka, R.id.btn_user_center_kefu, R.id.btn_user_center_activ,
            R.id.btn_my_account, R.id.btn_my_invitee, R.id.ll_my_fans, R.id.btn_user_center_gouwuche,
            R.id.btn_user_center_lianxikefu,
            R.id.tv_personal_rule, R.id.tv_personal_rule2, R.id.btn_go_upgrade,
            R.id.btn_bar_setting, R.id.btn_user_center_live_profit, R.id.btn_user_center_live_open, R.id.btn_user_center_live_team,
            R.id.btn_user_center_open_store, R.id.iv_user_icon,
            R.id.btn_my_account_cash, R.id.btn_my_account_unaccounted})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_bar_back:
                EventBusUtil.sendEvent("gohome");
                break;
            case R.id.btn_copy:
            case R.id.btn_invite_code:
                // Copies the stored invite_code, which is empty if no profile code has arrived,
                // and shows the success toast either way.
                UtilsMethod.CopyToClipboard(getContext(), invite_code);
                ToastTools.showShort("复制成功");
                break;
            case R.id.btn_my_account:
            case R.id.btn_my_account_cash:
            case R.id.btn_my_account_unaccounted:
                display.goMyAccount();
                break;
            case R.id.ll_my_fans:
                display.goMyFans();
                break;
            case R.id.btn_my_invitee:
                // Each click flips the inviter details between shown and hidden.
                rlMyInvitee.setVisibility(rlMyInvitee.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_bar_setting:
                display.goUserSetting();
                break;
            case R.id.btn_user_center_kefu:
                toQQ();
                break;
            case R.id.btn_yiwancheng:
                display.goOrder(Constant.Order.yiwancheng);
                break;
            case R.id.btn_yifahuo:
                display.goOrder(Constant.Order.yifahuo);
                break;
            case R.id.btn_daifukuan:
                display.goOrder(Constant.Order.daifukuan);
                break;
            case R.id.btn_daifahuo:
                display.goOrder(Constant.Order.daifahuo);
                break;
            case R.id.btn_wodedingdan:
                display.goOrder(Constant.Order.all);
                break;
            case R.id.btn_user_center_liquan:
                display.goCouponUser();
                break;
            case R.id.btn_user_center_wodesc:
                display.goMyCollect();
                break;
            case R.id.btn_user_center_wodeyuyue:
                // The appointment page URL is the service base URL plus a fixed path and the store
                // id; the two false flags are passed straight to display.jump.
                display.jump("我的预约", ServiceUrlManager.getServiceBaseUrl() + "/webapp/wapindex/#/appointment/" + Constant.StoreId,
                        false, false);
                break;
            case R.id.btn_user_center_wodezc:
                // society_id and uid both receive the current user_id.
                ARouter.getInstance().build("/app/zcuserhomeactivity")
                        .withString("society_id", Constant.user_id)
                        .withString("uid", Constant.user_id)
                        .withString("from", "1")
                        .navigation();
                break;
            case R.id.btn_user_center_feed:
                ARouter.getInstance().build("/app/feedbackactivity").navigation();
                break;
            case R.id.btn_user_center_wodeshouhou:
                display.goAfterSale();
                break;
            case R.id.btn_user_center_shouhuodizhi:
                display.goReceiveGoodAddr();
                break;
            case R.id.btn_user_center_wodepingtuan:
                display.goTuanList();
                break;
            case R.id.btn_user_center_huiyuanka:
                display.goVipCard();
                break;
            case R.id.btn_go_upgrade:
                // Routing reads the global is_member flag at click time, not the button text
                // chosen in setMemberLayout.
                Log.e("是否为会员", "onViewClicked: " + Constant.is_member);
                if (Constant.is_member == 1) {
                    display.goVIP();
                } else {
                    display.goOpenVIP();
                }
                break;
            case R.id.tv_personal_rule:
                ruleOpen(1);
                break;
            case R.id.tv_personal_rule2:
                ruleOpen(2);
                break;
            case R.id.btn_user_center_gouwuche:
                display.goShoppingCart();
                break;
            case R.id.iv_user_icon:
                ARouter.getInstance().build("/app/changeuserinfoactivity").navigation();
                break;
            case R.id.btn_user_center_open_store:
                // Open type "1" skips the tips check; otherwise show_store_tips 1 blocks with a
                // toast and any other value navigates.
                if ("1".equals(mOpen_type)) {
                    display.goLiveOpenStore();
                } else {
                    if (show_store_tips == 1) {
                        ToastTools.showShort("请先开通功能，再注册主播");
                    } else {
                        display.goLiveOpenStore();
                    }
                }
                break;
            case R.id.btn_user_center_live_team://直播团队
                // Live team and live profit share the same gates: the store-tips check comes
                // first, then only gift stores or storeType 2 navigate, and every other store gets
                // a toast.
                if (show_store_tips == 1) {
                    ToastTools.showShort("请先开通店铺");
                } else {
                    if (Constant.is_gift != 1 && Constant.storeType != 2) {
                        ToastTools.showShort("功能开发中，敬请期待");
                    } else {
                        display.goMyFans();
                    }
                }
                break;
            case R.id.btn_user_center_live_profit://直播收益
                if (show_store_tips == 1) {
                    ToastTools.showShort("请先开通店铺");
                } else {
                    if (Constant.is_gift != 1 && Constant.storeType != 2) {
                        ToastTools.showShort("功能开发中，敬请期待");
                    } else {
                        display.goVIP();
                    }
                }
                break;
            case R.id.btn_user_center_live_open://开通直播分销
                // anchor_team_type 1 and 2 open different flows; any other value does nothing, and
                // 0 already hides the whole live section.
                if (Constant.anchor_team_type == 1) {
                    display.goOpenLivePay();
                } else if (Constant.anchor_team_type == 2) {
                    display.goOpenLiveTeam();
                }
                break;
            case R.id.btn_user_center_activ:
                ARouter.getInstance().build("/app/thewinningdetailact").navigation();
                break;
        }
    }

    /**
     * 调用QQ
     */
    private void toQQ() {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + Constant.qq_kefu;
            Log.d("kefu", "url==" + url);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showLong("您还没有安装QQ，请先安装软件");
        }
    }

    /**
     * 跳转用户协议（1,agreement 用户协议，2,privacy 隐私政策）
     *
     * @param type
     */
    private void ruleOpen(int type) {
        if (type == 1) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            String url = "https://admin.mall.example/user.php?c=agreement&a=getAgreement&store_id=4&id=2";
            String title = "用户协议";
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", title);
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            String url = "https://admin.mall.example/user.php?c=agreement&a=getAgreement&store_id=4&id=3";
            String title = "隐私政策";
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", title);
            startActivity(intent);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }




}
