/*
 * Generated ButterKnife binding that fills Shopping3RvAdap.ViewHolder's view fields from a row
 * view and clears them again. The constructor looks up each id under source.
 * findRequiredViewAsType throws when an id is absent or the view has another type, naming the
 * field from the quoted description, so the row layout must contain every listed id. unbind may
 * run only once: it drops its target before clearing the fields, and a second call throws
 * IllegalStateException.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class Shopping3RvAdap$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private Shopping3RvAdap.ViewHolder target;

  /**
   * ButterKnife.bind(this, view) in the holder's constructor creates this, so all fields are set
   * before onBindViewHolder reads them.
   */
  public Shopping3RvAdap$ViewHolder_ViewBinding(Shopping3RvAdap.ViewHolder target, View source) {
    this.target = target;

    // Each lookup also checks the view's class. The description string is used only in the
    // exception message.
    target.adapterShoppingCartCheck = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_check, "field 'adapterShoppingCartCheck'", ImageView.class);
    target.adapterShoppingCartPic = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_pic, "field 'adapterShoppingCartPic'", ImageView.class);
    target.tv_is_self = Utils.findRequiredViewAsType(source, R.id.tv_is_self, "field 'tv_is_self'", TextView.class);
    target.adapterShoppingCartName = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_name, "field 'adapterShoppingCartName'", TextView.class);
    target.tvShoppingCartProperty = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_property, "field 'tvShoppingCartProperty'", TextView.class);
    target.adapterShoppingCartPrice = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_price, "field 'adapterShoppingCartPrice'", TextView.class);
    target.adapterShoppingCartQuantity = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_quantity, "field 'adapterShoppingCartQuantity'", TextView.class);
    target.adapterShoppingCartQuantityEditMinus = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_quantity_edit_minus, "field 'adapterShoppingCartQuantityEditMinus'", LinearLayout.class);
    target.adapterShoppingCartQuantityEdit = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_quantity_edit, "field 'adapterShoppingCartQuantityEdit'", EditText.class);
    target.adapterShoppingCartQuantityEditAdd = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_quantity_edit_add, "field 'adapterShoppingCartQuantityEditAdd'", LinearLayout.class);
    target.adapterShoppingCartQuantityLin = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_quantity_lin, "field 'adapterShoppingCartQuantityLin'", LinearLayout.class);
    target.adapter_shopping_cart_delete = Utils.findRequiredViewAsType(source, R.id.adapter_shopping_cart_delete, "field 'adapter_shopping_cart_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    Shopping3RvAdap.ViewHolder target = this.target;
    // The state is read into a local first, so the guard and the clearing below act on the same
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partially run unbind cannot be
    // repeated.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.adapterShoppingCartCheck = null;
    target.adapterShoppingCartPic = null;
    target.tv_is_self = null;
    target.adapterShoppingCartName = null;
    target.tvShoppingCartProperty = null;
    target.adapterShoppingCartPrice = null;
    target.adapterShoppingCartQuantity = null;
    target.adapterShoppingCartQuantityEditMinus = null;
    target.adapterShoppingCartQuantityEdit = null;
    target.adapterShoppingCartQuantityEditAdd = null;
    target.adapterShoppingCartQuantityLin = null;
    target.adapter_shopping_cart_delete = null;
  }
}
