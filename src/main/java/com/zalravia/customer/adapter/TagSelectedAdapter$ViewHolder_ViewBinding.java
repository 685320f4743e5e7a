/*
 * Wires the three views of a TagSelectedAdapter row onto its holder's fields and lets them be
 * released again. The constructor looks each view up by id in the inflated row. unbind may then
 * run once only, since a second call finds the target already cleared and throws.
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

public class TagSelectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagSelectedAdapter.ViewHolder target;

  @UiThread
  public TagSelectedAdapter$ViewHolder_ViewBinding(TagSelectedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the exception raised when the id is absent from the
    // row or the view there is not of the requested type.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_item_tag, "field 'ivTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_item_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagSelectedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTag = null;
    target.tvName = null;
    target.ivDelete = null;
  }
}
