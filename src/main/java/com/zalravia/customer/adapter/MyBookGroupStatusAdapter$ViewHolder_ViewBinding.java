/*
 * Binds a MyBookGroupStatusAdapter.ViewHolder's fourteen views from its row view. Seven lookups
 * are required and throw when the view is missing. The other seven are optional and leave the
 * field null. The adapter's convert calls methods on the optional fields without null checks, so
 * in practice the row layout must contain them too. unbind nulls every field and drops the target.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.zalravia.customer.R;

public class MyBookGroupStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBookGroupStatusAdapter.ViewHolder target;

  public MyBookGroupStatusAdapter$ViewHolder_ViewBinding(MyBookGroupStatusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The image, clock, count, pay label and the three button views are required; a layout without
    // one of them fails here, not later.
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    // Group name, status, product name, SKU box, price, total and timer text are optional lookups
    // and would stay null if absent.
    target.tv_group_name = Utils.findOptionalViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_status = Utils.findOptionalViewAsType(source, R.id.tv_group_status, "field 'tv_group_status'", TextView.class);
    target.tv_pro_name = Utils.findOptionalViewAsType(source, R.id.tv_pro_name, "field 'tv_pro_name'", TextView.class);
    target.flex_des = Utils.findOptionalViewAsType(source, R.id.flex_des, "field 'flex_des'", FlexboxLayout.class);
    target.tv_price = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_pay_money = Utils.findOptionalViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_clock = Utils.findRequiredViewAsType(source, R.id.ll_clock, "field 'll_clock'", LinearLayout.class);
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.tv_pay_des = Utils.findRequiredViewAsType(source, R.id.tv_pay_des, "field 'tv_pay_des'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_friends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tv_friends'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBookGroupStatusAdapter.ViewHolder target = this.target;
    // The target doubles as the bound state; a repeated unbind throws instead of silently nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_goods = null;
    target.tv_group_name = null;
    target.tv_group_status = null;
    target.tv_pro_name = null;
    target.flex_des = null;
    target.tv_price = null;
    target.tv_pay_money = null;
    target.tv_time = null;
    target.ll_clock = null;
    target.tv_goods_count = null;
    target.tv_pay_des = null;
    target.tv_pay = null;
    target.tv_friends = null;
    target.tv_order = null;
  }
}
