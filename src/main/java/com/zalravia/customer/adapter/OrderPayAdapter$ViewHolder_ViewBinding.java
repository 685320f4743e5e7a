/*
 * Binds the five view fields of OrderPayAdapter.ViewHolder to views in a row and clears them again
 * on unbind. The constructor fills each field by id from the source view. unbind nulls the target
 * and every field.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPayAdapter.ViewHolder target;

  /**
   * Each lookup uses findOptionalViewAsType, so an id absent from the layout leaves the field null
   * instead of throwing.
   */
  public OrderPayAdapter$ViewHolder_ViewBinding(OrderPayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.adapter_shopping_cart_pic = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_pic, "field 'adapter_shopping_cart_pic'", ImageView.class);
    target.adapter_shopping_cart_name = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_name, "field 'adapter_shopping_cart_name'", TextView.class);
    target.tv_shopping_cart_property = Utils.findOptionalViewAsType(source, R.id.tv_shopping_cart_property, "field 'tv_shopping_cart_property'", TextView.class);
    target.adapter_shopping_cart_price = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_price, "field 'adapter_shopping_cart_price'", TextView.class);
    target.adapter_shopping_cart_num = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_num, "field 'adapter_shopping_cart_num'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPayAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the holder.
    this.target = null;

    target.adapter_shopping_cart_pic = null;
    target.adapter_shopping_cart_name = null;
    target.tv_shopping_cart_property = null;
    target.adapter_shopping_cart_price = null;
    target.adapter_shopping_cart_num = null;
  }
}
