/*
 * Connects the view fields of SelfCashRecordActivity to views found by id under a root view, which
 * is the window's decor view by default. Clicks on the profit and cash buttons go to the
 * activity's onViewClicked through debouncing listeners. unbind clears those fields and listeners
 * and may run only once.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class SelfCashRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; set to null by unbind, which marks the bindings
   * as cleared.
   */
  private SelfCashRecordActivity target;

  /**
   * The button views are kept so unbind can detach their click listeners after the activity fields
   * are nulled.
   */
  private View btnProfitView;
  private View btnCashView;

  public SelfCashRecordActivity_ViewBinding(SelfCashRecordActivity target) {
    // The decor view is used as the root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public SelfCashRecordActivity_ViewBinding(final SelfCashRecordActivity target, View source) {
    this.target = target;

    target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    View view;
    // Throws if the id is not found; the description string names the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_profit, "field 'btn_profit' and method 'onViewClicked'");
    target.btn_profit = Utils.castView(view, R.id.btn_profit, "field 'btn_profit'", TextView.class);
    btnProfitView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'btn_cash' and method 'onViewClicked'");
    target.btn_cash = Utils.castView(view, R.id.btn_cash, "field 'btn_cash'", TextView.class);
    btnCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvProfitList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvProfitList'", RecyclerView.class);
    target.refreshProfitList = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshProfitList'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelfCashRecordActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewTitleText = null;
    target.btn_profit = null;
    target.btn_cash = null;
    target.rvProfitList = null;
    target.refreshProfitList = null;
    target.tvEmpty = null;

    btnProfitView.setOnClickListener(null);
    btnProfitView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;
  }
}
