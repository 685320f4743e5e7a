/*
 * Connects MyBookGroupActivity's topView, magic_indicator and viewPager to the views with those
 * ids, and sends back-button taps to onViewClicked. The back button is kept in ivBack only so that
 * unbind can remove its listener; a second call to unbind throws.
 */
package com.zalravia.customer.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyBookGroupActivity_ViewBinding implements Unbinder {
    private MyBookGroupActivity target;

    private View ivBack;

    public MyBookGroupActivity_ViewBinding(MyBookGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBookGroupActivity_ViewBinding(final MyBookGroupActivity target, View source) {
        this.target = target;

        View view;
        // topView stays a plain View, since setMyTransparent only changes its layout height.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The back button has no field in the activity, so a missing id fails with a message that
        // names only the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyBookGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.magic_indicator = null;
        target.viewPager = null;

        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}
