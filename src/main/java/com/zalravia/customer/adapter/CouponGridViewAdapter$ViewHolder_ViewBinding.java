/*
 * Wires the coupon holder's four text views to views found by id in the row and clears them on
 * unbind. The lookups are optional, so a missing id leaves its field null. A second unbind throws
 * IllegalStateException.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class CouponGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponGridViewAdapter.ViewHolder target;

  @UiThread
  public CouponGridViewAdapter$ViewHolder_ViewBinding(CouponGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field named iv_coupon1 is looked up as a TextView, matching its declared type in the
    // holder.
    target.iv_coupon1 = Utils.findOptionalViewAsType(source, R.id.iv_coupon1, "field 'iv_coupon1'", TextView.class);
    target.tv_price = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_do = Utils.findOptionalViewAsType(source, R.id.tv_do, "field 'tv_do'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponGridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_coupon1 = null;
    target.tv_price = null;
    target.tv_name = null;
    target.tv_do = null;
  }
}
