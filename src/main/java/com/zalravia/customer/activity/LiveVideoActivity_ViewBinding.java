/*
 * Binds LiveVideoActivity's annotated fields to views in its window and sends clicks on five of
 * them to onViewClicked. The constructor looks up each view by id and casts it to the field's
 * type. It keeps the five clickable views so that unbind can remove their listeners. unbind then
 * clears every field on the activity.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class LiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind call can be detected.
   */
  private LiveVideoActivity target;

  /**
   * The five clickable views are held here so unbind can detach their listeners after the
   * activity's fields are already null.
   */
  private View btnVideoSubscribeAnchorView;
  private View btnVideoCloseView;
  private View ivVideoPauseView;
  private View btnVideoProShowView;
  private View llLiveProlistView;

  public LiveVideoActivity_ViewBinding(LiveVideoActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public LiveVideoActivity_ViewBinding(final LiveVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different type.
    target.txVideoView = Utils.findRequiredViewAsType(source, R.id.tx_video_view, "field 'txVideoView'", TXCloudVideoView.class);
    target.ivLiveVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_live_video_bg, "field 'ivLiveVideoBg'", ImageView.class);
    target.tvVideoLoading = Utils.findRequiredViewAsType(source, R.id.tv_video_loading, "field 'tvVideoLoading'", TextView.class);
    target.ivVideoAnchorIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_anchor_icon, "field 'ivVideoAnchorIcon'", CircularImage.class);
    target.tvVideoNickname = Utils.findRequiredViewAsType(source, R.id.tv_video_nickname, "field 'tvVideoNickname'", TextView.class);
    // Clickable views are looked up first as plain View so the listener can be set on that
    // reference. castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.btn_video_subscribe_anchor, "field 'btnVideoSubscribeAnchor' and method 'onViewClicked'");
    target.btnVideoSubscribeAnchor = Utils.castView(view, R.id.btn_video_subscribe_anchor, "field 'btnVideoSubscribeAnchor'", TextView.class);
    btnVideoSubscribeAnchorView = view;
    // DebouncingOnClickListener passes the click to onViewClicked, which picks the action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video_close, "field 'btnVideoClose' and method 'onViewClicked'");
    target.btnVideoClose = Utils.castView(view, R.id.btn_video_close, "field 'btnVideoClose'", ImageView.class);
    btnVideoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_pause, "field 'iv_video_pause' and method 'onViewClicked'");
    target.iv_video_pause = Utils.castView(view, R.id.iv_video_pause, "field 'iv_video_pause'", ImageView.class);
    ivVideoPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.seekbarLiveVideo = Utils.findRequiredViewAsType(source, R.id.seekbar_live_video, "field 'seekbarLiveVideo'", SeekBar.class);
    target.tv_video_start = Utils.findRequiredViewAsType(source, R.id.tv_video_start, "field 'tv_video_start'", TextView.class);
    target.tv_video_duration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'tv_video_duration'", TextView.class);
    target.tvVideoProCount = Utils.findRequiredViewAsType(source, R.id.tv_video_pro_count, "field 'tvVideoProCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_video_pro_show, "field 'btnVideoProShow' and method 'onViewClicked'");
    target.btnVideoProShow = Utils.castView(view, R.id.btn_video_pro_show, "field 'btnVideoProShow'", RelativeLayout.class);
    btnVideoProShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLivingProCount = Utils.findRequiredViewAsType(source, R.id.tv_living_pro_count, "field 'tvLivingProCount'", TextView.class);
    target.rvLivePro = Utils.findRequiredViewAsType(source, R.id.rv_live_pro, "field 'rvLivePro'", RecyclerView.class);
    target.btnLiveProlistClose = Utils.findRequiredViewAsType(source, R.id.btn_live_prolist_close, "field 'btnLiveProlistClose'", TextView.class);
    // The list panel itself is clickable, and a click on it goes to onViewClicked, which closes
    // the panel.
    view = Utils.findRequiredView(source, R.id.ll_live_prolist, "field 'llLiveProlist' and method 'onViewClicked'");
    target.llLiveProlist = Utils.castView(view, R.id.ll_live_prolist, "field 'llLiveProlist'", LinearLayout.class);
    llLiveProlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveVideoActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txVideoView = null;
    target.ivLiveVideoBg = null;
    target.tvVideoLoading = null;
    target.ivVideoAnchorIcon = null;
    target.tvVideoNickname = null;
    target.btnVideoSubscribeAnchor = null;
    target.btnVideoClose = null;
    target.iv_video_pause = null;
    target.seekbarLiveVideo = null;
    target.tv_video_start = null;
    target.tv_video_duration = null;
    target.tvVideoProCount = null;
    target.btnVideoProShow = null;
    target.tvLivingProCount = null;
    target.rvLivePro = null;
    target.btnLiveProlistClose = null;
    target.llLiveProlist = null;

    // Removing the listeners drops their references to the activity, which they keep through the
    // captured target.
    btnVideoSubscribeAnchorView.setOnClickListener(null);
    btnVideoSubscribeAnchorView = null;
    btnVideoCloseView.setOnClickListener(null);
    btnVideoCloseView = null;
    ivVideoPauseView.setOnClickListener(null);
    ivVideoPauseView = null;
    btnVideoProShowView.setOnClickListener(null);
    btnVideoProShowView = null;
    llLiveProlistView.setOnClickListener(null);
    llLiveProlistView = null;
  }
}
