/*
 * Hosts a WebView for the URL passed in the intent, with a native JavaScript bridge and a title
 * that can come from the page. initGui appends ";;android,uid=" and the stored UID to the user
 * agent. initAction sets the title bar, registers NativePlugin as a JavaScript interface and
 * installs the chrome and view clients. initData appends the login ticket and loads the URL. Back
 * presses walk the page history before closing, and onDestroy clears and destroys the WebView.
 */
package com.zalravia.customer.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.plugin.NativePlugin;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.webview.MyWebViewClient;
import com.zalravia.customer.webview.WebViewManage;

import java.lang.reflect.Field;

/**
 * 网页页面。调用方传入 "URL" 和 "TITLE"，可选 "NEED_REMOVE_TITLE"（网页自带标题栏时隐藏本页标题栏）
 * 和 "NEED_REMOVE_TAIL"（不在链接尾部追加登录 ticket）。
 */
public class WebViewActivity extends BABaseActivity implements WebViewManage.WebViewManageListener {
    private static final String TAG = "WebViewActivity";

    /**
     * 显示H5的地方
     */
    private WebView webview;
    private WebViewManage webViewManage;
    private NativePlugin nativPlugin;
    private String webUrl;
    private String title;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initGui() {
        webview = findViewById(R.id.activity_webview_wv);
        WebSettings webSettings = webview.getSettings();
        StringBuilder sb = new StringBuilder();
        sb.append(webSettings.getUserAgentString());
        sb.append(";;android,uid=");
        // Double quotes are stripped from the stored UID before it goes into the user agent. With
        // no stored UID the marker ends at "uid=".
        String uid = SharedPreferenceUtil.getInfoFromShared("UID");
        if (uid != null) {
            sb.append(uid.replaceAll("\"", ""));
        }
        webSettings.setUserAgentString(sb.toString());
    }

    @Override
    protected void initAction() {
        title = getIntent().getStringExtra("TITLE");
        if (webview_title_text != null) {
            webview_title_text.setText(title == null ? "" : title);
        }
        // 网页自带标题栏时不再显示本页的标题栏
        if (getIntent().getBooleanExtra("NEED_REMOVE_TITLE", false) && webview_title_all != null) {
            webview_title_all.setVisibility(View.GONE);
        }

        // The plugin gets the same activity, WebView and display as the view client, and page
        // scripts reach it under NativePlugin.NAME.
        nativPlugin = new NativePlugin(activity, webview, display);
        webViewManage = new WebViewManage(activity, webview, nativPlugin, webview_title_text);
        webViewManage.addJavascriptInterface(nativPlugin, NativePlugin.NAME);

        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new MyWebViewClient(activity, webview, display));
    }

    @Override
    protected void initData() {
        webUrl = getIntent().getStringExtra("URL");
        if (Validators.isNotEmpty(webUrl)) {
            if (!getIntent().getBooleanExtra("NEED_REMOVE_TAIL", false)) {
                // The separator is chosen so an existing query string is kept: "a?x=1" becomes
                // "a?x=1&ticket=…" and "a" becomes "a?ticket=…".
                if (webUrl.contains("?")) {
                    webUrl += "&ticket=" + Constant.ticket;
                } else {
                    webUrl += "?ticket=" + Constant.ticket;
                }
            }
            // 日志中不输出 ticket 的值
            int at = webUrl.lastIndexOf("ticket=");
            // Everything after the last "ticket=" is cut, so "a?x=1&ticket=…" is logged as
            // "a?x=1&ticket=".
            Log.e(TAG, "webUrl:" + (at == -1 ? webUrl : webUrl.substring(0, at + "ticket=".length())));
            webview.loadUrl(webUrl);
        } else {
            // With no URL, a javascript: URL replaces the page body with the text 无数据.
            webview.loadUrl("javascript:document.body.innerHTML=\"" + "无数据" + "\"");
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // askGeolocation receives the origin and callback first, and the default
            // implementation runs afterwards.
            WebViewManage.askGeolocation(WebViewActivity.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            super.onReceivedTitle(view, pageTitle);
            // 调用方给了标题就保留，否则用网页标题
            if (StringTools.isBlank(title) && !StringTools.isBlank(pageTitle) && !pageTitle.startsWith("http")
                    && webview_title_text != null) {
                webview_title_text.setText(pageTitle);
                // The page title is also stored in Constant.url_title under the page's current
                // URL.
                Constant.url_title.put(view.getUrl(), pageTitle);
            }
        }
    }

    /**
     * 返回时先回退网页历史，没有历史时关闭页面（标题栏左侧按钮也走这里）。
     */
    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The check uses the event's key code, and every back key is consumed, so the history
        // logic in onBackPressed always runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickErrorConfirm(int flag, String msg) {
        // An error confirmation from WebViewManage shows the message and closes the page.
        ToastTools.showShort(msg);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Cache, history and form data are cleared before destroy, and then the static
            // callback is released. All of this is skipped when no WebView was found.
            webview.clearCache(true);
            webview.clearHistory();
            webview.clearFormData();
            webview.destroy();
            releaseAllWebViewCallback();
        }
        super.onDestroy();
    }

    /**
     * 通过反射清空 BrowserFrame.sConfigCallback
     */
    public void releaseAllWebViewCallback() {
        Field sConfigCallback;
        try {
            // The class and field are looked up by name at run time. If either is absent on the
            // device, the exception is swallowed and nothing else happens.
            sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
            if (sConfigCallback != null) {
                sConfigCallback.setAccessible(true);
                // Setting a static field with a null target clears it for the whole process.
                sConfigCallback.set(null, null);
            }
        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException ignored) {
        }
    }
}
