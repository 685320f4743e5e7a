package com.zalravia.customer.utils.pay.ali;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zalravia.customer.activity.AllOrderActivity1;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.ToastTools;

import java.util.Map;

/**
 * Alipay for an order: hands the order to the Alipay SDK off the main thread and acts on its result
 * on the main thread. 9000 is paid (the order list opens); anything else leaves the order unpaid and
 * the user is told Alipay's message. The order string goes unsigned: the app holds no Alipay key.
 */
public class AliPay {

    private static final String TAG = "AliPay";
    /**
     * Alipay result status for a paid order.
     */
    private static final String RESULT_PAID = "9000";

    private final Activity activity;

    public AliPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks to pay price (yuan, e.g. "19.99") for order outTradeNo, titled subject with the text
     * body; notifyUrl is where Alipay reports the payment to the shop.
     */
    public void aliPay(String subject, String body, String price, String outTradeNo, String notifyUrl) {
        Logs.i(TAG, "支付宝支付 订单号：" + outTradeNo + " 金额：" + price);
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(() -> onPayResult(result.get("resultStatus"), result.get("memo")));
            }
        }).start();
    }

    private void onPayResult(String resultStatus, String memo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Logs.i(TAG, "支付宝支付结果：" + resultStatus);
        if (RESULT_PAID.equals(resultStatus)) {
            ToastTools.showShort("支付成功");
            EventBusUtil.sendEvent("refresh");
            Intent intent = new Intent(activity, AllOrderActivity1.class);
            intent.putExtra("CURR_POSITION", 0);
            activity.startActivity(intent);
        } else {
            ToastTools.showShort((TextUtils.isEmpty(memo) ? "支付未完成" : memo) + "，订单未支付");
        }
    }
}
