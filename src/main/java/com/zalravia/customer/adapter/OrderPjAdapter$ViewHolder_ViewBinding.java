/*
 * Looks up the two image views of an OrderPjAdapter.ViewHolder by id in the item view and stores
 * them in its fields. unbind nulls those fields again and works only once per binding.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderPjAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPjAdapter.ViewHolder target;

  public OrderPjAdapter$ViewHolder_ViewBinding(OrderPjAdapter.ViewHolder target, View source) {
    this.target = target;

    // An id missing from the layout leaves the field null, while a view of the wrong type makes
    // the lookup throw with this field description.
    target.iv_pj = Utils.findOptionalViewAsType(source, R.id.iv_pj, "field 'iv_pj'", ImageView.class);
    target.iv_del = Utils.findOptionalViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderPjAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pj = null;
    target.iv_del = null;
  }
}
