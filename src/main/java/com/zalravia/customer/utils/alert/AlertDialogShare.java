/*
 * Share sheet with three targets, a cancel text and a backdrop view. A click on a target first
 * checks through Util.isAppInstalled whether the matching package is present. If it is not, a
 * short toast is shown and the method returns without touching the listener; otherwise that
 * target's callback is called. The backdrop and the cancel text both report Cancel. Every
 * constructor keeps the context because the install checks need it.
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
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;

public class AlertDialogShare extends Dialog implements
        android.view.View.OnTouchListener, View.OnClickListener {
    private View alert_dialog_shopping_view;
    private OnResultListener mListener;
    private Context context;
    private LinearLayout ll_weibo, ll_QQkongjian, ll_weixin;
    private TextView tv_cancel;

    public interface OnResultListener {
        void Cancel();

        void weibo();

        void qqKongjian();

        void weixinPengyouquan();
    }

    public AlertDialogShare(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    public AlertDialogShare(Context context, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    public AlertDialogShare(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.alert_dialog_share);
        alert_dialog_shopping_view = findViewById(R.id.alert_dialog_shopping_view);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ll_weibo = (LinearLayout) findViewById(R.id.ll_weibo);
        ll_QQkongjian = (LinearLayout) findViewById(R.id.ll_QQkongjian);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        // The backdrop and the cancel text share one outcome: both reach onClick and report
        // Cancel.
        alert_dialog_shopping_view.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ll_weibo.setOnClickListener(this);
        ll_QQkongjian.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mListener.Cancel();
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_shopping_view:
                mListener.Cancel();
                break;
            case R.id.tv_cancel:
                mListener.Cancel();
                break;
            case R.id.ll_weibo:
                // A false result from Util.isAppInstalled is treated as the target app not
                // being installed.
                boolean bWeibo = Util.isAppInstalled(context,
                        "com.sina.weibo");
                // A missing app ends onClick here, so the listener never hears about the tap.
                if (!bWeibo) {
                    ToastTools.showShort("您没有安装新浪微博");
                    return;
                }
                mListener.weibo();

                break;
            case R.id.ll_QQkongjian:
                // The same install check, this time for the com.qzone package, gates the
                // qqKongjian callback.
                boolean bQQZone = Util.isAppInstalled(context,
                        "com.qzone");
                if (!bQQZone) {
                    ToastTools.showShort("您没有安装QQ空间");
                    return;
                }
                mListener.qqKongjian();

                break;
            case R.id.ll_weixin:
                // The check for com.tencent.mm gates the weixinPengyouquan callback and follows
                // the same toast-and-return path when the package is absent.
                boolean bWx = Util.isAppInstalled(context, "com.tencent.mm");
                if (!bWx) {
                    ToastTools.showShort("您没有安装微信");
                    return;
                }
                mListener.weixinPengyouquan();
                break;
            default:
                break;
        }
    }

    public void setOnResultListener(OnResultListener l) {
        mListener = l;
    }
}
