/*
 * Wires the three views of a C_ImageAd2RvAdapter row holder to their layout ids, then clears them
 * again. The constructor fills the holder's fields from the row view, and unbind nulls both this
 * binding's target and those fields, so each binding can be unbound only once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class C_ImageAd2RvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private C_ImageAd2RvAdapter.ViewHolder target;

  public C_ImageAd2RvAdapter$ViewHolder_ViewBinding(C_ImageAd2RvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id, or if the view is not
    // of the requested class, so a layout change surfaces at bind time.
    target.rl_ad2 = Utils.findRequiredViewAsType(source, R.id.rl_ad2, "field 'rl_ad2'", RelativeLayout.class);
    target.ivAd2Img = Utils.findRequiredViewAsType(source, R.id.iv_ad2_img, "field 'ivAd2Img'", ImageView.class);
    target.tvAd2Title = Utils.findRequiredViewAsType(source, R.id.tv_ad2_title, "field 'tvAd2Title'", TextView.class);
  }

  @Override
  public void unbind() {
    C_ImageAd2RvAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled by the first call and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_ad2 = null;
    target.ivAd2Img = null;
    target.tvAd2Title = null;
  }
}
