/*
 * Finds the refresh layout, empty-state text and list in the inflated root by id, assigns them to
 * the fragment's fields, and clears those fields on unbind.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class MyBookGroupAllFragment_ViewBinding implements Unbinder {
    private MyBookGroupAllFragment target;

    public MyBookGroupAllFragment_ViewBinding(MyBookGroupAllFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or holds a view of another type; the
        // quoted field name is used in that error.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyBookGroupAllFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of running again. After
        // unbind the fragment's view fields are null and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.tv_empty = null;
        target.recyclerView = null;
    }
}
