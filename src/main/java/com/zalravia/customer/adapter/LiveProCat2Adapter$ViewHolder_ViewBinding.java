/*
 * Connects a LiveProCat2Adapter.ViewHolder to its row view. The constructor finds the name text
 * and the check icon by resource id and stores them in the holder. Both lookups are required, so a
 * missing view or a view of another type throws at bind time. unbind clears both fields and the
 * stored target.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class LiveProCat2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveProCat2Adapter.ViewHolder target;

  public LiveProCat2Adapter$ViewHolder_ViewBinding(LiveProCat2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCat2Name = Utils.findRequiredViewAsType(source, R.id.tv_cat2_name, "field 'tvCat2Name'", TextView.class);
    target.ivCat2Check = Utils.findRequiredViewAsType(source, R.id.iv_cat2_check, "field 'ivCat2Check'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveProCat2Adapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCat2Name = null;
    target.ivCat2Check = null;
  }
}
