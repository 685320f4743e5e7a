/*
 * Binds SubscribeListActivity's tab layout, refresh layout and list to its fields by id, and
 * clears those fields again in unbind.
 */
package com.zalravia.customer.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class SubscribeListActivity_ViewBinding implements Unbinder {
  private SubscribeListActivity target;

  /**
   * Searches the whole window through the decor view. Each lookup throws if its id is missing or
   * the view has the wrong type.
   */
  @UiThread
  public SubscribeListActivity_ViewBinding(SubscribeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeListActivity_ViewBinding(SubscribeListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  /**
   * Usable once: target is nulled first, so a second call throws instead of clearing the fields
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubscribeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.smartrefreshlayout = null;
    target.rcv = null;
  }
}
