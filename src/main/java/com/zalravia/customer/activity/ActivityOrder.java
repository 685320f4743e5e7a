package com.zalravia.customer.activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.utils.GsonUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;

/**
 * The order of an activity page (seckill_order, presale_add, bargain_saveorder): 0 or 1010 opens
 * the order payment page with the order number in err_msg.
 */
abstract class ActivityOrder extends ActivityRequest {

    ActivityOrder(BABaseActivity page, String url) {
        super(page, url);
    }

    /**
     * The order is placed; the payment page opens next.
     */
    void placed() {
    }

    @Override
    boolean answered(String code, JsonObject json, String result) {
        if (!code.equals("0") && !code.equals("1010")) {
            return false;
        }
        String orderNo = orderNo(json.get("err_msg"));
        if (Validators.isNotEmpty(orderNo)) {
            placed();
            new Display(page).goOrderPay(orderNo);
        } else {
            ToastTools.showShort("没有获取到订单号");
        }
        return true;
    }

    /**
     * The order number of an order reply: err_msg itself when it is a string (quotes removed), or
     * its order_no when it is an object.
     */
    private static String orderNo(JsonElement msg) {
        if (msg == null || msg.isJsonNull()) {
            return "";
        }
        if (msg.isJsonObject()) {
            return GsonUtil.getString(msg.getAsJsonObject(), "order_no");
        }
        return msg.isJsonPrimitive() ? msg.getAsString().replaceAll("\"", "") : "";
    }
}
