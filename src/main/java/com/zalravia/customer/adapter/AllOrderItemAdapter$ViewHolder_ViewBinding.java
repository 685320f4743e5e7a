/*
 * Looks up the seven views of an AllOrderItemAdapter.ViewHolder in a product item view by resource
 * id, failing at construction if any is absent or of another type. unbind nulls those fields again
 * and may run only once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

/**
 * Keeps the holder it filled; a null here marks the binding as already released.
 */
public class AllOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllOrderItemAdapter.ViewHolder target;

  public AllOrderItemAdapter$ViewHolder_ViewBinding(AllOrderItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description strings carry the field names for error messages, and the ids must match the
    // layout's names exactly as they stand, adapter_all_oeder_item_* included.
    target.adapter_all_oeder_item_img = Utils.findRequiredViewAsType(source, R.id.adapter_all_oeder_item_img, "field 'adapter_all_oeder_item_img'", ImageView.class);
    target.adapter_all_oeder_item_name = Utils.findRequiredViewAsType(source, R.id.adapter_all_oeder_item_name, "field 'adapter_all_oeder_item_name'", TextView.class);
    target.adapter_all_oeder_item_type = Utils.findRequiredViewAsType(source, R.id.adapter_all_oeder_item_type, "field 'adapter_all_oeder_item_type'", TextView.class);
    target.adapter_all_oeder_item_price = Utils.findRequiredViewAsType(source, R.id.adapter_all_oeder_item_price, "field 'adapter_all_oeder_item_price'", TextView.class);
    target.adapter_all_oeder_item_num = Utils.findRequiredViewAsType(source, R.id.adapter_all_oeder_item_num, "field 'adapter_all_oeder_item_num'", TextView.class);
    target.adapter_all_order_item_tuihuo = Utils.findRequiredViewAsType(source, R.id.adapter_all_order_item_tuihuo, "field 'adapter_all_order_item_tuihuo'", TextView.class);
    target.adapter_all_order_item_chakantuihuo = Utils.findRequiredViewAsType(source, R.id.adapter_all_order_item_chakantuihuo, "field 'adapter_all_order_item_chakantuihuo'", TextView.class);
  }

  @Override
  public void unbind() {
    AllOrderItemAdapter.ViewHolder target = this.target;
    // Throwing on a second call keeps a double release from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the item's views.
    target.adapter_all_oeder_item_img = null;
    target.adapter_all_oeder_item_name = null;
    target.adapter_all_oeder_item_type = null;
    target.adapter_all_oeder_item_price = null;
    target.adapter_all_oeder_item_num = null;
    target.adapter_all_order_item_tuihuo = null;
    target.adapter_all_order_item_chakantuihuo = null;
  }
}
