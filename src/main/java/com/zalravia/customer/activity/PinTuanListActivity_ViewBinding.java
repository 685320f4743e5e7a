/*
 * Looks up the top spacer, refresh layout, empty text and list of a PinTuanListActivity by id and
 * stores them in its fields. Clicks on iv_back go to onViewClicked through a debouncing listener.
 * Every lookup throws if its id is missing or has the wrong type. unbind() clears the fields and
 * the listener, and it throws if called a second time.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class PinTuanListActivity_ViewBinding implements Unbinder {
  private PinTuanListActivity target;

  private View ivBackView;

  public PinTuanListActivity_ViewBinding(PinTuanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinTuanListActivity_ViewBinding(final PinTuanListActivity target, View source) {
    this.target = target;

    View view;
    // topView is stored as a plain View, since the shown code changes only its layout height.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvRecommendList'", RecyclerView.class);
    // iv_back gets no field. ivBackView keeps it so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PinTuanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() throw rather than run twice.
    this.target = null;

    target.topView = null;
    target.refresh_layout = null;
    target.tvEmpty = null;
    target.rvRecommendList = null;

    // Removing the listener drops the listener's reference to target, so the back button cannot
    // keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
