/*
 * Wires the holder's four view fields to views found by id in the bound row, and clears them again
 * on unbind. Each lookup is optional, so an id missing from the layout leaves its field null
 * instead of failing. unbind can run once per binding; a second call throws IllegalStateException.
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

public class C_SkillRvAdapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private C_SkillRvAdapter2.ViewHolder target;

  @UiThread
  public C_SkillRvAdapter2$ViewHolder_ViewBinding(C_SkillRvAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_pic = Utils.findOptionalViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.iv_pic1 = Utils.findOptionalViewAsType(source, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    target.tv_price = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_b = Utils.findOptionalViewAsType(source, R.id.tv_price_b, "field 'tv_price_b'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C_SkillRvAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.iv_pic1 = null;
    target.tv_price = null;
    target.tv_price_b = null;
  }
}
