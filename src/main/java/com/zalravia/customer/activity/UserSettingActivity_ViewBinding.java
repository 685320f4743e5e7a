/*
 * Binds the settings screen's views to UserSettingActivity fields and sends logout button clicks
 * to onViewClicked through a debouncing listener. The one-argument constructor searches the
 * window's decor view. findRequiredView and findRequiredViewAsType fail when an id is missing or
 * has the wrong type. unbind clears the fields and the click listener, and calling it a second
 * time throws IllegalStateException.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been set to null.
   */
  private View btnLogoutView;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    target.rvUserSetting = Utils.findRequiredViewAsType(source, R.id.rv_user_setting, "field 'rvUserSetting'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // A null target marks bindings already cleared, which makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewTitleText = null;
    target.rvUserSetting = null;
    target.btnLogout = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
