/*
 * Looks up the live-watch screen's views under one root view, stores them in fields of a
 * LiveWatchActivity, and points every click on the clickable ones to that activity's single
 * onViewClicked method. The constructor does all the binding and keeps each clickable view in a
 * field of its own. unbind later reads those fields to null the activity's view fields and detach
 * every listener. The two steps share the target reference, and that reference is what makes the
 * order strict: construct once with a fully inflated layout, then unbind at most once.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.view.GoneWithHeat.LoveLayout;

/**
 * Implements ButterKnife's Unbinder contract. One instance per bound activity, and the instance's
 * whole job ends with a single unbind call.
 */
public class LiveWatchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind starts. unbind sets it to null first, so the field
   * also records whether the bindings have already been cleared.
   */
  private LiveWatchActivity target;

  /**
   * Each of these fields holds a view that received a click listener in the constructor. They
   * exist so unbind can reach the views after it has nulled the activity's own fields. Two of
   * them, btnLuckClosView and superplayerIvCloseView, have no activity field at all, so these are
   * the only references the binding keeps to those views.
   */
  private View btnLivingSubscribeAnchorView;
  private View btnGetCouponView;
  private View btnLiveCloseView;
  private View btnLiveZanView;
  private View btnLiveProShowView;
  private View btnLiveShareView;
  private View llLiveProlistView;
  private View tvSendMsgView;
  private View btnLiveCommtSendView;
  private View btnClearSecreenView;
  private View btnSmallSecreenView;
  private View btnLiveProlistCloseView;
  private View rlIntroPro1View;
  private View rlIntroPro2View;
  private View rlIntroPro3View;
  private View btnDialogCouponUseView;
  private View btnDialogCouponReceiveView;
  private View dialogLiveCouponDialogView;
  private View btnDialogSubscribeBtnView;
  private View dialogLiveCouponAutoSubscribeView;
  private View tvCouponLimitTimeCountNumberView;
  private View btnCouponLimitTimeCloseView;
  private View dialogLiveCouponLimitTimeView;
  private View btnStartLotteryView;
  private View btnWinLotteryAddressFillView;
  private View btnDialogLotterySignUpView;
  private View dialogLiveLotteryStartView;
  private View btnWinLotteryAddressView;
  private View btnWinLotteryAddressLatterView;
  private View dialogLiveLotteryWinView;
  private View mGoaddressView;
  private View dialogLiveLotteryWinAddressView;
  private View dialogFailLotteryListView;
  private View layLiveGoodsInfoView;
  private View hongbaoLayoutView;
  private View zhuanpanLayoutView;
  private View btnLuckClosView;
  private View superplayerIvCloseView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. If it is not, the first required lookup fails and the two-argument constructor throws
   * an IllegalStateException.
   */
  public LiveWatchActivity_ViewBinding(LiveWatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order that roughly follows the layout's sections: header, comments, products,
   * coupons, lottery, player. If a required id is missing, or a view is not of the stated class,
   * it throws partway through. The target's earlier fields are then already set and their
   * listeners attached, but no binding object is returned, so unbind can never run for that
   * attempt.
   */
  public LiveWatchActivity_ViewBinding(final LiveWatchActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view. It keeps the untyped View from
    // findRequiredView so the same object can be cast for the target field, stored for unbind, and
    // given a listener.
    View view;
    // findRequiredViewAsType combines the lookup and the class cast. The quoted description only
    // appears in the exception message when either step fails, for example if tx_cloud_view is
    // absent from the layout.
    target.txCloudView = Utils.findRequiredViewAsType(source, R.id.tx_cloud_view, "field 'txCloudView'", TXCloudVideoView.class);
    target.ivLiveIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_icon, "field 'ivLiveIcon'", CircularImage.class);
    // For views that need both a field and a listener, the lookup and the cast are split.
    // findRequiredView fails on a missing id, castView fails on a wrong class, and both name the
    // field and the method in their message.
    view = Utils.findRequiredView(source, R.id.btn_living_subscribe_anchor, "field 'btn_living_subscribe_anchor' and method 'onViewClicked'");
    target.btn_living_subscribe_anchor = Utils.castView(view, R.id.btn_living_subscribe_anchor, "field 'btn_living_subscribe_anchor'", TextView.class);
    btnLivingSubscribeAnchorView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click is handled, further clicks on any of these views are dropped until the main
    // thread runs the posted re-enable step. A fast double tap, or two buttons pressed together,
    // therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards the tapped view to the same target method. The
        // activity has to tell the sources apart, typically by the view's id, so any id added here
        // needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings like these get no listener, so the binding never touches their text,
    // visibility or enabled state.
    target.tvLiveNickname = Utils.findRequiredViewAsType(source, R.id.tv_live_nickname, "field 'tvLiveNickname'", TextView.class);
    target.tvLiveAudienceNum = Utils.findRequiredViewAsType(source, R.id.tv_live_audience_num, "field 'tvLiveAudienceNum'", TextView.class);
    // rl_live_view is bound as a RelativeLayout. If the layout changes that element to another
    // class, the cast here fails at startup rather than later in the activity.
    target.rl_live_view = Utils.findRequiredViewAsType(source, R.id.rl_live_view, "field 'rl_live_view'", RelativeLayout.class);
    // The coupon button is a TextView that gets a click listener. setOnClickListener also makes it
    // clickable even if the layout did not declare it so.
    view = Utils.findRequiredView(source, R.id.btn_get_coupon, "field 'btnGetCoupon' and method 'onViewClicked'");
    target.btnGetCoupon = Utils.castView(view, R.id.btn_get_coupon, "field 'btnGetCoupon'", TextView.class);
    btnGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id btn_live_clos is stored under btnLiveClos in the activity and btnLiveCloseView here.
    // The differing spellings are fine because only the R.id constant has to match the layout.
    view = Utils.findRequiredView(source, R.id.btn_live_clos, "field 'btnLiveClos' and method 'onViewClicked'");
    target.btnLiveClos = Utils.castView(view, R.id.btn_live_clos, "field 'btnLiveClos'", ImageView.class);
    btnLiveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView itself is bound here. Adapter and layout manager setup are left
    // entirely to the activity.
    target.rvLiveComment = Utils.findRequiredViewAsType(source, R.id.rv_live_comment, "field 'rvLiveComment'", RecyclerView.class);
    // The like counter text and the like button on the next lines are bound independently. Nothing
    // here links the button's clicks to the count.
    target.tvLiveZanCount = Utils.findRequiredViewAsType(source, R.id.tv_live_zan_count, "field 'tvLiveZanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_live_zan, "field 'btnLiveZan' and method 'onViewClicked'");
    target.btnLiveZan = Utils.castView(view, R.id.btn_live_zan, "field 'btnLiveZan'", ImageView.class);
    btnLiveZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLiveShowProCount = Utils.findRequiredViewAsType(source, R.id.tv_live_show_pro_count, "field 'tvLiveShowProCount'", TextView.class);
    // The listener goes on a whole RelativeLayout, so a tap on any of its children that is not
    // clickable itself is handled by this container and reported with its id.
    view = Utils.findRequiredView(source, R.id.btn_live_pro_show, "field 'btnLiveProShow' and method 'onViewClicked'");
    target.btnLiveProShow = Utils.castView(view, R.id.btn_live_pro_show, "field 'btnLiveProShow'", RelativeLayout.class);
    btnLiveProShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_live_parent is bound as a field only. Changing its container class in the layout requires
    // the same change in this cast.
    target.rl_live_parent = Utils.findRequiredViewAsType(source, R.id.rl_live_parent, "field 'rl_live_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_live_share, "field 'btnLiveShare' and method 'onViewClicked'");
    target.btnLiveShare = Utils.castView(view, R.id.btn_live_share, "field 'btnLiveShare'", ImageView.class);
    btnLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The product count text and the product list below are both plain bindings. Only the
    // surrounding ll_live_prolist container receives clicks.
    target.tv_living_pro_count = Utils.findRequiredViewAsType(source, R.id.tv_living_pro_count, "field 'tv_living_pro_count'", TextView.class);
    target.rvLivePro = Utils.findRequiredViewAsType(source, R.id.rv_live_pro, "field 'rvLivePro'", RecyclerView.class);
    // A clickable container in its own right, separate from the close control bound later under
    // btn_live_prolist_close. Each reports its own id to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_live_prolist, "field 'llLiveProlist' and method 'onViewClicked'");
    target.llLiveProlist = Utils.castView(view, R.id.ll_live_prolist, "field 'llLiveProlist'", LinearLayout.class);
    llLiveProlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // LoveLayout is a custom view class, and the cast requires the layout element to be exactly
    // that type or a subclass of it.
    target.love_layout = Utils.findRequiredViewAsType(source, R.id.love_layout, "field 'love_layout'", LoveLayout.class);
    // tvSendMsg is a separate clickable view from btnLiveCommtSend further down. The two produce
    // different ids in the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state views are plain fields. llNoLive is cast to RelativeLayout despite its
    // prefix, and the class given here, not the name, is what must match the layout.
    target.tvNoLive = Utils.findRequiredViewAsType(source, R.id.tv_no_live, "field 'tvNoLive'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.llNoLive = Utils.findRequiredViewAsType(source, R.id.ll_no_live, "field 'llNoLive'", RelativeLayout.class);
    // The comment input gets no listener here, so any typing or editor-action handling has to be
    // wired in the activity itself.
    target.etLiveComment = Utils.findRequiredViewAsType(source, R.id.et_live_comment, "field 'etLiveComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_live_commt_send, "field 'btnLiveCommtSend' and method 'onViewClicked'");
    target.btnLiveCommtSend = Utils.castView(view, R.id.btn_live_commt_send, "field 'btnLiveCommtSend'", TextView.class);
    btnLiveCommtSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEditSend = Utils.findRequiredViewAsType(source, R.id.ll_edit_send, "field 'llEditSend'", LinearLayout.class);
    // Four tip text views are bound one by one rather than as a list. Adding a fifth needs a
    // field, a lookup here and a nulling line in unbind.
    target.tvImTip1 = Utils.findRequiredViewAsType(source, R.id.tv_im_tip1, "field 'tvImTip1'", TextView.class);
    target.tvImTip2 = Utils.findRequiredViewAsType(source, R.id.tv_im_tip2, "field 'tvImTip2'", TextView.class);
    target.tvImTip3 = Utils.findRequiredViewAsType(source, R.id.tv_im_tip3, "field 'tvImTip3'", TextView.class);
    target.tvImTip4 = Utils.findRequiredViewAsType(source, R.id.tv_im_tip4, "field 'tvImTip4'", TextView.class);
    // The id spellings btn_clear_secreen and btn_small_secreen must stay identical to the layout's
    // ids. A rename in the XML without a rename here turns into a startup exception.
    view = Utils.findRequiredView(source, R.id.btn_clear_secreen, "field 'btn_clear_secreen' and method 'onViewClicked'");
    target.btn_clear_secreen = Utils.castView(view, R.id.btn_clear_secreen, "field 'btn_clear_secreen'", ImageView.class);
    btnClearSecreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_small_secreen, "field 'btn_small_secreen' and method 'onViewClicked'");
    target.btn_small_secreen = Utils.castView(view, R.id.btn_small_secreen, "field 'btn_small_secreen'", ImageView.class);
    btnSmallSecreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The product-list close control is typed as TextView. Its click arrives in the same handler
    // as the list container's click, so the handler sees two different ids.
    view = Utils.findRequiredView(source, R.id.btn_live_prolist_close, "field 'btn_live_prolist_close' and method 'onViewClicked'");
    target.btn_live_prolist_close = Utils.castView(view, R.id.btn_live_prolist_close, "field 'btn_live_prolist_close'", TextView.class);
    btnLiveProlistCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The IM login failure text is bound like any other field, and the binding leaves its
    // visibility as the layout declares it.
    target.tv_login_im_failed = Utils.findRequiredViewAsType(source, R.id.tv_login_im_failed, "field 'tv_login_im_failed'", TextView.class);
    // llAnchorInfo is cast to ConstraintLayout, the only ConstraintLayout among the header fields.
    target.llAnchorInfo = Utils.findRequiredViewAsType(source, R.id.ll_anchor_info, "field 'llAnchorInfo'", ConstraintLayout.class);
    target.tvAnchorPrefix = Utils.findRequiredViewAsType(source, R.id.tv_anchor_idprefix, "field 'tvAnchorPrefix'", TextView.class);
    target.tvAnchorIdCode = Utils.findRequiredViewAsType(source, R.id.tv_anchor_idcode, "field 'tvAnchorIdCode'", TextView.class);
    // Three product slots follow the same pattern: image and sort text bound plainly, and the
    // enclosing RelativeLayout made clickable. Only slots 2 and 3 also bind a tag text view.
    target.ivIntroProImg1 = Utils.findRequiredViewAsType(source, R.id.iv_intro_pro_img1, "field 'ivIntroProImg1'", ImageView.class);
    target.tvIntroProSort1 = Utils.findRequiredViewAsType(source, R.id.tv_intro_pro_sort1, "field 'tvIntroProSort1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_intro_pro1, "field 'rlIntroPro1' and method 'onViewClicked'");
    target.rlIntroPro1 = Utils.castView(view, R.id.rl_intro_pro1, "field 'rlIntroPro1'", RelativeLayout.class);
    rlIntroPro1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIntroProImg2 = Utils.findRequiredViewAsType(source, R.id.iv_intro_pro_img2, "field 'ivIntroProImg2'", ImageView.class);
    target.tvIntroProSort2 = Utils.findRequiredViewAsType(source, R.id.tv_intro_pro_sort2, "field 'tvIntroProSort2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_intro_pro2, "field 'rlIntroPro2' and method 'onViewClicked'");
    target.rlIntroPro2 = Utils.castView(view, R.id.rl_intro_pro2, "field 'rlIntroPro2'", RelativeLayout.class);
    rlIntroPro2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_intro_pro_tag2 belongs to slot 2; no tag view is bound for slot 1.
    target.tv_intro_pro_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_intro_pro_tag2, "field 'tv_intro_pro_tag2'", TextView.class);
    target.ivIntroProImg3 = Utils.findRequiredViewAsType(source, R.id.iv_intro_pro_img3, "field 'ivIntroProImg3'", ImageView.class);
    target.tvIntroProSort3 = Utils.findRequiredViewAsType(source, R.id.tv_intro_pro_sort3, "field 'tvIntroProSort3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_intro_pro3, "field 'rlIntroPro3' and method 'onViewClicked'");
    target.rlIntroPro3 = Utils.castView(view, R.id.rl_intro_pro3, "field 'rlIntroPro3'", RelativeLayout.class);
    rlIntroPro3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_intro_pro_tag3 = Utils.findRequiredViewAsType(source, R.id.tv_intro_pro_tag3, "field 'tv_intro_pro_tag3'", TextView.class);
    // The coupon dialog's views begin here. The face text and count text are fields only, while
    // the use and receive buttons each get a listener.
    target.tvDialogCouponFace = Utils.findRequiredViewAsType(source, R.id.tv_dialog_coupon_face, "field 'tvDialogCouponFace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dialog_coupon_use, "field 'btnDialogCouponUse' and method 'onViewClicked'");
    target.btnDialogCouponUse = Utils.castView(view, R.id.btn_dialog_coupon_use, "field 'btnDialogCouponUse'", TextView.class);
    btnDialogCouponUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_coupon_receive, "field 'btnDialogCouponReceive' and method 'onViewClicked'");
    target.btnDialogCouponReceive = Utils.castView(view, R.id.btn_dialog_coupon_receive, "field 'btnDialogCouponReceive'", TextView.class);
    btnDialogCouponReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDialogCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_dialog_coupon_count, "field 'tvDialogCouponCount'", TextView.class);
    // The dialog's root LinearLayout also gets a listener. That makes it clickable, so taps on its
    // empty area are taken by the root and reported with the root's id instead of reaching views
    // drawn beneath it.
    view = Utils.findRequiredView(source, R.id.dialog_live_coupon_dialog, "field 'dialogLiveCouponDialog' and method 'onViewClicked'");
    target.dialogLiveCouponDialog = Utils.castView(view, R.id.dialog_live_coupon_dialog, "field 'dialogLiveCouponDialog'", LinearLayout.class);
    dialogLiveCouponDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Five text fields of the subscribe-coupon panel are bound in a row with no listeners. The
    // activity fills them.
    target.tvSubscribeCouponFaceMoney = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_coupon_face_money, "field 'tvSubscribeCouponFaceMoney'", TextView.class);
    target.tvSubscribeCouponLimit = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_coupon_limit, "field 'tvSubscribeCouponLimit'", TextView.class);
    target.tvSubscribeCouponName = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_coupon_name, "field 'tvSubscribeCouponName'", TextView.class);
    target.tvSubscribeCouponType = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_coupon_type, "field 'tvSubscribeCouponType'", TextView.class);
    target.tvSubscribeCouponUseDate = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_coupon_use_date, "field 'tvSubscribeCouponUseDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dialog_subscribe_btn, "field 'btnDialogSubscribeBtn' and method 'onViewClicked'");
    target.btnDialogSubscribeBtn = Utils.castView(view, R.id.btn_dialog_subscribe_btn, "field 'btnDialogSubscribeBtn'", TextView.class);
    btnDialogSubscribeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_subscribe_coupon_bg is bound as a plain RelativeLayout, so it only handles a tap if the
    // layout itself makes it clickable.
    target.rl_subscribe_coupon_bg = Utils.findRequiredViewAsType(source, R.id.rl_subscribe_coupon_bg, "field 'rl_subscribe_coupon_bg'", RelativeLayout.class);
    // As with the other dialog roots, the listener on this LinearLayout makes the whole panel
    // absorb taps and report them through onViewClicked.
    view = Utils.findRequiredView(source, R.id.dialog_live_coupon_auto_subscribe, "field 'dialogLiveCouponAutoSubscribe' and method 'onViewClicked'");
    target.dialogLiveCouponAutoSubscribe = Utils.castView(view, R.id.dialog_live_coupon_auto_subscribe, "field 'dialogLiveCouponAutoSubscribe'", LinearLayout.class);
    dialogLiveCouponAutoSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other text fields in this panel, this TextView is clickable. A tap on it arrives
    // in onViewClicked with id tv_coupon_limit_time_count_number.
    view = Utils.findRequiredView(source, R.id.tv_coupon_limit_time_count_number, "field 'tvCouponLimitTimeCountNumber' and method 'onViewClicked'");
    target.tvCouponLimitTimeCountNumber = Utils.castView(view, R.id.tv_coupon_limit_time_count_number, "field 'tvCouponLimitTimeCountNumber'", TextView.class);
    tvCouponLimitTimeCountNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlCouponLimitTimeCount and the face money, limit, name, type and date texts are plain
    // fields.
    target.rlCouponLimitTimeCount = Utils.findRequiredViewAsType(source, R.id.rl_coupon_limit_time_count, "field 'rlCouponLimitTimeCount'", RelativeLayout.class);
    target.tvCouponLimitTimeFaceMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time_face_money, "field 'tvCouponLimitTimeFaceMoney'", TextView.class);
    target.tvCouponLimitTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time_limit, "field 'tvCouponLimitTimeLimit'", TextView.class);
    target.tvCouponLimitTimeName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time_name, "field 'tvCouponLimitTimeName'", TextView.class);
    target.tvCouponLimitTimeType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time_type, "field 'tvCouponLimitTimeType'", TextView.class);
    target.tvCouponLimitTimeUseDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time_use_date, "field 'tvCouponLimitTimeUseDate'", TextView.class);
    // The success and failure areas are different classes, RelativeLayout and LinearLayout. Each
    // cast has to match its own element.
    target.rlCouponLimitTimeGetSuccess = Utils.findRequiredViewAsType(source, R.id.rl_coupon_limit_time_get_success, "field 'rlCouponLimitTimeGetSuccess'", RelativeLayout.class);
    target.rlCouponLimitTimeGetFailed = Utils.findRequiredViewAsType(source, R.id.rl_coupon_limit_time_get_failed, "field 'rlCouponLimitTimeGetFailed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_coupon_limit_time_close, "field 'btnCouponLimitTimeClose' and method 'onViewClicked'");
    target.btnCouponLimitTimeClose = Utils.castView(view, R.id.btn_coupon_limit_time_close, "field 'btnCouponLimitTimeClose'", TextView.class);
    btnCouponLimitTimeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlCouponLimitTimeGet gets no listener here, while its close button above and the dialog root
    // below do.
    target.rlCouponLimitTimeGet = Utils.findRequiredViewAsType(source, R.id.rl_coupon_limit_time_get, "field 'rlCouponLimitTimeGet'", RelativeLayout.class);
    // The limited-time coupon dialog root is clickable for the same reason as the other dialog
    // roots.
    view = Utils.findRequiredView(source, R.id.dialog_live_coupon_limit_time, "field 'dialogLiveCouponLimitTime' and method 'onViewClicked'");
    target.dialogLiveCouponLimitTime = Utils.castView(view, R.id.dialog_live_coupon_limit_time, "field 'dialogLiveCouponLimitTime'", RelativeLayout.class);
    dialogLiveCouponLimitTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lottery section starts with the count text. btnStartLottery below is a RelativeLayout
    // acting as a button, so taps anywhere inside it that children do not consume go to its
    // listener.
    target.tvLotteryCount = Utils.findRequiredViewAsType(source, R.id.tv_lottery_count, "field 'tvLotteryCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_lottery, "field 'btnStartLottery' and method 'onViewClicked'");
    target.btnStartLottery = Utils.castView(view, R.id.btn_start_lottery, "field 'btnStartLottery'", RelativeLayout.class);
    btnStartLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnWinLotteryAddressFill is a LinearLayout given a listener. It is bound before the lottery
    // start dialog's texts, although its id names the win flow.
    view = Utils.findRequiredView(source, R.id.btn_win_lottery_address_fill, "field 'btnWinLotteryAddressFill' and method 'onViewClicked'");
    target.btnWinLotteryAddressFill = Utils.castView(view, R.id.btn_win_lottery_address_fill, "field 'btnWinLotteryAddressFill'", LinearLayout.class);
    btnWinLotteryAddressFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four separate TextViews make up this display, bound as plain fields. The binding sets none
    // of their text.
    target.tvDialogLotteryStartShiFen = Utils.findRequiredViewAsType(source, R.id.tv_dialog_lottery_start_shi_fen, "field 'tvDialogLotteryStartShiFen'", TextView.class);
    target.tvDialogLotteryStartGeFen = Utils.findRequiredViewAsType(source, R.id.tv_dialog_lottery_start_ge_fen, "field 'tvDialogLotteryStartGeFen'", TextView.class);
    target.tvDialogLotteryStartShiMiao = Utils.findRequiredViewAsType(source, R.id.tv_dialog_lottery_start_shi_miao, "field 'tvDialogLotteryStartShiMiao'", TextView.class);
    target.tvDialogLotteryStartGeMiao = Utils.findRequiredViewAsType(source, R.id.tv_dialog_lottery_start_ge_miao, "field 'tvDialogLotteryStartGeMiao'", TextView.class);
    // The sign-up button and the lottery start dialog root below both report to onViewClicked,
    // each with its own id.
    view = Utils.findRequiredView(source, R.id.btn_dialog_lottery_sign_up, "field 'btnDialogLotterySignUp' and method 'onViewClicked'");
    target.btnDialogLotterySignUp = Utils.castView(view, R.id.btn_dialog_lottery_sign_up, "field 'btnDialogLotterySignUp'", TextView.class);
    btnDialogLotterySignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_live_lottery_start, "field 'dialogLiveLotteryStart' and method 'onViewClicked'");
    target.dialogLiveLotteryStart = Utils.castView(view, R.id.dialog_live_lottery_start, "field 'dialogLiveLotteryStart'", RelativeLayout.class);
    dialogLiveLotteryStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The win dialog's name and nickname texts are plain fields.
    target.tvWinLotteryName = Utils.findRequiredViewAsType(source, R.id.tv_win_lottery_name, "field 'tvWinLotteryName'", TextView.class);
    target.tvWinLotteryNickname = Utils.findRequiredViewAsType(source, R.id.tv_win_lottery_nickname, "field 'tvWinLotteryNickname'", TextView.class);
    // btn_win_lottery_address and btn_win_lottery_address_latter are two distinct TextViews with
    // listeners, and the handler tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_win_lottery_address, "field 'btnWinLotteryAddress' and method 'onViewClicked'");
    target.btnWinLotteryAddress = Utils.castView(view, R.id.btn_win_lottery_address, "field 'btnWinLotteryAddress'", TextView.class);
    btnWinLotteryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_win_lottery_address_latter, "field 'btnWinLotteryAddressLatter' and method 'onViewClicked'");
    target.btnWinLotteryAddressLatter = Utils.castView(view, R.id.btn_win_lottery_address_latter, "field 'btnWinLotteryAddressLatter'", TextView.class);
    btnWinLotteryAddressLatterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These win-dialog fields include a RecyclerView and a CircularImage. Neither gets adapter
    // setup or image loading here.
    target.tv_win_lottery_tip = Utils.findRequiredViewAsType(source, R.id.tv_win_lottery_tip, "field 'tv_win_lottery_tip'", TextView.class);
    target.tvWinLotteryCode = Utils.findRequiredViewAsType(source, R.id.tv_win_lottery_code, "field 'tvWinLotteryCode'", TextView.class);
    target.rvWinLotteryList = Utils.findRequiredViewAsType(source, R.id.rv_win_lottery_list, "field 'rvWinLotteryList'", RecyclerView.class);
    target.ivWinLotteryUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_win_lottery_user_icon, "field 'ivWinLotteryUserIcon'", CircularImage.class);
    // The win dialog root is clickable, like the other dialog roots.
    view = Utils.findRequiredView(source, R.id.dialog_live_lottery_win, "field 'dialogLiveLotteryWin' and method 'onViewClicked'");
    target.dialogLiveLotteryWin = Utils.castView(view, R.id.dialog_live_lottery_win, "field 'dialogLiveLotteryWin'", RelativeLayout.class);
    dialogLiveLotteryWinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names mTitle, mCimgIcon and the like do not follow their ids, for example tv_title
    // goes into mTitle. Only the R.id constant ties a field to its view.
    target.tvLotteryWinAddressCode = Utils.findRequiredViewAsType(source, R.id.tv_lottery_win_address_code, "field 'tvLotteryWinAddressCode'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The id tv_goaddress is stored in mGoaddress and in mGoaddressView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_goaddress, "field 'mGoaddress' and method 'onViewClicked'");
    target.mGoaddress = Utils.castView(view, R.id.tv_goaddress, "field 'mGoaddress'", TextView.class);
    mGoaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four are plain fields: an icon, a message text, a LinearLayout list container and a
    // title. Entries inside the list container are not bound here.
    target.mCimgIcon = Utils.findRequiredViewAsType(source, R.id.cimg_icon, "field 'mCimgIcon'", CircularImage.class);
    target.mTvMsgLuckly = Utils.findRequiredViewAsType(source, R.id.tv_msg_luckly, "field 'mTvMsgLuckly'", TextView.class);
    target.mHuojiangList = Utils.findRequiredViewAsType(source, R.id.ll_huojiang_list, "field 'mHuojiangList'", LinearLayout.class);
    target.mHuojiangTitle = Utils.findRequiredViewAsType(source, R.id.tv_huojiang_title, "field 'mHuojiangTitle'", TextView.class);
    // The address dialog root is a ConstraintLayout. The cast must match that class, and its
    // listener makes the whole area absorb taps.
    view = Utils.findRequiredView(source, R.id.dialog_live_lottery_win_address, "field 'dialogLiveLotteryWinAddress' and method 'onViewClicked'");
    target.dialogLiveLotteryWinAddress = Utils.castView(view, R.id.dialog_live_lottery_win_address, "field 'dialogLiveLotteryWinAddress'", ConstraintLayout.class);
    dialogLiveLotteryWinAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The failure list RecyclerView is plain, and its dialog root below receives clicks.
    target.rvFailLotteryWinList = Utils.findRequiredViewAsType(source, R.id.rv_fail_lottery_win_list, "field 'rvFailLotteryWinList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_fail_lottery_list, "field 'dialogFailLotteryList' and method 'onViewClicked'");
    target.dialogFailLotteryList = Utils.castView(view, R.id.dialog_fail_lottery_list, "field 'dialogFailLotteryList'", RelativeLayout.class);
    dialogFailLotteryListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The goods-info LinearLayout is clickable as a whole, while the picture and name inside it
    // are bound without listeners.
    view = Utils.findRequiredView(source, R.id.lay_live_goods_info, "field 'layLiveGoodsInfo' and method 'onViewClicked'");
    target.layLiveGoodsInfo = Utils.castView(view, R.id.lay_live_goods_info, "field 'layLiveGoodsInfo'", LinearLayout.class);
    layLiveGoodsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLiveGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_live_good_pic, "field 'ivLiveGoodPic'", ImageView.class);
    target.tvLiveGoodName = Utils.findRequiredViewAsType(source, R.id.tv_live_good_name, "field 'tvLiveGoodName'", TextView.class);
    // The float-player views are bound here. This is a second TXCloudVideoView field, distinct
    // from txCloudView at the top, and both must exist in the same layout.
    target.superplayer_float_cloud_layout = Utils.findRequiredViewAsType(source, R.id.superplayer_float_cloud_layout, "field 'superplayer_float_cloud_layout'", RelativeLayout.class);
    target.superplayer_float_cloud_video_view = Utils.findRequiredViewAsType(source, R.id.superplayer_float_cloud_video_view, "field 'superplayer_float_cloud_video_view'", TXCloudVideoView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    // The ImageView with id btn_zhuanpan goes into the field zhuanpan_layout. The description
    // string uses the field name, so an error message for a missing id will name zhuanpan_layout.
    view = Utils.findRequiredView(source, R.id.btn_zhuanpan, "field 'zhuanpan_layout' and method 'onViewClicked'");
    target.zhuanpan_layout = Utils.castView(view, R.id.btn_zhuanpan, "field 'zhuanpan_layout'", ImageView.class);
    zhuanpanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ImageView with id btn_hongbao goes into hongbao_layout. It is bound after zhuanpan
    // although its binding field is declared first, and the order of declarations has no effect.
    view = Utils.findRequiredView(source, R.id.btn_hongbao, "field 'hongbao_layout' and method 'onViewClicked'");
    target.hongbao_layout = Utils.castView(view, R.id.btn_hongbao, "field 'hongbao_layout'", ImageView.class);
    hongbaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is required only for its listener, so no activity field is set and the description
    // names just the method. If btn_luck_clos is missing, binding still fails.
    view = Utils.findRequiredView(source, R.id.btn_luck_clos, "method 'onViewClicked'");
    btnLuckClosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // superplayer_iv_close is likewise bound for its click only, and its only reference is
    // superplayerIvCloseView.
    view = Utils.findRequiredView(source, R.id.superplayer_iv_close, "method 'onViewClicked'");
    superplayerIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It clears every activity view field, then detaches every listener
   * this binding attached.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is nulled on the next steps, while the clearing
    // below still has to reach the activity.
    LiveWatchActivity target = this.target;
    // A second call finds the field null and throws. Callers must ensure unbind runs exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so even if a later step throws, the binding
    // already counts as cleared.
    this.target = null;

    // Only the activity's references are dropped here; the views stay in the hierarchy. Activity
    // code that still touches these fields after this point gets a NullPointerException.
    target.txCloudView = null;
    target.ivLiveIcon = null;
    target.btn_living_subscribe_anchor = null;
    target.tvLiveNickname = null;
    target.tvLiveAudienceNum = null;
    target.rl_live_view = null;
    target.btnGetCoupon = null;
    target.btnLiveClos = null;
    target.rvLiveComment = null;
    target.tvLiveZanCount = null;
    target.btnLiveZan = null;
    target.tvLiveShowProCount = null;
    target.btnLiveProShow = null;
    target.rl_live_parent = null;
    target.btnLiveShare = null;
    target.tv_living_pro_count = null;
    target.rvLivePro = null;
    target.llLiveProlist = null;
    target.love_layout = null;
    target.tvSendMsg = null;
    target.tvNoLive = null;
    target.iv_bg = null;
    target.llNoLive = null;
    target.etLiveComment = null;
    target.btnLiveCommtSend = null;
    target.llEditSend = null;
    target.tvImTip1 = null;
    target.tvImTip2 = null;
    target.tvImTip3 = null;
    target.tvImTip4 = null;
    target.btn_clear_secreen = null;
    target.btn_small_secreen = null;
    target.btn_live_prolist_close = null;
    target.tv_login_im_failed = null;
    target.llAnchorInfo = null;
    target.tvAnchorPrefix = null;
    target.tvAnchorIdCode = null;
    target.ivIntroProImg1 = null;
    target.tvIntroProSort1 = null;
    target.rlIntroPro1 = null;
    target.ivIntroProImg2 = null;
    target.tvIntroProSort2 = null;
    target.rlIntroPro2 = null;
    target.tv_intro_pro_tag2 = null;
    target.ivIntroProImg3 = null;
    target.tvIntroProSort3 = null;
    target.rlIntroPro3 = null;
    target.tv_intro_pro_tag3 = null;
    target.tvDialogCouponFace = null;
    target.btnDialogCouponUse = null;
    target.btnDialogCouponReceive = null;
    target.tvDialogCouponCount = null;
    target.dialogLiveCouponDialog = null;
    target.tvSubscribeCouponFaceMoney = null;
    target.tvSubscribeCouponLimit = null;
    target.tvSubscribeCouponName = null;
    target.tvSubscribeCouponType = null;
    target.tvSubscribeCouponUseDate = null;
    target.btnDialogSubscribeBtn = null;
    target.rl_subscribe_coupon_bg = null;
    target.dialogLiveCouponAutoSubscribe = null;
    target.tvCouponLimitTimeCountNumber = null;
    target.rlCouponLimitTimeCount = null;
    target.tvCouponLimitTimeFaceMoney = null;
    target.tvCouponLimitTimeLimit = null;
    target.tvCouponLimitTimeName = null;
    target.tvCouponLimitTimeType = null;
    target.tvCouponLimitTimeUseDate = null;
    target.rlCouponLimitTimeGetSuccess = null;
    target.rlCouponLimitTimeGetFailed = null;
    target.btnCouponLimitTimeClose = null;
    target.rlCouponLimitTimeGet = null;
    target.dialogLiveCouponLimitTime = null;
    target.tvLotteryCount = null;
    target.btnStartLottery = null;
    target.btnWinLotteryAddressFill = null;
    target.tvDialogLotteryStartShiFen = null;
    target.tvDialogLotteryStartGeFen = null;
    target.tvDialogLotteryStartShiMiao = null;
    target.tvDialogLotteryStartGeMiao = null;
    target.btnDialogLotterySignUp = null;
    target.dialogLiveLotteryStart = null;
    target.tvWinLotteryName = null;
    target.tvWinLotteryNickname = null;
    target.btnWinLotteryAddress = null;
    target.btnWinLotteryAddressLatter = null;
    target.tv_win_lottery_tip = null;
    target.tvWinLotteryCode = null;
    target.rvWinLotteryList = null;
    target.ivWinLotteryUserIcon = null;
    target.dialogLiveLotteryWin = null;
    target.tvLotteryWinAddressCode = null;
    target.mTitle = null;
    target.mGoaddress = null;
    target.mCimgIcon = null;
    target.mTvMsgLuckly = null;
    target.mHuojiangList = null;
    target.mHuojiangTitle = null;
    target.dialogLiveLotteryWinAddress = null;
    target.rvFailLotteryWinList = null;
    target.dialogFailLotteryList = null;
    target.layLiveGoodsInfo = null;
    target.ivLiveGoodPic = null;
    target.tvLiveGoodName = null;
    target.superplayer_float_cloud_layout = null;
    target.superplayer_float_cloud_video_view = null;
    target.video_layout = null;
    target.zhuanpan_layout = null;
    target.hongbao_layout = null;

    // Each anonymous listener holds the target activity, so a view still wired to one keeps the
    // activity reachable. Passing null removes that reference, but the Android framework does not
    // reset the clickable flag, so these views still consume taps afterwards without invoking
    // anything.
    btnLivingSubscribeAnchorView.setOnClickListener(null);
    btnLivingSubscribeAnchorView = null;
    btnGetCouponView.setOnClickListener(null);
    btnGetCouponView = null;
    btnLiveCloseView.setOnClickListener(null);
    btnLiveCloseView = null;
    btnLiveZanView.setOnClickListener(null);
    btnLiveZanView = null;
    btnLiveProShowView.setOnClickListener(null);
    btnLiveProShowView = null;
    btnLiveShareView.setOnClickListener(null);
    btnLiveShareView = null;
    llLiveProlistView.setOnClickListener(null);
    llLiveProlistView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    btnLiveCommtSendView.setOnClickListener(null);
    btnLiveCommtSendView = null;
    btnClearSecreenView.setOnClickListener(null);
    btnClearSecreenView = null;
    btnSmallSecreenView.setOnClickListener(null);
    btnSmallSecreenView = null;
    btnLiveProlistCloseView.setOnClickListener(null);
    btnLiveProlistCloseView = null;
    rlIntroPro1View.setOnClickListener(null);
    rlIntroPro1View = null;
    rlIntroPro2View.setOnClickListener(null);
    rlIntroPro2View = null;
    rlIntroPro3View.setOnClickListener(null);
    rlIntroPro3View = null;
    btnDialogCouponUseView.setOnClickListener(null);
    btnDialogCouponUseView = null;
    btnDialogCouponReceiveView.setOnClickListener(null);
    btnDialogCouponReceiveView = null;
    dialogLiveCouponDialogView.setOnClickListener(null);
    dialogLiveCouponDialogView = null;
    btnDialogSubscribeBtnView.setOnClickListener(null);
    btnDialogSubscribeBtnView = null;
    dialogLiveCouponAutoSubscribeView.setOnClickListener(null);
    dialogLiveCouponAutoSubscribeView = null;
    tvCouponLimitTimeCountNumberView.setOnClickListener(null);
    tvCouponLimitTimeCountNumberView = null;
    btnCouponLimitTimeCloseView.setOnClickListener(null);
    btnCouponLimitTimeCloseView = null;
    dialogLiveCouponLimitTimeView.setOnClickListener(null);
    dialogLiveCouponLimitTimeView = null;
    btnStartLotteryView.setOnClickListener(null);
    btnStartLotteryView = null;
    btnWinLotteryAddressFillView.setOnClickListener(null);
    btnWinLotteryAddressFillView = null;
    btnDialogLotterySignUpView.setOnClickListener(null);
    btnDialogLotterySignUpView = null;
    dialogLiveLotteryStartView.setOnClickListener(null);
    dialogLiveLotteryStartView = null;
    btnWinLotteryAddressView.setOnClickListener(null);
    btnWinLotteryAddressView = null;
    btnWinLotteryAddressLatterView.setOnClickListener(null);
    btnWinLotteryAddressLatterView = null;
    dialogLiveLotteryWinView.setOnClickListener(null);
    dialogLiveLotteryWinView = null;
    mGoaddressView.setOnClickListener(null);
    mGoaddressView = null;
    dialogLiveLotteryWinAddressView.setOnClickListener(null);
    dialogLiveLotteryWinAddressView = null;
    dialogFailLotteryListView.setOnClickListener(null);
    dialogFailLotteryListView = null;
    layLiveGoodsInfoView.setOnClickListener(null);
    layLiveGoodsInfoView = null;
    // These fields can only be null here if the constructor never finished, and in that case no
    // binding exists to call unbind on.
    zhuanpanLayoutView.setOnClickListener(null);
    zhuanpanLayoutView = null;
    hongbaoLayoutView.setOnClickListener(null);
    hongbaoLayoutView = null;
    // The last two views have no activity field. These lines are the only place their listeners
    // are removed.
    btnLuckClosView.setOnClickListener(null);
    btnLuckClosView = null;
    superplayerIvCloseView.setOnClickListener(null);
    superplayerIvCloseView = null;
  }
}
