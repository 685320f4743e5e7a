package com.zalravia.customer.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.plugin.NativePlugin;
import com.zalravia.customer.utils.NetUtils;
import com.zalravia.customer.utils.alert.MyDialog;

/**
 * Prepares a WebView for the shop's H5 pages: settings for scripts and storage, the page title
 * shown in titleView (when the host gives one) and a check that the device is online. When it is
 * not, a notice is shown and, once confirmed, the host (if it is a WebViewManageListener) is told
 * through onClickErrorConfirm.
 */
public class WebViewManage {

    /**
     * Flag passed to onClickErrorConfirm when the device has no network.
     */
    public static final int ERROR_NO_NETWORK = 1;

    /**
     * Asks the user whether origin may read the location, and answers callback with the choice
     * (a cancelled dialog refuses). Nothing is remembered.
     */
    public static void askGeolocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    private final Activity activity;
    private final WebView webView;
    private final NativePlugin nativePlugin;
    private final TextView titleView;

    public WebViewManage(Activity activity, WebView webView, NativePlugin nativePlugin, TextView titleView) {
        this.activity = activity;
        this.webView = webView;
        this.nativePlugin = nativePlugin;
        this.titleView = titleView;
        initSettings();
        if (!NetUtils.isConnected(activity)) {
            showError(ERROR_NO_NETWORK, "网络连接不可用，请检查网络设置");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages served over https may still load http images of the shop.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleView != null && title != null && !title.startsWith("http")) {
                    titleView.setText(title);
                }
            }
        });
    }

    /**
     * Makes obj's @JavascriptInterface methods callable from the page's scripts as window.name.
     */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object obj, String name) {
        webView.addJavascriptInterface(obj, name);
    }

    private void showError(final int flag, final String msg) {
        if (activity.isFinishing()) {
            return;
        }
        final MyDialog dialog = new MyDialog(activity, R.style.MyDialog);
        dialog.setTextTitle(activity.getString(R.string.dialog_wenxintishi));
        dialog.setTextContent(msg);
        dialog.setOnlyOk(true);
        dialog.setCancelable(false);
        dialog.setOnResultListener(new MyDialog.OnResultListener() {
            @Override
            public void Ok() {
                dialog.dismiss();
                if (nativePlugin != null) {
                    // A wait panel the page had opened would otherwise stay up.
                    nativePlugin.hideWaitPanel();
                }
                if (activity instanceof WebViewManageListener) {
                    ((WebViewManageListener) activity).onClickErrorConfirm(flag, msg);
                }
            }

            @Override
            public void Cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Implemented by the host activity to learn that the user confirmed an error notice.
     */
    public interface WebViewManageListener {
        void onClickErrorConfirm(int flag, String msg);
    }
}
