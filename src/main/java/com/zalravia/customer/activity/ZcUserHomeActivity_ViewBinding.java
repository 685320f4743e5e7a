/*
 * Looks up the views of a ZcUserHomeActivity layout by resource id, stores them in the activity's
 * fields, and sends clicks from sixteen of those views to the activity's one onButerClick method.
 * The two-argument constructor does all lookups against a source view. For each clickable view it
 * also keeps a private reference and installs a debouncing listener. unbind undoes this: it nulls
 * every activity field, removes every listener and drops the private references. It may run only
 * once per binding object.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;
import com.zalravia.customer.customview.CountDownTextView;
import com.zalravia.customer.utils.CircularImage;

/**
 * Holds only what is needed to undo the binding: the activity, plus one reference per view that
 * received a click listener.
 */
public class ZcUserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  private ZcUserHomeActivity target;

  /**
   * Each of these private references exists so unbind can detach the listener later. Views bound
   * only for clicks, such as the close-share icon, are reachable solely through these fields,
   * because the activity has no field for them.
   */
  private View tvBtGuanzhuView;

  private View llWatchView;

  private View llFansView;

  private View llZanView;

  private View llLikeView;

  private View tvBtShareView;

  private View btJionLiveView;

  private View btYuyueLiveView;

  private View tvShangjiaView;

  private View tvEditView;

  private View ivCloseShareView;

  private View clLabel1View;

  private View clLabel2View;

  private View viewBgView;

  private View tvDeleteView;

  private View ivTitleBackHoldView;

  /**
   * Searches the window's decor view, so the ids are found only after the activity's content
   * layout has been set; calling this earlier makes the required lookups fail.
   */
  public ZcUserHomeActivity_ViewBinding(ZcUserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in a fixed sequence against source. Any missing id, or any view whose class
   * does not fit the field, throws during construction, so the activity is never left with some
   * fields bound and others silently null.
   */
  public ZcUserHomeActivity_ViewBinding(final ZcUserHomeActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same found instance is
    // cast, remembered and given the listener.
    View view;
    target.appbarDetail = Utils.findRequiredViewAsType(source, R.id.appbar_detail, "field 'appbarDetail'", AppBarLayout.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_post_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the method, so a lookup failure reports every use
    // the id has in this binding.
    view = Utils.findRequiredView(source, R.id.tv_bt_guanzhu, "field 'mTvGuanzhu' and method 'onButerClick'");
    // castView checks the found view against TextView and fails with the field description if the
    // layout holds a different class.
    target.mTvGuanzhu = Utils.castView(view, R.id.tv_bt_guanzhu, "field 'mTvGuanzhu'", TextView.class);
    tvBtGuanzhuView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it by a post to the main thread. Two taps on different bound views within the
    // same frame therefore deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click lands in this same handler with the clicked view, so the activity must
        // tell the sources apart, for example by v.getId().
        target.onButerClick(v);
      }
    });
    // Fields with no click handling use findRequiredViewAsType, which combines the lookup and the
    // type check in one call.
    target.cls = Utils.findRequiredViewAsType(source, R.id.cls, "field 'cls'", CollapsingToolbarLayout.class);
    target.img_user_icon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'img_user_icon'", CircularImage.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_account = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tv_user_account'", TextView.class);
    target.tv_gz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    target.tv_fs = Utils.findRequiredViewAsType(source, R.id.tv_fs, "field 'tv_fs'", TextView.class);
    target.tv_hz = Utils.findRequiredViewAsType(source, R.id.tv_hz, "field 'tv_hz'", TextView.class);
    target.tv_xh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tv_xh'", TextView.class);
    target.rcv_zc = Utils.findRequiredViewAsType(source, R.id.rcv_zc, "field 'rcv_zc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch, "field 'll_watch' and method 'onButerClick'");
    target.ll_watch = Utils.castView(view, R.id.ll_watch, "field 'll_watch'", LinearLayout.class);
    llWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'll_fans' and method 'onButerClick'");
    target.ll_fans = Utils.castView(view, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'onButerClick'");
    target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onButerClick'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    target.cl_share_zc = Utils.findRequiredViewAsType(source, R.id.cl_share_zc, "field 'cl_share_zc'", ConstraintLayout.class);
    // Bound as a plain View with no cast, so any view class in the layout is accepted for this id.
    target.view_drak = Utils.findRequiredView(source, R.id.view_drak, "field 'view_drak'");
    view = Utils.findRequiredView(source, R.id.tv_bt_share, "field 'tv_bt_share' and method 'onButerClick'");
    target.tv_bt_share = Utils.castView(view, R.id.tv_bt_share, "field 'tv_bt_share'", TextView.class);
    tvBtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    target.iv_share_zc = Utils.findRequiredViewAsType(source, R.id.iv_share_zc, "field 'iv_share_zc'", ImageView.class);
    target.tv_title_share_zc = Utils.findRequiredViewAsType(source, R.id.tv_title_share_zc, "field 'tv_title_share_zc'", TextView.class);
    target.img_share_zc = Utils.findRequiredViewAsType(source, R.id.img_share_zc, "field 'img_share_zc'", ImageView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.rcv_live_litem = Utils.findRequiredViewAsType(source, R.id.rcv_live_litem, "field 'rcv_live_litem'", RecyclerView.class);
    target.card_live = Utils.findRequiredViewAsType(source, R.id.card_live, "field 'card_live'", CardView.class);
    target.cl_onlive = Utils.findRequiredViewAsType(source, R.id.cl_onlive, "field 'cl_onlive'", ConstraintLayout.class);
    target.tv_live_name = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tv_live_name'", TextView.class);
    target.tv_watch_num = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'", TextView.class);
    // Same pattern as the follow button: find once, cast into the field, remember the instance for
    // unbind, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.bt_jion_live, "field 'bt_jion_live' and method 'onButerClick'");
    target.bt_jion_live = Utils.castView(view, R.id.bt_jion_live, "field 'bt_jion_live'", Button.class);
    btJionLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    target.iv_online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'iv_online'", ImageView.class);
    target.cl_online_image = Utils.findRequiredViewAsType(source, R.id.cl_online_image, "field 'cl_online_image'", ConstraintLayout.class);
    target.cl_live_yuyue = Utils.findRequiredViewAsType(source, R.id.cl_live_yuyue, "field 'cl_live_yuyue'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_yuyue_live, "field 'bt_yuyue_live' and method 'onButerClick'");
    target.bt_yuyue_live = Utils.castView(view, R.id.bt_yuyue_live, "field 'bt_yuyue_live'", Button.class);
    btYuyueLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    // The field name does not match the id: tv_live_time must be a CountDownTextView in the
    // layout, and it is stored as mCountDownTextView.
    target.mCountDownTextView = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mCountDownTextView'", CountDownTextView.class);
    target.tv_live_name_yuyue = Utils.findRequiredViewAsType(source, R.id.tv_live_name_yuyue, "field 'tv_live_name_yuyue'", TextView.class);
    target.tv_yugao = Utils.findRequiredViewAsType(source, R.id.tv_yugao, "field 'tv_yugao'", TextView.class);
    // Both label views are bound untyped. Their clickable containers, cl_label1 and cl_label2, are
    // bound further down with click handling only.
    target.view_label1 = Utils.findRequiredView(source, R.id.view_label1, "field 'view_label1'");
    target.view_label2 = Utils.findRequiredView(source, R.id.view_label2, "field 'view_label2'");
    target.ll_switch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target.tv_label1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tv_label1'", TextView.class);
    target.tv_label2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_label2'", TextView.class);
    target.include_edit = Utils.findRequiredViewAsType(source, R.id.include_edit, "field 'include_edit'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shangjia, "field 'tv_shangjia' and method 'onButerClick'");
    target.tv_shangjia = Utils.castView(view, R.id.tv_shangjia, "field 'tv_shangjia'", TextView.class);
    tvShangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onButerClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    target.rcv_recode_live = Utils.findRequiredViewAsType(source, R.id.rcv_recode_live, "field 'rcv_recode_live'", RecyclerView.class);
    target.cl_info = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'cl_info'", ConstraintLayout.class);
    // This id and the five after it only get click handling. The description mentions just the
    // method, and the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_close_share, "method 'onButerClick'");
    ivCloseShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    // The text inside this container, tv_label1, is bound separately above, so clicks on the
    // container and the text reference are two different views.
    view = Utils.findRequiredView(source, R.id.cl_label1, "method 'onButerClick'");
    clLabel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_label2, "method 'onButerClick'");
    clLabel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg, "method 'onButerClick'");
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onButerClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
    // Last listener installed. After this, all sixteen private view references are non-null, which
    // unbind depends on because it dereferences each one without a check.
    view = Utils.findRequiredView(source, R.id.iv_title_back_hold, "method 'onButerClick'");
    ivTitleBackHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButerClick(v);
      }
    });
  }

  /**
   * Must be called at most once; typically it is tied to the activity's teardown so the activity
   * stops holding its views.
   */
  @Override
  public void unbind() {
    ZcUserHomeActivity target = this.target;
    // A second call finds the target already cleared and throws, instead of dereferencing the
    // now-null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding marks itself as spent first.
    this.target = null;

    // After this, any activity code that reads one of these fields gets null; anything running
    // after unbind must check before touching views.
    target.appbarDetail = null;
    target.layTitle = null;
    target.smartRefreshLayout = null;
    target.mTvGuanzhu = null;
    target.cls = null;
    target.img_user_icon = null;
    target.tv_user_name = null;
    target.tv_user_account = null;
    target.tv_gz = null;
    target.tv_fs = null;
    target.tv_hz = null;
    target.tv_xh = null;
    target.rcv_zc = null;
    target.ll_watch = null;
    target.ll_fans = null;
    target.ll_zan = null;
    target.ll_like = null;
    target.cl_share_zc = null;
    target.view_drak = null;
    target.tv_bt_share = null;
    target.iv_share_zc = null;
    target.tv_title_share_zc = null;
    target.img_share_zc = null;
    target.img_bg = null;
    target.rcv_live_litem = null;
    target.card_live = null;
    target.cl_onlive = null;
    target.tv_live_name = null;
    target.tv_watch_num = null;
    target.bt_jion_live = null;
    target.iv_online = null;
    target.cl_online_image = null;
    target.cl_live_yuyue = null;
    target.bt_yuyue_live = null;
    target.mCountDownTextView = null;
    target.tv_live_name_yuyue = null;
    target.tv_yugao = null;
    target.view_label1 = null;
    target.view_label2 = null;
    target.ll_switch = null;
    target.tv_label1 = null;
    target.tv_label2 = null;
    target.include_edit = null;
    target.tv_shangjia = null;
    target.tv_edit = null;
    target.rcv_recode_live = null;
    target.cl_info = null;

    // Each anonymous listener holds the activity, so leaving it on the view would keep the
    // activity reachable from the view tree. It is removed first, then the reference is dropped.
    tvBtGuanzhuView.setOnClickListener(null);
    tvBtGuanzhuView = null;
    llWatchView.setOnClickListener(null);
    llWatchView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    tvBtShareView.setOnClickListener(null);
    tvBtShareView = null;
    btJionLiveView.setOnClickListener(null);
    btJionLiveView = null;
    btYuyueLiveView.setOnClickListener(null);
    btYuyueLiveView = null;
    tvShangjiaView.setOnClickListener(null);
    tvShangjiaView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    // The click-only views are released the same way. For these, this is the only cleanup, since
    // no activity field points at them.
    ivCloseShareView.setOnClickListener(null);
    ivCloseShareView = null;
    clLabel1View.setOnClickListener(null);
    clLabel1View = null;
    clLabel2View.setOnClickListener(null);
    clLabel2View = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivTitleBackHoldView.setOnClickListener(null);
    ivTitleBackHoldView = null;
  }
}
