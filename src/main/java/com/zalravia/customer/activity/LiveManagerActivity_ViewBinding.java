/*
 * Binds LiveManagerActivity's annotated fields to views looked up by id under a root view, and
 * sends taps on the view-mode and search buttons to onViewClicked. The one-argument constructor
 * uses the window's decor view, so it needs the content layout to be set already. unbind clears
 * every field, removes both click listeners and allows only one call.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class LiveManagerActivity_ViewBinding implements Unbinder {
  private LiveManagerActivity target;

  private View btnViewView;

  private View btnGoSearchView;

  public LiveManagerActivity_ViewBinding(LiveManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveManagerActivity_ViewBinding(final LiveManagerActivity target, View source) {
    this.target = target;

    target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    target.rv_livelist = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv_livelist'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without this
    // button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_view, "field 'btnView' and method 'onViewClicked'");
    target.btnView = Utils.castView(view, R.id.btn_view, "field 'btnView'", ImageView.class);
    btnViewView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_search, "field 'btn_go_search' and method 'onViewClicked'");
    target.btn_go_search = Utils.castView(view, R.id.btn_go_search, "field 'btn_go_search'", TextView.class);
    btnGoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.nolive = Utils.findRequiredView(source, R.id.nolive, "field 'nolive'");
    target.tabCoupon = Utils.findRequiredViewAsType(source, R.id.tab_coupon, "field 'tabCoupon'", TabLayout.class);
  }

  @Override
  public void unbind() {
    LiveManagerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewTitleText = null;
    target.rv_livelist = null;
    target.refresh_layout = null;
    target.btnView = null;
    target.btn_go_search = null;
    target.et_search = null;
    target.nolive = null;
    target.tabCoupon = null;

    // The buttons are reached through the references saved in the constructor, since the target's
    // own fields were just set to null.
    btnViewView.setOnClickListener(null);
    btnViewView = null;
    btnGoSearchView.setOnClickListener(null);
    btnGoSearchView = null;
  }
}
