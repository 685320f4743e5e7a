/*
 * Connects a UserSettingRvAdap.ViewHolder to its title, message and divider views by id, and
 * unbind clears them again. The constructor must run first, and unbind may run only once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class UserSettingRvAdap$ViewHolder_ViewBinding implements Unbinder {
  private UserSettingRvAdap.ViewHolder target;

  public UserSettingRvAdap$ViewHolder_ViewBinding(UserSettingRvAdap.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_user_setting_title = Utils.findRequiredViewAsType(source, R.id.tv_user_setting_title, "field 'tv_user_setting_title'", TextView.class);
    target.tv_setting_msg = Utils.findRequiredViewAsType(source, R.id.tv_setting_msg, "field 'tv_setting_msg'", TextView.class);
    // The divider is looked up as a plain View, so any view type is accepted there. The two text
    // fields must be TextViews or the lookup throws.
    target.line_item = Utils.findRequiredView(source, R.id.line_item, "field 'line_item'");
  }

  @Override
  public void unbind() {
    UserSettingRvAdap.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_setting_title = null;
    target.tv_setting_msg = null;
    target.line_item = null;
  }
}
