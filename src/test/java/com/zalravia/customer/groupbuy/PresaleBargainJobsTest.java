/*
 * Covers presale and bargain. A presale deposit order is placed, and a paid deposit's balance is
 * later paid on the same order. A friend's cut lowers a bargain's price, and the order then takes
 * that price. presale and bargain build a page for an id and wait for its data, fromHome reaches a
 * page through its card on the home screen, and price reads a number out of a label.
 * payFromBalance pays a checkout from the balance and is also used by the other group-buy tests.
 * The bargain test logs in a second user to cut through the server API, then restores the first
 * user's ticket.
 */
package com.zalravia.customer.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.google.gson.JsonObject;
import com.zalravia.customer.activity.AllOrderActivity1;
import com.zalravia.customer.activity.BarginActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.activity.PresaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

/** Presale (deposit, then the balance) and bargain (cuts lower the price), from the pages goPresale / goBargin open. */
@RunWith(RobolectricTestRunner.class)
public class PresaleBargainJobsTest extends AppTest {

    /**
     * Returns the page only after its reserved count shows 已预订, which is the sign that its details
     * arrived.
     */
    static PresaleActivity presale(String id) {
        Intent intent = new Intent().putExtra(PresaleActivity.presaleId_TAG, id);
        PresaleActivity page = Robolectric.buildActivity(PresaleActivity.class, intent).setup().get();
        TextView reserved = page.findViewById(R.id.tv_presale_reserve);
        waitFor("the presale", () -> reserved.getText().toString().startsWith("已预订"));
        return page;
    }

    /**
     * Always opens bargain 1201 and returns it once the current price is shown.
     */
    static BarginActivity bargain() {
        Intent intent = new Intent().putExtra(BarginActivity.barginId_TAG, "1201");
        BarginActivity page = Robolectric.buildActivity(BarginActivity.class, intent).setup().get();
        TextView now = page.findViewById(R.id.tv_now_pirce);
        waitFor("the bargain", () -> now.getText().toString().startsWith("当前价"));
        return page;
    }

    /** The page that the home page's activity card (the one showing button and name) opens. */
    static <A extends Activity> A fromHome(String button, String name, Class<A> type) {
        // The flag is stored before MainActivity is built, as it is in AnchorTest's home-page
        // test.
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only rows the lists have already bound as children are searched, and a row must contain
        // both the button text and the name as whole texts. The search returns null, so the wait
        // repeats, until the card appears.
        View card = waitFor("the home card of " + name, () -> {
            for (RecyclerView rv : GroupBuyJobsTest.lists(main.getWindow().getDecorView())) {
                for (int i = 0; i < rv.getChildCount(); i++) {
                    if (texts(rv.getChildAt(i)).containsAll(Arrays.asList(button, name))) {
                        return rv.getChildAt(i);
                    }
                }
            }
            return null;
        });
        card.performClick();
        // next turns the activity that the home page started into a built page of the expected
        // type.
        return next(main, type);
    }

    /**
     * Drops everything but digits and dots before parsing. For example, "当前价 ¥159.00" becomes
     * "159.00", which parses to 159.0. A text with no digits throws NumberFormatException.
     */
    static double price(TextView view) {
        return Double.parseDouble(view.getText().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void aDepositOrderIsPlacedAndThePageThenAsksToPayIt() {
        logIn();
        PresaleActivity page = fromHome("去预定", "智利进口车厘子 JJ级 新鲜水果", PresaleActivity.class);
        TextView go = page.findViewById(R.id.tv_go_presale);
        waitFor("the presale", () -> go.getText().length() > 0);
        // The button shows the deposit of 20 once the presale has loaded.
        assertEquals("支付定金 ¥20", go.getText().toString());
        // As on the seckill page, the first tap opens the purchase panel and the second, after
        // idling the looper, submits the deposit order.
        go.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_alert_presale_buy).getVisibility());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        go.performClick();
        Intent pay = waitFor("the order payment", () -> Shadows.shadowOf(page).getNextStartedActivity());
        assertTrue(pay.getStringExtra("ORDER_NO").length() > 0);

        // Presale 1101 is the one reached through the home card, reloaded after its deposit order
        // was placed.
        PresaleActivity again = presale("1101");
        assertEquals("已预订", ((TextView) again.findViewById(R.id.tv_go_presale)).getText().toString());
        TextView payDeposit = again.findViewById(R.id.btn_final_payment);
        assertEquals(View.VISIBLE, payDeposit.getVisibility());
        // With an unpaid deposit, the main button shows 已预订 and the second button asks for the
        // deposit to be paid.
        assertEquals("去支付定金", payDeposit.getText().toString());
    }

