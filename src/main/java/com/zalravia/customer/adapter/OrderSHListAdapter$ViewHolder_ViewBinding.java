/*
 * Connects the nine fields of an OrderSHListAdapter.ViewHolder to the views in an item layout:
 * store name, status, type, button row, cancel button, and the product picture, name, property and
 * price. Each field is found by the resource id of the same name. unbind then releases every one
 * of them.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderSHListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderSHListAdapter.ViewHolder target;

  public OrderSHListAdapter$ViewHolder_ViewBinding(OrderSHListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup leaves its field null when the layout has no view with that id, so convert would
    // fail on that field. A view of a different class than the field's type makes the lookup
    // throw, naming the field in the message.
    target.tv_store_name = Utils.findOptionalViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_status = Utils.findOptionalViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_type = Utils.findOptionalViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_button = Utils.findOptionalViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.tv_cancel = Utils.findOptionalViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.adapter_shopping_cart_pic = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_pic, "field 'adapter_shopping_cart_pic'", ImageView.class);
    target.adapter_shopping_cart_name = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_name, "field 'adapter_shopping_cart_name'", TextView.class);
    target.tv_shopping_cart_property = Utils.findOptionalViewAsType(source, R.id.tv_shopping_cart_property, "field 'tv_shopping_cart_property'", TextView.class);
    target.adapter_shopping_cart_price = Utils.findOptionalViewAsType(source, R.id.adapter_shopping_cart_price, "field 'adapter_shopping_cart_price'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSHListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target before it nulls the
    // fields. The local copy keeps the holder reachable while its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_store_name = null;
    target.tv_status = null;
    target.tv_type = null;
    target.ll_button = null;
    target.tv_cancel = null;
    target.adapter_shopping_cart_pic = null;
    target.adapter_shopping_cart_name = null;
    target.tv_shopping_cart_property = null;
    target.adapter_shopping_cart_price = null;
  }
}
