/*
 * Binds the four views of OrderFragment2 from the inflated layout by id and clears them again on
 * unbind. Each lookup is required, so a missing or wrongly typed view fails at binding time.
 * unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.zalravia.customer.fragment.myOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class OrderFragment2_ViewBinding implements Unbinder {
  private OrderFragment2 target;

  public OrderFragment2_ViewBinding(OrderFragment2 target, View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tv_order_empty = Utils.findRequiredViewAsType(source, R.id.tv_order_empty, "field 'tv_order_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind fail the check above.
    this.target = null;

    target.tv_empty = null;
    target.rvList = null;
    target.smartRefresh = null;
    target.tv_order_empty = null;
  }
}
