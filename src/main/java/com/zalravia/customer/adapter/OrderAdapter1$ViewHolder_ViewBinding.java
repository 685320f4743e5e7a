/*
 * Binds and releases the six views of one product row for OrderAdapter1.ViewHolder. Unlike the
 * order-row binding, every lookup here is optional, so an id absent from the layout leaves its
 * field null instead of failing. unbind() nulls the same six fields and may run once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter1.ViewHolder target;

  public OrderAdapter1$ViewHolder_ViewBinding(OrderAdapter1.ViewHolder target, View source) {
    this.target = target;

    // An optional lookup yields null when the id is missing from the row layout, so code using
    // these fields depends on the layout actually containing them.
    target.adapter_shopping_cart_pic = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_pic, "field 'adapter_shopping_cart_pic'", ImageView.class);
    target.adapter_shopping_cart_name = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_name, "field 'adapter_shopping_cart_name'", TextView.class);
    target.tv_shopping_cart_property = Utils.findOptionalViewAsType(source, R.id.tv_shopping_cart_property, "field 'tv_shopping_cart_property'", TextView.class);
    target.adapter_shopping_cart_price = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_price, "field 'adapter_shopping_cart_price'", TextView.class);
    target.adapter_shopping_cart_num = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_num, "field 'adapter_shopping_cart_num'", TextView.class);
    target.iv_type = Utils.findOptionalViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter1.ViewHolder target = this.target;
    // A second call to unbind() throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapter_shopping_cart_pic = null;
    target.adapter_shopping_cart_name = null;
    target.tv_shopping_cart_property = null;
    target.adapter_shopping_cart_price = null;
    target.adapter_shopping_cart_num = null;
    target.iv_type = null;
  }
}
