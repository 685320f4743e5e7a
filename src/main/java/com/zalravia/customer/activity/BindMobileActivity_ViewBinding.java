/*
 * Binds the phone and code inputs, the code button and the title's left area of a
 * BindMobileActivity, and sends clicks on the code button and the bind button to its
 * onViewClicked. unbind may be called once: it clears those fields and detaches both listeners.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
    private BindMobileActivity target;

    private View btnNewLoginView;
    private View btnGetCodeView;

    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
        this.target = target;

        target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
        target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_registerCode, "field 'etRegisterCode'", EditText.class);
        // The code button is both a field and a click target. Its untyped view is kept here for
        // unbind, while a cast reference goes to the activity field.
        btnGetCodeView = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(btnGetCodeView, R.id.btn_getCode, "field 'btnGetCode'", TextView.class);
        target.webview_title_leftLin = Utils.findRequiredViewAsType(source, R.id.webview_title_leftLin, "field 'webview_title_leftLin'", LinearLayout.class);
        // The bind button has no activity field, only a listener, so this reference is the only
        // way unbind can reach it.
        btnNewLoginView = Utils.findRequiredView(source, R.id.btn_new_login, "method 'onViewClicked'");

        // Both listeners call the same method, which tells the buttons apart by view id. The
        // debouncing base class drops a second click that arrives before the first has been
        // handled.
        btnGetCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnNewLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindMobileActivity target = this.target;
        // Only the first call finds target set. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_login_phone = null;
        target.etRegisterCode = null;
        target.btnGetCode = null;
        target.webview_title_leftLin = null;

        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        btnNewLoginView.setOnClickListener(null);
        btnNewLoginView = null;
    }
}