    /** Pays the order shown on the checkout page from the balance; returns the order list it opens. */
    static Intent payFromBalance(Intent checkout) {
        OrderForGoodsActivity1 order = Robolectric.buildActivity(OrderForGoodsActivity1.class, checkout).setup().get();
        ViewGroup pays = order.findViewById(R.id.ll_add_pay);
        // The pay types are added as child rows once the checkout's options arrive.
        waitFor("the pay types", () -> pays.getChildCount() > 0);
        for (int i = 0; i < pays.getChildCount(); i++) {
            // Every row whose first text starts with the balance option is clicked. get(0) throws
            // if a row has no text.
            if (texts(pays.getChildAt(i)).get(0).startsWith("余额支付")) {
                pays.getChildAt(i).performClick();
            }
        }
        order.findViewById(R.id.tv_pay).performClick();
        // Returns the Intent that the page starts after a successful payment.
        return waitFor("the paid order", () -> Shadows.shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void theBalanceOfAPaidDepositIsPaidInTheBalanceStage() {
        // The shop's first user paid the deposit of presale 1102, whose balance stage is open now.
        logIn("13800138000");
        PresaleActivity page = presale("1102");
        TextView payRest = page.findViewById(R.id.btn_final_payment);
        // A paid deposit in an open balance stage shows the button for paying the rest.
        assertEquals("支付尾款", payRest.getText().toString());
        payRest.performClick();
        Intent checkout = waitFor("the order payment", () -> Shadows.shadowOf(page).getNextStartedActivity());
        // The checkout carries the existing deposit order's number, so the balance is paid on that
        // order rather than on a new one.
        assertEquals("20261211093012000019004", checkout.getStringExtra("ORDER_NO"));
        // After paying, the app opens the order list.
        assertEquals(AllOrderActivity1.class.getName(), payFromBalance(checkout).getComponent().getClassName());
        // Once the balance is paid, a reloaded page hides the pay-the-rest button.
        assertEquals(View.GONE, presale("1102").findViewById(R.id.btn_final_payment).getVisibility());
    }

    @Test
    public void aFriendsCutLowersThePriceThatTheOrderTakes() {
        logIn();
        // The sharer's UID and ticket are saved now because the second logIn replaces both.
        String sharer = SharedPreferenceUtil.getInfoFromShared("UID");
        String ticket = Constant.ticket;
        BarginActivity page = fromHome("去砍价", "云南勐海普洱熟茶饼 357g", BarginActivity.class);
        // The button reads 我要砍价 only after the bargain has loaded and before this user has cut.
        waitFor("the bargain", () -> ((TextView) page.findViewById(R.id.btn_color)).getText().toString().equals("我要砍价"));
        page.findViewById(R.id.btn_color).performClick();
        TextView cut = page.findViewById(R.id.tv_self_kan_num);
        waitFor("the first cut", () -> cut.getText().toString().startsWith("您已砍掉"));
        // A freshly built page reads the price after the user's own cut.
        double first = price(bargain().findViewById(R.id.tv_now_pirce));

        // A friend cuts on the shared page (its QR code names the bargain and the sharer).
        logIn();
        // The help URL is bargin_first with new_firstblood replaced by help, and err_code 0 marks
        // success.
        JsonObject help = post(ServiceUrlManager.bargin_first.replace("new_firstblood", "help"), "bargain_id", "1201", "share_uid", sharer);
        assertEquals(help.toString(), 0, help.get("err_code").getAsInt());
        // Restoring the first user's ticket makes the next page load as the sharer.
        Constant.ticket = ticket;
        BarginActivity again = bargain();
        double now = price(again.findViewById(R.id.tv_now_pirce));
        // The friend's cut must lower the price, the price must not go below 129.0, and the price
        // after the first cut must already be under 199.0.
        assertTrue(first + " -> " + now, now < first && now >= 129.0 && first < 199.0);
        assertEquals("已有1位好友帮砍", ((TextView) again.findViewById(R.id.tv_kan_num)).getText().toString());
        // btn_gray buys at the current price and starts checkout.
        again.findViewById(R.id.btn_gray).performClick();
        Intent pay = waitFor("the order payment", () -> Shadows.shadowOf(again).getNextStartedActivity());
        OrderForGoodsActivity1 order = Robolectric.buildActivity(OrderForGoodsActivity1.class, pay).setup().get();
        View shown = order.getWindow().getDecorView();
        // The order must show the cut price with two decimals, for example 151.3 as "151.30",
        // matched as one whole text.
        waitFor("the order at the cut price", () -> texts(shown).contains(String.format("%.2f", now)));
    }
}
