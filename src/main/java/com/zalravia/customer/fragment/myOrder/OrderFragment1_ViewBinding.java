/*
 * Binds the fragment's annotated view fields to views found by id in a layout, and clears them on
 * unbind.
 */
package com.zalravia.customer.fragment.myOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class OrderFragment1_ViewBinding implements Unbinder {
    private OrderFragment1 target;

    /**
     * Each lookup throws if the view is missing or has the wrong type; the quoted field name goes
     * into that error.
     */
    public OrderFragment1_ViewBinding(OrderFragment1 target, View source) {
        this.target = target;

        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tv_order_empty = Utils.findRequiredViewAsType(source, R.id.tv_order_empty, "field 'tv_order_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderFragment1 target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_empty = null;
        target.rvList = null;
        target.smartRefresh = null;
        target.tv_order_empty = null;
    }
}
