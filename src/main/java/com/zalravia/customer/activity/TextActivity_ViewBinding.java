/*
 * Wires the text view, web view and empty-state text view of a TextActivity layout into its
 * fields, and clears them again. The one-argument constructor looks them up under the window's
 * decor view. Each lookup fails if the id is missing or has another type. unbind nulls the fields.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class TextActivity_ViewBinding implements Unbinder {
  private TextActivity target;

  @UiThread
  public TextActivity_ViewBinding(TextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextActivity_ViewBinding(TextActivity target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.wv_tv = Utils.findRequiredViewAsType(source, R.id.wv_tv, "field 'wv_tv'", WebView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    TextActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.wv_tv = null;
    target.empty = null;
  }
}
