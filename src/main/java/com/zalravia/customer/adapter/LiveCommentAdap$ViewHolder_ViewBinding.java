/*
 * Connects a LiveCommentAdap.ViewHolder to its row view: the constructor finds the avatar and
 * comment views by id and assigns them to the holder, and unbind drops those references. unbind
 * works once; a second call finds the target already cleared and throws IllegalStateException.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class LiveCommentAdap$ViewHolder_ViewBinding implements Unbinder {
  private LiveCommentAdap.ViewHolder target;

  public LiveCommentAdap$ViewHolder_ViewBinding(LiveCommentAdap.ViewHolder target, View source) {
    this.target = target;

    target.iv_live_comment_icon = Utils.findRequiredViewAsType(source, R.id.iv_live_comment_icon, "field 'iv_live_comment_icon'", CircularImage.class);
    target.tv_live_comment = Utils.findRequiredViewAsType(source, R.id.tv_live_comment, "field 'tv_live_comment'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCommentAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_live_comment_icon = null;
    target.tv_live_comment = null;
  }
}
