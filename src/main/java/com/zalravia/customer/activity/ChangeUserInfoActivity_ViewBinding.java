/*
 * Binds ChangeUserInfoActivity's fields to views in its layout and routes clicks on five views to
 * the activity's single onViewClicked. The constructor looks up each view by id under a root view
 * and casts it where the activity keeps a field. It also stores every clickable view in a private
 * field of this class. unbind later uses those fields to detach the listeners and nulls everything
 * it set, and it may run only once per binding.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserInfoActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; iv_save, tv_1 and
   * tv_2 have no activity field, so these fields are the only references this class keeps to them.
   */
  private View tvUserBirView;

  private View ivUserIconView;

  private View ivSaveView;

  private View tv1View;

  private View tv2View;

  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this lookup throw with a description naming the field and method, instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_user_bir, "field 'tv_user_bir' and method 'onViewClicked'");
    target.tv_user_bir = Utils.castView(view, R.id.tv_user_bir, "field 'tv_user_bir'", TextView.class);
    tvUserBirView = view;
    // Each listener is debounced and passes on the clicked view, so onViewClicked must tell the
    // five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'iv_user_icon' and method 'onViewClicked'");
    target.iv_user_icon = Utils.castView(view, R.id.iv_user_icon, "field 'iv_user_icon'", CircularImage.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", EditText.class);
    target.cb_1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb_1'", RadioButton.class);
    target.cb_2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb_2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onViewClicked'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onViewClicked'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeUserInfoActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_bir = null;
    target.iv_user_icon = null;
    target.tv_user_name = null;
    target.cb_1 = null;
    target.cb_2 = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    tvUserBirView.setOnClickListener(null);
    tvUserBirView = null;
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
  }
}
