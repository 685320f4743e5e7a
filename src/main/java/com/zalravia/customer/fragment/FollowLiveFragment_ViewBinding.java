/*
 * Binds FollowLiveFragment's three view fields to the views of an inflated layout and clears them
 * again on unbind.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class FollowLiveFragment_ViewBinding implements Unbinder {
    private FollowLiveFragment target;

    /**
     * Each lookup throws if the id is missing or the view has another type; the quoted field name
     * appears in that error.
     */
    public FollowLiveFragment_ViewBinding(FollowLiveFragment target, View source) {
        this.target = target;

        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FollowLiveFragment target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_empty = null;
        target.rvList = null;
        target.smartRefresh = null;
    }
}
