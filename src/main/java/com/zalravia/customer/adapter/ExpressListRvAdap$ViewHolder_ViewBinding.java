/*
 * Fills the bank-name TextView of ExpressListRvAdap.ViewHolder from the row view and clears it
 * again on unbind. Binding may be cleared only once: a second unbind throws IllegalStateException
 * because the target has already been set to null.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class ExpressListRvAdap$ViewHolder_ViewBinding implements Unbinder {
  private ExpressListRvAdap.ViewHolder target;

  public ExpressListRvAdap$ViewHolder_ViewBinding(ExpressListRvAdap.ViewHolder target, View source) {
    this.target = target;

    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpressListRvAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
  }
}
