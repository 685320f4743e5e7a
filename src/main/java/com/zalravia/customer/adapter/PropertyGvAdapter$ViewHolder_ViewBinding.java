/*
 * Binds the single name TextView of a PropertyGvAdapter.ViewHolder from its item view and releases
 * it on unbind. The lookup is required, so a layout without that id fails at bind time rather than
 * later.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class PropertyGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PropertyGvAdapter.ViewHolder target;

  public PropertyGvAdapter$ViewHolder_ViewBinding(PropertyGvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.alertTypeDetailsAdapterName = Utils.findRequiredViewAsType(source, R.id.alert_type_details_adapter_name, "field 'alertTypeDetailsAdapterName'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyGvAdapter.ViewHolder target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertTypeDetailsAdapterName = null;
  }
}
