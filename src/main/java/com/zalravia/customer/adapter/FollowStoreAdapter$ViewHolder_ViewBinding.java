/*
 * Binds the round avatar image and the name and count TextViews of FollowStoreAdapter.ViewHolder
 * from the row view, and sets them back to null on unbind. Each lookup fails at once if the id is
 * missing or has the wrong type. Unbinding a second time throws IllegalStateException because the
 * target field has already been cleared.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class FollowStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowStoreAdapter.ViewHolder target;

  public FollowStoreAdapter$ViewHolder_ViewBinding(FollowStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", CircularImage.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_icon = null;
    target.tv_name = null;
    target.tv_count = null;
  }
}
