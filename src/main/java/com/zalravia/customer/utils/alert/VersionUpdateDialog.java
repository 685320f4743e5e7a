/*
 * Shows an app update prompt that fills the screen, with a list of update notes, an update button
 * and a close icon. Each constructor passes its arguments on to Dialog and runs init, which binds
 * the views and gives the RecyclerView a vertical LinearLayoutManager. setTextContent puts the
 * notes into a VersionUpdateAdapter1, setTextUpdate shows or hides the notes together with their
 * heading, and setPercent rewrites the update button's label during a download. Taps on the two
 * buttons reach the OnResultListener as Ok or Cancel, and the dialog does not close itself.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.adapter.VersionUpdateAdapter1;

public class VersionUpdateDialog extends Dialog implements View.OnClickListener {


    private ImageView bt_cancel;
    private TextView bt_ok;
    private RecyclerView rv_content;
    private OnResultListener mListener;
    private Context context;
    private TextView tv_update;

    public VersionUpdateDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public VersionUpdateDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }
    public VersionUpdateDialog(Context context, int theme,boolean full) {
        super(context, theme);
        this.context = context;
        init();
    }

    public VersionUpdateDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        this.context = context;
        init();
    }

    @Override
    public void show() {
        super.show();

        Display dsp = getWindow().getWindowManager().getDefaultDisplay(); //得到屏幕的宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dsp.getWidth();
        lp.height = dsp.getHeight();
        getWindow().setAttributes(lp);
    }
    /**
     * percent goes into the label as given, with no clamping. For example, 42 gives a label ending
     * in "(42%)".
     */
    public void setPercent(int percent){
        setButtonOk("下载中("+percent+"%)");
    }
    private void init() {
        setContentView(R.layout.dialog_versionupdate);
        bt_cancel = (ImageView) this.findViewById(R.id.bt_cancel);
        tv_update = (TextView) this.findViewById(R.id.tv_update);
        bt_ok = (TextView) this.findViewById(R.id.bt_ok);
        rv_content = (RecyclerView) this.findViewById(R.id.rv_content);
        // A RecyclerView lays out no rows without a layout manager, so one is set here before
        // setTextContent installs an adapter.
        rv_content.setLayoutManager(new LinearLayoutManager(context));
        bt_cancel.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // setOnResultListener must have been called before a tap, or the call throws
        // NullPointerException.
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
     * 设置内容显示
     */
    public void setTextContent(String content) {
        // Each call installs a new adapter, so the earlier notes are replaced, not added to.
        rv_content.setAdapter(new VersionUpdateAdapter1(context, content));
    }

    /**
     * 是否显示 更新内容
     */
    public void setTextUpdate(boolean show) {
        if (show) {
            tv_update.setVisibility(View.VISIBLE);
            rv_content.setVisibility(View.VISIBLE);
        } else {
            tv_update.setVisibility(View.GONE);
            rv_content.setVisibility(View.GONE);
        }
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
        // With the close icon hidden, the update button is the only control in this layout that
        // reaches the listener.
        if (flag) {
            bt_cancel.setVisibility(View.GONE);
        } else {
            bt_cancel.setVisibility(View.VISIBLE);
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
