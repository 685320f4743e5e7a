/*
 * Connects OrderSQSHActivity's bound fields to views under a root view, and routes taps on the
 * type row, reason row, submit button and minus and add buttons to onViewClicked. Each required
 * lookup fails if its view is missing or has the wrong type. The five clickable views are kept so
 * unbind can detach their listeners and null every field.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderSQSHActivity_ViewBinding implements Unbinder {
  private OrderSQSHActivity target;

  private View llTypeView;

  private View llReasonView;

  private View tvShouhouView;

  private View alertDialogShoppingMinusView;

  private View alertDialogShoppingAddView;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  public OrderSQSHActivity_ViewBinding(OrderSQSHActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public OrderSQSHActivity_ViewBinding(final OrderSQSHActivity target, View source) {
    this.target = target;

    View view;
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", TextView.class);
    // ll_type is both a bound field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClicked'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive in quick
    // succession after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_reason, "field 'll_reason' and method 'onViewClicked'");
    target.ll_reason = Utils.castView(view, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    llReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.ll_return_num = Utils.findRequiredViewAsType(source, R.id.ll_return_num, "field 'll_return_num'", LinearLayout.class);
    target.alert_dialog_shopping_number = Utils.findRequiredViewAsType(source, R.id.alert_dialog_shopping_number, "field 'alert_dialog_shopping_number'", EditText.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", EditText.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    // The submit, minus and add buttons have no field. Only their references are kept so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_shouhou, "method 'onViewClicked'");
    tvShouhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_dialog_shopping_minus, "method 'onViewClicked'");
    alertDialogShoppingMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_dialog_shopping_add, "method 'onViewClicked'");
    alertDialogShoppingAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSQSHActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_product = null;
    target.iv_product = null;
    target.tv_name = null;
    target.tv_pro = null;
    target.ll_type = null;
    target.tv_type = null;
    target.tv_mobile = null;
    target.ll_reason = null;
    target.tv_reason = null;
    target.ll_return_num = null;
    target.alert_dialog_shopping_number = null;
    target.tv_msg = null;
    target.rv_pic = null;

    // Removing the listeners stops these views from holding the activity after unbinding.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llReasonView.setOnClickListener(null);
    llReasonView = null;
    tvShouhouView.setOnClickListener(null);
    tvShouhouView = null;
    alertDialogShoppingMinusView.setOnClickListener(null);
    alertDialogShoppingMinusView = null;
    alertDialogShoppingAddView.setOnClickListener(null);
    alertDialogShoppingAddView = null;
  }
}
