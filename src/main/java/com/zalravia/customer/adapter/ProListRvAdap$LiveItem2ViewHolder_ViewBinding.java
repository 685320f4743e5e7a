/*
 * Attaches five views of the grid-style product cell to a ProListRvAdap.LiveItem2ViewHolder and
 * detaches them again. ButterKnife.bind in the holder's constructor creates this object. The
 * constructor finds each view in source by id and casts it, failing when a required id is absent,
 * and unbind releases them once only.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class ProListRvAdap$LiveItem2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind nulls it, so this field tells whether unbind already ran.
   */
  private ProListRvAdap.LiveItem2ViewHolder target;

  public ProListRvAdap$LiveItem2ViewHolder_ViewBinding(ProListRvAdap.LiveItem2ViewHolder target,
      View source) {
    this.target = target;

    target.classifyDetailsGridAdapterLeftIcon = Utils.findRequiredViewAsType(source, R.id.classify_details_grid_adapter_left_icon, "field 'classifyDetailsGridAdapterLeftIcon'", ImageView.class);
    target.classifyDetailsGridAdapterFirstText = Utils.findRequiredViewAsType(source, R.id.classify_details_grid_adapter_first_text, "field 'classifyDetailsGridAdapterFirstText'", TextView.class);
    target.classifyDetailsGridAdapterSecondText = Utils.findRequiredViewAsType(source, R.id.classify_details_grid_adapter_second_text, "field 'classifyDetailsGridAdapterSecondText'", TextView.class);
    target.classifyDetailsGridAdapterThirdText = Utils.findRequiredViewAsType(source, R.id.classify_details_grid_adapter_third_text, "field 'classifyDetailsGridAdapterThirdText'", TextView.class);
    target.btn_add_card = Utils.findRequiredViewAsType(source, R.id.btn_add_card, "field 'btn_add_card'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProListRvAdap.LiveItem2ViewHolder target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder keeps no reference to any bound view.
    target.classifyDetailsGridAdapterLeftIcon = null;
    target.classifyDetailsGridAdapterFirstText = null;
    target.classifyDetailsGridAdapterSecondText = null;
    target.classifyDetailsGridAdapterThirdText = null;
    target.btn_add_card = null;
  }
}
