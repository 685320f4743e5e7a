/*
 * Fills CouponRecieveFragment's title, list and banner fields with the views found by id under the
 * given root, and nulls them on unbind. The fragment reference is kept until unbind, which can run
 * only once.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.pulltorefresh.XListView;

public class CouponRecieveFragment_ViewBinding implements Unbinder {
    private CouponRecieveFragment target;

    @UiThread
    public CouponRecieveFragment_ViewBinding(CouponRecieveFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class, naming the field in the message.
        target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
        // The list must be an XListView, because the fragment calls its pull and refresh-time
        // methods.
        target.activityShopCenterYhqLv = Utils.findRequiredViewAsType(source, R.id.activity_shop_center_yhq_lv, "field 'activityShopCenterYhqLv'", XListView.class);
        target.rlReceiveCoupon = Utils.findRequiredViewAsType(source, R.id.rl_receive_coupon, "field 'rlReceiveCoupon'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponRecieveFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the three fields drops the fragment's hold on views that are no longer shown.
        target.webviewTitleText = null;
        target.activityShopCenterYhqLv = null;
        target.rlReceiveCoupon = null;
    }
}
