/*
 * Binds the two TextViews and the RadioButton of FeedbackRvAdap.ViewHolder from the row view, and
 * sets all three back to null on unbind. findRequiredViewAsType fails at once if an id is missing
 * or has the wrong view type. A second unbind throws IllegalStateException.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class FeedbackRvAdap$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackRvAdap.ViewHolder target;

  public FeedbackRvAdap$ViewHolder_ViewBinding(FeedbackRvAdap.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FeedbackRvAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.textView2 = null;
    target.radioButton = null;
  }
}
