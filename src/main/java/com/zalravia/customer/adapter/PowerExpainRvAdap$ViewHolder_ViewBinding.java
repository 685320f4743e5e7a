/*
 * Fills the five view fields of a product card holder from its item view, and clears them on
 * unbind. Every lookup is required, so the bind fails at once if the layout lacks one of these ids
 * or holds a view of the wrong type. Unbinding a second time throws.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class PowerExpainRvAdap$ViewHolder_ViewBinding implements Unbinder {
  private PowerExpainRvAdap.ViewHolder target;

  @UiThread
  public PowerExpainRvAdap$ViewHolder_ViewBinding(PowerExpainRvAdap.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view cannot be cast, unlike the
    // optional lookups used for other holders.
    target.ivProductPicLv = Utils.findRequiredViewAsType(source, R.id.iv_product_pic_lv, "field 'ivProductPicLv'", ImageView.class);
    target.ivProductPicGv = Utils.findRequiredViewAsType(source, R.id.iv_product_pic_gv, "field 'ivProductPicGv'", ImageView.class);
    target.tvProduceName = Utils.findRequiredViewAsType(source, R.id.tv_produce_name, "field 'tvProduceName'", TextView.class);
    target.tvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'tvSpecialPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerExpainRvAdap.ViewHolder target = this.target;
    // The first unbind drops the target, so calling unbind again is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductPicLv = null;
    target.ivProductPicGv = null;
    target.tvProduceName = null;
    target.tvSpecialPrice = null;
    target.tvOriginalPrice = null;
  }
}
