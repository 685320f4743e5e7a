package com.zalravia.customer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zalravia.customer.application.MyApplication;

/**
 * Toasts shown with the application context, so they can be raised from any screen, adapter or
 * controller. Calls made off the main thread are posted to it.
 */
public class ToastTools {

    /**
     * Message for a store that still cannot be found after the 30001 retries.
     */
    public static final String Error30001 = "店铺信息获取失败，请稍后重试";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a failed request's error: its message, or a general network notice when it has none.
     */
    public static void showShort(Exception e) {
        String msg = e == null ? null : e.getMessage();
        showShort(msg == null || msg.length() == 0 ? "网络请求失败，请稍后重试" : msg);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showError30001() {
        showShort(Error30001);
    }

    private static void show(final String msg, final int duration) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeText(msg, duration);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    makeText(msg, duration);
                }
            });
        }
    }

    private static void makeText(String msg, int duration) {
        Context context = MyApplication.getInstance();
        if (context == null) {
            // Before the application has started there is nothing to show the toast with.
            Log.w("ToastTools", msg);
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
