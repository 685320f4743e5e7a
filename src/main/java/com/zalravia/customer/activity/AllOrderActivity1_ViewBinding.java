/*
 * Butter Knife view binding for AllOrderActivity1: the constructor fills its pager, indicator and
 * top-view fields and routes back-button clicks to onViewClicked. unbind clears those fields,
 * detaches the click listener, and throws when called a second time.
 */
package com.zalravia.customer.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllOrderActivity1_ViewBinding implements Unbinder {
    private AllOrderActivity1 target;

    private View ivBack;

    /**
     * Uses the window's decor view as the root for every view lookup.
     */
    public AllOrderActivity1_ViewBinding(AllOrderActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllOrderActivity1_ViewBinding(final AllOrderActivity1 target, View source) {
        this.target = target;

        target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBack = view;
        // Debouncing listener drops rapid repeated taps, so onBackPressed is not run twice for one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AllOrderActivity1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first makes any later unbind call throw.
        this.target = null;

        target.vp_order = null;
        target.magic_indicator = null;
        target.topView = null;

        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}
