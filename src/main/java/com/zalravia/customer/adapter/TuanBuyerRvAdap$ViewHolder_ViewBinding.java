/*
 * Connects the avatar, name and time views of a TuanBuyerRvAdap row to its holder and nulls them
 * again in unbind. The avatar is looked up as CircularImage, so the layout must hold that view
 * type at iv_icon. unbind throws IllegalStateException on a second call because the target is
 * already cleared.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class TuanBuyerRvAdap$ViewHolder_ViewBinding implements Unbinder {
  private TuanBuyerRvAdap.ViewHolder target;

  @UiThread
  public TuanBuyerRvAdap$ViewHolder_ViewBinding(TuanBuyerRvAdap.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircularImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanBuyerRvAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check above.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
