/*
 * Dialog offering two choices. A click on either TextView goes to its own listener callback, and a
 * touch on the outer LinearLayout reports Cancel. init() wires all three views as soon as the
 * layout is set, so a listener must be registered through setOnResultListener before the dialog
 * can receive input.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravia.customer.R;

/**
 * Two-option sheet. The options are reported as takePhoto and chooseFromAlbum, and touching the outer layout
 * reports Cancel.
 */
public class AlertDialogAvatar extends Dialog implements
        android.view.View.OnTouchListener, View.OnClickListener {
    private LinearLayout alert_dialog;
    private TextView alert_dialog_avatar_01;
    private TextView alert_dialog_avatar_02;
    private OnResultListener mListener;


    public interface OnResultListener {
        void Cancel();

        void takePhoto();

        void chooseFromAlbum();
    }

    public AlertDialogAvatar(Context context, int theme) {
        super(context, theme);
        init();
    }

    public AlertDialogAvatar(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public AlertDialogAvatar(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.alert_dialog_avatar);

        alert_dialog = (LinearLayout) findViewById(R.id.alert_dialog);
        alert_dialog_avatar_01 = (TextView) findViewById(R.id.alert_dialog_avatar_01);
        alert_dialog_avatar_02 = (TextView) findViewById(R.id.alert_dialog_avatar_02);
        alert_dialog_avatar_01.setOnClickListener(this);
        alert_dialog_avatar_02.setOnClickListener(this);

        // This is a touch listener, not a click listener, so Cancel fires on the first touch event
        // delivered to the layout rather than after a completed tap.
        alert_dialog.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the layout's own touch handling still
        // runs after Cancel is reported.
        mListener.Cancel();
        return false;
    }

    @Override
    public void onClick(View v) {
        // Option 01 maps to takePhoto and option 02 to chooseFromAlbum. A click from any other
        // view falls to default and does nothing.
        switch (v.getId()) {
            case R.id.alert_dialog_avatar_01:
                mListener.takePhoto();
                break;
            case R.id.alert_dialog_avatar_02:
                mListener.chooseFromAlbum();
                break;
            default:
                break;
        }
    }

    public void setOnResultListener(OnResultListener l) {
        mListener = l;
    }
}
