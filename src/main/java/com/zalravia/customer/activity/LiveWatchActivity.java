/*
 * Plays one live room's FLV stream with the Tencent live player and keeps the room's screen in
 * step with the room's Tencent IM group. initGui builds the player and adapters and tears down any
 * floating window left by an earlier instance; initAction wires listeners, configures the player
 * and registers the group message listener; initData starts the HTTP lookups, one of which logs
 * into IM and leads to joinGroup. Custom group messages are parsed by Gson into TencentCustomMsg
 * and routed by their type field to the dealIM handlers, which update chat, counters, product
 * slots, coupons, lottery and activity entries. MyApplication's flowMode, flowView and mLivePlayer
 * are shared across instances so the stream can keep playing in a system overlay after this screen
 * is left, and one Timer drives the three coupon countdowns.
 */
package com.zalravia.customer.activity;

import android.app.ActivityOptions;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.LiveCommentAdap;
import com.zalravia.customer.adapter.LiveCouponAdapter;
import com.zalravia.customer.adapter.LiveGoodsListInfoAdapter;
import com.zalravia.customer.adapter.LiveListProRvAdap;
import com.zalravia.customer.adapter.LiveLotteryWinUserRvAdap;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.LiveComment;
import com.zalravia.customer.entity.LiveCoupon;
import com.zalravia.customer.entity.LiveCouponList;
import com.zalravia.customer.entity.LiveDetail;
import com.zalravia.customer.entity.LiveDraw;
import com.zalravia.customer.entity.LivePro;
import com.zalravia.customer.entity.LoginConfig;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.TencentCustomMsg;
import com.zalravia.customer.entity.UserBean;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.TimeCountdown;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.BlurTransformation;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;
import com.zalravia.customer.utils.glide.GlideRoundTransform;
import com.zalravia.customer.utils.view.GoneWithHeat.LoveLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 观看直播界面
 */
public class LiveWatchActivity extends BABaseActivity implements IServiece.IShowShoppingView {
    private static final String TAG = "LiveWatchActivity";
    /**
     * Filled from the live detail response and sent with the follow request in subscribeAnchor;
     * empty until getLiveDetail succeeds.
     */
    private String anchor_id = "";
    /**
     * 0 means the viewer does not follow the anchor. getLiveInfo loads it from the server,
     * subscribeAnchor flips it between 0 and 1 after each successful request, and
     * showSubscribeDialog and clickSubscribeCouponBtn read it to choose the dialog's look and what
     * its button does.
     */
    private int is_subscribe = 0;
    /**
     * Set false by a limit-coupon message whose grant_status is not "1". While false,
     * receiveCoupon shows the limit failure view for the limit coupon.
     */
    private boolean canReceiveLimit = true;

