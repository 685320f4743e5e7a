/* Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask, not to be had): hands an order to Alipay and
 * answers its result. Alipay is not to be had here, so nothing is ever paid: every payment answers
 * resultStatus 6001, a payment the user did not complete. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays orderInfo (blocks; call it off the main thread); answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
