/*
 * Assigns OrderForGoodsActivity's pickup-order views by id: a container, a time label and the
 * phone and name inputs. unbind nulls them again and works only once. No click listeners are
 * attached here, so any clicks on these views are handled elsewhere.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderForGoodsActivity_ViewBinding implements Unbinder {
    private OrderForGoodsActivity target;

    @UiThread
    public OrderForGoodsActivity_ViewBinding(OrderForGoodsActivity target) {
        // The window's decor view is searched, so the activity's content must already contain all
        // four ids.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public OrderForGoodsActivity_ViewBinding(OrderForGoodsActivity target, View source) {
        this.target = target;


        // Each lookup throws if its id is missing or has the wrong type, so a layout without any
        // of the four fails as soon as binding starts.
        target.ll_ddzt = Utils.findRequiredViewAsType(source, R.id.ll_ddzt, "field 'll_ddzt'", LinearLayout.class);
        target.tv_time_zt = Utils.findRequiredViewAsType(source, R.id.tv_time_zt, "field 'tv_time_zt'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_man = Utils.findRequiredViewAsType(source, R.id.et_man, "field 'et_man'", EditText.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        OrderForGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this point a second unbind throws, because target is already null.
        this.target = null;

        // The activity's fields become null, so code that runs after unbind must not read et_phone
        // or et_man.
        target.ll_ddzt = null;

        target.tv_time_zt = null;
        target.et_phone = null;
        target.et_man = null;
    }
}
