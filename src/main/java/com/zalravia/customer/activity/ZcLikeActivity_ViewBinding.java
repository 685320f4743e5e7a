/*
 * Binds ZcLikeActivity's RecyclerView and SmartRefreshLayout fields to views in a root view
 * through ButterKnife's Unbinder contract. The constructor looks each view up by id and casts it
 * to the field's type, and unbind sets both fields back to null.
 */
package com.zalravia.customer.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class ZcLikeActivity_ViewBinding implements Unbinder {
    private ZcLikeActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this runs.
     */
    public ZcLikeActivity_ViewBinding(ZcLikeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZcLikeActivity_ViewBinding(ZcLikeActivity target, View source) {
        this.target = target;

        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ZcLikeActivity target = this.target;
        // A second unbind reaches this check, because the line below nulls target on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.smartrefreshlayout = null;
    }
}
