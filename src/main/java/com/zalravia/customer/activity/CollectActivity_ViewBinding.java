/*
 * Connects CollectActivity's annotated fields to the views in its layout and routes clicks on
 * tv_add_collect to onViewClick. The constructor looks up each view by id in the given source
 * view, failing if a view is missing or of the wrong type. unbind clears every field and the click
 * listener, and it throws if called a second time.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View tvAddCollectView;

  public CollectActivity_ViewBinding(CollectActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.tv_num_collect = Utils.findRequiredViewAsType(source, R.id.tv_num_collect, "field 'tv_num_collect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_collect, "field 'tv_add_collect' and method 'onViewClick'");
    target.tv_add_collect = Utils.castView(view, R.id.tv_add_collect, "field 'tv_add_collect'", TextView.class);
    tvAddCollectView = view;
    // The debouncing listener drops a tap that comes too soon after another, then passes the view
    // to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cl_add = Utils.findRequiredViewAsType(source, R.id.cl_add, "field 'cl_add'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind trips the check above.
    this.target = null;

    target.recyclerview = null;
    target.smartrefreshlayout = null;
    target.tv_num_collect = null;
    target.tv_add_collect = null;
    target.cl_add = null;

    // Removing the listener drops its hold on the activity, which the anonymous listener captures
    // as target.
    tvAddCollectView.setOnClickListener(null);
    tvAddCollectView = null;
  }
}
