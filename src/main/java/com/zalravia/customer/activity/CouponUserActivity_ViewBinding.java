/*
 * Binds CouponUserActivity's views using ButterKnife. The constructor looks up the pager and the
 * tab indicator in the source view and assigns them to the activity's fields.
 * findRequiredViewAsType throws if either view is missing or has another type. unbind sets both
 * fields to null, and a second call throws.
 */
package com.zalravia.customer.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponUserActivity_ViewBinding implements Unbinder {
  private CouponUserActivity target;

  public CouponUserActivity_ViewBinding(CouponUserActivity target) {
    // The root is the window's decor view, so the content layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CouponUserActivity_ViewBinding(CouponUserActivity target, View source) {
    this.target = target;

    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    CouponUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpCoupon = null;
    target.magic_indicator = null;
  }
}
