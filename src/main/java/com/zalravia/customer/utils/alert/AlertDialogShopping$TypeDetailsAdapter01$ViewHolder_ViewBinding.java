/*
 * Binds the single TextView of AlertDialogShopping.TypeDetailsAdapter01.ViewHolder from a row view
 * and clears it again on unbind. The constructor fills the field at once. unbind can succeed only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.zalravia.customer.utils.alert;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class AlertDialogShopping$TypeDetailsAdapter01$ViewHolder_ViewBinding implements Unbinder {
  private AlertDialogShopping.TypeDetailsAdapter01.ViewHolder target;

  public AlertDialogShopping$TypeDetailsAdapter01$ViewHolder_ViewBinding(
    AlertDialogShopping.TypeDetailsAdapter01.ViewHolder target, View source) {
    this.target = target;

    // This is an optional lookup: if the row has no view with this id, the field is left null
    // instead of failing. The string names the field for error messages.
    target.alert_type_details_adapter_name = Utils
      .findOptionalViewAsType(source, R.id.alert_type_details_adapter_name,
        "field 'alert_type_details_adapter_name'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertDialogShopping.TypeDetailsAdapter01.ViewHolder target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field is what makes a repeated unbind throw.
    this.target = null;

    target.alert_type_details_adapter_name = null;
  }
}
