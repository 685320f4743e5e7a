/*
 * Binds the six views of a StoreDetailProAdap.ProListViewHolder and releases them again. The
 * constructor looks up each view in the given source view by resource id and stores it in the
 * matching holder field. unbind sets those fields back to null. Because every lookup is optional,
 * a layout that lacks one of the ids leaves that field null instead of failing the bind.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class StoreDetailProAdap$ProListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private StoreDetailProAdap.ProListViewHolder target;

  public StoreDetailProAdap$ProListViewHolder_ViewBinding(StoreDetailProAdap.ProListViewHolder target,
      View source) {
    this.target = target;

    // Each quoted string only names the field for the lookup helper's messages; the class argument
    // fixes the type the view is returned as.
    target.classify_details_grid_adapter_left_icon = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_left_icon, "field 'classify_details_grid_adapter_left_icon'", ImageView.class);
    target.classify_details_grid_adapter_first_text = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_first_text, "field 'classify_details_grid_adapter_first_text'", AppCompatTextView.class);
    target.classify_details_grid_adapter_second_text = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_second_text, "field 'classify_details_grid_adapter_second_text'", TextView.class);
    target.classify_details_grid_adapter_third_text = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_third_text, "field 'classify_details_grid_adapter_third_text'", TextView.class);
    target.btn_add_card = Utils.findOptionalViewAsType(source, R.id.btn_add_card, "field 'btn_add_card'", ImageView.class);
    target.tv_card = Utils.findOptionalViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreDetailProAdap.ProListViewHolder target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the holder once unbinding has
    // started.
    this.target = null;

    target.classify_details_grid_adapter_left_icon = null;
    target.classify_details_grid_adapter_first_text = null;
    target.classify_details_grid_adapter_second_text = null;
    target.classify_details_grid_adapter_third_text = null;
    target.btn_add_card = null;
    target.tv_card = null;
  }
}
