/*
 * Tests orders end to end: Shop helpers create an order in a given state on the server, a
 * user-centre order button opens AllOrderActivity1 on the matching pager page, and each test
 * follows the order through its detail, actions and parcels. The static helpers find a pager
 * fragment by class, wait for its texts, tap a view of the first row and confirm MyDialog3
 * prompts, with settleAndTap idling the main looper before each tap. The old order list, detail
 * and review screens get tests of their own, and QR codes are read back from their bitmaps with
 * ZXing under native graphics.
 */
package com.zalravia.customer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.AllOrderActivity;
import com.zalravia.customer.activity.AllOrderActivity1;
import com.zalravia.customer.activity.AllOrderPlActivity;
import com.zalravia.customer.activity.OrderDetailsActivity;
import com.zalravia.customer.activity.OrderOrGoodsWlcxActivity;
import com.zalravia.customer.activity.AllOrderPlActivity1;
import com.zalravia.customer.activity.OrderDetailsActivity1;
import com.zalravia.customer.activity.OrderDetailsWlxxActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.cart.CartTest;
import com.zalravia.customer.entity.ShoppingCartVo1;
import com.zalravia.customer.fragment.UserCenterFragment1;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.fragment.myOrder.OrderFragment;
import com.zalravia.customer.fragment.myOrder.OrderFragment1;
import com.zalravia.customer.fragment.myOrder.OrderFragment2;
import com.zalravia.customer.utils.alert.AlertDialogAvatar;
import com.zalravia.customer.utils.alert.AlertDialogQrCode;
import com.zalravia.customer.fragment.myOrder.OrderFragment3;
import com.zalravia.customer.fragment.myOrder.OrderFragment4;
import com.zalravia.customer.utils.alert.EditDialog1;
import com.willy.ratingbar.ScaleRatingBar;
import com.zalravia.customer.utils.alert.MyDialog1;
import com.zalravia.customer.utils.alert.MyDialog3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Orders: the lists by status from the user centre, an order's detail, its actions and its parcels. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTest {

    /** The user centre's page of my orders, opened by one of its order buttons. */
    static AllOrderActivity1 openOrders(int button) {
        // Hosts a bare user centre, presses the given button and returns the orders screen it
        // starts, so the button picks the tab the list opens on.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment before the lookup on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment1()).commitNow();
        host.findViewById(button).performClick();
        return next(host, AllOrderActivity1.class);
    }

    /** The shown texts of the pager's page of that class, once they hold want. */
    static List<String> page(AllOrderActivity1 orders, Class<? extends Fragment> type, String want) {
        // The fragment is looked up anew on each try, since the pager may create it after the wait
        // begins.
        return waitFor(want, () -> {
            List<String> shown = texts(fragment(orders, type).getView());
            return shown.contains(want) ? shown : null;
        });
    }

    /**
     * The first fragment of that class among the screen's fragments, or null when there is none;
     * unlike the coupon helper, it does not wait for a view.
     */
    static Fragment fragment(AllOrderActivity1 orders, Class<? extends Fragment> type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** Clicks a view of a list's first row. */
    static void clickRow(View list, int viewId) {
        // The wait only holds until rv has a child; then the given view of the first child is
        // clicked.
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor("a row", () -> rv.getChildCount() > 0);
        rv.getChildAt(0).findViewById(viewId).performClick();
    }

    /** The first photo slot (the add button) of a screen's rv_pic, once it shows. */
    static View photoSlot(Activity screen) {
        RecyclerView pics = screen.findViewById(R.id.rv_pic);
        // Waits for the first child of rv_pic, then returns its iv_pj view.
        return waitFor("the photo slot", () -> pics.getChildAt(0)).findViewById(R.id.iv_pj);
    }

    /** Clicks a view once the clicks before it are done (ButterKnife takes one click per main-loop turn). */
    static void settleAndTap(View view) {
        // Idling before the tap, not after, finishes the work of any earlier click so this one is
        // not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Confirms the shown MyDialog3 that asks title. */
    static void confirm(String title) {
        // Only a MyDialog3 that is still showing counts, so an earlier dismissed dialog is not
        // picked up again.
        Dialog dialog = waitFor(title, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MyDialog3 && d.isShowing() ? d : null;
        });
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(title));
        // The ok tap goes through settleAndTap so it is taken even straight after the click that
        // opened the dialog.
        settleAndTap(dialog.findViewById(R.id.bt_ok));
    }

    /**
     * Of an unpaid and a paid order only the unpaid one is on the unpaid page; its pay button
     * opens the checkout for that order at 77.90, and cancelling it empties the page.
     */
    @Test
    public void unpaidOrdersAreListedPaidAtCheckoutOrCancelled() throws Exception {
        String phone = logIn();
        String unpaidNo = Shop.unpaidOrder();
        Shop.paidOrder(phone);
        AllOrderActivity1 orders = openOrders(R.id.btn_daifukuan);
        List<String> unpaid = page(orders, OrderFragment1.class, "待付款");
        assertFalse(unpaid.contains("待发货"));
        assertTrue(unpaid.contains("付款"));

        clickRow(fragment(orders, OrderFragment1.class).getView(), R.id.tv_pay);
        OrderForGoodsActivity1 checkout = next(orders, OrderForGoodsActivity1.class);
        assertEquals(unpaidNo, checkout.getIntent().getStringExtra("ORDER_NO"));
        waitFor("the checkout's total", () -> texts(checkout.getWindow().getDecorView()).toString().contains("77.90"));

        // Waits before the second tap on the list, as the pickup test does.
        Thread.sleep(600);
        clickRow(fragment(orders, OrderFragment1.class).getView(), R.id.tv_cancel);
        // Cancelling asks in a MyDialog3 first; only after it is confirmed does the page report no
        // unpaid orders.
        confirm("确认取消订单？");
        page(orders, OrderFragment1.class, "还没有待付款订单");
    }

    /** Taps a tab, then a second of frames: the pager slides to its page and drops the pages out of reach. */
    static void slideTo(Activity screen, View tab) {
        tap(tab);
        // 60 frames of 17 ms idle the main looper for 1020 ms in all; drawing the decor view on
        // each frame lets the pager advance its scroll, which ViewPager does while drawing.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            screen.getWindow().getDecorView().draw(new Canvas());
        }
    }

    @Test
    public void theOrderListSwitchesBetweenItsTabs() {
        logIn();
        AllOrderActivity1 orders = openOrders(R.id.btn_daifukuan);
        page(orders, OrderFragment1.class, "还没有待付款订单");
        // The tab strip sits three parents above tv_name; child 4 is the fifth tab, whose page is
        // OrderFragment4, and child 0 is the first, OrderFragment.
        ViewGroup tabs = (ViewGroup) orders.findViewById(R.id.tv_name).getParent().getParent().getParent();
        slideTo(orders, tabs.getChildAt(4));
        page(orders, OrderFragment4.class, "还没有已收货订单");
        slideTo(orders, tabs.getChildAt(0));
        page(orders, OrderFragment.class, "还没有任何订单");
    }

    /**
     * A shipped order opened from the list shows its number in the detail and its parcel with the
     * waybill "SF" plus the order number, then is received, completed and deleted in turn, each
     * after a confirm dialog; deleting closes the detail and empties the to-receive page.
     */
    @Test
    public void aShippedOrderIsTrackedReceivedCompletedAndDeleted() {
        String phone = logIn();
        String orderNo = Shop.shippedOrder(phone);
        AllOrderActivity1 orders = openOrders(R.id.btn_yifahuo);
        page(orders, OrderFragment3.class, "已发货");
        // Tapping the first row's product list opens that order's detail.
        clickRow(fragment(orders, OrderFragment3.class).getView(), R.id.rv_product_list);
        OrderDetailsActivity1 detail = next(orders, OrderDetailsActivity1.class);
        View shown = detail.getWindow().getDecorView();
        waitFor("the order number", () -> texts(shown).contains(orderNo));

        settleAndTap(detail.findViewById(R.id.tv_wlxx));
        OrderDetailsWlxxActivity parcels = next(detail, OrderDetailsWlxxActivity.class);
        List<String> tracking = waitFor("the tracking", () -> {
            List<String> t = texts(parcels.getWindow().getDecorView());
            return t.contains("运单号：SF" + orderNo) ? t : null;
        });
        // The carrier line is checked once the waybill has shown.
        assertTrue(tracking.contains("物流公司：顺丰速运"));

        settleAndTap(detail.findViewById(R.id.tv_qrsh));
        confirm("确认订单收货？");
        waitFor("received", () -> texts(shown).contains("已收货"));
        settleAndTap(detail.findViewById(R.id.tv_yywc));
        confirm("确认订单完成？");
        waitFor("completed", () -> texts(shown).contains("交易完成"));
        settleAndTap(detail.findViewById(R.id.tv_scdd));
        confirm("确认删除订单？");
        waitFor("the detail closed", detail::isFinishing);
        page(orders, OrderFragment3.class, "还没有待收货订单");
    }

    /**
     * An order made shipped, then received and completed on the server, is reviewed from the
     * completed page: the form refuses an empty text, then takes text, four stars and an album
     * photo, and the server's review list for product 106 holds the text and an uploaded file
     * path.
     */
    @Test
    public void aCompletedOrderIsReviewedWithStarsAndText() throws Exception {
        String phone = logIn();
        String orderNo = Shop.shippedOrder(phone);
        Shop.call("order", "receive", "order_no", orderNo);
        Shop.call("order", "complete", "order_no", orderNo);
        AllOrderActivity1 orders = openOrders(R.id.btn_yiwancheng);
        page(orders, OrderFragment4.class, "交易完成");
        clickRow(fragment(orders, OrderFragment4.class).getView(), R.id.tv_pj);
        AllOrderPlActivity1 review = next(orders, AllOrderPlActivity1.class);
        View shown = review.getWindow().getDecorView();
        waitFor("the review form", () -> texts(shown).contains("五常稻花香大米 5kg 当季新米"));
        settleAndTap(review.findViewById(R.id.tv_pj));
        // Submitting before any text is written gives the prompt for review content.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        settleAndTap(review.findViewById(R.id.tv_msg));
        // The text is typed into EditDialog1's own field and kept by its ok button.
        EditDialog1 edit = (EditDialog1) waitFor("the text box", () -> ShadowDialog.getLatestDialog() instanceof EditDialog1 ? ShadowDialog.getLatestDialog() : null);
        edit.adapter_shopping_cart_quantity_text.setText("米很香，包装结实");
        settleAndTap(edit.findViewById(R.id.bt_ok));
        ((ScaleRatingBar) review.findViewById(R.id.rb_pj)).setRating(4);
        // Shop.photoInAlbum runs before the album option is chosen below, so the album holds a
        // picture when it is picked.
        Shop.photoInAlbum();
        Thread.sleep(600);
        settleAndTap(photoSlot(review));
        settleAndTap(shown(AlertDialogAvatar.class).findViewById(R.id.alert_dialog_avatar_02));
        waitFor("the photo sent", () -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(600);
        settleAndTap(review.findViewById(R.id.tv_pj));
        // "查看评价" appears once the review is saved, and the written text is then shown on the
        // screen.
        waitFor("the review shown", () -> texts(shown).contains("查看评价"));
        assertTrue(texts(shown).contains("米很香，包装结实"));

        String reviews = Shop.call("comment", "comment_list", "data_id", "106");
        // "/upload/" in the list shows the photo's path was sent with the review.
        assertTrue(reviews, reviews.contains("米很香，包装结实") && reviews.contains("/upload/"));
    }

    /** The text of the QR code an image view shows, once its picture has come. */
    static String qrText(ImageView view) {
        // Only a BitmapDrawable whose bitmap is wider than 100 pixels is taken, so the wait lasts
        // until the QR picture has been set.
        Bitmap bitmap = waitFor("the QR picture", () -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 100 ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null);
        // One ARGB int per pixel, width times height of them, copied row by row with the width as
        // stride, the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // HybridBinarizer turns the grey levels into black and white for QRCodeReader; any
            // decode failure is rethrown as an AssertionError so the test fails with its cause.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Native graphics mode gives the QR bitmaps real drawn pixels to decode. A pickup order's code
     * decodes to the order number both in the list dialog and in the detail; the detail copies the
     * number, calls the phone passed to pickupOrder once CALL_PHONE is granted, and its store name
     * opens MainActivity.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickupOrderShowsItsCodeAndDialsItsPhone() throws InterruptedException {
        String phone = logIn();
        String orderNo = Shop.pickupOrder(phone);
        AllOrderActivity1 orders = openOrders(R.id.btn_daifahuo);
        page(orders, OrderFragment2.class, "待发货");
        clickRow(fragment(orders, OrderFragment2.class).getView(), R.id.iv_qr);
        assertEquals(orderNo, qrText(shown(AlertDialogQrCode.class).findViewById(R.id.iv_hxcode)));

        Thread.sleep(600); // the list takes no second tap within half a second
        clickRow(fragment(orders, OrderFragment2.class).getView(), R.id.rv_product_list);
        OrderDetailsActivity1 detail = next(orders, OrderDetailsActivity1.class);
        List<String> shown = waitFor("the pickup code", () -> {
            List<String> t = texts(detail.getWindow().getDecorView());
            return t.contains("待核销") ? t : null;
        });
        // The pickup line joins the mode tag, the store name and the full address as one text.
        assertTrue(shown.toString(), shown.contains("【门店自提】南山科技园店 广东省深圳市南山区科技园南路18号臻选大厦1楼"));
        assertEquals(orderNo, qrText(detail.findViewById(R.id.iv_qrcode)));

        settleAndTap(detail.findViewById(R.id.iv_no_copy));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button leaves the order number as the clipboard's first item.
        assertEquals(orderNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        settleAndTap(detail.findViewById(R.id.tv_ziti3));
        Intent call = shadowOf(detail).getNextStartedActivity();
        // With the permission granted the tap calls at once with ACTION_CALL instead of opening
        // the dialler.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
        settleAndTap(detail.findViewById(R.id.tv_store_name));
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An unpaid order switched to store pickup at checkout loses its postage and, paid from a
     * balance of 100, shows in the list with a QR button whose code decodes to the order number.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickupOrderPaidAtCheckoutShowsItsCodeInTheList() {
        String phone = logIn();
        String orderNo = Shop.unpaidOrder();
        Shop.call("seller", "recharge", "phone", phone, "money", "100");
        AllOrderActivity1 orders = openOrders(R.id.btn_daifukuan);
        page(orders, OrderFragment1.class, "待付款");
        clickRow(fragment(orders, OrderFragment1.class).getView(), R.id.tv_pay);
        OrderForGoodsActivity1 checkout = next(orders, OrderForGoodsActivity1.class);
        waitFor("the checkout with postage", () -> texts(checkout.getWindow().getDecorView()).contains("77.90"));
        settleAndTap(checkout.findViewById(R.id.activity_order_or_goods_zt));
        // Choosing pickup is confirmed in a MyDialog1; then the pickup address shows.
        settleAndTap(shown(MyDialog1.class).findViewById(R.id.bt_ok));
        waitFor("the pickup point", () -> checkout.findViewById(R.id.ll_ziti_address).getVisibility() == View.VISIBLE);
        // The total is only required to differ from 77.90, the figure that included postage.
        waitFor("the pickup's total, free of postage", () -> !texts(checkout.getWindow().getDecorView()).contains("77.90"));
        settleAndTap(checkout.findViewById(R.id.tv_pay));

        // Paying opens a new orders screen, which is awaited from the checkout.
        AllOrderActivity1 paid = next(checkout, AllOrderActivity1.class);
        page(paid, OrderFragment.class, "待发货");
        RecyclerView rv = fragment(paid, OrderFragment.class).getView().findViewById(R.id.rv);
        // The QR button must be visible on the first row before it is clicked.
        assertEquals(View.VISIBLE, waitFor("a row", () -> rv.getChildAt(0)).findViewById(R.id.iv_qr).getVisibility());
        clickRow(fragment(paid, OrderFragment.class).getView(), R.id.iv_qr);
        assertEquals(orderNo, qrText(shown(AlertDialogQrCode.class).findViewById(R.id.iv_hxcode)));
    }

    /** The view of a list's first row, once the list shows one. */
    static View firstRow(ListView list) {
        // A row exists only when the adapter holds more than its header and footer items; with one
        // header and no footer, a count of 2 means one order, read from child 1.
        return waitFor("a row", () -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()
                ? list.getChildAt(list.getHeaderViewsCount()) : null);
    }

    /**
     * In the old list a shipped order's second button reads "确认收货"; confirming shows the fourth
     * button, which opens the old review screen, and the review written there reaches the server's
     * list for product 106.
     */
    @Test
    public void theOldOrderListConfirmsReceiptAndTheOldReviewIsWritten() {
        String phone = logIn();
        Shop.shippedOrder(phone);
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class).setup().get();
        ListView all = orders.findViewById(R.id.view_all_order_qb_list);
        TextView confirm = firstRow(all).findViewById(R.id.adapter_all_order_btn2);
        assertEquals("确认收货", confirm.getText().toString());
        confirm.performClick();
        // firstRow is called again inside the wait, since the list may rebuild its rows after the
        // receipt.
        waitFor("received", () -> firstRow(all).findViewById(R.id.adapter_all_order_btn4).getVisibility() == View.VISIBLE);
        firstRow(all).findViewById(R.id.adapter_all_order_btn4).performClick();

        AllOrderPlActivity review = next(orders, AllOrderPlActivity.class);
        // The supplier gives null until the form's text box exists.
        EditText text = waitFor("the review form", () -> (EditText) review.findViewById(R.id.adapter_all_order_pl_et_pl));
        text.setText("老版评价：米粒饱满");
        review.findViewById(R.id.activity_all_order_sqth_btn_fbpl).performClick();
        waitFor("the review shown", () -> texts(review.getWindow().getDecorView()).contains("老版评价：米粒饱满"));
        String reviews = Shop.call("comment", "comment_list", "data_id", "106");
        assertTrue(reviews, reviews.contains("老版评价：米粒饱满"));
    }

    /**
     * The old detail's logistics button fills lv_logistics; clicking its first parcel opens the
     * lookup screen, whose trace shows a pickup entry and the waybill.
     */
    @Test
    public void theOldOrderDetailLooksUpItsParcel() {
        String phone = logIn();
        String orderNo = Shop.shippedOrder(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("ORDER_NO", orderNo);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitFor("the old detail", () -> texts(detail.getWindow().getDecorView()).contains("已发货"));
        detail.findViewById(R.id.btn_look_logistics).performClick();
        ListView parcels = detail.findViewById(R.id.lv_logistics);
        // performItemClick takes the row's view, its position counted with the headers, and an id
        // of 0.
        parcels.performItemClick(firstRow(parcels), parcels.getHeaderViewsCount(), 0);
        OrderOrGoodsWlcxActivity lookup = next(detail, OrderOrGoodsWlcxActivity.class);
        List<String> shown = waitFor("the trace", () -> {
            List<String> t = texts(lookup.getWindow().getDecorView());
            return t.toString().contains("已揽收") ? t : null;
        });
        assertTrue(shown.toString(), shown.contains("运单号：SF" + orderNo));
    }

    /**
     * The old detail of a shipped order shows a visible "确认收货" button that, once tapped, turns the
     * order to received.
     */
    @Test
    public void theOldOrderDetailOffersToConfirmAShippedOrder() {
        String phone = logIn();
        String orderNo = Shop.shippedOrder(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("ORDER_NO", orderNo);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitFor("the old detail", () -> texts(detail.getWindow().getDecorView()).contains("已发货"));
        TextView confirm = detail.findViewById(R.id.btn_order_details_status1);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("确认收货", confirm.getText().toString());
        settleAndTap(confirm);
        waitFor("received", () -> texts(detail.getWindow().getDecorView()).contains("已收货"));
    }

    /**
     * A received two-product order bought from the cart is reviewed in the old screen; both rows
     * get text, but only the first row's button is pressed, so only the first text is sent.
     */
    @Test
    public void theOldReviewSendsEachProductsOwnText() {
        String phone = logIn();
        CartTest.addToCart("112", "", 1);
        CartTest.addToCart("105", "", 1);
        List<ShoppingCartVo1.ShoppingCartItemChildVo1> lines = CartTest.cartLines();
        // cart_id[] is given twice, once per cart line, so one order holds both products.
        String orderNo = Shop.call("cart", "cartPay", "cart_id[]", lines.get(0).getPigcms_id(), "cart_id[]", lines.get(1).getPigcms_id());
        Shop.call("address", "save", "name", "王小明", "tel", phone, "province_txt", "广东省", "city_txt", "深圳市", "area_txt", "南山区",
                "address", "科技园南路18号", "is_default", "1");
        Shop.call("seller", "recharge", "phone", phone, "money", "300");
        Shop.call("user_order", "payOrder", "order_no", orderNo, "payType", "balance");
        Shop.call("seller", "send", "order_no", orderNo, "express_company", "顺丰速运", "express_no", "SF" + orderNo);
        Shop.call("order", "receive", "order_no", orderNo);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllOrderPlActivity.class).putExtra("ORDER_ID", Shop.orderId(orderNo));
        AllOrderPlActivity review = Robolectric.buildActivity(AllOrderPlActivity.class, intent).setup().get();
        ViewGroup rows = review.findViewById(R.id.activity_all_order_ly_all);
        waitFor("two review rows", () -> rows.getChildCount() == 2);
        // Each text ends with the phone from logIn, so the search below can tell this test's
        // reviews apart in the product lists.
        String first = "第一件好评" + phone;
        String second = "第二件好评" + phone;
        ((EditText) rows.getChildAt(0).findViewById(R.id.adapter_all_order_pl_et_pl)).setText(first);
        ((EditText) rows.getChildAt(1).findViewById(R.id.adapter_all_order_pl_et_pl)).setText(second);
        // A photo's camera and crop are handed the file as a content Uri (a file:// Uri is refused
        // on Android 7 and later).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first row's photo slot opens the avatar dialog; its first option is the camera,
        // answered with an empty result and followed by a crop that must also get a content Uri.
        rows.getChildAt(0).findViewById(R.id.adapter_all_order_pl_img_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_avatar_01).performClick();
        Intent camera = shadowOf(review).getNextStartedActivity();
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        shadowOf(review).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals("content", shadowOf(review).getNextStartedActivity().getData().getScheme());
        rows.getChildAt(0).findViewById(R.id.activity_all_order_sqth_btn_fbpl).performClick();
        String reviews = waitFor("the review sent", () -> {
            // Reviews of both products are fetched and joined, as either may carry the sent text.
            String both = Shop.call("comment", "comment_list", "data_id", "112") + Shop.call("comment", "comment_list", "data_id", "105");
            return both.contains(phone) ? both : null;
        });
        assertTrue(reviews, reviews.contains(first));
        // The second row's text must not reach the server, since its own button was never pressed.
        assertFalse(reviews, reviews.contains(second));
    }
}
