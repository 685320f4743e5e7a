/*
 * Connects a WholesaleRvAdap.ViewHolder to the image, name, price and original-price views of its
 * row by id, and unbind clears all four. The constructor must run first, and unbind may run only
 * once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class WholesaleRvAdap$ViewHolder_ViewBinding implements Unbinder {
  private WholesaleRvAdap.ViewHolder target;

  public WholesaleRvAdap$ViewHolder_ViewBinding(WholesaleRvAdap.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has the wrong type, so a
    // layout change fails as soon as the row is created.
    target.ivWholeImg = Utils.findRequiredViewAsType(source, R.id.iv_whole_img, "field 'ivWholeImg'", ImageView.class);
    target.tvWholeProName = Utils.findRequiredViewAsType(source, R.id.tv_whole_pro_name, "field 'tvWholeProName'", TextView.class);
    target.tvWholeProPrice = Utils.findRequiredViewAsType(source, R.id.tv_whole_pro_price, "field 'tvWholeProPrice'", TextView.class);
    target.tvWholeProPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_whole_pro_price_line, "field 'tvWholeProPriceLine'", TextView.class);
  }

  @Override
  public void unbind() {
    WholesaleRvAdap.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWholeImg = null;
    target.tvWholeProName = null;
    target.tvWholeProPrice = null;
    target.tvWholeProPriceLine = null;
  }
}
