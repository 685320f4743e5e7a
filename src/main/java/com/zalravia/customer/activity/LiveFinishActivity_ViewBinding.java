/*
 * Connects LiveFinishActivity's annotated view fields to views found under a root view, and routes
 * clicks on four of those views to onViewClicked. unbind reverses this: it nulls the activity's
 * fields and detaches the click listeners. An instance binds once and can be unbound only once.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class LiveFinishActivity_ViewBinding implements Unbinder {
  private LiveFinishActivity target;

  private View btnFinishLiveBackClickView;

  private View btnFinishLiveBack2ClickView;

  private View btnFinishLiveBack3ClickView;

  private View btnFinishLiveAnchorSubscribeClickView;

  public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type, and the quoted text names the field in that error.
    target.ivFinishLiveCover = Utils.findRequiredViewAsType(source, R.id.iv_finish_live_cover, "field 'ivFinishLiveCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish_live_back, "field 'btnFinishLiveBack' and method 'onViewClicked'");
    target.btnFinishLiveBack = Utils.castView(view, R.id.btn_finish_live_back, "field 'btnFinishLiveBack'", ImageView.class);
    // Keeps the view so that unbind can detach the listener afterwards.
    btnFinishLiveBackClickView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // reset posted by the previous click, and this applies across all such listeners, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFinishLiveSlogan = Utils.findRequiredViewAsType(source, R.id.tv_finish_live_slogan, "field 'tvFinishLiveSlogan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish_live_back2, "field 'btnFinishLiveBack2' and method 'onViewClicked'");
    target.btnFinishLiveBack2 = Utils.castView(view, R.id.btn_finish_live_back2, "field 'btnFinishLiveBack2'", TextView.class);
    btnFinishLiveBack2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_live_back3, "field 'btnFinishLiveBack3' and method 'onViewClicked'");
    target.btnFinishLiveBack3 = Utils.castView(view, R.id.btn_finish_live_back3, "field 'btnFinishLiveBack3'", LinearLayout.class);
    btnFinishLiveBack3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast; no reference to them is kept here.
    target.tvFinishLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_finish_live_title, "field 'tvFinishLiveTitle'", TextView.class);
    target.ivFinishLiveAnchorAvator = Utils.findRequiredViewAsType(source, R.id.iv_finish_live_anchor_avator, "field 'ivFinishLiveAnchorAvator'", CircularImage.class);
    target.tvFinishLiveAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_finish_live_anchor_name, "field 'tvFinishLiveAnchorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish_live_anchor_subscribe, "field 'btnFinishLiveAnchorSubscribe' and method 'onViewClicked'");
    target.btnFinishLiveAnchorSubscribe = Utils.castView(view, R.id.btn_finish_live_anchor_subscribe, "field 'btnFinishLiveAnchorSubscribe'", TextView.class);
    btnFinishLiveAnchorSubscribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFinishLiveAnchorIntro = Utils.findRequiredViewAsType(source, R.id.tv_finish_live_anchor_intro, "field 'tvFinishLiveAnchorIntro'", TextView.class);
    target.rvFinishLivePro = Utils.findRequiredViewAsType(source, R.id.rv_live_finish_pro_list, "field 'rvFinishLivePro'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveFinishActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the activity's fields, so this binding no longer holds
    // the activity.
    this.target = null;

    target.ivFinishLiveCover = null;
    target.btnFinishLiveBack = null;
    target.tvFinishLiveSlogan = null;
    target.btnFinishLiveBack2 = null;
    target.btnFinishLiveBack3 = null;
    target.tvFinishLiveTitle = null;
    target.ivFinishLiveAnchorAvator = null;
    target.tvFinishLiveAnchorName = null;
    target.btnFinishLiveAnchorSubscribe = null;
    target.tvFinishLiveAnchorIntro = null;
    target.rvFinishLivePro = null;
    target.smartRefresh = null;

    // Removing each listener drops the anonymous listener and, with it, its captured reference to
    // the activity; the saved views are then released.
    btnFinishLiveBackClickView.setOnClickListener(null);
    btnFinishLiveBackClickView = null;
    btnFinishLiveBack2ClickView.setOnClickListener(null);
    btnFinishLiveBack2ClickView = null;
    btnFinishLiveBack3ClickView.setOnClickListener(null);
    btnFinishLiveBack3ClickView = null;
    btnFinishLiveAnchorSubscribeClickView.setOnClickListener(null);
    btnFinishLiveAnchorSubscribeClickView = null;
  }
}
