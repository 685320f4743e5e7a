/*
 * Dialog that only inflates the coupon-list layout. All three constructors go through init(), so
 * the content view is set whatever theme or cancel settings are used. It adds no listeners and
 * binds no data.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalravia.customer.R;

public class AlertDialogCoupon extends Dialog {
    public AlertDialogCoupon(Context context, int theme) {
        super(context, theme);
        init();
    }

    public AlertDialogCoupon(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public AlertDialogCoupon(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.alert_dialog_couponlist);
    }
}
