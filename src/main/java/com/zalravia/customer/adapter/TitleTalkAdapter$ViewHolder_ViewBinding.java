/*
 * Binds the tag icon and name views of a TitleTalkAdapter row to its holder and clears them on
 * unbind. Lookup happens once, in the constructor. unbind may run only once, because the second
 * call sees a null target and throws IllegalStateException.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class TitleTalkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TitleTalkAdapter.ViewHolder target;

  @UiThread
  public TitleTalkAdapter$ViewHolder_ViewBinding(TitleTalkAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the row lacks the id or
    // holds another view type there.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_item_tag, "field 'ivTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleTalkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTag = null;
    target.tvName = null;
  }
}
