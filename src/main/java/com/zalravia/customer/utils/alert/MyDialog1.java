/*
 * A two-button confirm dialog whose message and button labels are set by the caller, with each
 * press sent to OnResultListener as Cancel or Ok. Every constructor calls init, so the views and
 * click handlers exist before any setter is used. A press does not dismiss the dialog; the
 * listener decides what happens next. setOnlyOk switches between the two-button and single-button
 * looks.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalravia.customer.R;

public class MyDialog1 extends Dialog implements View.OnClickListener {

    private Button bt_cancel;
    private Button bt_ok;
    private TextView tv_content;
    private OnResultListener mListener;

    private View view_line;

    public MyDialog1(Context context) {
        super(context);
        init();
    }

    public MyDialog1(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * The cancel listener given here is Dialog's own, called when the dialog is cancelled, for
     * example by the back key. It is separate from OnResultListener.Cancel, which only the Cancel
     * button triggers.
     */
    public MyDialog1(Context context, boolean canCancel, DialogInterface.OnCancelListener listener) {
        super(context, canCancel, listener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog1);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_ok = findViewById(R.id.bt_ok);
        tv_content = findViewById(R.id.tv_content);
        view_line = findViewById(R.id.view_line);
        bt_cancel.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button forwards straight to the listener without closing the dialog.
        switch (v.getId()) {
            case R.id.bt_cancel:
                mListener.Cancel();
                break;
            case R.id.bt_ok:
                mListener.Ok();
                break;
        }
    }

    public interface OnResultListener {

        void Cancel();

        void Ok();
    }

    public void setOnResultListener(OnResultListener mListener) {
        this.mListener = mListener;
    }

    public void setTextContent(String content) {
        tv_content.setText(content);
    }

    public void setButtonContent(String content) {
        bt_cancel.setText(content);
    }

    public void setButtonOk(String content) {
        bt_ok.setText(content);
    }
    public void setOnlyOk(boolean ifonlyOK) {
        // When true, Cancel and the divider are hidden and OK gets the single-button background.
        // When false, both are shown again with the paired background.
        if(ifonlyOK){
            bt_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            bt_ok.setBackgroundResource(R.drawable.circle_red_purple_bg05);
        }else{
            bt_cancel.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            bt_ok.setBackgroundResource(R.drawable.circle_red_purple_bg04);
        }
    }
}
