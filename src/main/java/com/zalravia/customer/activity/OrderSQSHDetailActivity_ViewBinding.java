/*
 * Looks up the views of an order detail screen by resource id and stores them in fields of an
 * OrderSQSHDetailActivity, then sends clicks on four of them to the activity's single
 * onViewClicked(View) handler. The constructor does every lookup at once and throws if any id is
 * absent or its view has the wrong type, so the layout and the activity's fields must match.
 * unbind() reverses this: it clears every field and listener, and it may run only once per
 * binding. Between the two calls the activity holds the views through its fields, and this object
 * holds the four listener registrations.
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

public class OrderSQSHDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null here marks the binding as already
   * cleared.
   */
  private OrderSQSHDetailActivity target;

  private View tvCancelView;

  private View tvKefuView;

  private View tvWuliuInfoView;

  private View tvWuliuTijiaoView;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole activity
   * window.
   */
  public OrderSQSHDetailActivity_ViewBinding(OrderSQSHDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException naming the quoted field or method when its id is
   * not found under source. A layout without, for example, R.id.tv_reason fails here rather than
   * later with a null field.
   */
  public OrderSQSHDetailActivity_ViewBinding(final OrderSQSHDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. Each one is also kept in its own field (tvCancelView,
    // tvKefuView, tvWuliuInfoView, tvWuliuTijiaoView) so unbind() can detach its listener.
    View view;
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_wuliu = Utils.findRequiredViewAsType(source, R.id.ll_wuliu, "field 'll_wuliu'", LinearLayout.class);
    // tv_wuliu is cast to EditText, not TextView, so the layout must give that id an editable text
    // view or the type check throws.
    target.tv_wuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tv_wuliu'", EditText.class);
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.ll_mobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.ll_amount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'll_amount'", LinearLayout.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.ll_time_s = Utils.findRequiredViewAsType(source, R.id.ll_time_s, "field 'll_time_s'", LinearLayout.class);
    target.tv_time_s = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tv_time_s'", TextView.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.rv_log = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rv_log'", RecyclerView.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    // Found as a plain View first because the same reference is needed for the field, for the
    // listener and for tvCancelView. castView then checks the type for the field alone.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // The anonymous listener captures target, which is why the parameter is final.
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession and passes the
    // clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tv_cancel: one listener per view, and every listener calls the same handler.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onViewClicked'");
    target.tv_kefu = Utils.castView(view, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wuliu_info, "field 'tv_wuliu_info' and method 'onViewClicked'");
    target.tv_wuliu_info = Utils.castView(view, R.id.tv_wuliu_info, "field 'tv_wuliu_info'", TextView.class);
    tvWuliuInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_user = Utils.findRequiredViewAsType(source, R.id.tv_address_user, "field 'tv_address_user'", TextView.class);
    // tv_wuliu_tijiao gets no field, only a listener, so tvWuliuTijiaoView is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.tv_wuliu_tijiao, "method 'onViewClicked'");
    tvWuliuTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before anything else, so a second
    // unbind() finds null and throws instead of clearing twice.
    OrderSQSHDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_time = null;
    target.ll_wuliu = null;
    target.tv_wuliu = null;
    target.ll_product = null;
    target.iv_product = null;
    target.tv_name = null;
    target.tv_pro = null;
    target.ll_info = null;
    target.ll_mobile = null;
    target.tv_mobile = null;
    target.ll_num = null;
    target.tv_num = null;
    target.ll_reason = null;
    target.tv_reason = null;
    target.ll_msg = null;
    target.tv_msg = null;
    target.ll_amount = null;
    target.tv_amount = null;
    target.ll_time_s = null;
    target.tv_time_s = null;
    target.ll_no = null;
    target.tv_no = null;
    target.rv_log = null;
    target.ll_button = null;
    target.tv_cancel = null;
    target.tv_kefu = null;
    target.tv_wuliu_info = null;
    target.ll_address = null;
    target.tv_address = null;
    target.tv_address_user = null;

    // Listeners are removed because each one holds target, and a view that outlives the activity
    // would otherwise keep it reachable. The view fields are then nulled so this binding holds no
    // views either.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvWuliuInfoView.setOnClickListener(null);
    tvWuliuInfoView = null;
    tvWuliuTijiaoView.setOnClickListener(null);
    tvWuliuTijiaoView = null;
  }
}
