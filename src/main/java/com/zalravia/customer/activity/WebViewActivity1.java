/*
 * Shows a web page in a WebView under a title bar. initGui appends the stored UID to the WebView
 * user agent. initAction wires a NativePlugin, exposed to page scripts as "SysClientJs", plus
 * WebViewManage and the chrome and view clients. initData reads the "URL" and "TITLE" extras, adds
 * the ticket parameter and loads the page. Page titles update the header and are cached by URL in
 * Constant.url_title; the back button and back key walk WebView history before leaving, and
 * onDestroy clears and destroys the WebView.
 */
package com.zalravia.customer.activity;

import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class WebViewActivity1 extends BABaseActivity implements WebViewManage.WebViewManageListener {
    private static final String TAG = "WebViewActivity1";
    String URL;
    @BindView(R.id.topView)
    View topView;
    /**
     * 头部布局
     */
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.iv_title)
    TextView iv_title;
    /**
     * 显示H5的地方
     */
    @BindView(R.id.activity_webview_wv)
    WebView webview;
    private WebViewManage webViewManage;
    private String webUrl;
    private NativePlugin nativPlugin;

    @Override
    protected void initGui() {
        // Passing false keeps the top bar visible and sizes topView to the status bar height.
        hasTop(false);
        WebSettings webSettings = webview.getSettings();
        String userAgentString = webSettings.getUserAgentString();
        StringBuilder sb = new StringBuilder();
        sb.append(userAgentString);
        // The user agent gains ";;android,uid=" plus the stored UID with double quotes removed; a
        // stored value "\"42\"" yields ";;android,uid=42".
        sb.append(";;android,uid=");
        // If reading or stripping the UID throws, the exception is only printed and the user agent
        // still gets the marker with no id after it.
        try {
            sb.append(SharedPreferenceUtil.getInfoFromShared("UID").replaceAll("\"", ""));
            Log.e(TAG, ";;android,uid=: " + SharedPreferenceUtil.getInfoFromShared("UID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setUserAgentString(sb.toString());
    }

    @Override
    protected void initAction() {
        nativPlugin = new NativePlugin(activity, webview, display);
        webViewManage = new WebViewManage(activity, webview, nativPlugin, webview_title_text);
        // Page JavaScript reaches nativPlugin through the global name SysClientJs.
        webViewManage.addJavascriptInterface(nativPlugin, "SysClientJs");

        webview.setWebChromeClient(new MyWebChromeClient());
        MyWebViewClient myWebViewClient = new MyWebViewClient(activity, webview, display);
        webview.setWebViewClient(myWebViewClient);
    }

    @Override
    protected void initData() {
        webUrl = getIntent().getStringExtra("URL");
        iv_title.setText(getIntent().getStringExtra("TITLE"));

        // Only a non-empty URL gets the ticket and is loaded; otherwise a placeholder text is
        // written into the page.
        if (Validators.isNotEmpty(webUrl)) {
            // The ticket joins any existing query: "a.html" becomes "a.html?ticket=T" and
            // "a.html?x=1" becomes "a.html?x=1&ticket=T", where T is Constant.ticket.
            if (webUrl.contains("?")) {
                webUrl += "&ticket=" + Constant.ticket;
            } else {
                webUrl += "?ticket=" + Constant.ticket;
            }
            // 日志中不输出 ticket 的值
            Log.e(TAG, "webUrl:" + webUrl.substring(0, webUrl.lastIndexOf("ticket=") + "ticket=".length()));
            webview.loadUrl(webUrl);
        } else {
            // A javascript: URL replaces the current body with the text "无数据" instead of
            // navigating.
            webview.loadUrl("javascript:document.body.innerHTML=\"" + "无数据" + "\"");
        }
    }

    /**
     * Routes geolocation prompts to WebViewManage and copies usable page titles into the header.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            WebViewManage.askGeolocation(WebViewActivity1.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Blank titles and titles starting with "http" are ignored, so a URL is never shown as
            // the header text.
            if (!StringTools.isBlank(title) && !title.startsWith("http")) {
                iv_title.setText(title);
                // Records the title under the page's current URL so other code can look it up
                // later.
                Constant.url_title.put(view.getUrl(), title);
            }
            Log.e(TAG, "MyWebChromeClient中执行onReceivedTitle方法:" + view.getUrl());
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.e(TAG, "MyWebChromeClient中执行onJsAlert方法" + url);
            Log.e(TAG, "MyWebChromeClient中message" + message);
            Log.e(TAG, "MyWebChromeClient中JsResult" + result.toString());
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Time in milliseconds of the last click that doubleClick accepted.
     */
    public long lastTime = 0;

    /**
     * 防止多次点击
     */
    @Override
    public boolean doubleClick() {
        long currentTime = System.currentTimeMillis();
        // A call under 50 ms after the last accepted one is reported as a repeat and lastTime
        // stays put; accepted at 1000, a call at 1030 returns true and one at 1060 returns false.
        if (currentTime - lastTime < 50) {
            return true;
        }
        lastTime = System.currentTimeMillis();
        return false;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Steps back through page history first and leaves the activity only when there is
                // none.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; both branches return true, so the base class never
        // handles it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                onBackPressed();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClickErrorConfirm(int flag, String msg) {
        // Shows the error text, then closes the activity.
        ToastTools.showShort(msg);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setMyTransparent(final View view) {
        // Does nothing when the view is null or Constant.canTransparent is false.
        if (view != null && Constant.canTransparent) {
            // The posted block runs after pending UI work, once the view is attached and the
            // window's visible frame can be read.
            view.post(new Runnable() {
                @Override
                public void run() {
                    Rect frame = new Rect();
                    view.getWindowVisibleDisplayFrame(frame);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The visible frame's top is the space taken by the status bar, so topView
                    // becomes exactly that tall.
                    int statusBarHeight = frame.top; // status height
                    layoutParams.height = statusBarHeight;
                    view.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.clearCache(true);
            webview.clearHistory();
            webview.clearFormData();
            webview.destroy();
            // Runs after destroy so the static reference cleared below no longer keeps this
            // WebView reachable.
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
            // Any of the three caught exceptions is swallowed, so where
            // android.webkit.BrowserFrame or the field is absent this does nothing.
            sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
            if (sConfigCallback != null) {
                sConfigCallback.setAccessible(true);
                // The field is static, so the receiver is null and its value is set to null.
                sConfigCallback.set(null, null);
            }
        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException ignored) {
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_webview1;
    }

    /**
     * True hides the top bar and its spacer; false shows both and resizes the spacer to the status
     * bar height.
     */
    public void hasTop(boolean pageHasTop) {
        if (pageHasTop) {
            rl_top.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
        } else {
            setMyTransparent(topView);
            rl_top.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
        }
    }
}
