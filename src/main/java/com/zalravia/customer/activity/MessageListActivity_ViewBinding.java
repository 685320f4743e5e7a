/*
 * Connects MessageListActivity to its layout: finds its four view fields and sends clicks on the
 * back and mark-all views to onViewClicked, then clears all of these in unbind. Views are looked
 * up under the given root, which for an activity is its window's decor view.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View ivBackView;

  private View tvCancelView;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a layout missing one of these ids fails here instead of later with
   * a null field.
   */
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.title_topView = Utils.findRequiredView(source, R.id.title_topView, "field 'title_topView'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a second tap that arrives right after the first, which keeps a
    // double tap from opening the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // Unbinding twice is an error, because the target is cleared to mark the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
    target.rvList = null;
    target.smartRefresh = null;
    target.title_topView = null;

    // Removing the listeners stops the views from holding references that reach back to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
