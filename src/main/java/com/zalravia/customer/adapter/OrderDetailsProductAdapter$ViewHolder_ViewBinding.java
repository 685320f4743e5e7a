/*
 * Binds the seven row views of OrderDetailsProductAdapter.ViewHolder from a source view and clears
 * them on unbind. Every lookup is required, so a layout missing any of these ids makes
 * construction fail instead of leaving a field null.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderDetailsProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsProductAdapter.ViewHolder target;

  public OrderDetailsProductAdapter$ViewHolder_ViewBinding(OrderDetailsProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when a view is missing or has the wrong
    // type.
    target.ivOrderDetailsPic = Utils.findRequiredViewAsType(source, R.id.iv_order_details_pic, "field 'ivOrderDetailsPic'", ImageView.class);
    target.tv_is_self_order_details = Utils.findRequiredViewAsType(source, R.id.tv_is_self_order_details, "field 'tv_is_self_order_details'", TextView.class);
    target.tvOrderDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_name, "field 'tvOrderDetailsName'", TextView.class);
    target.tvOrderDetailsQuantity = Utils.findRequiredViewAsType(source, R.id.tv_order_details_quantity, "field 'tvOrderDetailsQuantity'", TextView.class);
    target.tvOrderDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_details_price, "field 'tvOrderDetailsPrice'", TextView.class);
    target.tvOrderDetailsProperty = Utils.findRequiredViewAsType(source, R.id.tv_order_details_property, "field 'tvOrderDetailsProperty'", TextView.class);
    target.tv_tuihuo = Utils.findRequiredViewAsType(source, R.id.tv_tuihuo, "field 'tv_tuihuo'", TextView.class);
  }

  /**
   * Nulls the target first, so calling unbind again throws IllegalStateException. Every field is
   * then set to null, so the holder keeps no view references afterwards.
   */
  @Override
  public void unbind() {
    OrderDetailsProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderDetailsPic = null;
    target.tv_is_self_order_details = null;
    target.tvOrderDetailsName = null;
    target.tvOrderDetailsQuantity = null;
    target.tvOrderDetailsPrice = null;
    target.tvOrderDetailsProperty = null;
    target.tv_tuihuo = null;
  }
}
