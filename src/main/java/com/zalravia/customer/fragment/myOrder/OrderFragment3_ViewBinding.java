/*
 * Binds the four layout views that OrderFragment3 declares with @BindView, in the form ButterKnife
 * uses. The constructor finds each required view by id in the source view and stores it in the
 * target's field; unbind nulls those fields and drops the target.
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

public class OrderFragment3_ViewBinding implements Unbinder {
  private OrderFragment3 target;

  public OrderFragment3_ViewBinding(OrderFragment3 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tv_order_empty = Utils.findRequiredViewAsType(source, R.id.tv_order_empty, "field 'tv_order_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragment3 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
    target.rvList = null;
    target.smartRefresh = null;
    target.tv_order_empty = null;
  }
}
