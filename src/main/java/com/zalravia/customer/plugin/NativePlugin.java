/*
 * Exposes native actions to page JavaScript in a WebView: a waiting panel, payment through WXPay,
 * opening product details, back navigation and toggling the top bar. Each bridge method logs or
 * checks its input, then posts the real work to the activity's UI thread with runOnUiThread, since
 * JavaScript interface calls arrive on a background thread and views may only be touched on the UI
 * thread. The activity, WebView and Display are fixed at construction; the waiting dialog is the
 * only state created later.
 */
package com.zalravia.customer.plugin;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.WebViewActivity1;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.WaitingDialog;
import com.zalravia.customer.wxapi.WXPay;

/**
 * 向页面注入native对象
 */
public class NativePlugin extends BABasePlugin {

    public static final String NAME = "SysClientJs";
    /**
     * Created lazily by the first showWaitPanel and reused afterwards; only touched inside
     * UI-thread runnables.
     */
    private WaitingDialog dialog;
    private WebView webView;
    private Activity activity;

    /**
     * May be null, in which case goProduct does nothing.
     */
    private Display display;

    public NativePlugin(Activity activity, WebView webView, Display display) {
        this.activity = activity;
        this.display = display;
        this.webView = webView;
    }

    /*
     * 开启等待层
     */
    @JavascriptInterface
    public synchronized void showWaitPanel() {

        Logs.i("TAG", "showWaitPanel开启等待层");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This check runs later on the UI thread, not under the method's lock, so the
                // first call builds one dialog that later calls reuse.
                if (null == dialog) {
                    dialog = new WaitingDialog(activity, R.style.WaitingDialogStyle);
                    // The back key can cancel the panel, but touches outside it cannot.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                }
                dialog.show();
            }
        });
    }

    /*
     * 关闭等待层
     */
    @JavascriptInterface
    public synchronized void hideWaitPanel() {

        Logs.i("TAG", "hideWaitPanel等待层关闭");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tolerates a hide before any show, or a repeated hide.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 微信支付
     *
     */
    @JavascriptInterface
    public synchronized void weiXinPay(final String jsonStr) {

        Logs.i("TAG", "页面调取weiXinPay：" + jsonStr);

        //微信支付
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new WXPay is built for each request and receives the page's raw JSON
                    // string.
                    WXPay wxPay = new WXPay(activity);

                    wxPay.weiXinPay(jsonStr);
                }
            });
        }
    }

    /*
     * 跳转到商品详情
     */
    @JavascriptInterface
    public synchronized void goProduct(final String productId, final String productName) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (display != null) {
                    display.goProDetail(productId, productName, "");
                }
            }
        });
    }

    /**
     * webview返回
     */
    @JavascriptInterface
    public synchronized void navigateBack() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null && activity != null) {
                    // Steps back through the WebView's own history first; only when none remains
                    // does the activity handle back, which may close it.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {

                        activity.onBackPressed();
                    }
                }
            }
        });
    }


    /**
     * 页面是否有顶部栏
     */
    @JavascriptInterface
    public synchronized void hasTop(final boolean isHas) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a WebViewActivity1 host reacts; any other activity ignores the call.
                if (null != activity && activity instanceof WebViewActivity1) {
                    ((WebViewActivity1) activity).hasTop(isHas);
                }
            }
        });
    }
}
