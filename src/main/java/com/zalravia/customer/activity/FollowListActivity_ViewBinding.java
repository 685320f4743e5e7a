/*
 * Connects FollowListActivity's annotated views and click handler to the inflated layout, and
 * releases them again in unbind. The constructor looks up each view by id, stores it in the
 * activity's fields, and routes back-arrow clicks to onViewClicked through a debouncing listener.
 */
package com.zalravia.customer.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.UnScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FollowListActivity_ViewBinding implements Unbinder {
  private FollowListActivity target;

  private View ivTitleBackView;

  @UiThread
  public FollowListActivity_ViewBinding(FollowListActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowListActivity_ViewBinding(final FollowListActivity target, View source) {
    this.target = target;

    View view;
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", UnScrollViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    // The back-arrow view is kept in ivTitleBackView only so that unbind can detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowListActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpCoupon = null;
    target.magic_indicator = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
