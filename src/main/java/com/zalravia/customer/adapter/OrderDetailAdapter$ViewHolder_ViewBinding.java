/*
 * Looks up each of the eight row views of an OrderDetailAdapter.ViewHolder in a source view,
 * stores them in the holder's fields, and clears them again on unbind. The constructor must run
 * before unbind, and unbind may run only once for each binding.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.ViewHolder target;

  /**
   * Each lookup is optional, so an id missing from the source layout leaves that field null
   * instead of failing. The quoted string names the field in any error message.
   */
  public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapter_shopping_cart_pic = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_pic, "field 'adapter_shopping_cart_pic'", ImageView.class);
    target.adapter_shopping_cart_name = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_name, "field 'adapter_shopping_cart_name'", TextView.class);
    target.tv_shopping_cart_property = Utils.findOptionalViewAsType(source, R.id.tv_shopping_cart_property, "field 'tv_shopping_cart_property'", TextView.class);
    target.adapter_shopping_cart_price = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_price, "field 'adapter_shopping_cart_price'", TextView.class);
    target.adapter_shopping_cart_num = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_num, "field 'adapter_shopping_cart_num'", TextView.class);
    target.iv_type = Utils.findOptionalViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tv_ckshouhou = Utils.findOptionalViewAsType(source, R.id.tv_ckshouhou, "field 'tv_ckshouhou'", TextView.class);
    target.tv_shouhou = Utils.findOptionalViewAsType(source, R.id.tv_shouhou, "field 'tv_shouhou'", TextView.class);
  }

  /**
   * Clears the stored target before nulling the fields. A second call then finds null and throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    OrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapter_shopping_cart_pic = null;
    target.adapter_shopping_cart_name = null;
    target.tv_shopping_cart_property = null;
    target.adapter_shopping_cart_price = null;
    target.adapter_shopping_cart_num = null;
    target.iv_type = null;
    target.tv_ckshouhou = null;
    target.tv_shouhou = null;
  }
}
