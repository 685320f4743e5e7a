/*
 * Binds the four view fields of an order-tracking row holder from its item view, and clears them
 * again on unbind.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderWlxxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderWlxxAdapter.ViewHolder target;

  @UiThread
  public OrderWlxxAdapter$ViewHolder_ViewBinding(OrderWlxxAdapter.ViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is not in the layout, so any of these fields
    // may stay null rather than making the bind fail.
    target.iv2 = Utils.findOptionalViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv1 = Utils.findOptionalViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.shijian, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWlxxAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv2 = null;
    target.iv1 = null;
    target.title = null;
    target.time = null;
  }
}
