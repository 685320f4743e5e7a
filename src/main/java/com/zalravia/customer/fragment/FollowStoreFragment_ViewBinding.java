/*
 * Looks up a FollowStoreFragment's empty-state layout, list and refresh layout in a root view when
 * constructed, and nulls those fields again on unbind.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class FollowStoreFragment_ViewBinding implements Unbinder {
  private FollowStoreFragment target;

  public FollowStoreFragment_ViewBinding(FollowStoreFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is absent or the view has another type, and
    // the quoted field name goes into that error.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.tv_empty = null;
    target.rvList = null;
    target.smartRefresh = null;
  }
}
