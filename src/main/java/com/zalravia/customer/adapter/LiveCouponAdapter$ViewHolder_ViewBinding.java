/*
 * Attaches a LiveCouponAdapter.ViewHolder to its row view by finding six views by id and storing
 * them in the holder's fields, and detaches them in unbind. Each lookup requires the view to exist
 * with the given type, and the quoted field name identifies it in the error if not. unbind may run
 * only once: it clears the stored target first, so a repeated call finds null and throws
 * IllegalStateException. It then nulls every field so the holder no longer keeps the views.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class LiveCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveCouponAdapter.ViewHolder target;

  public LiveCouponAdapter$ViewHolder_ViewBinding(LiveCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_live_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_live_coupon_money, "field 'tv_live_coupon_money'", TextView.class);
    target.tvLiveCouponName = Utils.findRequiredViewAsType(source, R.id.tv_live_coupon_name, "field 'tvLiveCouponName'", TextView.class);
    target.tvLiveCouponLimitMoney = Utils.findRequiredViewAsType(source, R.id.tv_live_coupon_limit_money, "field 'tvLiveCouponLimitMoney'", TextView.class);
    target.tvLiveCouponLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_live_coupon_limit_time, "field 'tvLiveCouponLimitTime'", TextView.class);
    // The receive field is looked up as a LinearLayout, matching its type in the holder, unlike
    // the other five TextViews.
    target.tv_live_coupon_receive = Utils.findRequiredViewAsType(source, R.id.tv_live_coupon_receive, "field 'tv_live_coupon_receive'", LinearLayout.class);
    target.tv_live_coupon_receive2 = Utils.findRequiredViewAsType(source, R.id.tv_live_coupon_receive2, "field 'tv_live_coupon_receive2'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_live_coupon_money = null;
    target.tvLiveCouponName = null;
    target.tvLiveCouponLimitMoney = null;
    target.tvLiveCouponLimitTime = null;
    target.tv_live_coupon_receive = null;
    target.tv_live_coupon_receive2 = null;
  }
}
