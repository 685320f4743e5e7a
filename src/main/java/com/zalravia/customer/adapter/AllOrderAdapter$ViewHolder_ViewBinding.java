/*
 * Fills each view field of an AllOrderAdapter.ViewHolder from an order row by resource id, and
 * nulls them all again in unbind. All eleven lookups happen in the constructor, so a row layout
 * that lacks one of these ids, or holds it as another view type, fails as soon as the holder is
 * built rather than on first use. After the constructor runs, unbind may be called only once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.xrecyclerview.MyRecyclerView;

/**
 * Holds the one holder it wrote into; that reference also marks whether the binding has already
 * been released.
 */
public class AllOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllOrderAdapter.ViewHolder target;

  /**
   * Each lookup passes its field name as the description, so a missing or wrongly typed view can
   * be reported by the field it was meant for.
   */
  public AllOrderAdapter$ViewHolder_ViewBinding(AllOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tag_is_live_order = Utils.findRequiredViewAsType(source, R.id.tag_is_live_order, "field 'tag_is_live_order'", TextView.class);
    target.tvOrderStoreName = Utils.findRequiredViewAsType(source, R.id.tv_order_store_name, "field 'tvOrderStoreName'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    // The product list is fetched as MyRecyclerView, so the row layout must use that class, or a
    // subclass of it, for this id.
    target.adapterAllOrderList = Utils.findRequiredViewAsType(source, R.id.adapter_all_order_list, "field 'adapterAllOrderList'", MyRecyclerView.class);
    target.adapterAllOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.adapter_all_order_allPrice, "field 'adapterAllOrderAllPrice'", TextView.class);
    target.adapterAllOrderBtn1 = Utils.findRequiredViewAsType(source, R.id.adapter_all_order_btn1, "field 'adapterAllOrderBtn1'", TextView.class);
    target.adapterAllOrderBtn2 = Utils.findRequiredViewAsType(source, R.id.adapter_all_order_btn2, "field 'adapterAllOrderBtn2'", TextView.class);
    target.adapterAllOrderBtn3 = Utils.findRequiredViewAsType(source, R.id.adapter_all_order_btn3, "field 'adapterAllOrderBtn3'", TextView.class);
    target.adapterAllOrderBtn4 = Utils.findRequiredViewAsType(source, R.id.adapter_all_order_btn4, "field 'adapterAllOrderBtn4'", TextView.class);
    target.adapter_all_order_code = Utils.findRequiredViewAsType(source, R.id.adapter_all_order_code, "field 'adapter_all_order_code'", TextView.class);
  }

  @Override
  public void unbind() {
    AllOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a double release does not pass
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivStore = null;
    target.tag_is_live_order = null;
    target.tvOrderStoreName = null;
    target.tvOrderType = null;
    target.adapterAllOrderList = null;
    target.adapterAllOrderAllPrice = null;
    target.adapterAllOrderBtn1 = null;
    target.adapterAllOrderBtn2 = null;
    target.adapterAllOrderBtn3 = null;
    target.adapterAllOrderBtn4 = null;
    target.adapter_all_order_code = null;
  }
}
