/*
 * Butter Knife binding for AllOrderActivity: it looks up four views from the given root and
 * assigns them to the activity's fields. unbind sets those fields back to null, and a second call
 * throws.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class AllOrderActivity_ViewBinding implements Unbinder {
  private AllOrderActivity target;

  /**
   * Uses the window's decor view as the search root.
   */
  public AllOrderActivity_ViewBinding(AllOrderActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AllOrderActivity_ViewBinding(AllOrderActivity target, View view) {
    this.target = target;
    // A required lookup fails when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.cl_hxcode = Utils.findRequiredViewAsType(view, R.id.cl_hxcode, "field 'cl_hxcode'", ConstraintLayout.class);
    target.iv_close_hx = Utils.findRequiredViewAsType(view, R.id.iv_close_hx, "field 'iv_close_hx'", ImageView.class);
    target.iv_hxcode = Utils.findRequiredViewAsType(view, R.id.iv_hxcode, "field 'iv_hxcode'", ImageView.class);
    target.tv_copy = Utils.findRequiredViewAsType(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
  }

  @Override
  public void unbind() {
    AllOrderActivity allOrderActivity = this.target;
    // Target is cleared before the fields, so only the first unbind succeeds.
    if (allOrderActivity != null) {
      this.target = null;
      allOrderActivity.cl_hxcode = null;
      allOrderActivity.iv_close_hx = null;
      allOrderActivity.iv_hxcode = null;
      allOrderActivity.tv_copy = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
