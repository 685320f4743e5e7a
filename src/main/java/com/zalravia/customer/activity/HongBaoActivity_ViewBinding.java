/*
 * Links HongBaoActivity's packet button, result panel and result text to the layout. The packet
 * and close buttons are routed to onViewClicked through debouncing listeners. unbind clears the
 * fields and detaches both listeners, and it may run only once.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class HongBaoActivity_ViewBinding implements Unbinder {
  private HongBaoActivity target;

  private View btnHongbao1View;

  private View btnLiveClosView;

  @UiThread
  public HongBaoActivity_ViewBinding(HongBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongBaoActivity_ViewBinding(final HongBaoActivity target, View source) {
    this.target = target;

    View view;
    // btn_hongbao1 is both a bound field and a click target, so it is found once, then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_hongbao1, "field 'btn_hongbao1' and method 'onViewClicked'");
    target.btn_hongbao1 = Utils.castView(view, R.id.btn_hongbao1, "field 'btn_hongbao1'", ImageView.class);
    btnHongbao1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btn_hongbao2 = Utils.findRequiredViewAsType(source, R.id.btn_hongbao2, "field 'btn_hongbao2'", RelativeLayout.class);
    target.tv_hongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tv_hongbao'", TextView.class);
    // The close button has no field; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btn_live_clos, "method 'onViewClicked'");
    btnLiveClosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HongBaoActivity target = this.target;
    // Clearing target here makes any second unbind call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_hongbao1 = null;
    target.btn_hongbao2 = null;
    target.tv_hongbao = null;

    // With the listeners detached, a late tap on these views can no longer reach the released
    // activity.
    btnHongbao1View.setOnClickListener(null);
    btnHongbao1View = null;
    btnLiveClosView.setOnClickListener(null);
    btnLiveClosView = null;
  }
}
