/*
 * Binds the views of an order details screen to fields of OrderDetailsActivity and forwards clicks
 * on five of them to the activity's onViewClicked. The constructor finds each required view under
 * a root view, casts it to the field's declared type and assigns it, and it also keeps the views
 * that take clicks. unbind undoes this once: it nulls the target's fields and then removes each
 * listener through the saved references.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.xrecyclerview.MyRecyclerView;

/**
 * 订单详情
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is what makes a second unbind throw.
   */
  private OrderDetailsActivity target;

  /**
   * One saved reference per clickable view, used by unbind after the target's fields are already
   * cleared.
   */
  private View viewBtnLookLogistics;

  private View viewBtnOrderDetailsStatus1;

  private View viewBtnOrderDetailsStatus2;

  private View viewRlLogistics;

  private View viewRlQr;

  /**
   * Uses the activity window's decor view as the root, so it must run after the content view is
   * set or the lookups fail.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class throws during construction; the quoted text only feeds that
   * error message.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    target.tvOrderStaus = Utils.findRequiredViewAsType(source, R.id.tv_order_staus, "field 'tvOrderStaus'", TextView.class);
    target.tvOrderMsg = Utils.findRequiredViewAsType(source, R.id.tv_order_msg, "field 'tvOrderMsg'", TextView.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    target.tvAddrTel = Utils.findRequiredViewAsType(source, R.id.tv_addr_tel, "field 'tvAddrTel'", TextView.class);
    target.tvAddrAddress = Utils.findRequiredViewAsType(source, R.id.tv_addr_address, "field 'tvAddrAddress'", TextView.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.ivOrderDetailsStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_details_store_icon, "field 'ivOrderDetailsStoreIcon'", ImageView.class);
    target.tvOrderDetailsStoreName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_store_name, "field 'tvOrderDetailsStoreName'", TextView.class);
    // lvOrderDetailsProduct is cast to the project's MyRecyclerView, so the layout element under
    // that id must be that class or a subclass of it.
    target.lvOrderDetailsProduct = Utils.findRequiredViewAsType(source, R.id.lv_order_details_product, "field 'lvOrderDetailsProduct'", MyRecyclerView.class);
    target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tv_coupon_money'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_order_creat_time, "field 'tvOrderCreatTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    // btnLookLogistics is bound as a LinearLayout rather than a button class, so the clickable
    // element in the layout is a container.
    view = Utils.findRequiredView(source, R.id.btn_look_logistics, "field 'btnLookLogistics' and method 'onViewClicked'");
    target.btnLookLogistics = Utils.castView(view, R.id.btn_look_logistics, "field 'btnLookLogistics'", LinearLayout.class);
    viewBtnLookLogistics = view;
    // Each listener is debounced by DebouncingOnClickListener and passes the clicked view to one
    // shared onViewClicked, so the activity branches on which view it received.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_details_status1, "field 'btnOrderDetailsStatus1' and method 'onViewClicked'");
    target.btnOrderDetailsStatus1 = Utils.castView(view, R.id.btn_order_details_status1, "field 'btnOrderDetailsStatus1'", TextView.class);
    viewBtnOrderDetailsStatus1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_details_status2, "field 'btnOrderDetailsStatus2' and method 'onViewClicked'");
    target.btnOrderDetailsStatus2 = Utils.castView(view, R.id.btn_order_details_status2, "field 'btnOrderDetailsStatus2'", TextView.class);
    viewBtnOrderDetailsStatus2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvLogistics = Utils.findRequiredViewAsType(source, R.id.lv_logistics, "field 'lvLogistics'", ListView.class);
    // rlLogistics and rlQr are RelativeLayout containers that both take clicks and are stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'rlLogistics' and method 'onViewClicked'");
    target.rlLogistics = Utils.castView(view, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    viewRlLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivQrcode gets no listener from this binding; clicks are wired on rlQr below.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_qr, "field 'rlQr' and method 'onViewClicked'");
    target.rlQr = Utils.castView(view, R.id.rl_qr, "field 'rlQr'", RelativeLayout.class);
    viewRlQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four views, including iv_close_hx and tv_copy, are bound as fields only, so any
    // click handling for them has to be attached by the activity itself.
    target.cl_hxcode = Utils.findRequiredViewAsType(source, R.id.cl_hxcode, "field 'cl_hxcode'", ConstraintLayout.class);
    target.iv_close_hx = Utils.findRequiredViewAsType(source, R.id.iv_close_hx, "field 'iv_close_hx'", ImageView.class);
    target.iv_hxcode = Utils.findRequiredViewAsType(source, R.id.iv_hxcode, "field 'iv_hxcode'", ImageView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
  }

  /**
   * Releases the bindings, and is valid once per construction.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Guards against a second call, which would otherwise hit the view references that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity holds none of these views
    // after unbinding.
    target.webviewTitleText = null;
    target.tvOrderStaus = null;
    target.tvOrderMsg = null;
    target.llLogistics = null;
    target.tvAddrTel = null;
    target.tvAddrAddress = null;
    target.llAddr = null;
    target.ivOrderDetailsStoreIcon = null;
    target.tvOrderDetailsStoreName = null;
    target.lvOrderDetailsProduct = null;
    target.tvLeaveMsg = null;
    target.tvFreight = null;
    target.tvTotalMoney = null;
    target.tv_coupon_money = null;
    target.tvOrderNo = null;
    target.tvOrderCreatTime = null;
    target.tvOrderPayTime = null;
    target.btnLookLogistics = null;
    target.btnOrderDetailsStatus1 = null;
    target.btnOrderDetailsStatus2 = null;
    target.lvLogistics = null;
    target.rlLogistics = null;
    target.ivQrcode = null;
    target.rlQr = null;
    target.cl_hxcode = null;
    target.iv_close_hx = null;
    target.iv_hxcode = null;
    target.tv_copy = null;

    // Listeners are removed through the saved references because the target's fields were just
    // cleared, and each removed listener held the activity through its captured parameter.
    viewBtnLookLogistics.setOnClickListener(null);
    viewBtnLookLogistics = null;
    viewBtnOrderDetailsStatus1.setOnClickListener(null);
    viewBtnOrderDetailsStatus1 = null;
    viewBtnOrderDetailsStatus2.setOnClickListener(null);
    viewBtnOrderDetailsStatus2 = null;
    viewRlLogistics.setOnClickListener(null);
    viewRlLogistics = null;
    viewRlQr.setOnClickListener(null);
    viewRlQr = null;
  }
}
