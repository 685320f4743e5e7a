/*
 * Wires the seven view fields of the receive-coupon holder to views found by id in the row, and
 * clears them on unbind. Unlike the optional lookups in the other holder bindings, each lookup
 * here is required. A missing id, or a view of the wrong type, makes findRequiredViewAsType throw
 * IllegalStateException naming the field. The row layout must therefore contain all seven ids.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class CouponRecieveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException instead of clearing the
   * fields twice.
   */
  private CouponRecieveAdapter.ViewHolder target;

  @UiThread
  public CouponRecieveAdapter$ViewHolder_ViewBinding(CouponRecieveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names serve only to build the error message when a lookup fails.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLimitMoney = Utils.findRequiredViewAsType(source, R.id.tv_limit_money, "field 'tvLimitMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_coupon_status = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tv_coupon_status'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_coupon_user_bg = Utils.findRequiredViewAsType(source, R.id.rl_coupon_user_bg, "field 'rl_coupon_user_bg'", ConstraintLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRecieveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvLimitMoney = null;
    target.tvTime = null;
    target.tv_coupon_status = null;
    target.tv_name = null;
    target.rl_coupon_user_bg = null;
    target.iv_status = null;
  }
}
