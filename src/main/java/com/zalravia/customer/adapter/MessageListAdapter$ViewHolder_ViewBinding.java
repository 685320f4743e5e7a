/*
 * Binds a MessageListAdapter.ViewHolder's eight views from its row view. Every lookup is optional:
 * an id that is absent from the layout leaves its field null instead of throwing. A view that is
 * found but has a different type still fails the cast. unbind sets every field back to null and
 * drops the target, so a second call throws.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolder target;

  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // iv_store and ci_title are cast to CircularImage, so the layout must use that view class for
    // both ids.
    target.iv_store = Utils.findOptionalViewAsType(source, R.id.iv_store, "field 'iv_store'", CircularImage.class);
    target.tv_store_name = Utils.findOptionalViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ci_title = Utils.findOptionalViewAsType(source, R.id.ci_title, "field 'ci_title'", CircularImage.class);
    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_pic = Utils.findOptionalViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    // The target reference doubles as the bound state; once it is null, any further unbind is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_store = null;
    target.tv_store_name = null;
    target.tv_title = null;
    target.ci_title = null;
    target.tv_time = null;
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_content = null;
  }
}
