/*
 * Connects a TuanTypeRvAdap.ViewHolder to the price and group-size TextViews of its row by id, and
 * unbind releases them again. The constructor must run first, and unbind may run only once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class TuanTypeRvAdap$ViewHolder_ViewBinding implements Unbinder {
  private TuanTypeRvAdap.ViewHolder target;

  public TuanTypeRvAdap$ViewHolder_ViewBinding(TuanTypeRvAdap.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not a TextView, so a
    // layout mismatch fails when the row is created.
    target.tvTuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_tuan_price, "field 'tvTuanPrice'", TextView.class);
    target.tvTuanPerson = Utils.findRequiredViewAsType(source, R.id.tv_tuan_person, "field 'tvTuanPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    TuanTypeRvAdap.ViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind sees null and throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTuanPrice = null;
    target.tvTuanPerson = null;
  }
}
