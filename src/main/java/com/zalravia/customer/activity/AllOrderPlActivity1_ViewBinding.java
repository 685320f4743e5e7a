/*
 * Connects AllOrderPlActivity1's annotated fields to views found under a given root and sends taps
 * on tv_pj and iv_back to onViewClicked. unbind reverses this by clearing the fields and both
 * click listeners.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.zalravia.customer.R;

public class AllOrderPlActivity1_ViewBinding implements Unbinder {
  private AllOrderPlActivity1 target;

  private View viewPj;
  private View viewBack;

  public AllOrderPlActivity1_ViewBinding(AllOrderPlActivity1 target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllOrderPlActivity1_ViewBinding(final AllOrderPlActivity1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing from the
    // layout, so a layout without these ids fails at bind time.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.rb_miaoshu = Utils.findRequiredViewAsType(source, R.id.rb_miaoshu, "field 'rb_miaoshu'", ScaleRatingBar.class);
    target.rb_wuliu = Utils.findRequiredViewAsType(source, R.id.rb_wuliu, "field 'rb_wuliu'", ScaleRatingBar.class);
    target.rb_fuwu = Utils.findRequiredViewAsType(source, R.id.rb_fuwu, "field 'rb_fuwu'", ScaleRatingBar.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pj, "field 'tv_pj' and method 'onViewClicked'");
    target.tv_pj = Utils.castView(view, R.id.tv_pj, "field 'tv_pj'", TextView.class);
    // Clickable views are kept so unbind can remove their listeners.
    viewPj = view;
    // Taps first pass through ButterKnife's debouncing listener and then reach onViewClicked with
    // the tapped view, whose id chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllOrderPlActivity1 target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ll_product = null;
    target.tv_store_name = null;
    target.rb_miaoshu = null;
    target.rb_wuliu = null;
    target.rb_fuwu = null;
    target.ll_store = null;
    target.tv_pj = null;
    target.tv_title = null;

    // Removing the listeners drops the views' references back to the activity.
    viewPj.setOnClickListener(null);
    viewPj = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
