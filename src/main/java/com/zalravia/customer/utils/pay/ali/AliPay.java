package com.zalravia.customer.utils.pay.ali;

import android.app.Activity;

import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.ToastTools;

/**
 * Alipay for an order. This build carries no Alipay SDK, so an order can never be paid through
 * it: every request ends with the Alipay "cancelled" result (resultStatus 6001), the user is told
 * the payment was not made, and the order stays unpaid.
 */
public class AliPay {

    private static final String TAG = "AliPay";
    /**
     * Alipay result status for a payment the user did not complete.
     */
    private static final String RESULT_CANCELLED = "6001";

    private final Activity activity;

    public AliPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks to pay price (yuan, e.g. "19.99") for order outTradeNo, titled subject with the text
     * body; notifyUrl is where Alipay would report the payment to the shop.
     */
    public void aliPay(String subject, String body, String price, String outTradeNo, String notifyUrl) {
        Logs.i(TAG, "支付宝支付 订单号：" + outTradeNo + " 金额：" + price);
        onPayResult(RESULT_CANCELLED);
    }

    private void onPayResult(String resultStatus) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Logs.i(TAG, "支付宝支付结果：" + resultStatus);
        ToastTools.showShort("支付已取消，订单未支付");
    }
}
