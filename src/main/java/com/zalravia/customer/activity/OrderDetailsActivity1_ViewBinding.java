/*
 * Binds the views of an order details screen to fields of OrderDetailsActivity1 and sends clicks
 * on eleven of them to the activity's single onViewClicked handler. The constructor looks up each
 * view by resource id under a root view, casts it to the field's declared type and stores it on
 * the target. Views that take clicks are also kept in this object's own fields. unbind reverses
 * that work once: it nulls every target field and detaches each listener, so it must follow a
 * successful construction and must not be called twice.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.ResizableImageView;

/**
 * 订单详情
 */
public class OrderDetailsActivity1_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null value is how a
   * repeated unbind is detected.
   */
  private OrderDetailsActivity1 target;

  /**
   * Each of these eleven view fields keeps a clickable view, so unbind can remove its listener
   * without reading the target, whose fields it has already cleared by then.
   */
  private View viewTvStoreName;

  private View viewTvCancel;

  private View viewTvPay;

  private View viewTvQrsh;

  private View viewTvWlxx;

  private View viewTvYywc;

  private View viewTvPj;

  private View viewTvScdd;

  private View viewTvCkpj;

  /**
   * The two views below have no matching field on the target, so this reference is the only handle
   * unbind has on them.
   */
  private View viewIvNoCopy;

  private View viewTvZiti3;

  /**
   * Convenience form for an activity that binds against the window's decor view, which holds the
   * layout's views only once the content view has been set, so call it after setContentView.
   */
  public OrderDetailsActivity1_ViewBinding(OrderDetailsActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, such as an inflated layout. Each required lookup throws if its id
   * is absent from source, so a layout missing any one view fails here rather than on first use.
   */
  public OrderDetailsActivity1_ViewBinding(final OrderDetailsActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted text is used only to
    // name the field in the error when the view is missing or has a different class.
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_change_address = Utils.findRequiredViewAsType(source, R.id.ll_change_address, "field 'll_change_address'", LinearLayout.class);
    target.tv_addr_name = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'tv_addr_name'", TextView.class);
    target.tv_addr_person = Utils.findRequiredViewAsType(source, R.id.tv_addr_person, "field 'tv_addr_person'", TextView.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    // Clickable views are first fetched as a plain View, so the same reference can be cast into
    // the field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name' and method 'onViewClicked'");
    target.tv_store_name = Utils.castView(view, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    viewTvStoreName = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself
    // after handling one, which guards against the same tap being delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding forwards the clicked view to the same onViewClicked, so
        // the activity has to tell the views apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The rvList field is filled from the view with id rv, so renaming either side requires
    // changing this lookup.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_yun_fei = Utils.findRequiredViewAsType(source, R.id.tv_yun_fei, "field 'tv_yun_fei'", TextView.class);
    target.ll_youhui = Utils.findRequiredViewAsType(source, R.id.ll_youhui, "field 'll_youhui'", LinearLayout.class);
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.ll_order_info = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'll_order_info'", LinearLayout.class);
    target.ll_order_msg = Utils.findRequiredViewAsType(source, R.id.ll_order_msg, "field 'll_order_msg'", LinearLayout.class);
    // iv_msg, iv_no, iv_add and iv_pay are cast to TextView, so the layout must declare TextViews
    // under those ids or the cast check throws.
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", TextView.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", TextView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", TextView.class);
    target.ll_order_pay = Utils.findRequiredViewAsType(source, R.id.ll_order_pay, "field 'll_order_pay'", LinearLayout.class);
    target.iv_pay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'iv_pay'", TextView.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    // tv_cancel through tv_ckpj repeat the store-name pattern of field, saved reference and
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrsh, "field 'tv_qrsh' and method 'onViewClicked'");
    target.tv_qrsh = Utils.castView(view, R.id.tv_qrsh, "field 'tv_qrsh'", TextView.class);
    viewTvQrsh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wlxx, "field 'tv_wlxx' and method 'onViewClicked'");
    target.tv_wlxx = Utils.castView(view, R.id.tv_wlxx, "field 'tv_wlxx'", TextView.class);
    viewTvWlxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yywc, "field 'tv_yywc' and method 'onViewClicked'");
    target.tv_yywc = Utils.castView(view, R.id.tv_yywc, "field 'tv_yywc'", TextView.class);
    viewTvYywc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pj, "field 'tv_pj' and method 'onViewClicked'");
    target.tv_pj = Utils.castView(view, R.id.tv_pj, "field 'tv_pj'", TextView.class);
    viewTvPj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scdd, "field 'tv_scdd' and method 'onViewClicked'");
    target.tv_scdd = Utils.castView(view, R.id.tv_scdd, "field 'tv_scdd'", TextView.class);
    viewTvScdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ckpj, "field 'tv_ckpj' and method 'onViewClicked'");
    target.tv_ckpj = Utils.castView(view, R.id.tv_ckpj, "field 'tv_ckpj'", TextView.class);
    viewTvCkpj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bak is bound as the project's ResizableImageView, so the layout element must be that class
    // or a subclass of it.
    target.bak = Utils.findRequiredViewAsType(source, R.id.bak, "field 'bak'", ResizableImageView.class);
    target.ll_ziti_code = Utils.findRequiredViewAsType(source, R.id.ll_ziti_code, "field 'll_ziti_code'", ConstraintLayout.class);
    target.ll_ziti_address = Utils.findRequiredViewAsType(source, R.id.ll_ziti_address, "field 'll_ziti_address'", ConstraintLayout.class);
    target.tv_ziti_name = Utils.findRequiredViewAsType(source, R.id.tv_ziti_name, "field 'tv_ziti_name'", TextView.class);
    target.tv_ziti_address = Utils.findRequiredViewAsType(source, R.id.tv_ziti_address, "field 'tv_ziti_address'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_zt_status = Utils.findRequiredViewAsType(source, R.id.tv_zt_status, "field 'tv_zt_status'", TextView.class);
    target.tv_zt_code = Utils.findRequiredViewAsType(source, R.id.tv_zt_code, "field 'tv_zt_code'", TextView.class);
    // iv_no_copy and tv_ziti3 are looked up only for click handling, so the error text names the
    // method instead of a field, and the activity cannot reach these views through a field.
    view = Utils.findRequiredView(source, R.id.iv_no_copy, "method 'onViewClicked'");
    viewIvNoCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ziti3, "method 'onViewClicked'");
    viewTvZiti3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the bindings made by the constructor so the activity no longer holds these views.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity1 target = this.target;
    // A second call finds target already null and throws IllegalStateException, rather than
    // failing later on the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a repeated call still reports the cleared state
    // even if a later step throws.
    this.target = null;

    target.ll_time = null;
    target.tv_time = null;
    target.ll_change_address = null;
    target.tv_addr_name = null;
    target.tv_addr_person = null;
    target.ll_store = null;
    target.tv_store_name = null;
    target.tv_status = null;
    target.rvList = null;
    target.tv_total = null;
    target.tv_yun_fei = null;
    target.ll_youhui = null;
    target.tv_youhui = null;
    target.tv_type = null;
    target.tv_pay_amount = null;
    target.ll_order_info = null;
    target.ll_order_msg = null;
    target.iv_msg = null;
    target.iv_no = null;
    target.iv_add = null;
    target.ll_order_pay = null;
    target.iv_pay = null;
    target.ll_button = null;
    target.tv_cancel = null;
    target.tv_pay = null;
    target.tv_qrsh = null;
    target.tv_wlxx = null;
    target.tv_yywc = null;
    target.tv_pj = null;
    target.tv_scdd = null;
    target.tv_ckpj = null;
    target.bak = null;
    target.ll_ziti_code = null;
    target.ll_ziti_address = null;
    target.tv_ziti_name = null;
    target.tv_ziti_address = null;
    target.iv_qrcode = null;
    target.tv_zt_status = null;
    target.tv_zt_code = null;

    // Removing each listener releases the anonymous listener, which holds the activity through its
    // captured target parameter, from views that may outlive this binding.
    viewTvStoreName.setOnClickListener(null);
    viewTvStoreName = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvQrsh.setOnClickListener(null);
    viewTvQrsh = null;
    viewTvWlxx.setOnClickListener(null);
    viewTvWlxx = null;
    viewTvYywc.setOnClickListener(null);
    viewTvYywc = null;
    viewTvPj.setOnClickListener(null);
    viewTvPj = null;
    viewTvScdd.setOnClickListener(null);
    viewTvScdd = null;
    viewTvCkpj.setOnClickListener(null);
    viewTvCkpj = null;
    // These two views are reachable only through this binding, so this is the only place their
    // listeners are removed.
    viewIvNoCopy.setOnClickListener(null);
    viewIvNoCopy = null;
    viewTvZiti3.setOnClickListener(null);
    viewTvZiti3 = null;
  }
}
