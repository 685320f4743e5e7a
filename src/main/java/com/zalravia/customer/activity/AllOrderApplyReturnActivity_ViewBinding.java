/*
 * Butter Knife binding for AllOrderApplyReturnActivity: it assigns three views from the given root
 * to the activity's fields, and unbind sets them back to null, throwing when called a second time.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class AllOrderApplyReturnActivity_ViewBinding implements Unbinder {
  private AllOrderApplyReturnActivity target;

  public AllOrderApplyReturnActivity_ViewBinding(AllOrderApplyReturnActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AllOrderApplyReturnActivity_ViewBinding(AllOrderApplyReturnActivity target, View view) {
    this.target = target;
    // The layout id rcv_sel_img is bound to the field named rcvImg; the id and field names differ.
    target.rcvImg = Utils.findRequiredViewAsType(view, R.id.rcv_sel_img, "field 'rcvImg'", RecyclerView.class);
    // Looked up as a plain View with no type check, unlike the other two fields.
    target.v_return = Utils.findRequiredView(view, R.id.v_return, "field 'v_return'");
    target.ll_return = Utils.findRequiredViewAsType(view, R.id.ll_return, "field 'll_return'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllOrderApplyReturnActivity allOrderApplyReturnActivity = this.target;
    if (allOrderApplyReturnActivity != null) {
      this.target = null;
      allOrderApplyReturnActivity.rcvImg = null;
      allOrderApplyReturnActivity.v_return = null;
      allOrderApplyReturnActivity.ll_return = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
