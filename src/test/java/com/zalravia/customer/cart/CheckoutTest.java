/*
 * Drives the checkout screen OrderForGoodsActivity1 against the test server. Each test logs in and
 * saves an address with post. It then creates a one-product order with buyNow and opens the
 * checkout for that order number with checkout. From there it taps pay types, coupons, address
 * rows or the pickup switch, and reads the server's copy of the order back with order or orderMsg.
 * Asynchronous answers are awaited by polling with waitFor until a text, toast, dialog or started
 * activity appears. buyNow, saveAddress and order are also used by OldCheckoutAndMapTest.
 */
package com.zalravia.customer.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.AllOrderActivity1;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.SwitchAddressActivity;
import com.zalravia.customer.catalogue.ProductDetailTest;
import com.zalravia.customer.utils.alert.AlertDialogCoupon;
import android.widget.ListView;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.utils.alert.EditDialog1;
import com.zalravia.customer.utils.alert.MyDialog1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checkout page: pay (balance pays, WeChat Pay and Alipay stay unpaid), address, self-pickup, seller message. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTest {

    /** A new order of one product, as the SKU sheet's 立即购买 makes it; returns its number. */
    static String buyNow(String productId, String skuId, int num) {
        // The new order number comes back in the reply's err_msg field. The quantity is sent as
        // text, and an empty skuId is passed through for products ordered without a SKU.
        return post(ServiceUrlManager.ADD_ORDER_NEW, "product_id", productId, "quantity", String.valueOf(num),
                "sku_id", skuId, "send_other", "0", "is_add_cart", "0").get("err_msg").getAsString();
    }

    /**
     * The address is saved as the default with the fixed phone 13912345678. The checkout shows it
     * as the name, a full-width space, then that phone, which is the exact string several tests
     * look for.
     */
    static void saveAddress(String name) {
        post(ServiceUrlManager.SAVE_ADDRESS, "name", name, "tel", "13912345678", "province", "440000",
                "city", "440300", "area", "440305", "address", "科技园南路1号", "is_default", "1");
    }

    /** The order as the server keeps it (ProductController.getOrderMsg). */
    static JsonObject order(String orderNo) {
        // Tests read status from this object ("1" while unpaid, "2" once balance has paid) and
        // comment, which holds the seller message.
        return orderMsg(orderNo).getAsJsonObject("order");
    }

    static JsonObject orderMsg(String orderNo) {
        // A one-element array lets the anonymous callback hand its result out, since a captured
        // local must be effectively final.
        final JsonObject[] got = new JsonObject[1];
        new ProductController().getOrderMsg(orderNo, new IServiece.IJson() {
            @Override
            public void success(JsonObject object) {
                got[0] = object;
            }

            @Override
            public void faied(String msg) {
                // A failed lookup becomes an AssertionError carrying the server's message.
                throw new AssertionError(msg);
            }
        });
        // waitFor keeps polling while got[0] is still null, then returns the object.
        return waitFor("the order", () -> got[0]);
    }

    static OrderForGoodsActivity1 checkout(String orderNo, String shows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderForGoodsActivity1.class);
        intent.putExtra("ORDER_NO", orderNo);
        // STATUS "0" and an empty live_id are the extras every checkout in these tests opens with.
        intent.putExtra("STATUS", "0");
        intent.putExtra("live_id", "");
        // setup takes the activity through create, start, resume and visible, so its views exist
        // and its order request has been sent.
        OrderForGoodsActivity1 page = Robolectric.buildActivity(OrderForGoodsActivity1.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // shows should be text that appears only once the order has loaded, such as the product
        // name, so the returned page already holds its data.
        waitFor("the checkout showing " + shows, () -> texts(root).contains(shows));
        return page;
    }

    private static void choosePay(OrderForGoodsActivity1 page, String name) {
        ViewGroup pays = page.findViewById(R.id.ll_add_pay);
        for (int i = 0; i < pays.getChildCount(); i++) {
            // Each child of ll_add_pay is one pay row whose first text begins with the pay name.
            // startsWith tolerates extra text after the name in that first text.
            if (texts(pays.getChildAt(i)).get(0).startsWith(name)) {
                tap(pays.getChildAt(i));
                return;
            }
        }
        // Reached only when no row matches, so a renamed pay type fails here with its name.
        throw new AssertionError("no pay type " + name);
    }

    @Test
    public void balancePaysTheOrderAndAShortBalanceLeavesItUnpaid() {
        // The first half uses the default test user, whose balance is too short; the second half
        // uses the seeded user.
        logIn();
        saveAddress("王小二");
        String orderNo = buyNow("103", "", 1);
        OrderForGoodsActivity1 page = checkout(orderNo, "海南贵妃芒 3斤装 中果");
        // The saved default address fills the checkout without any choice by the user.
        assertTrue(texts(page.getWindow().getDecorView()).contains("王小二　13912345678"));
        choosePay(page, "余额支付");
        tap(page.findViewById(R.id.tv_pay));
        MyDialog1 shortDialog = shown(MyDialog1.class);
        // A short balance is answered with a MyDialog1 whose texts include 余额不足, and no payment is
        // made.
        assertTrue(texts(shortDialog.getWindow().getDecorView()).toString().contains("余额不足"));
        // Status "1" means the order is still unpaid after the refused balance payment.
        assertEquals("1", order(orderNo).get("status").getAsString());

        logIn("13800138000"); // the store gives its seeded user a balance of 500
        String paid = buyNow("103", "", 1);
        OrderForGoodsActivity1 seeded = checkout(paid, "海南贵妃芒 3斤装 中果");
        choosePay(seeded, "余额支付");
        tap(seeded.findViewById(R.id.tv_pay));
        // getNextStartedActivity returns null until the paid page starts the order list, so
        // waitFor polls it.
        Intent orders = waitFor("the order list", () -> org.robolectric.Shadows.shadowOf(seeded).getNextStartedActivity());
        assertEquals(AllOrderActivity1.class.getName(), orders.getComponent().getClassName());
        // Status "2" confirms the server recorded the balance payment.
        assertEquals("2", order(paid).get("status").getAsString());
    }

    /**
     * Rows are built with getView(i, null, list) because the ListView is not laid out in the test.
     * The first row whose texts include name is returned, and null keeps waitFor polling until the
     * coupon request has answered.
     */
    private static View couponRow(AlertDialogCoupon dialog, String name) {
        ListView list = dialog.findViewById(R.id.xlv_coupon);
        return waitFor("the coupon " + name, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (row != null && texts(row).contains(name)) {
                    return row;
                }
            }
            return null;
        });
    }

    @Test
    public void aCouponClaimedOnTheProductPageTakesItsMoneyOffAtCheckout() {
        logIn();
        saveAddress("钱八");
        ProductDetailsActivity product = ProductDetailTest.open("101", "佳沛新西兰阳光金果 奇异果 12个装");
        // rl_coupon on the product page opens the store's offers, and tv_coupon_status on a row
        // claims that coupon.
        tap(product.findViewById(R.id.rl_coupon));
        AlertDialogCoupon offers = shown(AlertDialogCoupon.class);
        View offer = couponRow(offers, "新人专享券");
        assertTrue(texts(offer).contains("立即领取"));
        tap(offer.findViewById(R.id.tv_coupon_status));
        waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // Two units of SKU 1011, whose total before any coupon is 178.00.
        String orderNo = buyNow("101", "1011", 2);
        OrderForGoodsActivity1 page = checkout(orderNo, "佳沛新西兰阳光金果 奇异果 12个装");
        View root = page.getWindow().getDecorView();
        assertTrue(texts(root).contains("178.00"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_add_coupon).getVisibility());
        tap(page.findViewById(R.id.ll_add_coupon));
        // The product page's offers dialog is still among the shown dialogs, so the checkout's
        // list is taken to be the showing AlertDialogCoupon that is not offers.
        AlertDialogCoupon choose = waitFor("the checkout's coupons", () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialogCoupon && d.isShowing() && d != offers) {
                    return (AlertDialogCoupon) d;
                }
            }
            return null;
        });
        tap(couponRow(choose, "新人专享券"));
        // 178.00 drops to 168.00, so the claimed coupon takes 10.00 off the order.
        waitFor("the discounted total", () -> texts(root).contains("168.00"));
    }

    @Test
    public void weChatPayReachesWeChatAndLeavesTheOrderUnpaidWithTheSellerMessage() {
        // Robolectric's package manager reports a package as installed only after installPackage.
        android.content.pm.PackageInfo weChatApp = new android.content.pm.PackageInfo();
        weChatApp.packageName = "com.tencent.mm"; // past WXPay's install check, on to the WeChat SDK
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChatApp);
        logIn();
        saveAddress("李四");
        String orderNo = buyNow("105", "", 2);
        OrderForGoodsActivity1 page = checkout(orderNo, "正山小种 武夷红茶 罐装200g");

        tap(page.findViewById(R.id.tv_liuyan));
        EditDialog1 message = shown(EditDialog1.class);
        // The message is typed straight into the dialog's field
        // adapter_shopping_cart_quantity_text.
        message.adapter_shopping_cart_quantity_text.setText("请周末送达");
        tap(message.findViewById(R.id.bt_ok));
        // Confirming with bt_ok copies the message onto the page's tv_liuyan.
        assertEquals("请周末送达", ((TextView) page.findViewById(R.id.tv_liuyan)).getText().toString());

        choosePay(page, "微信支付");
        tap(page.findViewById(R.id.tv_pay));
        // The test expects the page's toast saying WeChat Pay could not be started and the order
        // is unpaid.
        waitFor("WeChat's refusal", () -> "微信支付未能发起，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject o = order(orderNo);
        assertEquals("1", o.get("status").getAsString());
        // The seller message was sent with the order and stored on the server as comment.
        assertEquals("请周末送达", o.get("comment").getAsString());
    }

    @Test
    public void aliPayReachesAlipayAndLeavesTheOrderUnpaid() {
        logIn();
        saveAddress("周七");
        String orderNo = buyNow("105", "", 1);
        OrderForGoodsActivity1 page = checkout(orderNo, "正山小种 武夷红茶 罐装200g");
        choosePay(page, "支付宝");
        tap(page.findViewById(R.id.tv_pay));
        // Alipay's answer is taken as a mid-way cancellation, reported by toast, and the order
        // stays at status "1".
        waitFor("Alipay's answer", () -> "用户中途取消，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", order(orderNo).get("status").getAsString());
    }

    @Test
    public void theAddressChosenInTheListIsTheOrdersAddress() {
        logIn();
        saveAddress("孙九");
        // The second address is saved with is_default "0", so the checkout opens on the first one.
        post(ServiceUrlManager.SAVE_ADDRESS, "name", "吴十", "tel", "13987654321", "province", "440000",
                "city", "440300", "area", "440305", "address", "深南大道9号", "is_default", "0");
        String orderNo = buyNow("110", "", 1);
        OrderForGoodsActivity1 page = checkout(orderNo, "原木抽纸 3层120抽 24包整箱");
        View root = page.getWindow().getDecorView();
        assertTrue(texts(root).contains("孙九　13912345678"));
        tap(page.findViewById(R.id.ll_change_address));
        // next returns the activity the tap started, here the address list.
        SwitchAddressActivity list = next(page, SwitchAddressActivity.class);
        ListView rows = list.findViewById(R.id.activity_switch_address_list);
        // Returns the index of the row showing the second name. Returning null keeps polling until
        // the list has loaded.
        int other = waitFor("the addresses", () -> {
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                if (texts(rows.getAdapter().getView(i, null, rows)).contains("吴十")) {
                    return i;
                }
            }
            return null;
        });
        // Picking the row makes the list set its result and finish.
        rows.performItemClick(null, other, other);
        assertTrue(list.isFinishing());
        // Robolectric does not carry results between activities, so the list's result code and
        // intent are handed to the checkout by receiveResult.
        org.robolectric.Shadows.shadowOf(page).receiveResult(list.getIntent(),
                org.robolectric.Shadows.shadowOf(list).getResultCode(), org.robolectric.Shadows.shadowOf(list).getResultIntent());
        waitFor("the chosen address", () -> texts(root).contains("吴十　13987654321"));

        choosePay(page, "微信支付");
        tap(page.findViewById(R.id.tv_pay));
        // No WeChat package is installed in this test, so the page toasts that WeChat is missing.
        // The order is still submitted with the chosen address.
        waitFor("the order submitted", () -> "您没有安装微信，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // user_address sits beside order in the getOrderMsg reply and holds the address the order
        // will ship to.
        assertEquals("吴十", orderMsg(orderNo).getAsJsonObject("user_address").get("name").getAsString());
    }

    @Test
    public void selfPickupShowsThePickupPointWhichCanBeCalled() {
        logIn();
        saveAddress("赵六");
        String orderNo = buyNow("106", "", 1);
        OrderForGoodsActivity1 page = checkout(orderNo, "五常稻花香大米 5kg 当季新米");
        tap(page.findViewById(R.id.activity_order_or_goods_zt));
        // Switching to self-pickup first asks for confirmation in a MyDialog1.
        tap(shown(MyDialog1.class).findViewById(R.id.bt_ok));
        waitFor("the pickup point", () -> page.findViewById(R.id.ll_ziti_address).getVisibility() == View.VISIBLE);
        TextView pickup = page.findViewById(R.id.tv_ziti_address);
        // The pickup address must be non-empty. The assertion message shows the text if this
        // fails.
        assertTrue(pickup.getText().toString(), pickup.getText().length() > 0);
        // With self-pickup chosen, the row for changing the delivery address is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_change_address).getVisibility());

        // The permission is granted before the tap, so the test expects the call intent to be
        // started directly.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tap(page.findViewById(R.id.tv_ziti3));
        Intent call = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the pickup point's number as a tel: URI.
        assertEquals("tel:0755-86668888", call.getDataString());
    }

    @Test
    public void payingWithoutAnAddressAsksForOne() {
        logIn();
        String orderNo = buyNow("112", "", 1);
        OrderForGoodsActivity1 page = checkout(orderNo, "有机黄小米 2.5kg 月子米");
        // With no address saved, the add-address row shows instead of an address.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_add_address).getVisibility());
        tap(page.findViewById(R.id.tv_pay));
        // The toast is checked without waiting, because the missing address is caught before any
        // request is sent.
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the tap opens the address list.
        Intent pick = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(SwitchAddressActivity.class.getName(), pick.getComponent().getClassName());
    }

    @Test
    public void anAddressPickedAfterPayingWithoutOneLetsTheOrderBePaid() {
        logIn();
        String orderNo = buyNow("107", "", 1);
        OrderForGoodsActivity1 page = checkout(orderNo, "鲁花5S压榨一级花生油 5L");
        tap(page.findViewById(R.id.tv_pay));
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
        // The address is saved only after the pay tap, so the list the tap opened finds exactly
        // one row.
        saveAddress("钱八");
        SwitchAddressActivity list = next(page, SwitchAddressActivity.class);
        ListView rows = list.findViewById(R.id.activity_switch_address_list);
        waitFor("the new address", () -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        org.robolectric.Shadows.shadowOf(page).receiveResult(list.getIntent(),
                org.robolectric.Shadows.shadowOf(list).getResultCode(), org.robolectric.Shadows.shadowOf(list).getResultIntent());
        waitFor("the chosen address", () -> texts(page.getWindow().getDecorView()).contains("钱八　13912345678"));
        // After a pay tap was refused for the missing address, choosing an address must leave the
        // pay button enabled.
        assertTrue("the pay button takes taps again", page.findViewById(R.id.tv_pay).isEnabled());
    }
}
