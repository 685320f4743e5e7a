/*
 * Binds OrderForGoodsActivity1's address, coupon, product, payment, total and pickup views by id.
 * Seven of the views also forward clicks to the activity's single onViewClicked method, which has
 * to tell them apart by view id. Each clickable view is also kept in a field of this class, so
 * that unbind can detach its listener after nulling the activity's view fields.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderForGoodsActivity1_ViewBinding implements Unbinder {
    private OrderForGoodsActivity1 target;

    /**
     * These references exist only so unbind can remove the listeners, since three of the clickable
     * views have no field on the activity.
     */
    private View llAddAddressView;
    private View activityOrderOrGoodsPsView;
    private View llChangeAddressView;
    private View llAddCouponView;
    private View tvPayView;
    private View tvZiti3View;
    private View activityOrderOrGoodsZtView;

    @UiThread
    public OrderForGoodsActivity1_ViewBinding(OrderForGoodsActivity1 target) {
        // The decor view is used as the lookup root, so every id below must be present in the
        // activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderForGoodsActivity1_ViewBinding(final OrderForGoodsActivity1 target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View so the same instance can be both cast into the field and
        // given a listener. A missing id throws here.
        view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'll_add_address' and method 'onViewClicked'");
        target.ll_add_address = Utils.castView(view, R.id.ll_add_address, "field 'll_add_address'", LinearLayout.class);
        llAddAddressView = view;
        // DebouncingOnClickListener drops repeat clicks that come in before the previous one has
        // been handled, so a double tap on, for example, tv_pay reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_address, "field 'll_change_address' and method 'onViewClicked'");
        target.ll_change_address = Utils.castView(view, R.id.ll_change_address, "field 'll_change_address'", ConstraintLayout.class);
        llChangeAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain display fields with no click handling, cast straight to their declared types.
        target.tv_addr_name = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'tv_addr_name'", TextView.class);
        target.tv_addr_person = Utils.findRequiredViewAsType(source, R.id.tv_addr_person, "field 'tv_addr_person'", TextView.class);
        target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_add_coupon, "field 'll_add_coupon' and method 'onViewClicked'");
        target.ll_add_coupon = Utils.castView(view, R.id.ll_add_coupon, "field 'll_add_coupon'", LinearLayout.class);
        llAddCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_youhui1 = Utils.findRequiredViewAsType(source, R.id.tv_youhui1, "field 'tv_youhui1'", TextView.class);
        target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
        target.tv_youhui2 = Utils.findRequiredViewAsType(source, R.id.tv_youhui2, "field 'tv_youhui2'", TextView.class);
        target.ll_add_pay = Utils.findRequiredViewAsType(source, R.id.ll_add_pay, "field 'll_add_pay'", LinearLayout.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ll_ziti_address = Utils.findRequiredViewAsType(source, R.id.ll_ziti_address, "field 'll_ziti_address'", ConstraintLayout.class);
        target.tv_ziti_name = Utils.findRequiredViewAsType(source, R.id.tv_ziti_name, "field 'tv_ziti_name'", TextView.class);
        target.tv_ziti_address = Utils.findRequiredViewAsType(source, R.id.tv_ziti_address, "field 'tv_ziti_address'", TextView.class);
        target.tv_ziti_desc = Utils.findRequiredViewAsType(source, R.id.tv_ziti_desc, "field 'tv_ziti_desc'", TextView.class);

        // activity_order_or_goods_ps, activity_order_or_goods_zt and tv_ziti3 are bound only for
        // clicks, so the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.activity_order_or_goods_ps, "method 'onViewClicked'");
        activityOrderOrGoodsPsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_order_or_goods_zt, "method 'onViewClicked'");
        activityOrderOrGoodsZtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ziti3, "method 'onViewClicked'");
        tvZiti3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderForGoodsActivity1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw instead of clearing everything twice.
        this.target = null;

        // The activity's view fields are released here, and touching them after unbind sees null.
        target.ll_add_address = null;
        target.ll_change_address = null;
        target.tv_addr_name = null;
        target.tv_addr_person = null;
        target.ll_product = null;
        target.ll_add_coupon = null;
        target.tv_youhui1 = null;
        target.tv_youhui = null;
        target.tv_youhui2 = null;
        target.ll_add_pay = null;
        target.tv_total = null;
        target.tv_pay = null;

        target.ll_ziti_address = null;
        target.tv_ziti_name = null;
        target.tv_ziti_address = null;
        target.tv_ziti_desc = null;

        // Removing each listener drops the anonymous object that still refers to the activity.
        // Nulling the stored view then releases the view itself.
        llAddAddressView.setOnClickListener(null);
        llAddAddressView = null;
        llChangeAddressView.setOnClickListener(null);
        llChangeAddressView = null;
        llAddCouponView.setOnClickListener(null);
        llAddCouponView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        activityOrderOrGoodsPsView.setOnClickListener(null);
        activityOrderOrGoodsPsView = null;
        activityOrderOrGoodsZtView.setOnClickListener(null);
        activityOrderOrGoodsZtView = null;
        tvZiti3View.setOnClickListener(null);
        tvZiti3View = null;
    }
}
