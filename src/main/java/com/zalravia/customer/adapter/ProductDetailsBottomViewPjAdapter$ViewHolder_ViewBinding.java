/*
 * Connects the fields of one review row's holder to the views inside that row's layout, and later
 * detaches them. The constructor looks up each id in the given root view and stores the result in
 * the matching holder field. unbind nulls those same fields and drops the holder. Binding must
 * come first. Each binding can be undone once, because a second unbind finds no holder and throws.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class ProductDetailsBottomViewPjAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled in. The constructor sets it and unbind sets it back to null, which
     * is how a repeated unbind is detected.
     */
    private ProductDetailsBottomViewPjAdapter.ViewHolder target;

    public ProductDetailsBottomViewPjAdapter$ViewHolder_ViewBinding(ProductDetailsBottomViewPjAdapter.ViewHolder target, View source) {
        this.target = target;

        // ButterKnife's optional lookup stores null rather than throwing when the id is absent
        // from the layout. The quoted string only names the field in the error thrown when the
        // found view has the wrong type.
        target.adapter_product_details_bottom_view_pj_pic = Utils.findOptionalViewAsType(source, R.id.adapter_product_details_bottom_view_pj_pic, "field 'adapter_product_details_bottom_view_pj_pic'", CircularImage.class);
        target.adapter_product_details_bottom_view_pj_name = Utils.findOptionalViewAsType(source, R.id.adapter_product_details_bottom_view_pj_name, "field 'adapter_product_details_bottom_view_pj_name'", TextView.class);
        target.adapter_product_details_bottom_view_pj_time = Utils.findOptionalViewAsType(source, R.id.adapter_product_details_bottom_view_pj_time, "field 'adapter_product_details_bottom_view_pj_time'", TextView.class);
        target.iv_01 = Utils.findOptionalViewAsType(source, R.id.iv_01, "field 'iv_01'", ImageView.class);
        target.iv_02 = Utils.findOptionalViewAsType(source, R.id.iv_02, "field 'iv_02'", ImageView.class);
        target.iv_03 = Utils.findOptionalViewAsType(source, R.id.iv_03, "field 'iv_03'", ImageView.class);
        target.iv_04 = Utils.findOptionalViewAsType(source, R.id.iv_04, "field 'iv_04'", ImageView.class);
        target.iv_05 = Utils.findOptionalViewAsType(source, R.id.iv_05, "field 'iv_05'", ImageView.class);
        target.adapter_product_details_bottom_view_pj_details = Utils.findOptionalViewAsType(source, R.id.adapter_product_details_bottom_view_pj_details, "field 'adapter_product_details_bottom_view_pj_details'", TextView.class);
        target.adapter_product_details_bottom_view_pj_gridView = Utils.findOptionalViewAsType(source, R.id.adapter_product_details_bottom_view_pj_gridView, "field 'adapter_product_details_bottom_view_pj_gridView'", GridView.class);
        target.adapter_product_details_bottom_view_pj = Utils.findOptionalViewAsType(source, R.id.adapter_product_details_bottom_view_pj, "field 'adapter_product_details_bottom_view_pj'", TextView.class);
        // This field is a plain View, so a direct lookup needs no type check; a missing id also
        // leaves it null.
        target.v_time = source.findViewById(R.id.v_time);
    }

    @Override
    public void unbind() {
        ProductDetailsBottomViewPjAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means any later unbind reaches the check above
        // and throws.
        this.target = null;

        // Drops the holder's references to the row's views. Code that uses the holder after this
        // gets null for every field.
        target.adapter_product_details_bottom_view_pj_pic = null;
        target.adapter_product_details_bottom_view_pj_name = null;
        target.adapter_product_details_bottom_view_pj_time = null;
        target.iv_01 = null;
        target.iv_02 = null;
        target.iv_03 = null;
        target.iv_04 = null;
        target.iv_05 = null;
        target.adapter_product_details_bottom_view_pj_details = null;
        target.adapter_product_details_bottom_view_pj_gridView = null;
        target.adapter_product_details_bottom_view_pj = null;
        target.v_time = null;
    }
}
