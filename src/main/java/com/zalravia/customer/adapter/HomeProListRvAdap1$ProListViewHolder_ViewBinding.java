/*
 * Fills the six view fields of a HomeProListRvAdap1.ProListViewHolder from its item view, and
 * empties them again in unbind. The constructor runs when the holder is built. unbind may run only
 * once for each instance.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class HomeProListRvAdap1$ProListViewHolder_ViewBinding implements Unbinder {
    private HomeProListRvAdap1.ProListViewHolder target;

    /**
     * Each lookup is optional. ButterKnife's findOptionalViewAsType leaves the field null when the
     * layout lacks that id, and fails only when the view exists with a type other than the one
     * given. The quoted string names the field in that error.
     */
    public HomeProListRvAdap1$ProListViewHolder_ViewBinding(HomeProListRvAdap1.ProListViewHolder target, View source) {
        this.target = target;

        target.classify_details_grid_adapter_left_icon = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_left_icon, "field 'classify_details_grid_adapter_left_icon'", ImageView.class);
        target.classify_details_grid_adapter_first_text = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_first_text, "field 'classify_details_grid_adapter_first_text'", AppCompatTextView.class);
        target.classify_details_grid_adapter_second_text = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_second_text, "field 'classify_details_grid_adapter_second_text'", TextView.class);
        target.classify_details_grid_adapter_third_text = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_third_text, "field 'classify_details_grid_adapter_third_text'", TextView.class);
        target.classify_details_grid_adapter_left_tag = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_left_tag, "field 'classify_details_grid_adapter_left_tag'", ImageView.class);
        target.classify_details_grid_adapter_four_text = Utils.findOptionalViewAsType(source, R.id.classify_details_grid_adapter_four_text, "field 'classify_details_grid_adapter_four_text'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied and this.target is nulled before the views are cleared. A second
        // unbind therefore finds null and throws instead of clearing twice.
        HomeProListRvAdap1.ProListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classify_details_grid_adapter_left_icon = null;
        target.classify_details_grid_adapter_first_text = null;
        target.classify_details_grid_adapter_second_text = null;
        target.classify_details_grid_adapter_third_text = null;
        target.classify_details_grid_adapter_left_tag = null;
        target.classify_details_grid_adapter_four_text = null;
    }
}
