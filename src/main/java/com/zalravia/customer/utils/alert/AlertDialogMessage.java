/*
 * Dialog that only inflates the message layout. Every constructor routes through init(), so the
 * content view is set whatever theme or cancel settings are used. No listeners or data are
 * attached.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalravia.customer.R;

public class AlertDialogMessage extends Dialog {
    public AlertDialogMessage(Context context, int theme) {
        super(context, theme);
        init();
    }

    public AlertDialogMessage(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public AlertDialogMessage(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.alert_dialog_message);
    }
}
