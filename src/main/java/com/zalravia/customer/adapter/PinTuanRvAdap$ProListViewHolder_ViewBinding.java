/*
 * Looks up each view of a group-buy product row by resource id and stores it in the holder's
 * fields; unbind sets every field back to null. All eleven lookups are optional, so a layout
 * without one of these ids leaves that field null instead of failing. Each binding object serves
 * one holder. After unbind it holds no target, and calling unbind a second time throws.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class PinTuanRvAdap$ProListViewHolder_ViewBinding implements Unbinder {
  private PinTuanRvAdap.ProListViewHolder target;

  @UiThread
  public PinTuanRvAdap$ProListViewHolder_ViewBinding(PinTuanRvAdap.ProListViewHolder target,
      View source) {
    this.target = target;

    target.iv_image = Utils.findOptionalViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    // The name view is looked up as AppCompatTextView, which matches the holder's field type, not
    // plain TextView.
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.pn_point = Utils.findOptionalViewAsType(source, R.id.pn_point, "field 'pn_point'", ProgressBar.class);
    target.tv_num = Utils.findOptionalViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_price = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price2 = Utils.findOptionalViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_pri3 = Utils.findOptionalViewAsType(source, R.id.tv_pri3, "field 'tv_pri3'", TextView.class);
    target.btn_pro = Utils.findOptionalViewAsType(source, R.id.btn_pro, "field 'btn_pro'", TextView.class);
    target.btn_pro1 = Utils.findOptionalViewAsType(source, R.id.btn_pro1, "field 'btn_pro1'", TextView.class);
    // shop_group1 is a ConstraintLayout Group, so changing its visibility elsewhere hides or shows
    // every view it references together.
    target.shop_group1 = Utils.findOptionalViewAsType(source, R.id.shop_group1, "field 'shop_group1'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinTuanRvAdap.ProListViewHolder target = this.target;
    // Unbinding twice is treated as an error because the target was already dropped on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
    target.tv_time = null;
    target.pn_point = null;
    target.tv_num = null;
    target.tv_price = null;
    target.tv_price2 = null;
    target.tv_pri3 = null;
    target.btn_pro = null;
    target.btn_pro1 = null;
    target.shop_group1 = null;
  }
}
