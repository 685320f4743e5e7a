/*
 * Attaches five views of a product grid cell to a ProListRvAdap1.ProListViewHolder and detaches
 * them again. It uses findOptionalViewAsType, so an id missing from the layout leaves its field
 * null instead of failing. ProListRvAdap1.convert dereferences the image and the three text views
 * without checks, so those ids have to be present in the layout.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class ProListRvAdap1$ProListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which makes a repeated unbind detectable.
   */
  private ProListRvAdap1.ProListViewHolder target;

  public ProListRvAdap1$ProListViewHolder_ViewBinding(ProListRvAdap1.ProListViewHolder target,
      View source) {
    this.target = target;

    target.classify_details_grid_adapter_left_icon = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_left_icon, "field 'classify_details_grid_adapter_left_icon'", ImageView.class);
    // The title view is cast to AppCompatTextView to match the holder's field type.
    target.classify_details_grid_adapter_first_text = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_first_text, "field 'classify_details_grid_adapter_first_text'", AppCompatTextView.class);
    target.classify_details_grid_adapter_second_text = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_second_text, "field 'classify_details_grid_adapter_second_text'", TextView.class);
    target.classify_details_grid_adapter_third_text = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_third_text, "field 'classify_details_grid_adapter_third_text'", TextView.class);
    target.btn_add_card = Utils.findOptionalViewAsType(source, R.id.btn_add_card, "field 'btn_add_card'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProListRvAdap1.ProListViewHolder target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases every bound view from the holder.
    target.classify_details_grid_adapter_left_icon = null;
    target.classify_details_grid_adapter_first_text = null;
    target.classify_details_grid_adapter_second_text = null;
    target.classify_details_grid_adapter_third_text = null;
    target.btn_add_card = null;
  }
}
