/*
 * Connects the four view fields of ProScwdListRvAdap.LiveItem2ViewHolder to views found by id in
 * the item layout, and clears them again on unbind. The constructor fills every field in one pass
 * from the source view, and unbind works only once, because it nulls its own target first and
 * throws if that is already null.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class ProScwdListRvAdap$LiveItem2ViewHolder_ViewBinding implements Unbinder {
  private ProScwdListRvAdap.LiveItem2ViewHolder target;

  public ProScwdListRvAdap$LiveItem2ViewHolder_ViewBinding(
      ProScwdListRvAdap.LiveItem2ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // type, so the inflated layout must contain all four ids.
    target.classifyDetailsGridAdapterLeftIcon = Utils.findRequiredViewAsType(source, R.id.classify_details_grid_adapter_left_icon, "field 'classifyDetailsGridAdapterLeftIcon'", ImageView.class);
    target.classifyDetailsGridAdapterFirstText = Utils.findRequiredViewAsType(source, R.id.classify_details_grid_adapter_first_text, "field 'classifyDetailsGridAdapterFirstText'", TextView.class);
    target.classifyDetailsGridAdapterSecondText = Utils.findRequiredViewAsType(source, R.id.classify_details_grid_adapter_second_text, "field 'classifyDetailsGridAdapterSecondText'", TextView.class);
    target.btn_add_card = Utils.findRequiredViewAsType(source, R.id.btn_add_card, "field 'btn_add_card'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProScwdListRvAdap.LiveItem2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyDetailsGridAdapterLeftIcon = null;
    target.classifyDetailsGridAdapterFirstText = null;
    target.classifyDetailsGridAdapterSecondText = null;
    target.btn_add_card = null;
  }
}
