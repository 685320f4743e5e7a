/*
 * Binds WelcomeFragment's four views by ID and wires a debouncing click on tv_go to goHome. unbind
 * clears target, nulls the four fields and removes that listener, and a second unbind throws
 * because target is already null.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View tvGoView;

  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    target.sp_1 = Utils.findRequiredViewAsType(source, R.id.sp_1, "field 'sp_1'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // One lookup serves both the tv_go field and the goHome click, and the view is also kept in
    // tvGoView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'goHome'");
    target.tv_go = Utils.castView(view, R.id.tv_go, "field 'tv_go'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_1 = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_go = null;

    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
