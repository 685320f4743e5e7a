/*
 * Turns taps on links inside a web page into native app navigation, and replaces failed or
 * certificate-rejected page loads. shouldOverrideUrlLoading checks the URL against substrings in a
 * fixed order, and only the first branch that matches runs. A match either starts the order screen
 * with an id taken from the URL, calls a Display navigation method, or opens the dialer. The
 * activity and Display given to the constructor are used for every navigation.
 */
package com.zalravia.customer.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;

import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.controller.Display;

public class MyWebViewClient extends WebViewClient {

    private Activity activity;
    private Display display;
    private WebView webview;

    public MyWebViewClient(Activity activity, WebView webView, Display display) {
        this.activity = activity;
        this.webview = webView;
        this.display = display;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load for any certificate error, so such pages are never shown.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The javascript: URL overwrites the current document body with a fixed message instead of
        // the WebView's default error page.
        String errorHtml = "javascript:document.body.innerHTML=\"" + "网络繁忙,请稍后再试" + "\"";
        view.loadUrl(errorHtml);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("overrideUrlLoading", ": " + url);
        String orderId;
        int idIndex = url.indexOf("?id=");
        Log.e("用户单击超连接", url);
        // Because the branches are chained with else-if, a URL containing several of these
        // substrings is handled by the earliest one only.
        if (url.contains("pay.php")) {
            if (idIndex != -1) {
                // Skips the four characters of "?id=" and takes the order id up to the next '&'
                // or the end of the URL.
                orderId = url.substring(idIndex + 4, Display.paramEnd(url, idIndex + 4));//订单id
            } else {
                // Without "?id=" the order screen still opens, with an empty order number.
                orderId = "";
            }
            Intent intent = new Intent(activity, OrderForGoodsActivity1.class);
            intent.putExtra("ORDER_NO", orderId);
            intent.putExtra("STATUS", "0");
            intent.putExtra("WEB", "1");
            activity.startActivity(intent);

        } else if (url.contains("c=product&a=index")) {
            // If "&id=" is absent, indexOf returns -1, so the id is read starting at index 3.
            int productIdS = url.indexOf("&id=");
            // The product id is the text between "&id=" and the next '&' or the end of the URL,
            // e.g. "&id=12&store_id=3" gives "12".
            String productId = url.substring(productIdS + 4, Display.paramEnd(url, productIdS + 4));//商品id
            display.goProDetail(productId, "商品", "");

        } else if (url.contains("equity") || url.contains("membersDetails.php")) {
            display.goVIP();

        } else if (url.contains("new_user.php")) {
            display.goNewEnjoy();

        } else if (url.contains("ucenter.php") || url.contains("mymembershipCard")) {
            display.goUserCenter();

        } else if (url.contains("shoppingCat/index")) {
            display.goShoppingCart();

        } else if (url.contains("home.php") || url.contains("shopHome")) {
            display.goHomePage();
        } else if (url.startsWith("tel:")) {
            String mobile = url.substring(url.lastIndexOf("/")+1);
            Log.e("mobile----------->",mobile);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse(mobile);
            intent.setData(data);
            //打开拨号界面
            activity.startActivity(intent);
            //判断是否有权限
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            // Returning true tells the WebView that this URL is handled here and must not be
            // loaded.
            return true;
        }
        // Every branch except tel: ends here, so the WebView also goes on to load the URL after
        // the native screen is started.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
