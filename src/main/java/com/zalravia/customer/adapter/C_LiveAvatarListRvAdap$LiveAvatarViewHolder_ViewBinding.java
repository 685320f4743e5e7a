/*
 * Wires the avatar, live-status and name views of a C_LiveAvatarListRvAdap row holder to their
 * layout ids, then releases them. The constructor fills the holder's fields from the row view;
 * unbind nulls the target and those fields, and it may run only once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class C_LiveAvatarListRvAdap$LiveAvatarViewHolder_ViewBinding implements Unbinder {
  private C_LiveAvatarListRvAdap.LiveAvatarViewHolder target;

  public C_LiveAvatarListRvAdap$LiveAvatarViewHolder_ViewBinding(
      C_LiveAvatarListRvAdap.LiveAvatarViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at bind time, not later when the field is
    // used.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircularImage.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
  }

  @Override
  public void unbind() {
    C_LiveAvatarListRvAdap.LiveAvatarViewHolder target = this.target;
    // Throws if unbind already ran, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvLiveStatus = null;
    target.tvLiveName = null;
  }
}
