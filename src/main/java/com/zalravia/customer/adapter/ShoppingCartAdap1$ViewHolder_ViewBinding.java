/*
 * Connects a cart-row ViewHolder to its layout. The constructor looks up eleven views by id under
 * the given root view and stores each one in the matching holder field. unbind later sets every
 * one of those fields back to null. ButterKnife.bind in the holder's constructor creates this
 * object, so the fields are filled before the adapter binds any data.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class ShoppingCartAdap1$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ShoppingCartAdap1.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming the
   * field if the id is absent under source or the view is not of the stated class, so a row layout
   * lacking any of these ids fails when the holder is created.
   */
  public ShoppingCartAdap1$ViewHolder_ViewBinding(ShoppingCartAdap1.ViewHolder target,
      View source) {
    this.target = target;

    target.adapter_shopping_cart_check = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_check, "field 'adapter_shopping_cart_check'", ImageView.class);
    target.adapter_shopping_cart_pic = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_pic, "field 'adapter_shopping_cart_pic'", ImageView.class);
    target.adapter_shopping_cart_name = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_name, "field 'adapter_shopping_cart_name'", TextView.class);
    target.tv_shopping_cart_property = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_property, "field 'tv_shopping_cart_property'", TextView.class);
    target.adapter_shopping_cart_price = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_price, "field 'adapter_shopping_cart_price'", TextView.class);
    target.adapter_shopping_cart_quantity_edit_minus = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_quantity_edit_minus, "field 'adapter_shopping_cart_quantity_edit_minus'", ImageView.class);
    target.adapter_shopping_cart_quantity_text = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_quantity_text, "field 'adapter_shopping_cart_quantity_text'", TextView.class);
    target.adapter_shopping_cart_quantity_edit_add = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_quantity_edit_add, "field 'adapter_shopping_cart_quantity_edit_add'", ImageView.class);
    target.shop_group = Utils.findRequiredViewAsType(source, R.id.shop_group, "field 'shop_group'", Group.class);
    target.tv_un_shop = Utils.findRequiredViewAsType(source, R.id.tv_un_shop, "field 'tv_un_shop'", TextView.class);
    target.shop_group1 = Utils.findRequiredViewAsType(source, R.id.shop_group1, "field 'shop_group1'", Group.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local and nulling it before clearing the views makes a second unbind
    // call reach the IllegalStateException instead of clearing twice.
    ShoppingCartAdap1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields no longer point at the inflated views.
    target.adapter_shopping_cart_check = null;
    target.adapter_shopping_cart_pic = null;
    target.adapter_shopping_cart_name = null;
    target.tv_shopping_cart_property = null;
    target.adapter_shopping_cart_price = null;
    target.adapter_shopping_cart_quantity_edit_minus = null;
    target.adapter_shopping_cart_quantity_text = null;
    target.adapter_shopping_cart_quantity_edit_add = null;
    target.shop_group = null;
    target.tv_un_shop = null;
    target.shop_group1 = null;
  }
}
