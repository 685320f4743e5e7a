package com.zalravia.customer.order;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravia.customer.constants.Constant;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * What the orders, returns and coupons tests need made before a job starts: the logged-in user's
 * orders, paid from a balance the seller tops up and shipped by the seller (the shop's back office).
 */
public final class Shop {

    private Shop() {
    }

    /** Posts to the server stand-in as the logged-in user; returns err_msg, failing on another err_code. */
    public static String call(String c, String a, String... keyValues) {
        JsonObject reply = post(c, a, keyValues);
        if (reply.get("err_code").getAsInt() != 0) {
            throw new AssertionError(c + "/" + a + ": " + reply);
        }
        return reply.get("err_msg").isJsonPrimitive() ? reply.get("err_msg").getAsString() : reply.get("err_msg").toString();
    }

    static JsonObject post(String c, String a, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder("ticket=" + Constant.ticket + "&store_id=" + Constant.StoreId);
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            URL url = new URL(System.getProperty("shop.server") + "/app.php?c=" + c + "&a=" + a);
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    read.write(buffer, 0, n);
                }
            }
            return new JsonParser().parse(read.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A new unpaid order of one bag of rice (product 106); returns its order number. */
    static String unpaidOrder() {
        return call("user_order", "createOrder", "product_id", "106", "quantity", "1", "is_add_cart", "0");
    }

    /** A new order of the user (phone) paid from the balance; returns its order number. */
    static String paidOrder(String phone) {
        String orderNo = unpaidOrder();
        call("address", "save", "name", "王小明", "tel", phone, "province_txt", "广东省", "city_txt", "深圳市", "area_txt", "南山区",
                "address", "科技园南路18号", "is_default", "1");
        call("seller", "recharge", "phone", phone, "money", "100");
        call("user_order", "payOrder", "order_no", orderNo, "payType", "balance");
        return orderNo;
    }

    /** A new order paid from the balance, to be picked up at the seller's branch by the user; returns its order number. */
    static String pickupOrder(String phone) {
        String orderNo = unpaidOrder();
        call("seller", "recharge", "phone", phone, "money", "100");
        call("user_order", "payOrder", "order_no", orderNo, "payType", "balance", "shipping_method", "selffetch",
                "address_user", "王小明", "address_tel", phone, "selffetch_time", "2026-12-20 10:00");
        return orderNo;
    }

    /** A paid order the seller shipped with waybill SF + the order number; returns its order number. */
    static String shippedOrder(String phone) {
        String orderNo = paidOrder(phone);
        call("seller", "send", "order_no", orderNo, "express_company", "顺丰速运", "express_no", "SF" + orderNo);
        return orderNo;
    }

    /** Puts a photo in the device's album (the shared Pictures folder), where the photo pickers take it from. */
    static void photoInAlbum() {
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(album, "IMG_" + System.nanoTime() + ".png"))) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4Y2yMFTEMLQkACspMgdVP2G4AAAAASUVORK5CYII="));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The order id of one of the user's orders. */
    static String orderId(String orderNo) {
        JsonObject list = post("user_order", "getUserOrder", "status", "0").getAsJsonObject("err_msg");
        for (com.google.gson.JsonElement row : list.getAsJsonArray("order_list")) {
            if (orderNo.equals(row.getAsJsonObject().get("order_no").getAsString())) {
                return row.getAsJsonObject().get("order_id").getAsString();
            }
        }
        throw new AssertionError("no order " + orderNo);
    }
}
