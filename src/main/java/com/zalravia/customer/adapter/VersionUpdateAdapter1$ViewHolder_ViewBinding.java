/*
 * Connects a VersionUpdateAdapter1.ViewHolder to the tv_content TextView of its row, and unbind
 * clears it again. Unbind may run only once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class VersionUpdateAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private VersionUpdateAdapter1.ViewHolder target;

  public VersionUpdateAdapter1$ViewHolder_ViewBinding(VersionUpdateAdapter1.ViewHolder target,
      View source) {
    this.target = target;

    // The field is named tv_text but is read from the view with id tv_content. The lookup throws
    // if that id is missing or is not a TextView.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionUpdateAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
  }
}
