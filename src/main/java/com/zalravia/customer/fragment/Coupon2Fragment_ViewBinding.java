/*
 * Binds the three views Coupon2Fragment needs from a root view and releases them again. The
 * constructor looks up each id in the source view and casts it to the field's type, using the
 * quoted field description when a required view is not found. unbind nulls those fields and clears
 * its target, so a second call throws IllegalStateException.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class Coupon2Fragment_ViewBinding implements Unbinder {
  private Coupon2Fragment target;

  @UiThread
  public Coupon2Fragment_ViewBinding(Coupon2Fragment target, View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Coupon2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
    target.rvList = null;
    target.smartRefresh = null;
  }
}