    @BindView(R.id.tx_cloud_view)
    TXCloudVideoView txCloudView;
    @BindView(R.id.iv_live_icon)
    CircularImage ivLiveIcon;
    @BindView(R.id.tv_no_live)
    TextView tvNoLive;
    @BindView(R.id.tv_live_nickname)
    TextView tvLiveNickname;
    @BindView(R.id.btn_living_subscribe_anchor)
    TextView btn_living_subscribe_anchor;
    @BindView(R.id.btn_live_share)
    ImageView btnLiveShare;
    @BindView(R.id.btn_live_zan)
    ImageView btnLiveZan;
    @BindView(R.id.btn_live_clos)
    ImageView btnLiveClos;
    @BindView(R.id.rl_live_view)
    RelativeLayout rl_live_view;
    @BindView(R.id.tv_im_tip1)
    TextView tvImTip1;
    @BindView(R.id.tv_im_tip2)
    TextView tvImTip2;
    @BindView(R.id.tv_im_tip3)
    TextView tvImTip3;
    @BindView(R.id.tv_im_tip4)
    TextView tvImTip4;
    @BindView(R.id.tv_live_audience_num)
    TextView tvLiveAudienceNum;
    @BindView(R.id.tv_live_zan_count)
    TextView tvLiveZanCount;
    @BindView(R.id.tv_live_show_pro_count)
    TextView tvLiveShowProCount;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.btn_live_pro_show)
    RelativeLayout btnLiveProShow;
    @BindView(R.id.lay_live_goods_info)
    LinearLayout layLiveGoodsInfo;
    @BindView(R.id.iv_live_good_pic)
    ImageView ivLiveGoodPic;
    @BindView(R.id.tv_live_good_name)
    TextView tvLiveGoodName;
    @BindView(R.id.rv_live_pro)
    RecyclerView rvLivePro;
    @BindView(R.id.ll_live_prolist)
    LinearLayout llLiveProlist;
    @BindView(R.id.rv_live_comment)
    RecyclerView rvLiveComment;
    @BindView(R.id.et_live_comment)
    EditText etLiveComment;
    @BindView(R.id.btn_live_commt_send)
    TextView btnLiveCommtSend;
    @BindView(R.id.ll_edit_send)
    LinearLayout llEditSend;
    @BindView(R.id.tv_lottery_count)
    TextView tvLotteryCount;
    @BindView(R.id.rl_live_parent)
    RelativeLayout rl_live_parent;
    @BindView(R.id.dialog_live_coupon_dialog)
    LinearLayout dialogLiveCouponDialog;
    @BindView(R.id.tv_dialog_coupon_count)
    TextView tvDialogCouponCount;
    @BindView(R.id.tv_dialog_coupon_face)
    TextView tvDialogCouponFace;
    @BindView(R.id.btn_dialog_coupon_use)
    TextView btnDialogCouponUse;
    @BindView(R.id.btn_dialog_coupon_receive)
    TextView btnDialogCouponReceive;
    @BindView(R.id.btn_dialog_subscribe_btn)
    TextView btnDialogSubscribeBtn;
    @BindView(R.id.dialog_live_coupon_auto_subscribe)
    LinearLayout dialogLiveCouponAutoSubscribe;
    @BindView(R.id.rl_subscribe_coupon_bg)
    RelativeLayout rl_subscribe_coupon_bg;
    @BindView(R.id.tv_subscribe_coupon_face_money)
    TextView tvSubscribeCouponFaceMoney;
    @BindView(R.id.tv_subscribe_coupon_limit)
    TextView tvSubscribeCouponLimit;
    @BindView(R.id.tv_subscribe_coupon_name)
    TextView tvSubscribeCouponName;
    @BindView(R.id.tv_subscribe_coupon_type)
    TextView tvSubscribeCouponType;
    @BindView(R.id.tv_subscribe_coupon_use_date)
    TextView tvSubscribeCouponUseDate;
    @BindView(R.id.dialog_live_coupon_limit_time)
    RelativeLayout dialogLiveCouponLimitTime;
    @BindView(R.id.rl_coupon_limit_time_count)
    RelativeLayout rlCouponLimitTimeCount;
    @BindView(R.id.rl_coupon_limit_time_get)
    RelativeLayout rlCouponLimitTimeGet;
    @BindView(R.id.rl_coupon_limit_time_get_success)
    RelativeLayout rlCouponLimitTimeGetSuccess;
    @BindView(R.id.tv_coupon_limit_time_face_money)
    TextView tvCouponLimitTimeFaceMoney;
    @BindView(R.id.tv_coupon_limit_time_limit)
    TextView tvCouponLimitTimeLimit;
    @BindView(R.id.tv_coupon_limit_time_name)
    TextView tvCouponLimitTimeName;
    @BindView(R.id.tv_coupon_limit_time_type)
    TextView tvCouponLimitTimeType;
    @BindView(R.id.tv_coupon_limit_time_use_date)
    TextView tvCouponLimitTimeUseDate;
    @BindView(R.id.btn_coupon_limit_time_close)
    TextView btnCouponLimitTimeClose;
    @BindView(R.id.rl_coupon_limit_time_get_failed)
    LinearLayout rlCouponLimitTimeGetFailed;
    @BindView(R.id.tv_coupon_limit_time_count_number)
    TextView tvCouponLimitTimeCountNumber;
    @BindView(R.id.rl_intro_pro1)
    RelativeLayout rlIntroPro1;
    @BindView(R.id.iv_intro_pro_img1)
    ImageView ivIntroProImg1;
    @BindView(R.id.tv_intro_pro_sort1)
    TextView tvIntroProSort1;
    @BindView(R.id.rl_intro_pro2)
    RelativeLayout rlIntroPro2;
    @BindView(R.id.iv_intro_pro_img2)
    ImageView ivIntroProImg2;
    @BindView(R.id.tv_intro_pro_tag2)
    TextView tv_intro_pro_tag2;
    @BindView(R.id.rl_intro_pro3)
    RelativeLayout rlIntroPro3;
    @BindView(R.id.iv_intro_pro_img3)
    ImageView ivIntroProImg3;
    @BindView(R.id.tv_intro_pro_tag3)
    TextView tv_intro_pro_tag3;
    @BindView(R.id.tv_intro_pro_sort2)
    TextView tvIntroProSort2;
    @BindView(R.id.tv_intro_pro_sort3)
    TextView tvIntroProSort3;
    @BindView(R.id.tv_lottery_win_address_code)
    TextView tvLotteryWinAddressCode;
    @BindView(R.id.btn_win_lottery_address)
    TextView btnWinLotteryAddress;
    @BindView(R.id.btn_win_lottery_address_latter)
    TextView btnWinLotteryAddressLatter;

    @BindView(R.id.tv_goaddress)
    TextView mGoaddress;

    @BindView(R.id.btn_get_coupon)
    TextView btnGetCoupon;
    @BindView(R.id.tv_anchor_idprefix)
    TextView tvAnchorPrefix;
    @BindView(R.id.tv_anchor_idcode)
    TextView tvAnchorIdCode;

    /**
     * Touch offset inside the floating layout, recorded on ACTION_DOWN. updateViewPosition
     * subtracts it from the finger's screen position so the window keeps the grabbed point under
     * the finger instead of jumping its top-left corner there.
     */
    private float mYInView;
    private float mXInView;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.superplayer_float_cloud_layout)
    RelativeLayout superplayer_float_cloud_layout;
    @BindView(R.id.superplayer_float_cloud_video_view)
    TXCloudVideoView superplayer_float_cloud_video_view;
    @BindView(R.id.btn_win_lottery_address_fill)
    LinearLayout btnWinLotteryAddressFill;
    @BindView(R.id.rv_fail_lottery_win_list)
    RecyclerView rvFailLotteryWinList;

    @BindView(R.id.tv_login_im_failed)
    TextView tv_login_im_failed;
    @BindView(R.id.ll_no_live)
    RelativeLayout llNoLive;
    @BindView(R.id.ll_anchor_info)
    ConstraintLayout llAnchorInfo;

    @BindView(R.id.btn_clear_secreen)
    ImageView btn_clear_secreen;
    @BindView(R.id.btn_small_secreen)
    ImageView btn_small_secreen;
    @BindView(R.id.tv_living_pro_count)
    TextView tv_living_pro_count;
    @BindView(R.id.btn_live_prolist_close)
    TextView btn_live_prolist_close;

    /**
     * Recomputed on every global layout pass by getKeyBoardHeight; a value above 50 px is taken as
     * the soft keyboard being open and shows the comment input bar.
     */
    private int realKeyboardHeight = 0;
    /**
     * Empty until checkIMLogin returns a group id. joinGroup, the incoming-message filter, the
     * send button and quitGroup all use it; while it is empty joinGroup sends nothing and the send
     * button only logs.
     */
    private String groupId = "";
    private LiveController controller;
    /**
     * Also passes this activity as the IShowShoppingView for buy-product lookups, so results
     * arrive in showCartView, start and onFailure below.
     */
    private PublicController publicController;//与商城混用公共的
    private ConponmentUtils conponmentUtils;
    /**
     * Created in initGui and bound to txCloudView; startFloat rebinds it to the floating video
     * view and publishes it through MyApplication so another instance can stop it.
     */
    private TXLivePlayer mLivePlayer;

    //直播
    private String pull_url;
    /**
     * Cached status bar height in pixels; 0 means not looked up yet, so if the reflective lookup
     * fails the value stays 0 and the lookup is retried on the next call.
     */
    private int mStatusBarHeight;

    /**
     * Product id of the card shown in the pop-up goods strip, set by getPopGoodsList and
     * dealIMProduct.
     */
    private String productId;
    @BindView(R.id.tv_msg_luckly)
    TextView mTvMsgLuckly;
    @BindView(R.id.ll_huojiang_list)
    LinearLayout mHuojiangList; //中奖名单
    @BindView(R.id.tv_huojiang_title)
    TextView mHuojiangTitle;

    /**
     * Read from the launching intent in initGui only when still empty; every controller request
     * and the IM group quit are keyed by it.
     */
    String live_id;
    /**
     * Shared by all three countdowns; each task cancels only itself. Cancelled at onDestroy.
     */
    Timer timer = new Timer();
    /**
     * Handle kept so startReceiveCount can cancel a running countdown before scheduling a fresh
     * one.
     */
    private ReceiveCouponTimerTask receiveCouponTimerTask = null;
    /**
     * Auto-close countdown for the coupon-received dialog. Scheduled with a 1 s delay and 1 s
     * period, recLen1 starts at 4, so the ticks show "2S", "1S" after the preset "3S" from
     * showCouponDialog... tick one shows 3S, tick two 2S, tick three 1S, and the fourth tick
     * (about 4 s after scheduling) hides the dialog and ends the task.
     */
    private class ReceiveCouponTimerTask extends TimerTask {
        int recLen1 = 4;

        @Override
        public void run() {
            // java.util.Timer runs tasks on its own background thread, so the decrement and every
            // view change are posted to the UI thread; doing the decrement inside the runnable
            // also keeps the counter touched by one thread only.
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    recLen1--;
                    if (recLen1 == 0) {
                        // One Timer is shared by all three countdown tasks, so only this task is
                        // cancelled here and any subscribe or limit countdown keeps running.
                        ReceiveCouponTimerTask.this.cancel();
                        dialogLiveCouponDialog.setVisibility(View.GONE);
                    } else {
                        tvDialogCouponCount.setText(recLen1 + "S后自动关闭");
                    }
                }
            });
        }
    }


    /**
     * Handle kept so startSubscribeCount can cancel a previous run before rescheduling.
     */
    private SubscribeTimerTask subscribeTimerTask = null;
    /**
     * Unlike the other two countdowns, no view changes per tick; when the count reaches zero it
     * calls showSubscribeDialog, which itself returns early if the dialog is already on screen or
     * no subscribe coupon was loaded.
     */
    private class SubscribeTimerTask extends TimerTask {
        /**
         * Sixty one-second ticks, so the subscribe-coupon dialog appears about 60 s after
         * startSubscribeCount() and the task ends.
         */
        int recLen2 = 60;


        @Override
        public void run() {
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    recLen2--;
                    if (recLen2 == 0) {
                        SubscribeTimerTask.this.cancel();
                        showSubscribeDialog();
                    }
                }
            });
        }
    }

    private LimitTimerTask limitTimerTask = null;
    /**
     * Three-second visible countdown on the limit coupon dialog. recLen3 starts at 4, so the ticks
     * write "3", "2", "1", then on the fourth tick "0" is written and immediately replaced by "开"
     * in the same UI-thread run. The number view is also the click target that claims the coupon,
     * and the click handler does not check the count.
     */
    private class LimitTimerTask extends TimerTask {
        int recLen3 = 4;

        @Override
        public void run() {
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    recLen3--;
                    tvCouponLimitTimeCountNumber.setText(recLen3 + "");
                    if (recLen3 == 0) {
                        LimitTimerTask.this.cancel();
                        tvCouponLimitTimeCountNumber.setText("开");
                    }
                }
            });
        }
    }

    /**
     * Backing list for the chat RecyclerView, holding the announcement, chat lines and activity
     * notices; handlers append to it and hand the same list back to adap_comment, and both detail
     * callbacks clear it before inserting the announcement.
     */
    private List<LiveComment> comment_list;
    /**
     * Starts as the empty list given to adap_pro in initGui; getLivePro replaces the reference
     * with the server's list and must pass it to adap_pro.setList, because the adapter still holds
     * the old one.
     */
    private List<ProductListBean> show_list;
    /**
     * Replaced by getLiveCoupon with the server's list; the coupon item click indexes into it with
     * the adapter position.
     */
    private List<LiveCouponList.ListBean> coupon_list;
    /**
     * Last grant_limit_product message; showLimitDialog reads its coupon fields and the claim
     * click reads its id.
     */
    private TencentCustomMsg limit_coupon;
    private LiveGoodsListInfoAdapter liveAdapter;
    private LiveCommentAdap adap_comment;
    private LiveListProRvAdap adap_pro;
    /**
     * Set only by getLiveDetail; sendComment echoes the viewer's own message into the chat only
     * when it is non-null.
     */
    private LiveDetail liveDetail;
    private LiveCouponAdapter adap_coupon;

    @BindView(R.id.dialog_live_lottery_start)
    RelativeLayout dialogLiveLotteryStart;
    @BindView(R.id.btn_start_lottery)
    RelativeLayout btnStartLottery;
    @BindView(R.id.tv_dialog_lottery_start_ge_fen)
    TextView tvDialogLotteryStartGeFen;
    @BindView(R.id.tv_dialog_lottery_start_shi_fen)
    TextView tvDialogLotteryStartShiFen;
    @BindView(R.id.tv_dialog_lottery_start_ge_miao)
    TextView tvDialogLotteryStartGeMiao;
    @BindView(R.id.tv_dialog_lottery_start_shi_miao)
    TextView tvDialogLotteryStartShiMiao;
    @BindView(R.id.btn_dialog_lottery_sign_up)
    TextView btnDialogLotterySignUp;
    @BindView(R.id.dialog_live_lottery_win)
    RelativeLayout dialogLiveLotteryWin;
    @BindView(R.id.dialog_live_lottery_win_address)
    ConstraintLayout dialogLiveLotteryWinAddress;
    @BindView(R.id.iv_win_lottery_user_icon)
    CircularImage ivWinLotteryUserIcon;
    @BindView(R.id.tv_win_lottery_nickname)
    TextView tvWinLotteryNickname;
    @BindView(R.id.tv_win_lottery_name)
    TextView tvWinLotteryName;
    @BindView(R.id.tv_win_lottery_code)
    TextView tvWinLotteryCode;
    @BindView(R.id.rv_win_lottery_list)
    RecyclerView rvWinLotteryList;
    @BindView(R.id.dialog_fail_lottery_list)
    RelativeLayout dialogFailLotteryList;
    @BindView(R.id.tv_win_lottery_tip)
    TextView tv_win_lottery_tip;

    //转盘
    @BindView(R.id.btn_zhuanpan)
    ImageView zhuanpan_layout;
    //红包
    @BindView(R.id.btn_hongbao)
    ImageView hongbao_layout;


    //活动
    private String lotteryId = "0";
    /**
     * Together with lotteryId, "0" means the activity is not running: the click handler then shows
     * a toast instead of opening the activity screen. Set from the server at startup and updated
     * by IM messages.
     */
    private String hongbaoId = "0";
    @BindView(R.id.love_layout)
    LoveLayout love_layout;
    @BindView(R.id.cimg_icon)
    CircularImage mCimgIcon;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * Only checked for non-empty before sharing; the share call itself sends live_id.
     */
    private String live_url = "";

    /**
     * Reused instance receiving a new room: it removes any overlay, stops the player, finishes
     * itself and starts a fresh LiveWatchActivity with the new intent's live_id and cover_img, so
     * the new room gets a clean initGui/initData run instead of inheriting groupId, lists and
     * timers. flowMode is cleared before finish so this instance's onDestroy also stops playback
     * and releases the floating video view.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("djg", "onNewIntent");
        if (MyApplication.getInstance().flowMode && MyApplication.getInstance().flowView != null) {
            if (mWindowManager != null) {
                mWindowManager.removeView(MyApplication.getInstance().flowView);
                TXCloudVideoView videoView = MyApplication.getInstance().flowView.findViewById(R.id.superplayer_float_cloud_video_view);
                videoView.onDestroy();
                MyApplication.getInstance().flowView = null;
                MyApplication.getInstance().flowMode = false;
            }
        }
        if (mLivePlayer != null)
            mLivePlayer.stopPlay(true);
        MyApplication.getInstance().mLivePlayer = null;
        if (superplayer_float_cloud_video_view != null)
            superplayer_float_cloud_video_view.onDestroy();

        finish();

        Intent intent2=new Intent(this, LiveWatchActivity.class);
        intent2.putExtra("live_id",intent.getStringExtra("live_id"));
        intent2.putExtra("cover_img",intent.getStringExtra("cover_img"));
        startActivity(intent2);
    }

    /**
     * Builds everything the later lifecycle steps dereference: the wake lock, controllers, the
     * player, both adapters and the WindowManager. The wake lock is only created here; onResume
     * and onPause acquire and release it.
     */
    @Override
    protected void initGui() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        SizeUtil.getRoundDrawable(btn_live_prolist_close, 80, new int[]{0, 0, 0, 0});
        // LiveController.cover_img is a static shared with other code; the detail responses
        // overwrite it, and startWindow and showShare2 read it.
        LiveController.cover_img = getIntent().getStringExtra("cover_img");
        Drawable top = getResources().getDrawable(R.drawable.icon_tv_loading);
        top.setBounds(0, 0, 90, 80); //必须设置图片大小，否则不显示
        tvNoLive.setCompoundDrawables(null, top, null, null);//设置在顶部
        tvNoLive.setCompoundDrawablePadding(10);
        tvNoLive.setText("主播就要出来啦~");

        // A live_id already set is kept; otherwise the intent's extra is used.
        if (Validators.isEmpty(live_id)) {
            live_id = getIntent().getStringExtra("live_id");
        }
        controller = new LiveController();
        publicController = new PublicController();
        conponmentUtils = new ConponmentUtils(this, display, publicController);
        // setLiveConfig, startPlay and the IM handlers call mLivePlayer without null checks, so
        // they rely on this having run.
        mLivePlayer = new TXLivePlayer(activity);
        mLivePlayer.setPlayerView(txCloudView);

        rvLivePro.setLayoutManager(new LinearLayoutManager(activity));
        show_list = new ArrayList<>();
        // adap_pro is not attached here; showProView switches rvLivePro between adap_pro and
        // adap_coupon each time the panel opens.
        adap_pro = new LiveListProRvAdap(show_list, activity, 1);

        coupon_list = new ArrayList<>();
        adap_coupon = new LiveCouponAdapter(coupon_list, activity);
        comment_list = new ArrayList<>();
        adap_comment = new LiveCommentAdap(comment_list, activity);
        rvLiveComment.setLayoutManager(new LinearLayoutManager(activity));
        rvLiveComment.setAdapter(adap_comment);

        Log.d("djg", "onCreate");
        // The floating layout is detached from its place in the layout so startFloat can later add
        // it to WindowManager as its own window; WindowManager.addView needs a view that has no
        // parent.
        video_layout.removeView(superplayer_float_cloud_layout);
        if (mWindowManager == null)
            mWindowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // A floating window left by another instance is removed and its video view destroyed, and
        // the shared player is stopped, so opening this screen never leaves a second stream
        // playing in the overlay. flowMode is then cleared whether or not a window was found.
        if (MyApplication.getInstance().flowMode && MyApplication.getInstance().flowView != null) {
            mWindowManager.removeView(MyApplication.getInstance().flowView);
            TXCloudVideoView videoView = MyApplication.getInstance().flowView.findViewById(R.id.superplayer_float_cloud_video_view);
            videoView.onDestroy();
            MyApplication.getInstance().flowView = null;
        }
        if (MyApplication.getInstance().mLivePlayer != null) {
            MyApplication.getInstance().mLivePlayer.stopPlay(true);
            MyApplication.getInstance().mLivePlayer = null;
        }
        MyApplication.getInstance().flowMode = false;

        // Drag-or-tap handling for the floating window. ACTION_DOWN records the grab offset and
        // the start point, ACTION_MOVE moves the window, and ACTION_UP treats the gesture as a tap
        // only when the end point equals the start point exactly, so any movement, even one pixel,
        // makes it a drag. Returning true consumes every event, so the layout's children never see
        // them.
        superplayer_float_cloud_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mXInView = event.getX();
                        mYInView = event.getY();
                        mXDownInScreen = event.getRawX();
                        // Raw Y is measured from the top of the screen; the status bar height is
                        // taken off so the value is on the same basis as the window's y used in
                        // updateViewPosition.
                        mYDownInScreen = event.getRawY() - getStatusBarHeight();
                        mXInScreen = event.getRawX();
                        mYInScreen = event.getRawY() - getStatusBarHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mXInScreen = event.getRawX();
                        mYInScreen = event.getRawY() - getStatusBarHeight();
                        // 手指移动的时候更新小悬浮窗的位置
                        updateViewPosition();
                        break;
                    // A tap on the overlay returns to the full-screen room through startWindow.
                    case MotionEvent.ACTION_UP:
                        // 如果手指离开屏幕时，xDownInScreen和xInScreen相等，且yDownInScreen和yInScreen相等，则视为触发了单击事件。
                        if (mXDownInScreen == mXInScreen && mYDownInScreen == mYInScreen) {
                            startWindow();
                        }
                        break;
                }
                return true;
            }
        });

        Glide.with(this).asGif().load(R.drawable.hongbao).into(hongbao_layout);
        zhuanpan_layout.setVisibility(View.GONE);
        hongbao_layout.setVisibility(View.GONE);
    }
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
    private float mXDownInScreen;
    private float mYDownInScreen;
    private float mXInScreen;
    private float mYInScreen;

    /**
     * Example: finger at raw Y 800 with a 60 px status bar gives mYInScreen 740; grabbed 40 px
     * below the window's top, the window's y becomes 700. Requires mWindowParams from startFloat,
     * which is the only place the layout is added to WindowManager.
     */
    private void updateViewPosition() {
        //更新浮动窗口位置参数
        int x = (int) (mXInScreen - mXInView);
        int y = (int) (mYInScreen - mYInView);
        mWindowParams.x = x;
        mWindowParams.y = y;
        mWindowManager.updateViewLayout(superplayer_float_cloud_layout, mWindowParams);  //刷新显示
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        if (mStatusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                mStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mStatusBarHeight;
    }

    /**
     * Lets the player adjust its buffer between 1 and 5 seconds and uses hardware decoding. The
     * listener maps play events to the no-live panel: on the listed error events playback stops
     * and the "anchor away" text shows, PLAY_EVT_PLAY_BEGIN reveals the live controls and hides
     * the panel, and PLAY_EVT_PLAY_END shows "直播已结束". Other events are only logged.
     */
    private void setLiveConfig() {
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMinAutoAdjustCacheTime(1); //自动调节最小缓冲时间
        mPlayConfig.setMaxAutoAdjustCacheTime(5);//自动调节最大缓冲时间
        mLivePlayer.enableHardwareDecode(true);
        mLivePlayer.setConfig(mPlayConfig);

        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                Log.e(TAG, "onPlayEvent111: " + event);
                //播放出错
                if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT
                        || event == -2302
                        || event == -2303
                        || event == -2304
                        || event == -2305) {
                    Log.e(TAG, "onPlayEvent222: " + event);
                    // After an error the player stays stopped; playback resumes only when a
                    // live_status message with status 2 or 3 restarts it from the stored pull_url.
                    mLivePlayer.stopPlay(true);

                    llNoLive.setVisibility(View.VISIBLE);
                    tvNoLive.setText("主播暂时离开了，请耐心等待一会。\n更多惊喜即将登场");
                    // Removing the compound drawables drops the loading icon set in initGui, so
                    // only the text remains.
                    tvNoLive.setCompoundDrawables(null, null, null, null);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    Log.e(TAG, "开始播放PLAY_EVT_START_VIDEO_DECODER: ");
                    rl_live_view.setVisibility(View.VISIBLE);
                    llNoLive.setVisibility(View.GONE);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    //播放结束
                    llNoLive.setVisibility(View.VISIBLE);
                    tvNoLive.setText("直播已结束");
                    tvNoLive.setCompoundDrawables(null, null, null, null);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    @Override
    protected void initAction() {
        getKeyBoardHeight();

        adap_coupon.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View view, int position) {
                // The face money rides on tvDialogCouponFace's tag until the claim succeeds, when
                // showCouponDialog reads it; type 0 routes the result to the auto-closing coupon
                // dialog.
                if (coupon_list != null && coupon_list.size() > 0) {
                    tvDialogCouponFace.setTag(coupon_list.get(position).getFace_money());
                    receiveCoupon(coupon_list.get(position).getId(), 0);
                }
            }
        });

        adap_pro.setLiveProClick(new LiveListProRvAdap.ILiveProClick() {
            @Override
            public void showShopping(View v, int index) {
                if (show_list != null && show_list.size() > 0) {
                    // The buy lookup's result comes back through showCartView, start or onFailure
                    // on this activity.
                    publicController.getBuyProductMsg(live_id, show_list.get(index).getProduct_id(), LiveWatchActivity.this);
                }
            }

            @Override
            public void goProDetail(View v, int index) {
                if (show_list != null && show_list.size() > 0) {
                    // Moves the video into the overlay before opening the product page so playback
                    // continues there. Its result is ignored, so the product page opens even when
                    // startFloat instead sent the user to the overlay permission settings.
                    startFloat();
                    display.goProDetail(show_list.get(index).getProduct_id(), show_list.get(index).getName(), live_id);
                }
            }

            @Override
            public void goLiveVideo(View v, int index) {

            }
        });

        setLiveConfig();
        getIMGroupMsg();
    }

    /**
     * A TimerTask can be scheduled only once, so each start builds a new task after cancelling the
     * old one; cancelling first also stops two countdowns from racing on the same dialog. The
     * Timer is recreated here if onDestroy has already nulled it. The first tick fires 1000 ms
     * after the call.
     */
    private void startReceiveCount() {
        if (timer == null) {
            timer = new Timer();
        }
        if (receiveCouponTimerTask != null) {
            receiveCouponTimerTask.cancel();
            receiveCouponTimerTask = null;
        }
        receiveCouponTimerTask = new ReceiveCouponTimerTask();
        timer.schedule(receiveCouponTimerTask, 1000, 1000);
    }

    /**
     * Same restart pattern as startReceiveCount, for the 60-tick subscribe-coupon delay.
     */
    private void startSubscribeCount() {
        if (timer == null) {
            timer = new Timer();
        }
        if (subscribeTimerTask != null) {
            subscribeTimerTask.cancel();
            subscribeTimerTask = null;
        }
        subscribeTimerTask = new SubscribeTimerTask();
        timer.schedule(subscribeTimerTask, 1000, 1000);
    }

    /**
     * Same restart pattern, for the limit coupon's three-second count.
     */
    private void startLimitCount() {
        if (timer == null) {
            timer = new Timer();
        }
        if (limitTimerTask != null) {
            limitTimerTask.cancel();
            limitTimerTask = null;
        }
        limitTimerTask = new LimitTimerTask();
        timer.schedule(limitTimerTask, 1000, 1000);
    }

    @Override
    protected void initData() {
        checkIMLogin();
        getLiveDetail();
        getLiveInfo();
        getLivePro(false);
        getLiveCoupon();

        getPopGoodsList();//获取展示商品列表

        getSubscribeZhuanPan();//获取是或有活动
        getSubscribeHongBao();
    }

    /**
     * Supplies the anchor id needed by the follow request, the share URL, the anchor id code and
     * prefix, the blurred background, avatar and nickname, starts the stream when an FLV URL is
     * present, and replaces the chat list with the room announcement. Failure only shows a toast.
     */
    private void getLiveDetail() {
        controller.getLiveDetail(live_id, new IServiece.ILiveDetail() {
            @Override
            public void onFailure(String exception) {
                hideProgressDialog();
                ToastTools.showShort(exception);
            }

            @Override
            public void onSuccess(LiveDetail liveDetail, List<ProductListBean> info, List<ProductListBean> pro_list,
                                  List<LiveDraw> drawList) {
                if (liveDetail != null) {
                    LiveWatchActivity.this.liveDetail = liveDetail;
                    anchor_id = liveDetail.getAnchor_id();
                    //直播地址
                    if (liveDetail.getLive_url() != null) {
                        live_url = liveDetail.getLive_url();
                    }

                    if (liveDetail.getAnchor_idcode() != null) {
                        tvAnchorIdCode.setText(liveDetail.getAnchor_idcode());
                    }
                    if (liveDetail.getAnchor_idprefix() != null) {
                        tvAnchorPrefix.setText(liveDetail.getAnchor_idprefix() + ":");
                    }


                    // MyApplication.isDestroy guards the Glide loads because the response can
                    // arrive after the activity is gone, and Glide refuses to start a load for a
                    // destroyed activity.
                    if (liveDetail.getCover_img() != null && !MyApplication.isDestroy(LiveWatchActivity.this)) {
                        LiveController.cover_img = liveDetail.getCover_img();
                        Glide.with(activity).load(LiveController.cover_img).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                                .transform(new BlurTransformation(LiveWatchActivity.this)).into(iv_bg);
                    }

                    //初始化其他信息
                    if (liveDetail.getAvatar() != null && !MyApplication.isDestroy(LiveWatchActivity.this)) {
                        Glide.with(activity).load(liveDetail.getAvatar()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(ivLiveIcon);
                    }
                    if (liveDetail.getNickname() != null) {
                        tvLiveNickname.setText(liveDetail.getNickname());
                    }

                    if (liveDetail.getPull_url_arr() != null && liveDetail.getPull_url_arr().getFlv_url() != null) {
                        pull_url = liveDetail.getPull_url_arr().getFlv_url();
                        if (pull_url != null && !pull_url.equals(""))
                            startPlay(pull_url);
                    }
                    if (liveDetail.getLive_room_announcement() != null && liveDetail.getLive_room_announcement().length() > 0) {
                        // Clearing first means any chat lines already received before this
                        // response are dropped, leaving the announcement as the first entry.
                        comment_list.clear();
                        comment_list.add(new LiveComment("", "公告", liveDetail.getLive_room_announcement()));
                        adap_comment.setList(comment_list);
                    }
                }
            }
        });
    }


    /**
     * On failure the send and like buttons are disabled. On success the viewer's nickname and
     * avatar from Constant are written to the IM profile, and joinGroup runs from both profile
     * callbacks so a profile error does not keep the viewer out of the group.
     */
    private void loginIM(String identifier, String sign) {
        TIMManager.getInstance().login(
                identifier,
                sign,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        tvSendMsg.setEnabled(false);
                        btnLiveZan.setEnabled(false);
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        //错误码code含义请参见错误码表
                        Log.e("登录IM失败", "login failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        tvSendMsg.setEnabled(true);
                        btnLiveZan.setEnabled(true);
                        Log.e("登录IM成功", "login success. ");
                        HashMap<String, Object> map1 = new HashMap<>();
                        map1.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_IMAGEURL, "" + Constant.user_icon);
                        map1.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, "" + Constant.user_name);
                        TIMFriendshipManager.getInstance().modifySelfProfile(map1, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                joinGroup();
                            }

                            @Override
                            public void onSuccess() {
                                //更新资料成功！
                                joinGroup();
                            }
                        });
                    }
                });
    }

    /**
     * Applies to join the room group with the given reason text. Failure shows the IM-failed tip
     * and success hides it; with no group id nothing is sent and the tip is left as it is.
     */
    private void joinGroup() {
        if (groupId != null && !groupId.equals(""))
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "观看直播", new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    tv_login_im_failed.setVisibility(View.VISIBLE);
                    Log.e(TAG, "加入群组失败>> " + code + ":" + desc);
                }

                @Override
                public void onSuccess() {
                    tv_login_im_failed.setVisibility(View.GONE);
                    Log.e(TAG, "加入群组成功>> " + groupId);
                }
            });
    }

    /**
     * Room state lookup. Status 2 ends the screen and opens the finish page; status 1 shows chat,
     * send, share, like and close and hides the no-live panel; any other status hides those
     * controls and shows "直播已结束". It also loads the follow state, counts, explained and seckill
     * products, and fetches the subscribe coupon when the viewer does not follow yet.
     */
    private void getLiveInfo() {
        controller.getLiveInfo(live_id, new IServiece.ILiveDetail() {
            @Override
            public void onFailure(String exception) {
                hideProgressDialog();
                ToastTools.showShort(exception);
            }

            @Override
            public void onSuccess(LiveDetail liveDetail, List<ProductListBean> info, List<ProductListBean> pro_list,
                                  List<LiveDraw> drawList) {
                if (liveDetail != null) {
                    int status = liveDetail.getStatus();
                    // Returning right after finish keeps the rest of the callback from updating
                    // views of a closing screen.
                    if (status == 2) {
                        finish();
                        Log.e(TAG, "直播结束啦live_id=" + live_id);
                        display.goLiveFinish(live_id);
                        return;
                    }
                    rvLiveComment.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                    tvSendMsg.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                    btnLiveShare.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                    btnLiveZan.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                    tvLiveZanCount.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                    btnLiveClos.setVisibility(status == 1 ? View.VISIBLE : View.GONE);

                    llNoLive.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
                    tvNoLive.setText(status == 1 ? "主播正在来的路上" : "直播已结束");
                    tvNoLive.setCompoundDrawables(null, null, null,
                            null);


                    // The follow button is shown only while not following; 0 also triggers
                    // getSubscribeCoupon, which may start the 60 s countdown to the
                    // follow-for-coupon dialog.
                    is_subscribe = liveDetail.getSubscribe();
                    btn_living_subscribe_anchor.setVisibility(is_subscribe == 0 ? View.VISIBLE : View.GONE);

                    if (is_subscribe == 0) {
                        getSubscribeCoupon();
                    }


                    //直播地址
                    if (liveDetail.getLive_url() != null) {
                        live_url = liveDetail.getLive_url();
                    }

                    //初始化其他信息
                    if (liveDetail.getCover_img() != null && !MyApplication.isDestroy(LiveWatchActivity.this)) {
                        LiveController.cover_img = liveDetail.getCover_img();
                        Glide.with(activity).load(LiveController.cover_img).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                                .transform(new BlurTransformation(LiveWatchActivity.this)).into(iv_bg);
                    }
                    if (liveDetail.getAvatar() != null && !MyApplication.isDestroy(LiveWatchActivity.this)) {
                        Glide.with(activity).load(liveDetail.getAvatar()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(ivLiveIcon);
                    }
                    if (liveDetail.getNickname() != null) {
                        tvLiveNickname.setText(liveDetail.getNickname());
                    }
                    // parseNum stores the raw count in each view's tag; the like click later reads
                    // tvLiveZanCount's tag to add one, so that tag must come from here before
                    // liking.
                    tvLiveAudienceNum.setText("观看" + parseNum(tvLiveAudienceNum, liveDetail.getView_num()));
                    tvLiveZanCount.setText(parseNum(tvLiveZanCount, liveDetail.getLike_num()));

                    if (liveDetail.getPull_url_arr() != null && liveDetail.getPull_url_arr().getFlv_url() != null) {
                        pull_url = liveDetail.getPull_url_arr().getFlv_url();
                        if (pull_url != null && !pull_url.equals(""))
                            startPlay(pull_url);
                    }
                    if (liveDetail.getLive_room_announcement() != null && liveDetail.getLive_room_announcement().length() > 0) {
                        comment_list.clear();
                        comment_list.add(new LiveComment("", "公告", liveDetail.getLive_room_announcement()));
                        adap_comment.setList(comment_list);
                    }

                    // Explained product first, then seckill products; the draw list is passed to
                    // setDrawInfo.
                    setTeachPro(info);

                    setSeckillPro(pro_list);
                    setDrawInfo(drawList);
                }
            }
        });
    }

    /**
     * Fills seckill slots 2 and 3 from the first two entries, each only when its price_status is
     * 1; the tag stores the product id used by the slot's click. Example: two entries with
     * price_status 1 and 0 show entry 0 in slot 2 and leave slot 3 as it was; a single entry hides
     * slot 3; an empty or null list hides both.
     */
    private void setSeckillPro(List<ProductListBean> pro_list) {
        if (pro_list != null && pro_list.size() > 0) {
            Log.e(TAG, "当前正在秒杀商品: " + pro_list.toString());
            if (pro_list.size() > 1) {
                if (pro_list.get(0).getPrice_status() == 1) {
                    rlIntroPro2.setVisibility(View.VISIBLE);
                    rlIntroPro2.setTag(pro_list.get(0).getProduct_id());
                    if (pro_list.get(0).getImage() != null && pro_list.get(0).getImage().length() > 0 && !MyApplication.isDestroy(this)) {
                        Glide.with(activity).load(pro_list.get(0).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                                .transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3)))
                                .into(ivIntroProImg2);
                    }
                    tv_intro_pro_tag2.setText(pro_list.get(0).getPrice() != null ? "· 秒杀中/￥" + pro_list.get(0).getPrice() : "· 秒杀中");
                    tvIntroProSort2.setText(pro_list.get(0).getSort() != null ? pro_list.get(0).getSort() : "");

                }

                if (pro_list.get(1).getPrice_status() == 1) {
                    rlIntroPro3.setVisibility(View.VISIBLE);
                    rlIntroPro3.setTag(pro_list.get(1).getProduct_id());
                    if (pro_list.get(1).getImage() != null && pro_list.get(1).getImage().length() > 0 && !MyApplication.isDestroy(this)) {
                        Glide.with(activity).load(pro_list.get(1).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                                .transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3)))
                                .into(ivIntroProImg3);
                    }
                    tv_intro_pro_tag3.setText(pro_list.get(1).getPrice() != null ? "· 秒杀中/￥" + pro_list.get(1).getPrice() : "· 秒杀中");
                    tvIntroProSort3.setText(pro_list.get(1).getSort() != null ? pro_list.get(1).getSort() : "");

                }

            } else {
                if (pro_list.get(0).getPrice_status() == 1) {
                    rlIntroPro2.setVisibility(View.VISIBLE);
                    rlIntroPro2.setTag(pro_list.get(0).getProduct_id());
                    if (pro_list.get(0).getImage() != null && pro_list.get(0).getImage().length() > 0 && !MyApplication.isDestroy(this)) {
                        Glide.with(activity).load(pro_list.get(0).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                                .transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3)))
                                .into(ivIntroProImg2);
                    }
                    tv_intro_pro_tag2.setText(pro_list.get(0).getPrice() != null ? "· 秒杀中/￥" + pro_list.get(0).getPrice() : "· 秒杀中");
                    tvIntroProSort2.setText(pro_list.get(0).getSort() != null ? pro_list.get(0).getSort() : "");
                }
                rlIntroPro3.setVisibility(View.GONE);
            }

        } else {
            rlIntroPro2.setVisibility(View.GONE);
            rlIntroPro3.setVisibility(View.GONE);
        }
    }


    /**
     * Shows slot 1 only when the first entry's teach_status is 1; otherwise the slot keeps
     * whatever visibility it had. Entries after the first are ignored.
     */
    private void setTeachPro(List<ProductListBean> info) {
        if (info != null && info.size() > 0 &&
                info.get(0).getTeach_status() == 1) {
            Log.e(TAG, "当前正在讲解商品: " + info.toString());
            rlIntroPro1.setVisibility(View.VISIBLE);
            if (info.get(0).getImage() != null && info.get(0).getImage().length() > 0 && !MyApplication.isDestroy(this)) {
                Glide.with(activity).load(info.get(0).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                        .transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3)))
                        .into(ivIntroProImg1);
            }
            if (info.get(0).getProduct_id() != null)
                rlIntroPro1.setTag(info.get(0).getProduct_id());
            tvIntroProSort1.setText(info.get(0).getSort() != null ? info.get(0).getSort() : "");
        }
    }


    private void startPlay(String pull_url) {
        Log.e(TAG, "startPlay: 开始播放");
        // Each call restarts the FLV stream.
        mLivePlayer.startPlay(pull_url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    /**
     * With isShow false (startup) it only refreshes the product counts and list; with isShow true
     * (button clicks) it also shows a progress dialog and opens the product panel, or a toast when
     * no products are loaded. An empty response sets both counts to 0 but leaves show_list
     * unchanged.
     */
    private void getLivePro(boolean isShow) {
        if (isShow)
            showProgressDialog();
        controller.getLivePro(live_id, new IServiece.ILivePro() {
            @Override
            public void onFailure(String exception) {
                hideProgressDialog();
                ToastTools.showShort(exception);
            }

            @Override
            public void onSuccess(LivePro livePro) {
                hideProgressDialog();
                if (livePro != null && livePro.getList() != null
                        && livePro.getList().size() > 0) {
                    // Kept as a plain integer string because dealIMProduct parses this text with
                    // Integer.parseInt to add one.
                    tvLiveShowProCount.setText(livePro.getList().size() + "");
                    tv_living_pro_count.setText("全部商品(" + livePro.getList().size() + ")");
                    show_list = livePro.getList();
                    adap_pro.setList(show_list);
                } else {
                    tvLiveShowProCount.setText("0");
                    tv_living_pro_count.setText("全部商品(0)");
                }
                if (isShow) {
                    if (show_list != null && show_list.size() > 0) {
                        showProView(true);
                    } else {
                        ToastTools.showShort("主播还没有上传宝贝");
                    }
                }
            }
        });
    }

    /**
     * A non-empty response replaces the coupon list; an empty one keeps the previous list. The
     * coupon entry button is shown whenever the list it ends up with has items.
     */
    private void getLiveCoupon() {
        controller.getLiveCoupon(live_id, new IServiece.ILiveCoupon() {
            @Override
            public void onFailure(String exception) {
                hideProgressDialog();
                ToastTools.showShort(exception);
            }

            @Override
            public void onSuccess(LiveCouponList couponList) {
                hideProgressDialog();
                if (couponList != null && couponList.getList() != null
                        && couponList.getList().size() > 0) {
                    coupon_list = couponList.getList();
                    adap_coupon.setCoupon_list(coupon_list);
                }
                btnGetCoupon.setVisibility(coupon_list != null && coupon_list.size() > 0 ? View.VISIBLE : View.GONE);

            }
        });
    }

    /**
     * Shows the goods strip with the first product's image. With more than one product the caption
     * becomes "+<totalcount> more", for example totalcount "4" gives "+4 more"; with one it shows
     * that product's name. The strip hides itself 5 s later through hidePopGoodsInfo.
     */
    private void getPopGoodsList() {
        controller.getPopGoodList(live_id, new IServiece.ILivePro() {
            @Override
            public void onFailure(String exception) {
                ToastTools.showShort(exception);
            }

            @Override
            public void onSuccess(LivePro livePro) {
                if (livePro != null && livePro.getList() != null
                        && livePro.getList().size() > 0) {
                    layLiveGoodsInfo.setVisibility(View.VISIBLE);
                    if (livePro.getList().size() > 1) {
                        tvLiveGoodName.setVisibility(View.VISIBLE);
                        tvLiveGoodName.setText("+".concat(livePro.getTotalcount()) + " more");
                        Glide.with(activity).load(livePro.getList().get(0).getImage())
                                .centerCrop()
                                .placeholder(R.mipmap.ic_empty)
                                .error(R.mipmap.ic_empty)
                                .transform(new CenterCropRoundCornerTransform(activity, SizeUtil.dip2px(activity, 2)))
                                .into(ivLiveGoodPic);
                        productId = livePro.getList().get(0).getProduct_id();
                    } else {
                        tvLiveGoodName.setVisibility(View.VISIBLE);
                        tvLiveGoodName.setText(livePro.getList().get(0).getName());
                        Glide.with(activity).load(livePro.getList().get(0).getImage())
                                .centerCrop()
                                .placeholder(R.mipmap.ic_empty)
                                .error(R.mipmap.ic_empty)
                                .transform(new CenterCropRoundCornerTransform(activity, SizeUtil.dip2px(activity, 2)))
                                .into(ivLiveGoodPic);
                        productId = livePro.getList().get(0).getProduct_id();
                    }
                    hidePopGoodsInfo();
                } else {
                    layLiveGoodsInfo.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Only an unclaimed coupon (receive_status 0) is kept and starts the 60-tick countdown that
     * later opens the follow-for-coupon dialog; a claimed coupon does nothing and failures are
     * only logged.
     */
    private void getSubscribeCoupon() {
        controller.getSubscribeCoupon(live_id, new IServiece.ISubscribeCoupon() {
            @Override
            public void onFailure(String exception) {
                Log.e("关注主播优惠券", exception);

            }

            @Override
            public void onSuccess(LiveCoupon couponList) {
                if (couponList != null && couponList.getList() != null) {
                    if (couponList.getList().getReceive_status() == 0) {
                        subscribe_Coupon = couponList.getList();
                        startSubscribeCount();
                    }
                } else {
                    Log.e(TAG, "没有设置关注优惠券");
                }
            }
        });
    }

    /**
     * Closes the product or coupon panel first, then shows the received-coupon dialog with "3S"
     * preset so the countdown's first tick continues from it.
     */
    private void showCouponDialog() {
        hideProView();
        dialogLiveCouponDialog.setVisibility(View.VISIBLE);
        tvDialogCouponCount.setText("3S后自动关闭");
        // The tag is set by the coupon item click before claiming; with no tag the face value
        // shows "0".
        tvDialogCouponFace.setText(tvDialogCouponFace.getTag() != null ? (String) tvDialogCouponFace.getTag() : "0");
        startReceiveCount();
    }

    private LiveCoupon.ListBean subscribe_Coupon;

    private void showSubscribeDialog() {
        // Returns when the dialog is VISIBLE or INVISIBLE, so a second trigger never rebuilds a
        // dialog already shown, and returns when no subscribe coupon was loaded.
        if (dialogLiveCouponAutoSubscribe.getVisibility() != View.GONE) return;
        if (subscribe_Coupon == null) return;
        hideProView();
        hideKeyBoard();
        dialogLiveCouponLimitTime.setVisibility(View.GONE);

        // Already following (1) switches to the used-state background and the "立即使用" button; not
        // following shows "立即关注", which clickSubscribeCouponBtn turns into follow-then-claim.
        rl_subscribe_coupon_bg.setBackgroundResource(is_subscribe == 1 ? R.drawable.bg_abouted : R.drawable.bg_abouting);
        btnDialogSubscribeBtn.setText(is_subscribe == 1 ? "立即使用" : "立即关注");
        tvSubscribeCouponFaceMoney.setText(subscribe_Coupon.getFace_money() != null ? subscribe_Coupon.getFace_money() : "0");
        // Example: limit "0.00" shows "无门槛"; limit "100.00" shows "满100.00可用". A null limit also
        // takes the second branch.
        tvSubscribeCouponLimit.setText(subscribe_Coupon.getLimit_money() != null && subscribe_Coupon.getLimit_money().equals("0.00") ? "无门槛" :
                "满" + subscribe_Coupon.getLimit_money() + "可用");
        tvSubscribeCouponName.setText(subscribe_Coupon.getName() != null ? subscribe_Coupon.getName() : "");
        tvSubscribeCouponType.setText(subscribe_Coupon.getIs_all_product() == 0 ? "不限商品" : "限商品");
        // value_type "0" means validity counted from the claim: late_begin "0" shows "effective
        // the same day, valid N days", any other value shows "effective after late_begin days".
        // Other value types show the fixed start and end times.
        if (subscribe_Coupon.getValue_type().equals("0")) {
            if (subscribe_Coupon.getLate_begin().equals("0")) {
                tvSubscribeCouponUseDate.setText("领取后当天生效，有效期" + subscribe_Coupon.getLate_value() + "天");
            } else {
                tvSubscribeCouponUseDate.setText("领取" + subscribe_Coupon.getLate_begin() + "天后生效，有效期" + subscribe_Coupon.getLate_value() + "天");
            }
        } else {
            tvSubscribeCouponUseDate.setText("有效期:" + subscribe_Coupon.getStart_time() + "-" + subscribe_Coupon.getEnd_time());
        }
        dialogLiveCouponAutoSubscribe.setVisibility(View.VISIBLE);
    }

    /**
     * Result view of the limit coupon dialog. It does nothing unless the dialog is still visible,
     * so a claim result arriving after the user closed it is dropped. It hides the countdown,
     * shows either the coupon details (success) or the failure view, and relabels the close
     * button, whose text the click handler later checks.
     */
    private void showLimitDialog(boolean isGet) {
        if (dialogLiveCouponLimitTime.getVisibility() != View.VISIBLE) return;
        rlCouponLimitTimeCount.setVisibility(View.GONE);
        rlCouponLimitTimeGet.setVisibility(View.VISIBLE);
        btnCouponLimitTimeClose.setVisibility(View.VISIBLE);
        if (isGet && limit_coupon != null) {
            rlCouponLimitTimeGetSuccess.setVisibility(View.VISIBLE);
            rlCouponLimitTimeGetFailed.setVisibility(View.GONE);
            // The face value is floored to a whole number, for example 9.9 shows "9".
            tvCouponLimitTimeFaceMoney.setText("" + (int) Math.floor(limit_coupon.getFace_money()));
            tvCouponLimitTimeLimit.setText(limit_coupon.getLimit_money() != null && limit_coupon.getLimit_money().equals("0.00") ? "无门槛" :
                    "满" + limit_coupon.getLimit_money() + "可用");
            tvCouponLimitTimeName.setText(limit_coupon.getName() != null ? limit_coupon.getName() : "");
            tvCouponLimitTimeType.setText(limit_coupon.getIs_all_product() == 0 ? "不限商品" : "限商品");
            if (limit_coupon.getValue_type().equals("0")) {
                if (limit_coupon.getLate_begin().equals("0")) {
                    tvCouponLimitTimeUseDate.setText("领取后当天生效，有效期" + limit_coupon.getLate_value() + "天");
                } else {
                    tvCouponLimitTimeUseDate.setText("领取" + limit_coupon.getLate_begin() + "天后生效，有效期" + limit_coupon.getLate_value() + "天");
                }
            } else {
                tvCouponLimitTimeUseDate.setText("有效期:" + limit_coupon.getStart_time() + "-" + limit_coupon.getEnd_time());
            }
            btnCouponLimitTimeClose.setText("立即使用");
        } else {
            rlCouponLimitTimeGetSuccess.setVisibility(View.GONE);
            rlCouponLimitTimeGetFailed.setVisibility(View.VISIBLE);
            btnCouponLimitTimeClose.setText("关闭");
        }
    }

    /**
     * The returned status string is stored as lotteryId and used as the activity id when opening
     * ZhuanPanActivity; "0" hides the entry. luck_turn messages update both afterwards.
     */
    private void getSubscribeZhuanPan() {
        controller.getSubscribeZhuanPan(live_id, new IServiece.ISubscribeZhuanPan() {
            @Override
            public void onFailure(String exception) {
                hideProgressDialog();
                ToastTools.showShort(exception);
            }

            @Override
            public void onSuccess(String status) {
                hideProgressDialog();
                lotteryId = status;
                if ("0".equals(status)) {
                    zhuanpan_layout.setVisibility(View.GONE);
                } else {
                    zhuanpan_layout.setVisibility(View.VISIBLE);
                }

            }
        });

    }


    /**
     * Same pattern for the other activity entry: the status becomes hongbaoId, "0" hides the
     * entry, and envelopeRedpacket messages update it later.
     */
    private void getSubscribeHongBao() {
        controller.getSubscribeHongBao(live_id, new IServiece.ISubscribeZhuanPan() {
            @Override
            public void onFailure(String exception) {
                hideProgressDialog();
                ToastTools.showShort(exception);
            }

            @Override
            public void onSuccess(String status) {
                hideProgressDialog();
                hongbaoId = status;
                if ("0".equals(status)) {
                    hongbao_layout.setVisibility(View.GONE);
                } else {
                    hongbao_layout.setVisibility(View.VISIBLE);
                }

            }
        });

    }


    /**
     * Toggles between the full overlay (rl_live_view) and the compact anchor info, sliding one out
     * while the other slides in, and swaps the button icon to match.
     */
    private void clearScreen() {
        if (rl_live_view.getVisibility() == View.VISIBLE) {
            btn_clear_secreen.setBackgroundResource(R.drawable.icon_clear_screen);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
            rl_live_view.setAnimation(animation);
            rl_live_view.setVisibility(View.GONE);

            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
            llAnchorInfo.setAnimation(animation1);
            llAnchorInfo.setVisibility(View.VISIBLE);
        } else {
            btn_clear_secreen.setBackgroundResource(R.drawable.icon_clear_secren2);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
            rl_live_view.setAnimation(animation);
            rl_live_view.setVisibility(View.VISIBLE);

            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
            llAnchorInfo.setAnimation(animation1);
            llAnchorInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 处理文本消息
     *
     * @title: dealIMTextMsg
     */
    private void dealIMTextMsg(TIMMessage timMessage, final TIMElem finalElem) {
        if (timMessage == null) return;
        timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                String userIcon = timUserProfile.getFaceUrl();
                String userName = timUserProfile.getNickName();
                String message = ((TIMTextElem) finalElem).getText();
                Log.e(TAG, "消息：" + message);
                comment_list.add(new LiveComment(userIcon, userName, message));
                adap_comment.setList(comment_list);
                // Scrolls to the newest line after each append so the latest chat stays in view.
                rvLiveComment.smoothScrollToPosition(comment_list.size() - 1);
            }
        });
    }

    /**
     * Handles chat sent as a custom element: the JSON body is parsed into MessageBean, and each
     * field is forced to a String by concatenation before being shown. timMessage is only
     * null-checked.
     */
    private void dealIMTextMsg(TIMMessage timMessage, String messageBean) {
        if (timMessage == null) return;
        TencentCustomMsg.MessageBean messageBean1 = new Gson().fromJson(messageBean, TencentCustomMsg.MessageBean.class);
        comment_list.add(new LiveComment("" + messageBean1.getFaceUrl(), "" + messageBean1.getName(),
                "" + messageBean1.getContent()));
        adap_comment.setList(comment_list);
        rvLiveComment.smoothScrollToPosition(comment_list.size() - 1);

    }

    /**
     * Counts above 10000 are shown in units of ten thousand with one decimal: 12345 becomes
     * "1.2W", while exactly 10000 stays "10000" because the test is strictly greater. A
     * non-numeric count throws here and is caught by the message listener. The formatted text is
     * also stored in LiveController.view_num.
     */
    private void dealIMViewNum(TencentCustomMsg data) {
        final String view_num = data.getView_num();
        int turnView = Integer.parseInt(view_num);
        String finalNum = view_num;
        finalNum = turnView > 10000 ? String.format("%.1f", (turnView / 10000.0)) + "W" : view_num;
        tvLiveAudienceNum.setText("观看" + finalNum);
        LiveController.view_num = finalNum;
    }

    /**
     * A null count is treated as "0". The integer goes into the view's tag so later code can do
     * arithmetic without parsing the formatted text; example 25000 gives tag 25000 and text
     * "2.5W".
     */
    private String parseNum(TextView tv, String num) {
        String fn = num == null ? "0" : num;
        int intNum = Integer.parseInt(fn);
        tv.setTag(intNum);//数值放在tag里
        String destNum = intNum > 10000 ? String.format("%.1f", (intNum / 10000.0)) + "W" : fn;
        return destNum;
    }

    /**
     * Besides updating the count, each like_num message plays one heart animation.
     */
    private void dealIMLikeNum(TencentCustomMsg data) {
        tvLiveZanCount.setText(parseNum(tvLiveZanCount, data.getLike_num()));
        love_layout.addLoveView();
    }

    /**
     * Adds one to the on-screen product count for each message. The card with the new product's
     * name and image appears only when the strip is hidden; if a card is already showing, only the
     * counts change.
     */
    private void dealIMProduct(TencentCustomMsg data) {
        int proNum = Integer.parseInt(tvLiveShowProCount.getText().toString()) + 1;
        tvLiveShowProCount.setText("" + proNum);
        tv_living_pro_count.setText("全部商品(" + proNum + ")");
        if (layLiveGoodsInfo.getVisibility() == View.GONE) {
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_enter);
            layLiveGoodsInfo.setAnimation(animation1);
            layLiveGoodsInfo.setVisibility(View.VISIBLE);
            tvLiveGoodName.setVisibility(View.VISIBLE);
            tvLiveGoodName.setText(data.getName());
            Glide.with(activity).load(data.getImage())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_empty)
                    .error(R.mipmap.ic_empty)
                    .transform(new CenterCropRoundCornerTransform(activity, SizeUtil.dip2px(activity, 2)))
                    .into(ivLiveGoodPic);
            productId = data.getProduct_id();
            hidePopGoodsInfo();
        }
    }

    /**
     * Sleeps 5 s on a new thread and then hides the strip with an exit animation on the UI thread.
     * Each call starts its own thread, and the hide happens regardless of what the strip shows by
     * then.
     */
    private void hidePopGoodsInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_bottom_exit);
                        layLiveGoodsInfo.setAnimation(animation);
                        layLiveGoodsInfo.setVisibility(View.GONE);
                    }
                });

            }
        }).start();
    }

    /**
     * Shows "<nickname>正在购买" for the first user. For isreal 0 with buy settings, the tip's
     * animation repeats xfrequency times; otherwise showTips gets 1, which plays the animation
     * twice because Android's repeat count excludes the first run.
     */
    private void dealIMBuy(TencentCustomMsg data) {
        if (data.getUser() != null && data.getUser().size() > 0) {
            String message = data.getUser().get(0).getNickname() + "正在购买";
            tvImTip4.setText(message);
            if (data.getIsreal() == 0) {
                if (data.getBuy() != null) {
                    showTips(tvImTip4, data.getBuy().getXfrequency(), false);
                } else {
                    showTips(tvImTip4, 1, true);
                }
            } else {
                showTips(tvImTip4, 1, true);
            }

        }
    }

    /**
     * Same pattern as dealIMBuy for the "came into the room" tip, using the comin settings'
     * xfrequency.
     */
    private void dealIMComin(TencentCustomMsg data) {
        if (data.getUser() != null && data.getUser().size() > 0) {
            String message = data.getUser().get(0).getNickname() + "来直播间啦";
            tvImTip2.setText(message);
            if (data.getIsreal() == 0) {
                if (data.getComin() != null) {
                    showTips(tvImTip2, data.getComin().getXfrequency(), false);
                } else {
                    showTips(tvImTip2, 1, true);
                }
            } else {
                showTips(tvImTip2, 1, true);
            }
        }
    }

    /**
     * A missing nickname falls back to a generic user text; the tip plays with one repeat.
     */
    private void dealIMSubscribe(TencentCustomMsg data) {
        if (data.getNickname() != null)
            tvImTip1.setText(data.getNickname() + "关注主播啦");
        else
            tvImTip1.setText("用户关注主播啦");
        showTips(tvImTip1, 1, true);
    }

    /**
     * Same fallback and animation as dealIMSubscribe, for shares.
     */
    private void dealIMShare(TencentCustomMsg data) {
        if (data.getNickname() != null)
            tvImTip3.setText(data.getNickname() + "分享直播间啦");
        else
            tvImTip3.setText("用户分享直播间啦");
        showTips(tvImTip3, 1, true);
    }

    /**
     * The status codes here differ from getLiveInfo's. 0 stops playback and shows the "anchor
     * away" panel; 1, or msg 1, closes the screen and opens the finish page; 2 or 3 restart the
     * stored FLV URL and bring back the live controls, but only when a pull URL was loaded
     * earlier.
     */
    private void dealIMLiveStatus(TencentCustomMsg data) {
        if (data.getStatus() == 0) {
            mLivePlayer.stopPlay(true);

            llNoLive.setVisibility(View.VISIBLE);
            tvNoLive.setText("主播暂时离开了，请耐心等待一会。\n更多惊喜即将登场");
            tvNoLive.setCompoundDrawables(null, null, null, null);
        } else if (data.getStatus() == 1 || data.getMsg() == 1) {
            // finish comes before opening the finish page so this screen is not left under it.
            finish();
            Log.e(TAG, "直播结束啦live_id=" + live_id);
            display.goLiveFinish(live_id);
        } else if (data.getStatus() == 2||data.getStatus() == 3) {
            if (pull_url != null && !pull_url.equals("")) {
                mLivePlayer.startPlay(pull_url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                llNoLive.setVisibility(View.GONE);
                rl_live_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only teach_status "1" changes anything: it fills slot 1 with image, sort text and product
     * id. Any other value leaves the slot as it is.
     */
    private void dealIMTeachPro(TencentCustomMsg data) {
        if (data.getTeach_status() == null) return;
        if (data.getTeach_status().equals("1")) {
            rlIntroPro1.setVisibility(View.VISIBLE);
            if (data.getImage() != null && data.getImage().length() > 0 && !MyApplication.isDestroy(this)) {
                Glide.with(activity).load(data.getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                        .transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3)))
                        .into(ivIntroProImg1);
            }
            if (data.getProduct_id() != null)
                rlIntroPro1.setTag(data.getProduct_id());
            tvIntroProSort1.setText(data.getSort() != null ? data.getSort() : "");
        }
    }

    /**
     * price_status "1" puts the product into the first hidden seckill slot, slot 2 before slot 3;
     * when both are visible the message is ignored. Any other status with a product id hides
     * whichever slot's tag equals that id. Example: slot 2 holds "p7" and a message for "p7" with
     * status "0" hides slot 2 and leaves slot 3 alone.
     */
    private void dealIMSeckillPro(TencentCustomMsg data) {
        if (data.getPrice_status() != null && data.getPrice_status().equals("1")) {
            if (rlIntroPro2.getVisibility() == View.GONE) {
                rlIntroPro2.setVisibility(View.VISIBLE);
                if (data.getProduct_id() != null)
                    rlIntroPro2.setTag(data.getProduct_id());
                if (data.getImage() != null && data.getImage().length() > 0 && !MyApplication.isDestroy(this)) {
                    Glide.with(activity).load(data.getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                            .transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3)))
                            .into(ivIntroProImg2);
                }
                tv_intro_pro_tag2.setText(data.getPrice() != null ? "．秒杀中/￥" + data.getPrice() : "．秒杀中");
                tvIntroProSort2.setText(data.getSort() != null ? data.getSort() : "");
            } else if (rlIntroPro3.getVisibility() == View.GONE) {
                rlIntroPro3.setVisibility(View.VISIBLE);
                if (data.getProduct_id() != null)
                    rlIntroPro3.setTag(data.getProduct_id());
                if (data.getImage() != null && data.getImage().length() > 0 && !MyApplication.isDestroy(this)) {
                    Glide.with(activity).load(data.getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                            .transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3)))
                            .into(ivIntroProImg3);
                }
                tv_intro_pro_tag3.setText(data.getPrice() != null ? "．秒杀中/￥" + data.getPrice() : "．秒杀中");
                tvIntroProSort3.setText(data.getSort() != null ? data.getSort() : "");
            }
        } else if (data.getProduct_id() != null) {
            // The tags hold product id strings, so equals compares the ids directly.
            if (rlIntroPro2.getTag() != null && rlIntroPro2.getTag().equals(data.getProduct_id()))
                rlIntroPro2.setVisibility(View.GONE);
            if (rlIntroPro3.getTag() != null && rlIntroPro3.getTag().equals(data.getProduct_id()))
                rlIntroPro3.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the message as the current limit coupon and sets canReceiveLimit from grant_status.
     * Only when it is "1" does it hide the other two coupon dialogs, show the limit dialog in its
     * countdown phase and start the three-second count; otherwise the screen is unchanged until a
     * claim is tried. A null grant_status throws here and the listener's catch logs it.
     */
    private void dealIMLimitCoupon(TencentCustomMsg data) {
        if (data != null) {
            hideProView();
            limit_coupon = data;
            canReceiveLimit = limit_coupon.getGrant_status().equals("1");
            if (canReceiveLimit) {
                dialogLiveCouponAutoSubscribe.setVisibility(View.GONE);
                dialogLiveCouponDialog.setVisibility(View.GONE);
                dialogLiveCouponLimitTime.setVisibility(View.VISIBLE);

                rlCouponLimitTimeCount.setVisibility(View.VISIBLE);
                rlCouponLimitTimeGet.setVisibility(View.GONE);
                startLimitCount();
            }

        }
    }

    /**
     * Status 1 stores the draw id on the sign-up button's tag, shows the lottery entry and dialog,
     * and runs TimeCountdown toward end_time; any other status hides both. A non-numeric end_time
     * throws and is caught by the listener.
     */
    private void dealIMLotteryStart(TencentCustomMsg data) {
        if (data != null) {
            if (data.getStatus() == 1) {//开始
                if (data.getDraw_id() != null)
                    btnDialogLotterySignUp.setTag(data.getDraw_id());
                btnStartLottery.setVisibility(View.VISIBLE);
                dialogLiveLotteryStart.setVisibility(View.VISIBLE);
                if (data.getEnd_time() != null) {
                    TimeCountdown.getCountDown(Long.valueOf(data.getEnd_time()), new TimeCountdown.ILiveCount() {
                        @Override
                        public void getCountDown(String day, String hour, String min, String sec) {
                            tvLotteryCount.setText(min + ":" + sec);
                            // The minutes and seconds are split into tens and units digits for the
                            // four boxes: min "12" and sec "05" give 1, 2, 0 and 5.
                            tvDialogLotteryStartShiFen.setText(Integer.parseInt(min) / 10 + "");
                            tvDialogLotteryStartGeFen.setText(Integer.parseInt(min) % 10 + "");
                            tvDialogLotteryStartShiMiao.setText(Integer.parseInt(sec) / 10 + "");
                            tvDialogLotteryStartGeMiao.setText(Integer.parseInt(sec) % 10 + "");
                            // When all four parts read "0" the client asks the server to end the
                            // draw.
                            if (day.equals("0") && hour.equals("0") && min.equals("0") && sec.equals("0")) {
                                controller.endDraw(data.getDraw_id(), data.getLive_id());
                            }
                        }
                    });
                }

            } else {//结束
                btnStartLottery.setVisibility(View.GONE);
                dialogLiveLotteryStart.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 处理转盘活动
     *
     * @title: dealIMZhuanPan
     */
    private void dealIMZhuanPan(TencentCustomMsg timMessage) {
        if (timMessage != null) {
            if (timMessage.getStatus() == 1) {//开始
                lotteryId = timMessage.getProduct_id();
                zhuanpan_layout.setVisibility(View.VISIBLE);
            } else if (timMessage.getStatus() == 0) {
                lotteryId = "0";
                zhuanpan_layout.setVisibility(View.GONE);
            }
            if (!StringTools.isEmpty(timMessage.getMessage())) {
                comment_list.add(new LiveComment("", "", "" + timMessage.getMessage()));
                adap_comment.setList(comment_list);
                rvLiveComment.smoothScrollToPosition(comment_list.size() - 1);
            }
        }


    }

    /**
     * 红包活动开关
     */
    private void dealIMHongBao(TencentCustomMsg timMessage) {
        if (timMessage != null) {
            if (StringTools.isEmpty(timMessage.getStoreCoinRecordId())) {
                hongbaoId = "0";
                hongbao_layout.setVisibility(View.GONE);
            } else{
                hongbaoId = timMessage.getStoreCoinRecordId();
                if("0".equals(hongbaoId)){
                    hongbao_layout.setVisibility(View.GONE);
                } else{
                    hongbao_layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 红包抽奖聊天信息
     */
    private void dealIMHongBaoMessage(TencentCustomMsg timMessage) {
        if (timMessage != null) {
            String message = "恭喜"+timMessage.getNickName()+"抽中红包"+timMessage.getCoinNum();
            comment_list.add(new LiveComment("", "", "" + message));
            adap_comment.setList(comment_list);
            rvLiveComment.smoothScrollToPosition(comment_list.size() - 1);
        }
    }

    /**
     * Winners arrive as a map keyed by user id. open_many_draw hides the "later" button and shows
     * the tip, otherwise the reverse. If the current user's id is a key, the address dialog is
     * filled with prize name, greeting, avatar, code and the full winner list; otherwise the
     * winners are listed in the not-won dialog. An empty or missing map only logs.
     */
    private void dealIMLotteryWin(TencentCustomMsg data) {
        if (data != null && data.getMember_list() != null && data.getMember_list().size() > 0) {
            //判断是否多人抽奖
            if (data.isOpen_many_draw()) {//后台是否启动多次抽奖
                //判断多人中奖，按钮显示还是跳转到领奖页面
                btnWinLotteryAddressLatter.setVisibility(View.GONE);
                btnWinLotteryAddressLatter.setVisibility(View.GONE);
                tv_win_lottery_tip.setVisibility(View.VISIBLE);
            } else {
                btnWinLotteryAddressLatter.setVisibility(View.VISIBLE);
                btnWinLotteryAddressLatter.setVisibility(View.VISIBLE);
                tv_win_lottery_tip.setVisibility(View.GONE);
            }
            Map<String, UserBean> map = data.getMember_list();
            Set<String> keys = map.keySet();
            Collection<UserBean> collection = data.getMember_list().values();
            ArrayList<UserBean> mapList = new ArrayList<UserBean>(collection);
            LiveLotteryWinUserRvAdap adap = new LiveLotteryWinUserRvAdap(activity, mapList);
            boolean isMe = false;
            for (String s : keys) {
                // The loop gives the same answer as map.containsKey(Constant.user_id).
                if (s.equals(Constant.user_id)) {
                    isMe = true;
                    break;
                }
            }
            if (isMe) {//我中奖啦
                // Any exception while filling the winner dialog is printed and swallowed, so the
                // dialog may already be visible with only part of its content set.
                try {
                    dialogLiveLotteryWinAddress.setVisibility(View.VISIBLE);
                    UserBean userBean = map.get(Constant.user_id);
                    tvWinLotteryName.setText(data.getName() != null ? data.getName() : "");
                    mTvMsgLuckly.setText(userBean.getNickname() != null ? userBean.getNickname() + "恭喜您中奖啦" : "恭喜您中奖啦");
                    Glide.with(activity).load(userBean.getAvatar())
                            .placeholder(R.mipmap.icon)
                            .error(R.mipmap.icon)
                            .into(mCimgIcon);
                    if (userBean.getCode() != null && !"".equals(userBean.getCode()))
                        tvLotteryWinAddressCode.setText(String.format(getResources().getString(R.string.tvWinLotteryCode), userBean.getCode()));
                    //中奖名单
                    mHuojiangList.removeAllViews();
                    Collection<UserBean> bean = data.getMember_list().values();
                    ArrayList<UserBean> beanList = new ArrayList<UserBean>(bean);

                    if (beanList.size() > 0) {
                        mHuojiangTitle.setVisibility(View.VISIBLE);
                        for (UserBean member : beanList) {
                            View view = LayoutInflater.from(this).inflate(R.layout.item_luck_list, mHuojiangList, false);
                            // This local mCimgIcon shadows the field of the same name, so each
                            // row's avatar goes into that row's image and not the dialog's header
                            // image.
                            CircularImage mCimgIcon = view.findViewById(R.id.cimg_icon_zj);
                            TextView mTvNameZj = view.findViewById(R.id.tv_name_zj);
                            mTvNameZj.setText(member.getNickname() + "");
                            Glide.with(activity).load(member.getAvatar())
                                    .placeholder(R.mipmap.icon)
                                    .error(R.mipmap.icon)
                                    .into(mCimgIcon);
                            mHuojiangList.addView(view);
                        }
                    } else {
                        mHuojiangTitle.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//没有中奖
                rvFailLotteryWinList.setLayoutManager(new LinearLayoutManager(activity));
                rvFailLotteryWinList.setAdapter(adap);
                dialogFailLotteryList.setVisibility(View.VISIBLE);
            }
        } else {
            Log.e(TAG, "dealIMLotteryWin: 没人中奖");
        }
    }

    /**
     * Kept so onDestroy can remove exactly this listener from the process-wide TIMManager.
     */
    private TIMMessageListener messageListener;

    /**
     * Each new message is handled only when its conversation peer is this room's group. Text
     * elements go to dealIMTextMsg; custom elements are decoded to a String, skipped unless they
     * contain "type", parsed with Gson and routed by type, and unknown types are ignored. The try
     * sits inside the element loop, so a bad element is logged and the next element and message
     * are still handled.
     */
    private void getIMGroupMsg() {
        // Registered once, from initAction, so each group message is handled once.
        TIMManager.getInstance().addMessageListener(messageListener = new TIMMessageListener() {      // 获取消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {                         // --> 新消息回调
                for (TIMMessage msg : msgs) {                                       // <-- 会话中的新消息
                    String sender = msg.getSender();
                    String send = msg.toString();
                    String peer = msg.getConversation().getPeer();
                    // Only messages from this room's group are handled. Messages from any other
                    // conversation are skipped.
                    if (peer.equals(groupId)) {
                        Log.e(TAG, "getSender: " + sender);
                        Log.e(TAG, "getSend: " + send);
                        Log.e(TAG, "onNewpeerMessages: " + peer);//获取会话对象
                        for (int i = 0; i < msg.getElementCount(); ++i) {
                            TIMElem elem = msg.getElement(i);                           // --> 消息元素
                            TIMElemType elemType = elem.getType();                      // <-- 获取元素类型
                            Log.e(TAG, "elem type: " + elemType.name());
                            if (elemType == TIMElemType.Text) {
                                dealIMTextMsg(msg, elem);
                            } else if (elemType.equals(TIMElemType.Custom)) {
                                //展示接收到的自定义消息。
                                TIMCustomElem customElem = (TIMCustomElem) elem;
                                // new String(byte[]) decodes with the platform default charset.
                                final String data = new String(customElem.getData());
                                Log.e(TAG, "onNewMessages: 接收自定义消息 222" + data);
                                // The substring check is a cheap filter before Gson parsing; it
                                // matches "type" anywhere in the text, not only as a key.
                                if (data.contains("type")) {
                                    try {
                                        TencentCustomMsg data1 = new Gson().fromJson(data, TencentCustomMsg.class);

                                        String type = data1.getType();
                                        Log.e(TAG, "onNewMessages: 接收自定义type" + type);
                                        // A message with no type makes the String switch throw a
                                        // NullPointerException, which the catch below logs.
                                        switch (type) {
                                            case "live_status"://直播状态
                                                dealIMLiveStatus(data1);
                                                break;
                                            case "view_num"://观看人数
                                                dealIMViewNum(data1);
                                                break;
                                            case "like_num"://点赞人数
                                                dealIMLikeNum(data1);
                                                break;
                                            case "product"://新增商品
                                                dealIMProduct(data1);
                                                break;
                                            case "live_tips"://动画
                                                if (data1.getTipstype() == 1) {//购买
                                                    dealIMBuy(data1);
                                                } else {//来直播间啦
                                                    dealIMComin(data1);
                                                }
                                                break;
                                            case "live_subscribe"://订阅
                                                dealIMSubscribe(data1);
                                                break;
                                            case "live_share"://分享
                                                dealIMShare(data1);
                                                break;
                                            case "teach_product"://讲解商品
                                                dealIMTeachPro(data1);
                                                break;
                                            case "sync_product_price"://秒杀商品
                                                dealIMSeckillPro(data1);
                                                break;
                                            case "grant_limit_product"://本地生活限时优款券
                                                dealIMLimitCoupon(data1);
                                                break;
                                            case "push_draw"://抽奖活动
                                                dealIMLotteryStart(data1);
                                                break;
                                            case "draw_lottery"://中奖啦
                                                dealIMLotteryWin(data1);
                                                break;
                                            case "chat"://普通消息
                                                dealIMTextMsg(msg, data);
                                                break;
                                            case "luck_turn"://转盘活动
                                                dealIMZhuanPan(data1);
                                                break;
                                            case "envelopeRedpacket"://红包活动
                                                dealIMHongBao(data1);
                                                break;
                                            case "snatchRedpacket"://抢红包消息
                                                dealIMHongBaoMessage(data1);
                                                break;
                                        }
                                    } catch (Exception e) {
                                        Log.e(TAG, "onNewMessages: " + e.getMessage());
                                    }
                                }

                            }
                        }
                    } else {
                        continue;
                    }
                }

                return false; // 返回true将终止回调链，不再调用下一个新消息监听器
            }
        });
    }


    /**
     * Only the main process initialises the SDK, since the IM SDK can start extra processes. The
     * app id string must parse as an int, logging goes to the external storage path shown, and
     * login follows immediately with the stored identifier and sign.
     */
    private void initIM() {
        //初始化SDK 基本配置
        Log.e("IM SDK 基本配置", "initIM: " + Constant.IMAppID);
        if (SessionWrapper.isMainProcess(activity)) {
            TIMSdkConfig config = new TIMSdkConfig(Integer.parseInt(Constant.IMAppID))
                    .enableLogPrint(true)
                    .setLogLevel(3)
                    .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/justfortest/");
            //初始化IMSDK
            TIMManager.getInstance().init(activity, config);
            loginIM(Constant.identifier, Constant.sign);
        }


    }

    /**
     * Copies the IM app id, credentials, group id, nickname and avatar into the static Constant
     * fields. IM init and login run only when the app id, identifier and sign are all present; the
     * group id is stored even without them, so sending stays possible only once login and
     * joinGroup have both worked.
     */
    private void checkIMLogin() {
        controller.getTxImAppid(live_id, new IServiece.ILoginConfig() {
            @Override
            public void onFailure(String exception) {
                ToastTools.showShort(exception);
            }

            @Override
            public void onSuccess(LoginConfig config) {
                if (config != null) {
                    if (config.getTx_im_appid() != null) {
                        Constant.IMAppID = config.getTx_im_appid();
                        if (config.getIdentifier() != null && config.getSign() != null) {
                            Constant.identifier = config.getIdentifier();
                            Constant.sign = config.getSign();
                            //IM登陆相关
                            initIM();

                        }

                    }

                    if (config.getIm_group_id() != null) {
                        groupId = config.getIm_group_id();
                        Constant.group_id = config.getIm_group_id();
                    }
                    if (config.getNickname() != null) {
                        Constant.user_name = config.getNickname();
                    }
                    if (config.getAvatar() != null) {
                        Constant.user_icon = config.getAvatar();
                    }
                }

            }
        });
    }


    /**
     * The text goes out as a custom element whose JSON has type "chat", so receivers route it to
     * the String overload of dealIMTextMsg. If addElement fails nothing is shown or sent;
     * otherwise the line is echoed into the chat and the input is cleared before sending, and a
     * send failure is only logged.
     */
    private void sendComment(String message, String grouID) {
        Log.e(TAG, "groupId: " + grouID);
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        TencentCustomMsg.MessageBean messageBean = new TencentCustomMsg.MessageBean();
        messageBean.setContent(message);
        messageBean.setType("chat");
        messageBean.setName(Constant.user_name);
        messageBean.setFaceUrl(Constant.avatar);
        String jsonString = new Gson().toJson(messageBean);
        elem.setData(jsonString.getBytes());

        // A non-zero return from addElement means the element was not added.
        if (msg.addElement(elem) != 0) {
            return;
        }
        try {
            if (liveDetail != null) {
                comment_list.add(new LiveComment("", Constant.user_name + "", message));
                adap_comment.setList(comment_list);
                rvLiveComment.smoothScrollToPosition(comment_list.size() - 1);
            }
        } catch (Exception e) {

        }
        hideKeyBoard();
        TIMManager.getInstance().getConversation(
                TIMConversationType.Group,    //会话类型：群组
                grouID).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                //错误码 code 含义请参见错误码表
                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                Log.e(TAG, "消息发送成功: " + msg.toString());
            }
        });
    }


    /**
     * Sends the state wanted after the click: 1 to follow when is_subscribe is 0, otherwise 0. On
     * success the button is updated from the old value before is_subscribe is flipped, then the
     * follow button path opens the subscribe-coupon dialog, while the coupon dialog path claims
     * the subscribe coupon as type 1.
     */
    private void subscribeAnchor(final boolean isAboutBtnClick) {
        showProgressDialog();
        controller.subAnchor(live_id, anchor_id, is_subscribe == 0 ? 1 : 0, new IServiece.IString() {
            @Override
            public void success(String msg) {
                ToastTools.showShort(msg);
                hideProgressDialog();
                // Example: old value 0 hides the button and labels it "已关注"; is_subscribe then
                // becomes 1. Moving the flip above these lines would invert every choice here.
                btn_living_subscribe_anchor.setVisibility(is_subscribe == 0 ? View.GONE : View.VISIBLE);
                btn_living_subscribe_anchor.setText(is_subscribe == 0 ? "已关注" : "关注");
                btn_living_subscribe_anchor.setBackgroundResource(is_subscribe == 0 ? R.drawable.circle_bg_live_tag2 : R.drawable.circle_bg_live_tag14);
                is_subscribe = is_subscribe == 0 ? 1 : 0;

                if (isAboutBtnClick) {
                    showSubscribeDialog();
                } else {
                    if (subscribe_Coupon != null && subscribe_Coupon.getId() != null)
                        receiveCoupon(subscribe_Coupon.getId(), 1);
                }
            }

            @Override
            public void faied(String msg) {
                ToastTools.showShort(msg);
                hideProgressDialog();
            }
        });
    }

    /**
     * Not following with a loaded coupon: follow first, and subscribeAnchor then claims the
     * coupon. Otherwise the button reads "立即使用", so the dialog closes and the product list opens.
     */
    private void clickSubscribeCouponBtn() {

        if (is_subscribe == 0 && subscribe_Coupon != null && subscribe_Coupon.getId() != null) {
            subscribeAnchor(false);
        } else {
            dialogLiveCouponAutoSubscribe.setVisibility(View.GONE);
            getLivePro(true);
        }
    }

    /**
     * coupon_type selects the dialog that reports the result: 0 is a coupon from the list, 1 the
     * follow coupon, 2 the limit coupon. Success marks the follow coupon as used, shows limit
     * details, or shows the auto-closing dialog; errors close the follow dialog with a toast, show
     * the limit failure view, or close the panel with a toast.
     */
    private void receiveCoupon(String coupon_id, final int coupon_type) {
        // canReceiveLimit gates only the limit coupon (type 2). After a limit-coupon message with
        // grant_status other than "1", it goes to the limit failure view, while list and
        // subscribe coupons are still requested.
        if (canReceiveLimit || coupon_type != 2) {
            controller.getCoupon(coupon_id, live_id, new IServiece.IReceiveCoupon() {
                @Override
                public void start() {
                    showProgressDialog();
                }

                @Override
                public void onSuccess() {
                    hideProgressDialog();
                    switch (coupon_type) {
                        case 1:
                            rl_subscribe_coupon_bg.setBackgroundResource(R.drawable.bg_abouted);
                            btnDialogSubscribeBtn.setText("立即使用");
                            break;
                        case 2:
                            showLimitDialog(true);
                            break;
                        default:
                            showCouponDialog();
                    }
                }

                @Override
                public void error(String msg) {
                    hideProgressDialog();
                    switch (coupon_type) {
                        case 1:
                            dialogLiveCouponAutoSubscribe.setVisibility(View.GONE);
                            ToastTools.showShort(msg);
                            break;
                        case 2:
                            showLimitDialog(false);
                            break;
                        default:
                            hideProView();
                            ToastTools.showShort(msg);
                    }
                }
            });
        } else {
            showLimitDialog(false);
        }
    }

    /**
     * On every global layout pass the height hidden under the visible frame is measured, and the
     * status bar and navigation bar heights are taken off. Example: root 2340 px, visible frame
     * 1400 px gives 940; minus 80 and 130 leaves 730, above 50, so the comment bar shows and the
     * input takes focus.
     */
    private void getKeyBoardHeight() {
        final View myLayout = getWindow().getDecorView();
        rl_live_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarHeight;
            private int navigationBar;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rl_live_parent.getWindowVisibleDisplayFrame(rect);
                int measuredHeight = myLayout.getRootView().getHeight();
                int height = rect.bottom - rect.top;
                int keyboardHeight = measuredHeight - height;
                if (keyboardHeight > 200) {
                    statusBarHeight = 0;//reset value
                    navigationBar = 0;//reset value
                }
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object o = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(o).toString());
                    //获取status_bar_height的值 statusBar高度
                    statusBarHeight = getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The ImmersionBar values are the ones used in the subtraction, replacing the
                // reflective status bar lookup just above.
                statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
                navigationBar = ImmersionBar.getNavigationBarHeight(activity);
                //删除navigationBar高度
                realKeyboardHeight = keyboardHeight - statusBarHeight - navigationBar;
                // The comment bar stays hidden while the prize address dialog is open, even if the
                // keyboard is up.
                if (realKeyboardHeight > 50 && dialogLiveLotteryWinAddress.getVisibility() == View.GONE) {//中奖不显示评论框
                    llEditSend.setVisibility(View.VISIBLE);
                    etLiveComment.requestFocus();
                } else {
                    // INVISIBLE keeps the bar's space in the layout, unlike GONE.
                    llEditSend.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * toggleSoftInput opens the keyboard when it is closed; the keyboard watcher then shows the
     * comment bar.
     */
    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the keyboard using tvSendMsg's window token and clears the input, which is why sending
     * and showing the subscribe dialog both call it.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tvSendMsg.getWindowToken(), 0); //强制隐藏键盘
        etLiveComment.setText("");
    }

    /**
     * Opens the bottom panel only when it is hidden, so a second call cannot swap the adapter
     * under an open panel. true shows products with the "全部商品(n)" header; false shows coupons with
     * a close button. The coupon dialog and screen buttons are hidden while the panel is open.
     */
    private void showProView(boolean isShowProduct) {
        if (llLiveProlist.getVisibility() == View.GONE) {
            dialogLiveCouponDialog.setVisibility(View.GONE);
            btn_clear_secreen.setVisibility(View.GONE);
            btn_small_secreen.setVisibility(View.GONE);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_enter);
            llLiveProlist.setAnimation(animation1);
            llLiveProlist.setVisibility(View.VISIBLE);
            tv_living_pro_count.setVisibility(isShowProduct ? View.VISIBLE : View.GONE);
            btn_live_prolist_close.setVisibility(!isShowProduct ? View.VISIBLE : View.GONE);
            rvLivePro.setAdapter(isShowProduct ? adap_pro : adap_coupon);
        }
    }

    /**
     * Restores the clear-screen and small-screen buttons that showProView hid; a call while the
     * panel is already hidden does nothing.
     */
    private void hideProView() {
        if (llLiveProlist.getVisibility() == View.VISIBLE) {
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_exit);
            llLiveProlist.setAnimation(animation1);
            llLiveProlist.setVisibility(View.GONE);

            btn_clear_secreen.setVisibility(View.VISIBLE);
            btn_small_secreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示飞动画提示信息
     *
     * @param v
     * @param repeatCount
     * @title: showTips
     */
    private void showTips(final View v, int repeatCount, boolean isReal) {
        v.setVisibility(View.VISIBLE);
        Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.auto_disapear1500);
        animation1.setRepeatCount(repeatCount);
        v.setAnimation(animation1);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Sharing needs both a cover image and a live URL from the detail responses; without them the
     * click does nothing.
     */
    private void showShare2() {
        if (LiveController.cover_img != null && !LiveController.cover_img.equals("") &&
                live_url != null && !live_url.equals("")) {
            display.shareLive(live_id);
        }
    }

    /**
     * Single ButterKnife handler for every clickable view in the layout, dispatched on the view
     * id.
     */
    @OnClick({R.id.btn_clear_secreen,
            R.id.btn_get_coupon, R.id.btn_live_pro_show, R.id.btn_live_prolist_close, R.id.ll_live_prolist,
            R.id.tv_send_msg, R.id.btn_live_commt_send, R.id.btn_dialog_coupon_use, R.id.btn_dialog_coupon_receive,
            R.id.dialog_live_coupon_auto_subscribe, R.id.btn_dialog_subscribe_btn,
            R.id.tv_coupon_limit_time_count_number, R.id.btn_coupon_limit_time_close, R.id.btn_small_secreen, R.id.lay_live_goods_info,
            R.id.btn_start_lottery, R.id.dialog_live_lottery_start, R.id.btn_win_lottery_address_fill, R.id.btn_win_lottery_address,
            R.id.btn_dialog_lottery_sign_up, R.id.dialog_live_lottery_win, R.id.dialog_live_lottery_win_address, R.id.dialog_fail_lottery_list,
            R.id.dialog_live_coupon_limit_time, R.id.dialog_live_coupon_dialog,
            R.id.superplayer_iv_close, R.id.btn_living_subscribe_anchor, R.id.rl_intro_pro1, R.id.rl_intro_pro2, R.id.rl_intro_pro3,
            R.id.btn_live_share, R.id.btn_live_zan, R.id.btn_live_clos, R.id.btn_luck_clos, R.id.btn_goodsaddress, R.id.tv_goaddress, R.id.btn_zhuanpan, R.id.btn_hongbao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_zhuanpan://转盘活动
                // "0" means no running activity, set either by the startup lookup or by a
                // luck_turn message with status 0.
                if ("0".equals(lotteryId)) {
                    ToastTools.showShort("活动暂未开始");
                } else {
                    Intent intent = new Intent(activity, ZhuanPanActivity.class);
                    intent.putExtra("lotteryId", lotteryId);
                    intent.putExtra("liveId", live_id);
                    startActivity(intent, ActivityOptions
                            .makeSceneTransitionAnimation(activity, zhuanpan_layout, "zhuanpan").toBundle());
                }
                break;
            case R.id.btn_hongbao://红包活动
                if ("0".equals(hongbaoId)) {
                    ToastTools.showShort("活动暂未开始");
                } else {
                    Intent intent = new Intent(activity, HongBaoActivity.class);
                    intent.putExtra("hongbaoId", hongbaoId);
                    intent.putExtra("liveId", live_id);
                    startActivity(intent, ActivityOptions
                            .makeSceneTransitionAnimation(activity, hongbao_layout, "hongbao").toBundle());
                }
                break;
            case R.id.tv_goaddress://跳转中奖详情界面
                ARouter.getInstance().build("/app/thewinningdetailact")
                        .navigation();
                break;
            case R.id.btn_live_share:
                //分享
                showShare2();
                break;
            case R.id.btn_live_zan:
                //点赞
                love_layout.addLoveView();
                // The like is sent to the server and counted locally at once. The count comes from
                // the Integer in the view's tag, so getLiveInfo must have set it first; example
                // 10000 becomes 10001, shown as "1.0W".
                controller.setLike(live_id);
                int plusZan = (int) tvLiveZanCount.getTag() + 1;
                tvLiveZanCount.setText(parseNum(tvLiveZanCount, plusZan + ""));
                break;
            case R.id.btn_live_clos:
                //退出直播间
                finish();
                break;
            case R.id.btn_luck_clos://中奖弹窗：关闭
                dialogLiveLotteryWinAddress.setVisibility(View.GONE);
                btnWinLotteryAddressFill.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_intro_pro1:
                if (rlIntroPro1.getTag() != null)
                    publicController.getBuyProductMsg(live_id, (String) rlIntroPro1.getTag(), LiveWatchActivity.this);
                break;
            case R.id.rl_intro_pro2:
                if (rlIntroPro2.getTag() != null)
                    publicController.getBuyProductMsg(live_id, (String) rlIntroPro2.getTag(), LiveWatchActivity.this);
                break;
            case R.id.rl_intro_pro3:
                if (rlIntroPro3.getTag() != null)
                    publicController.getBuyProductMsg(live_id, (String) rlIntroPro3.getTag(), LiveWatchActivity.this);
                break;
            case R.id.btn_living_subscribe_anchor:
                subscribeAnchor(true);
                break;
            case R.id.superplayer_iv_close:
                // Close button of the floating window: removes the overlay, stops the player,
                // releases the floating video view and finishes this screen.
                if (MyApplication.getInstance().flowMode && MyApplication.getInstance().flowView != null) {
                    if (mWindowManager != null) {
                        mWindowManager.removeView(MyApplication.getInstance().flowView);
                        MyApplication.getInstance().flowView = null;
                        MyApplication.getInstance().flowMode = false;
                    }
                }
                if (mLivePlayer != null)
                    mLivePlayer.stopPlay(true);
                MyApplication.getInstance().mLivePlayer = null;
                if (superplayer_float_cloud_video_view != null)
                    superplayer_float_cloud_video_view.onDestroy();
                finish();
                break;
            case R.id.btn_small_secreen:
                // Home is opened only when the overlay was actually created; without permission
                // startFloat has already sent the user to settings or shown a toast.
                if (startFloat()) {
                    startMainActivity();
                }
                break;
            case R.id.dialog_live_coupon_dialog:
                dialogLiveCouponDialog.setVisibility(View.GONE);
                break;
            case R.id.dialog_live_coupon_limit_time:
                dialogLiveCouponLimitTime.setVisibility(View.GONE);
                break;
            case R.id.tv_send_msg:
                //编辑发送消息
                showKeyBoard();
                break;
            case R.id.btn_start_lottery:
                dialogLiveLotteryStart.setVisibility(View.VISIBLE);
                break;
            case R.id.dialog_live_lottery_start:
                dialogLiveLotteryStart.setVisibility(View.GONE);
                break;
            case R.id.dialog_fail_lottery_list:
                dialogFailLotteryList.setVisibility(View.GONE);
                break;
            case R.id.btn_win_lottery_address:
                dialogLiveLotteryWin.setVisibility(View.GONE);
                dialogLiveLotteryWinAddress.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_dialog_lottery_sign_up:
                // The tag holds the draw id stored by dealIMLotteryStart; without one
                // signUpLottery logs and returns.
                signUpLottery((String) btnDialogLotterySignUp.getTag());
                break;
            case R.id.btn_get_coupon:
                if (coupon_list != null && coupon_list.size() > 0) {
                    adap_coupon.setCoupon_list(coupon_list);
                    showProView(false);
                } else {
                    ToastTools.showShort("主播还没有发放优惠券");
                }
                break;
            case R.id.btn_dialog_coupon_receive:
                showProView(false);
                break;
            case R.id.dialog_live_coupon_auto_subscribe:
                dialogLiveCouponAutoSubscribe.setVisibility(View.GONE);
                break;
            case R.id.btn_dialog_subscribe_btn:
                clickSubscribeCouponBtn();
                break;
            case R.id.tv_coupon_limit_time_count_number:
                // Claims the limit coupon as type 2; receiveCoupon routes the result to
                // showLimitDialog.
                if (limit_coupon != null && limit_coupon.getId() != null) {
                    receiveCoupon(limit_coupon.getId(), 2);
                }
                break;
            case R.id.btn_coupon_limit_time_close:
                dialogLiveCouponLimitTime.setVisibility(View.GONE);
                // The button's label is what records whether the claim succeeded: "立即使用" is set
                // only on success, and then closing also opens the product list.
                if (btnCouponLimitTimeClose.getText().toString().equals("立即使用")) {
                    showProView(true);
                }
                break;
            case R.id.btn_dialog_coupon_use:
                showProView(true);
                break;
            case R.id.ll_live_prolist:
            case R.id.btn_live_prolist_close:
                hideProView();
                break;
            // Sending needs a group id from checkIMLogin and non-empty text; otherwise it only
            // logs.
            case R.id.btn_live_commt_send:
                //发评论
                if (groupId != null && !groupId.equals("") && etLiveComment.getText().toString().length() > 0)
                    sendComment(etLiveComment.getText().toString(), groupId);
                else
                    Log.e(TAG, "groupId: 空 ");
                break;
            case R.id.btn_win_lottery_address_fill:
                dialogLiveLotteryWinAddress.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_live_pro_show:
                getLivePro(true);
                break;
            case R.id.lay_live_goods_info:
                //商品弹窗
                if (layLiveGoodsInfo.getVisibility() == View.VISIBLE) {
                    // The strip is hidden with its exit animation before the product list is
                    // fetched and opened.
                    Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.dialog_bottom_exit);
                    layLiveGoodsInfo.setAnimation(animation1);
                    layLiveGoodsInfo.setVisibility(View.GONE);
                }

                getLivePro(true);
                break;
            case R.id.btn_clear_secreen:
                clearScreen();
                break;

        }
    }

    /**
     * Registers for the draw; success closes the lottery dialog and opens the keyboard, failure
     * shows the server message.
     */
    private void signUpLottery(String draw_id) {
        if (draw_id == null) {
            Log.e(TAG, "报名抽奖活动: draw_id空");
            return;
        }
        showProgressDialog();
        controller.signUpLottery(draw_id, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                dialogLiveLotteryStart.setVisibility(View.GONE);
                showKeyBoard();
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }


    /**
     * In floating mode the player and floating video view are left running so the overlay keeps
     * playing after this screen is gone; otherwise both are stopped. The Timer is cancelled and
     * nulled, which ends all three countdowns, the IM listener is removed, and the group is left
     * both on the server and in IM.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("djg", "onDestroy");
        if (!MyApplication.getInstance().flowMode) {
            mLivePlayer.stopPlay(true);
            superplayer_float_cloud_video_view.onDestroy();
        }
        txCloudView.onDestroy();
        if (timer != null)
            timer.cancel();
        timer = null;
        if (messageListener != null)
            TIMManager.getInstance().removeMessageListener(messageListener);
        controller.quitGroup(live_id);
        quitGroup();
    }

    /**
     * Leaves the IM group named by groupId; the outcome is only logged.
     */
    private void quitGroup() {
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "退出群组失败>> " + code + ":" + desc);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "退出群组成功>> ");
            }
        });

    }

    /**
     * Keeps the screen on while the room is in front; paired with the release in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("djg", "onResume");
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    /**
     * Releases the lock taken in onResume so it is not held while the screen is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("djg", "onPause");
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_watch;
    }

    /**
     * Created in initGui; null if no PowerManager was available, in which case onResume and
     * onPause skip it.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * IShowShoppingView callback for a failed buy-product lookup started through publicController.
     */
    @Override
    public void onFailure(String message) {
        hideProgressDialog();
        ToastTools.showShort(message);
    }

    /**
     * Buy-product lookup succeeded: the product panel is closed and the buy sheet opens for this
     * live room. Adding to the bag shows a toast and posts the "ShoppingCartActivity" event; the
     * goProduct callback moves the video into the overlay first.
     */
    @Override
    public void showCartView(String proId, BuyProductVo vo) {
        hideProgressDialog();
        hideProView();

        conponmentUtils.alertBuyButton(true, false, "立即购买", "加入购物袋", proId, live_id, vo,
                new IServiece.IShowCartBtn() {
                    @Override
                    public void onFailure(String message) {
                        hideProgressDialog();
                        ToastTools.showShort(message);
                    }

                    @Override
                    public void showCartBtn() {
                        hideProgressDialog();
                        ToastTools.showShort("成功加入购物袋");
                        EventBusUtil.sendEvent("ShoppingCartActivity");
                    }

                    @Override
                    public void goProduct() {
                        Log.d("djg", "1212121212");
                        startFloat();
                    }

                });

    }

    /**
     * Progress callback from the buy-product lookup, showing or hiding the progress dialog.
     */
    @Override
    public void start(boolean isStart) {
        if (isStart)
            showProgressDialog();
        else
            hideProgressDialog();
    }

    /**
     * Moves playback into a system overlay and reports whether it worked. Without overlay
     * permission it opens the settings screen (Android 6+) or shows a toast, and returns false.
     * The window is 100 x 160 dp at the right edge, its top two window heights above the bottom.
     * On success the player renders into the floating video view and is published through
     * MyApplication.
     */
    private boolean startFloat() {
        TXCLog.i("LiveWatchActivity", "requestPlayMode Float :" + Build.MANUFACTURER);
        // flowMode is set only once the overlay has been added further down, after permission is
        // confirmed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                // 打开系统设置中“在其他应用上层显示/编辑”页面
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                return false;
            }
        } else {
            if (!checkOp(activity, OP_SYSTEM_ALERT_WINDOW)) {
                Toast.makeText(activity, "进入设置页面失败,请手动开启悬浮窗权限", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (mWindowManager == null)
            mWindowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mWindowParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required from Android 8 for app overlays; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            mWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable and not touch-modal, so touches outside the small window go through to
        // whatever is underneath.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWindowParams.width = SizeUtil.dip2px(activity, 100);
        mWindowParams.height = SizeUtil.dip2px(activity, 160);

        // Example: a 1080 x 2340 px screen at density 3 gives a 300 x 480 px window at x 780 and y
        // 2340 - 960 = 1380.
        mWindowParams.x = getResources().getDisplayMetrics().widthPixels - mWindowParams.width;
        mWindowParams.y = getResources().getDisplayMetrics().heightPixels - mWindowParams.height - mWindowParams.height;

        try {
            mWindowManager.addView(superplayer_float_cloud_layout, mWindowParams);
            // flowMode and flowView are set only after addView succeeds, so a failed add leaves
            // the shared state unchanged and onDestroy still stops the player.
            MyApplication.getInstance().flowMode = true;
            MyApplication.getInstance().flowView = superplayer_float_cloud_layout;
        } catch (Exception e) {
            Toast.makeText(activity, "悬浮播放失败", Toast.LENGTH_SHORT).show();
            return false;
        }
        MyApplication.getInstance().mLivePlayer = mLivePlayer;
        mLivePlayer.setPlayerView(superplayer_float_cloud_video_view);

        return true;
    }

    /**
     * Tap on the overlay: the overlay is removed, the player stopped, this instance finished and a
     * fresh full-screen LiveWatchActivity started for the same room and cover.
     */
    private void startWindow() {
        if (MyApplication.getInstance().flowMode && MyApplication.getInstance().flowView != null) {
            if (mWindowManager != null) {
                mWindowManager.removeView(MyApplication.getInstance().flowView);
                MyApplication.getInstance().flowView = null;
                MyApplication.getInstance().flowMode = false;
            }
        }
        if (mLivePlayer != null)
            mLivePlayer.stopPlay(true);
        MyApplication.getInstance().mLivePlayer = null;
        if (superplayer_float_cloud_video_view != null)
            superplayer_float_cloud_video_view.onDestroy();
        finish();

        Intent intent2=new Intent(activity, LiveWatchActivity.class);
        intent2.putExtra("live_id",live_id);
        intent2.putExtra("cover_img",LiveController.cover_img);
        startActivity(intent2);

    }

    private final int OP_SYSTEM_ALERT_WINDOW = 24;

    /**
     * Calls AppOpsManager.checkOp(int, int, String) through reflection and returns true only for
     * MODE_ALLOWED. Before KitKat, or when the reflective call fails, it returns true, and
     * startFloat's catch around addView handles a refused window.
     */
    private boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class claz = AppOpsManager.class;
                Method method = claz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int result = (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                TXCLog.e("LiveWatchActivity", Log.getStackTraceString(e));
            }
        }
        return true;
    }

    /**
     * Posts the "gohome" event and opens MainActivity, leaving the overlay playing.
     */
    private void startMainActivity() {
        // 返回首页
        EventBusUtil.sendEvent("gohome");
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
    }

    private void setDrawInfo(List<LiveDraw> drawList) {

    }
}
