/*
 * Connects OrderDetailsWlxxActivity to its layout by looking up the pager and the indicator by id
 * and assigning them to the activity's fields. unbind clears those fields again and can succeed
 * only once.
 */
package com.zalravia.customer.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Class Describe: 物流信息
 */

public class OrderDetailsWlxxActivity_ViewBinding implements Unbinder {
    private OrderDetailsWlxxActivity target;

    @UiThread
    public OrderDetailsWlxxActivity_ViewBinding(OrderDetailsWlxxActivity target) {
        // Uses the window's decor view as the root, so both ids must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsWlxxActivity_ViewBinding(OrderDetailsWlxxActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type, which fails fast instead of
        // leaving a null field.
        target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsWlxxActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind reaches the IllegalStateException above.
        this.target = null;

        target.vp_order = null;
        target.magic_indicator = null;
    }
}
