/*
 * Binds GroupLiveCodeActivity's title text and label grid from the layout, wires the back button,
 * and clears all of it in unbind. The back button's listener is debounced and calls the
 * no-argument onViewClicked, since that handler serves a single button.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class GroupLiveCodeActivity_ViewBinding implements Unbinder {
  private GroupLiveCodeActivity target;

  private View btnBarBackView;

  @UiThread
  public GroupLiveCodeActivity_ViewBinding(GroupLiveCodeActivity target) {
    // Looks the ids up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupLiveCodeActivity_ViewBinding(final GroupLiveCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.rvGroupLable = Utils.findRequiredViewAsType(source, R.id.rv_group_lable, "field 'rvGroupLable'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bar_back, "method 'onViewClicked'");
    btnBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupLiveCodeActivity target = this.target;
    // Guards against unbinding twice, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.rvGroupLable = null;

    // The back-button view is stored only so that its listener can be removed here.
    btnBarBackView.setOnClickListener(null);
    btnBarBackView = null;
  }
}
