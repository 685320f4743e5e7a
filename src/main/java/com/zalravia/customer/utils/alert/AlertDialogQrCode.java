/*
 * Full-screen dialog that shows an image loaded by Glide from a string source. A close icon
 * reports Cancel when a listener is set. setCode can be called any time after construction,
 * because the constructor has already found iv_hxcode.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;

public class AlertDialogQrCode extends Dialog implements View.OnClickListener {

    private ImageView iv_close;
    private OnResultListener mListener;
    private Context context;
    private ImageView iv_hxcode;

    public interface OnResultListener {
        void Cancel();
    }

    public AlertDialogQrCode(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    public void setCode(String s) {
        // The placeholder and the error image are both ic_empty, so a failed or missing source
        // looks the same as one that is still loading.
        Glide.with(context).load(s).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(iv_hxcode);
    }

    private void init() {
        setContentView(R.layout.layout_dialpg_hxcode);
        iv_close = findViewById(R.id.iv_close_hx);
        iv_hxcode = findViewById(R.id.iv_hxcode);
        iv_close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_hx:
                if (mListener != null)
                    mListener.Cancel();
                break;
            default:
                break;
        }
    }

    public void setOnResultListener(OnResultListener l) {
        mListener = l;
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), once the window is up, and sizes the window to the
        // display's full pixel width and height. For example, a 1080 by 2340 screen gives lp.width
        // 1080 and lp.height 2340.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = context.getResources().getDisplayMetrics().heightPixels;
        getWindow().setAttributes(lp);
    }
}
