/*
 * Both buttons are wired to this dialog itself in the constructor, and onClick routes each click
 * by view id to the listener's Ok or Cancel. The setters change the title, message and button
 * labels after construction. setOnlyOk switches between a one-button and a two-button look and can
 * be called again to switch back. A listener may be set at any time; clicks that come before it is
 * set are dropped.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalravia.customer.R;

/**
 * Confirm dialog with a title, a message and OK / cancel buttons (or OK alone). Neither button
 * dismisses it; each only reports to the listener, so closing is the listener's job.
 */
public class MyDialog extends Dialog implements View.OnClickListener {

    private View view_line;
    private Button bt_cancel;
    private Button bt_ok;
    private TextView tv_content;
    private TextView tv_title;
    private OnResultListener mListener;

    public MyDialog(Context context, int theme) {
        super(context, theme);
        // Runs in the constructor, so every view field is bound before any setter can reach it.
        init();
    }

    private void init() {
        // The title-and-message confirm layout, shared with MyDialog3.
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
        // Without a listener a click does nothing at all, and the dialog stays open.
        if (mListener == null) {
            return;
        }
        // Branches on the clicked view's id, so each button reaches its own callback; any other id
        // falls through untouched.
        switch (view.getId()) {
            case R.id.bt_cancel://取消键的点击事件
                mListener.Cancel();
                break;
            case R.id.bt_ok://确定键的点击事件
                mListener.Ok();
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
     * 设置标题显示
     */
    public void setTextTitle(String content) {
        tv_title.setText(content);
    }

    /**
     * 设置内容显示
     */
    public void setTextContent(String content) {
        tv_content.setText(content);
    }

    /*
     * 设置取消键的内容
     * */
    public void setButtonContent(String content) {
        // Sets the label of the cancel button; the OK button's label is set by setButtonOk.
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
        // true hides the cancel button and the divider and gives OK the bg05 background; false
        // shows both again and restores bg04.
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
        void Ok();

        void Cancel();
    }
}
