/*
 * Binds the four views of a ProductTuanAdapter.ViewHolder from its item view and releases them
 * again on unbind. Each lookup is optional, so a view missing from the layout leaves its field
 * null instead of throwing.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class ProductTuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductTuanAdapter.ViewHolder target;

  public ProductTuanAdapter$ViewHolder_ViewBinding(ProductTuanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_user_icon = Utils.findOptionalViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_btn = Utils.findOptionalViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductTuanAdapter.ViewHolder target = this.target;
    // unbind may run only once. A second call throws because target was already cleared, and
    // setting this.target to null first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_icon = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_btn = null;
  }
}
