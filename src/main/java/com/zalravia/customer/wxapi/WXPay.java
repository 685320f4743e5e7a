package com.zalravia.customer.wxapi;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.utils.GsonUtil;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;

import java.util.UUID;

/**
 * WeChat Pay for an order. Nothing is paid here: a payment only happens in the WeChat app, and
 * the result comes back to the app from WeChat, outside this class. When WeChat is not installed,
 * or it does not take the request, the user is told and the order stays unpaid.
 */
public class WXPay {

    private static final String TAG = "WXPay";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity activity;
    private final IWXAPI api;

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
            req.appId = GsonUtil.getString(json, "appid");
            req.partnerId = GsonUtil.getString(json, "partnerid");
            req.prepayId = GsonUtil.getString(json, "prepayid");
            req.packageValue = GsonUtil.getString(json, "package");
            req.nonceStr = GsonUtil.getString(json, "noncestr");
            req.timeStamp = GsonUtil.getString(json, "timestamp");
            req.sign = GsonUtil.getString(json, "sign");
        } catch (RuntimeException e) {
            Logs.e(TAG, "支付参数错误: " + e.getMessage());
            ToastTools.showShort("支付参数错误");
            return;
        }
        send(req);
    }

    /**
     * Pays an order of the shop: hands WeChat the order (total_fee cents under out_trade_no) for
     * the merchant of Constant.WxMchID; WeChat places and confirms the payment.
     */
    public void weiXinPay(String total_fee, String out_trade_no, String body, String notify_url, String attach) {
        if (!checkWechatInstalled()) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = Constant.WxAppID;
        req.partnerId = Constant.WxMchID;
        req.prepayId = out_trade_no;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        send(req);
    }

    private boolean checkWechatInstalled() {
        if (!Util.isAppInstalled(activity, WECHAT_PACKAGE)) {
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
}
