/*
 * Binds FeedbackActivity's views by id when it is built. The picture and save buttons get
 * debounced click listeners that forward to onViewClicked, and the list, text fields and counter
 * are stored in the activity's fields. unbind() clears those fields and listeners once; a second
 * call throws.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View ivUserIconView;

  private View ivSaveView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root that ids are looked up from.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'iv_user_icon' and method 'onViewClicked'");
    target.iv_user_icon = Utils.castView(view, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    ivUserIconView = view;
    // Debounced, so a rapid double tap forwards only one click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_feed_list = Utils.findRequiredViewAsType(source, R.id.rv_feed_list, "field 'rv_feed_list'", RecyclerView.class);
    target.et_feed = Utils.findRequiredViewAsType(source, R.id.et_feed, "field 'et_feed'", EditText.class);
    target.tv_feed = Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tv_feed'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The save button has no field; only its view is kept so unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_icon = null;
    target.rv_feed_list = null;
    target.et_feed = null;
    target.tv_feed = null;
    target.et_phone = null;

    // Removes the listeners so the views stop forwarding clicks to onViewClicked.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
