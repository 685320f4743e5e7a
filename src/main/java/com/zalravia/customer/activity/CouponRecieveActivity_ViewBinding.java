/*
 * Binds CouponRecieveActivity's views using ButterKnife. The constructor looks up each required
 * view in the source view and assigns it to the activity's fields. It also routes taps on the back
 * button to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener, and it may run only once per binding.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class CouponRecieveActivity_ViewBinding implements Unbinder {
  private CouponRecieveActivity target;

  private View ivBackView;

  public CouponRecieveActivity_ViewBinding(CouponRecieveActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CouponRecieveActivity_ViewBinding(final CouponRecieveActivity target, View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.title_topView = Utils.findRequiredView(source, R.id.title_topView, "field 'title_topView'");
    View view;
    // The back view is kept in ivBackView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CouponRecieveActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
    target.rvList = null;
    target.smartRefresh = null;
    target.title_topView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
