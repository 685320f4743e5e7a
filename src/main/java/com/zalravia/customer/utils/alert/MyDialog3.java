/*
 * Shows a confirm dialog built from the dialog3 layout, with a title, a message, a cancel button
 * and an OK button. Each constructor passes its arguments on to Dialog and then runs init, which
 * binds the views and sends both button clicks to onClick. Callers fill in the texts, store an
 * order number and a type with setValue, and register an OnResultListener. onClick hands that
 * stored pair back through Ok, or reports Cancel. setOnlyOk switches between a one-button and a
 * two-button look.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalravia.customer.R;

public class MyDialog3 extends Dialog implements View.OnClickListener {


    private View view_line;
    private Button bt_cancel;
    private Button bt_ok;
    private TextView tv_content;
    private TextView tv_title;
    /**
     * Kept only so it can be handed back unchanged through OnResultListener.Ok; it stays null
     * until setValue is called.
     */
    private String orderNo;
    /**
     * Handed back with orderNo; it stays 0 until setValue is called.
     */
    private int type;
    private OnResultListener mListener;

    public MyDialog3(Context context) {
        super(context);
        init();
    }

    public MyDialog3(Context context, int theme) {
        super(context, theme);
        init();
    }

    public MyDialog3(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        init();
    }

    /**
     * Every setter below uses the views bound here, so a setter works only after a constructor has
     * run this.
     */
    private void init() {
        setContentView(R.layout.dialog3);
        bt_cancel = (Button) this.findViewById(R.id.bt_cancel);
        bt_ok = (Button) this.findViewById(R.id.bt_ok);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        view_line = this.findViewById(R.id.view_line);
        bt_cancel.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // setOnResultListener must have been called before either button is tapped, or the call
        // throws NullPointerException. Nothing here dismisses the dialog, so closing it is up to
        // the listener.
        switch (view.getId()) {
            case R.id.bt_cancel://取消键的点击事件
                mListener.Cancel();
                break;
            case R.id.bt_ok://确定键的点击事件
                mListener.Ok(orderNo,type);
                break;
        }
    }

    /*
     * 设置按键的点击回调
     * */
    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    /**
     * 设置内容显示
     */
    public void setTextContent(String content) {
        tv_content.setText(content);
    }

    public void setValue(String orderNo, int type) {
        this.orderNo = orderNo;
        this.type = type;
    }

    /**
     * 是否显示内容
     */
    public void setTextContentShow(boolean show) {

        if (show) {
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题显示
     */
    public void setTextTitle(String content) {
        tv_title.setText(content);
    }

    /*
     * 设置取消键的内容
     * */
    public void setButtonContent(String content) {
        bt_cancel.setText(content);
    }

    /**
     * 设置确定键的内容
     */
    public void setButtonOk(String content) {
        bt_ok.setText(content);
    }

    /**
     * 设置是否只显示确定按钮
     */
    public void setOnlyOk(boolean flag) {
        // Hiding both the cancel button and the divider leaves OK alone in the row, and its
        // background drawable is swapped to suit that layout. Passing false shows both views again
        // and restores the other drawable.
        if (flag) {
            bt_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            bt_ok.setBackgroundResource(R.drawable.circle_red_purple_bg05);
        } else {
            bt_cancel.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            bt_ok.setBackgroundResource(R.drawable.circle_red_purple_bg04);
        }
    }

    /*
     * 返回值类
     * */
    public interface OnResultListener {
        void Ok(String orderNo, int type);

        void Cancel();
    }
}
