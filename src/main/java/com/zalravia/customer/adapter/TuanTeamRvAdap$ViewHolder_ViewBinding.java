/*
 * Attaches the five views of a TuanTeamRvAdap row to its holder and releases them in unbind:
 * avatar, name, deadline, group type and join button. All lookups run in the constructor and throw
 * if an id is missing or holds another view type. unbind can succeed only once, after which the
 * target is null and a repeat call throws IllegalStateException.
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

public class TuanTeamRvAdap$ViewHolder_ViewBinding implements Unbinder {
  private TuanTeamRvAdap.ViewHolder target;

  @UiThread
  public TuanTeamRvAdap$ViewHolder_ViewBinding(TuanTeamRvAdap.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircularImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tvTuanType and tvGoTuan are the two views that TuanTeamRvAdap paints in the main color on
    // each bind.
    target.tvTuanType = Utils.findRequiredViewAsType(source, R.id.tv_tuan_type, "field 'tvTuanType'", TextView.class);
    target.tvGoTuan = Utils.findRequiredViewAsType(source, R.id.tv_go_tuan, "field 'tvGoTuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanTeamRvAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTuanType = null;
    target.tvGoTuan = null;
  }
}
