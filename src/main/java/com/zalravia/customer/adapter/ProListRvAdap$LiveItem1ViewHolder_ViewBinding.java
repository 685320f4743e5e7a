/*
 * Attaches five views of the list-style product row to a ProListRvAdap.LiveItem1ViewHolder and
 * detaches them again. ButterKnife.bind in the holder's constructor creates this object. The
 * constructor looks each view up in source by id and casts it, failing when a required id is
 * absent. unbind then drops the references, once only.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class ProListRvAdap$LiveItem1ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is what makes a second unbind detectable.
   */
  private ProListRvAdap.LiveItem1ViewHolder target;

  public ProListRvAdap$LiveItem1ViewHolder_ViewBinding(ProListRvAdap.LiveItem1ViewHolder target,
      View source) {
    this.target = target;

    target.classifyDetailsListAdapterLeftIcon = Utils.findRequiredViewAsType(source, R.id.classify_details_list_adapter_left_icon, "field 'classifyDetailsListAdapterLeftIcon'", ImageView.class);
    target.classifyDetailsListAdapterFirstText = Utils.findRequiredViewAsType(source, R.id.classify_details_list_adapter_first_text, "field 'classifyDetailsListAdapterFirstText'", TextView.class);
    target.classifyDetailsListAdapterSecondText = Utils.findRequiredViewAsType(source, R.id.classify_details_list_adapter_second_text, "field 'classifyDetailsListAdapterSecondText'", TextView.class);
    target.classifyDetailsListAdapterThirdText = Utils.findRequiredViewAsType(source, R.id.classify_details_list_adapter_third_text, "field 'classifyDetailsListAdapterThirdText'", TextView.class);
    target.btn_add_card1 = Utils.findRequiredViewAsType(source, R.id.btn_add_card1, "field 'btn_add_card1'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProListRvAdap.LiveItem1ViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the holder holding no views after unbind.
    target.classifyDetailsListAdapterLeftIcon = null;
    target.classifyDetailsListAdapterFirstText = null;
    target.classifyDetailsListAdapterSecondText = null;
    target.classifyDetailsListAdapterThirdText = null;
    target.btn_add_card1 = null;
  }
}
