/*
 * Finds the refresh layout, the empty-state text and the list by id in the source view and assigns
 * them to the fragment's fields. unbind sets those fields and the stored target back to null.
 * findRequiredViewAsType throws if a view is missing or of another type, naming the field in its
 * message.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class MyBookGroupGoingFragment_ViewBinding implements Unbinder {
  private MyBookGroupGoingFragment target;

  public MyBookGroupGoingFragment_ViewBinding(MyBookGroupGoingFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBookGroupGoingFragment target = this.target;
    // Once the first unbind has cleared target, a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.tv_empty = null;
    target.recyclerView = null;
  }
}
