/*
 * Fills the seven view fields of an OrderSHDetailAdapter.ViewHolder (three images and four text
 * views) by looking up ids in the item view. unbind sets each field back to null and drops the
 * holder reference.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderSHDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderSHDetailAdapter.ViewHolder target;

  public OrderSHDetailAdapter$ViewHolder_ViewBinding(OrderSHDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids iv_1 to iv_3 feed the fields iv1 to iv3, and the assignment order does not matter. A
    // missing id leaves its field null, and a view of the wrong class makes the lookup throw.
    target.iv2 = Utils.findOptionalViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findOptionalViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv1 = Utils.findOptionalViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tv_bak = Utils.findOptionalViewAsType(source, R.id.tv_bak, "field 'tv_bak'", TextView.class);
    target.tv_bak_msg = Utils.findOptionalViewAsType(source, R.id.tv_bak_msg, "field 'tv_bak_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSHDetailAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind finds it null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv2 = null;
    target.iv3 = null;
    target.iv1 = null;
    target.title = null;
    target.time = null;
    target.tv_bak = null;
    target.tv_bak_msg = null;
  }
}
