package com.zalravia.customer.wxapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * WeChat Pay for an order. Nothing is paid here: a payment only happens in the WeChat app, and
 * the result comes back to the app from WeChat, outside this class. When WeChat is not installed,
 * or it does not take the request, the user is told and the order stays unpaid.
 */
public class WXPay {

    private static final String TAG = "WXPay";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    private final Activity activity;
    private final IWXAPI api;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WXPay(Activity activity) {
        this.activity = activity;
        this.api = WXAPIFactory.createWXAPI(activity, Constant.WxAppID, false);
    }

    /**
     * Pays a prepay order made by the web page, given as its JSON: appid, partnerid, prepayid,
     * package, noncestr, timestamp and sign.
     */
    public void weiXinPay(String jsonStr) {
        if (!checkWechatInstalled()) {
            return;
        }
        PayReq req = new PayReq();
        try {
            JsonObject json = new JsonParser().parse(jsonStr).getAsJsonObject();
            req.appId = getString(json, "appid");
            req.partnerId = getString(json, "partnerid");
            req.prepayId = getString(json, "prepayid");
            req.packageValue = getString(json, "package");
            req.nonceStr = getString(json, "noncestr");
            req.timeStamp = getString(json, "timestamp");
            req.sign = getString(json, "sign");
        } catch (RuntimeException e) {
            Logs.e(TAG, "支付参数错误: " + e.getMessage());
            ToastTools.showShort("支付参数错误");
            return;
        }
        send(req);
    }

    /**
     * Pays an order of the shop: places the WeChat prepay order (unified order, trade type APP)
     * for total_fee cents under out_trade_no, then hands the signed request to WeChat.
     */
    public void weiXinPay(final String total_fee, final String out_trade_no, final String body, final String notify_url, final String attach) {
        if (!checkWechatInstalled()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PayReq req = createPayReq(total_fee, out_trade_no, body, notify_url, attach);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (req == null) {
                            ToastTools.showShort("微信支付下单失败，订单未支付");
                        } else {
                            send(req);
                        }
                    }
                });
            }
        }).start();
    }

    private boolean checkWechatInstalled() {
        if (!Util.uninstallSoftware(activity, WECHAT_PACKAGE)) {
            ToastTools.showShort("您没有安装微信，订单未支付");
            return false;
        }
        return true;
    }

    private void send(PayReq req) {
        if (!api.sendReq(req)) {
            ToastTools.showShort("微信支付未能发起，订单未支付");
        }
    }

    /**
     * Runs the unified order and signs the app request for its prepay_id. Null on any failure.
     */
    private PayReq createPayReq(String totalFee, String outTradeNo, String body, String notifyUrl, String attach) {
        try {
            SortedMap<String, String> order = new TreeMap<String, String>();
            order.put("appid", Constant.WxAppID);
            order.put("mch_id", Constant.WxMchID);
            order.put("nonce_str", nonce());
            order.put("body", body);
            order.put("attach", attach);
            order.put("out_trade_no", outTradeNo);
            order.put("total_fee", totalFee);
            order.put("spbill_create_ip", "127.0.0.1");
            order.put("notify_url", notifyUrl);
            order.put("trade_type", "APP");
            order.put("sign", sign(order));

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(UNIFIED_ORDER_URL)
                    .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), toXml(order)))
                    .build();
            Response response = client.newCall(request).execute();
            String xml;
            try {
                xml = response.body() == null ? "" : response.body().string();
            } finally {
                response.close();
            }
            Map<String, String> result = parseXml(xml);
            if (!"SUCCESS".equals(result.get("return_code")) || !"SUCCESS".equals(result.get("result_code"))
                    || result.get("prepay_id") == null) {
                Logs.e(TAG, "统一下单失败: " + result.get("return_msg") + " " + result.get("err_code_des"));
                return null;
            }

            PayReq req = new PayReq();
            req.appId = Constant.WxAppID;
            req.partnerId = Constant.WxMchID;
            req.prepayId = result.get("prepay_id");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = nonce();
            req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            SortedMap<String, String> signParams = new TreeMap<String, String>();
            signParams.put("appid", req.appId);
            signParams.put("noncestr", req.nonceStr);
            signParams.put("package", req.packageValue);
            signParams.put("partnerid", req.partnerId);
            signParams.put("prepayid", req.prepayId);
            signParams.put("timestamp", req.timeStamp);
            req.sign = sign(signParams);
            return req;
        } catch (Exception e) {
            Logs.e(TAG, "统一下单失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * WeChat Pay MD5 signature: the non-empty params sorted by name as k=v joined by '&', then
     * "&key=" and the merchant API key, MD5 in upper-case hex.
     */
    private static String sign(SortedMap<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null && entry.getValue().length() > 0 && !"sign".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(Constant.WxAppPrivate);
        byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String toXml(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            sb.append('<').append(entry.getKey()).append("><![CDATA[")
                    .append(value.replace("]]>", "]]]]><![CDATA[>"))
                    .append("]]></").append(entry.getKey()).append('>');
        }
        return sb.append("</xml>").toString();
    }

    private static Map<String, String> parseXml(String xml) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        int event = parser.getEventType();
        String name = null;
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                name = parser.getName();
            } else if ((event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) && name != null && !"xml".equals(name)) {
                map.put(name, parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                name = null;
            }
            event = parser.nextToken();
        }
        return map;
    }

    private static String getString(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
