/*
 * Drives the customer app's group-buy and flash-sale screens under Robolectric and checks the
 * lists, buying a seckill, starting and joining a group-buy, and the invitation poster once a
 * group-buy is paid. Each test builds an activity, waits for its views to fill from the server's
 * replies, and clicks through dialogs. It then reads the Intent the page started and builds the
 * next screen from that Intent itself. startGroupBuy and fund are shared helpers: the first leaves
 * an unpaid group-buy order for the logged-in user, and the second gives a phone an address and a
 * balance so PresaleBargainJobsTest.payFromBalance can settle an order. lists finds a page's
 * visible RecyclerViews where a test has no id for its list.
 */
package com.zalravia.customer.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.activity.MyBookGroupActivity;
import com.zalravia.customer.activity.PinTuanListActivity;
import com.zalravia.customer.activity.SeckillActivity;
import com.zalravia.customer.activity.SharePosterActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.activity.SeckillListActivity;
import com.zalravia.customer.activity.TuanDetail1Activity;
import com.zalravia.customer.activity.TuanDetailActivity;
import com.zalravia.customer.activity.TuanJoinActivity;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.activity.TuanListActivity;
import com.zalravia.customer.activity.TuanSeckillListActivity;
import com.zalravia.customer.utils.alert.AlertDialogShopping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The group-buy and seckill jobs: the lists the home modules open, and buying on a seckill page. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobsTest extends AppTest {

    /** The shown texts of a list, laid out on a phone-sized screen. */
    static List<String> rows(RecyclerView rv) {
        // Forces a measure and layout pass so the adapter's rows are bound as child views before
        // their texts are read or a holder is looked up. The width is exact and the height
        // AT_MOST, so only rows that fit within 1920 pixels are bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return texts(rv);
    }

    @Test
    public void theGroupBuyListShowsTheGroupBuysAndOpensTheProduct() {
        logIn();
        // setup() runs create, start, resume and visible, so the page's load request begins here
        // and the wait below covers its reply.
        PinTuanListActivity list = Robolectric.buildActivity(PinTuanListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // The server holds exactly two group-buys, so any other count keeps the wait from passing.
        waitFor("the group-buys", () -> rv.getAdapter().getItemCount() == 2);
        assertTrue(rows(rv).toString(), rows(rv).toString().contains("赣南脐橙 新鲜采摘 当季现发"));
        // The row click is only recorded, not launched, so the started Intent is read and its
        // product id is checked against the first group-buy's product.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("102", product.getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void theFlashSaleListShowsTodaysSlot() {
        logIn();
        SeckillListActivity list = Robolectric.buildActivity(SeckillListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor("today's flash sales", () -> rv.getAdapter().getItemCount() > 0);
        assertTrue(rows(rv).toString(), rows(rv).toString().contains("海南贵妃芒 3斤装 中果"));
        // This check uses contains on the list, not on its string, so one view's text must equal
        // the remaining-stock label exactly.
        assertTrue(rows(rv).toString(), rows(rv).contains("仅剩38件")); // 50 for the sale, 12 sold
    }

    @Test
    public void aSeckillIsBoughtAndItsStockCounted() {
        logIn();
        Intent intent = new Intent().putExtra(SeckillActivity.skillId_TAG, "501");
        SeckillActivity page = Robolectric.buildActivity(SeckillActivity.class, intent).setup().get();
        TextView sold = page.findViewById(R.id.tv_count);
        // The sold counter gains its 已抢 prefix only once the seckill's details have arrived, so
        // the buy button is tapped after loading.
        waitFor("the seckill", () -> sold.getText().toString().startsWith("已抢"));
        // The first tap only opens the quantity panel, which the next assertion checks.
        page.findViewById(R.id.btn_buy).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_alert_buy2).getVisibility());
        // Runs the main-thread tasks posted by the first tap before the second tap, which submits
        // the order.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_buy).performClick();
        // getNextStartedActivity stays null until the order reply starts checkout, so the wait
        // ends with that Intent.
        Intent pay = waitFor("the order payment", () -> Shadows.shadowOf(page).getNextStartedActivity());
        assertTrue(pay.getStringExtra("ORDER_NO").length() > 0);
        // The checkout page is built from the very Intent the seckill page started, since
        // Robolectric records a start without launching it.
        OrderForGoodsActivity1 order = Robolectric.buildActivity(OrderForGoodsActivity1.class, pay).setup().get();
        View shown = order.getWindow().getDecorView();
        // The order must show the seckill price of 29.90 rather than the product's normal price.
        waitFor("the seckill order at the seckill price", () -> texts(shown).toString().contains("29.90"));
    }

    /** Starts group-buy 601 on its page (goTuan) through the spec sheet; returns the new order's number. */
    static String startGroupBuy() {
        Intent intent = new Intent().putExtra(TuanDetailActivity.tuanId_TAG, "601");
        TuanDetailActivity tuan = Robolectric.buildActivity(TuanDetailActivity.class, intent).setup().get();
        // The start button is tapped only after the product name shows, that is, after the
        // group-buy's details have loaded.
        waitFor("the group-buy", () -> texts(tuan.getWindow().getDecorView()).toString().contains("赣南脐橙"));
        tuan.findViewById(R.id.btn_start_tuan).performClick();
        // shown returns the open spec-sheet dialog of the given type, and its buy button confirms
        // the spec and places the order.
        Dialog sheet = shown(AlertDialogShopping.class);
        sheet.findViewById(R.id.alert_dialog_shopping_buy).performClick();
        Intent pay = waitFor("the order payment", () -> Shadows.shadowOf(tuan).getNextStartedActivity());
        String orderNo = pay.getStringExtra("ORDER_NO");
        // The message carries the order number, so a failure shows whether it was null or empty.
        assertTrue(orderNo, orderNo != null && !orderNo.isEmpty());
        return orderNo;
    }

    /** An address and 100 yuan of balance (the seller's top-up) for the user (phone). */
    static void fund(String phone) {
        // Saves an address straight through the server API, without any screen, so checkout has a
        // default address to use.
        AppTest.post(ServiceUrlManager.SAVE_ADDRESS, "name", "赵六", "tel", phone, "province", "440000",
                "city", "440300", "area", "440305", "address", "科技园南路1号", "is_default", "1");
        // The recharge request goes to a seller endpoint built on the service base URL and adds
        // 100 to the phone's balance.
        AppTest.post(ServiceUrlManager.getServiceBaseUrl() + "/app.php?c=seller&a=recharge", "phone", phone, "money", "100");
    }

    @Test
    public void aStartedGroupBuyIsListedInMyGroupBuysAndOncePaidItsPageInvitesFriends() {
        // logIn returns the phone of the user it logged in, which fund needs later.
        String phone = logIn();
        // Only the unpaid order it leaves behind matters here, so the returned number is dropped.
        startGroupBuy();

        MyBookGroupActivity mine = Robolectric.buildActivity(MyBookGroupActivity.class).setup().get();
        View page = mine.getWindow().getDecorView();
        waitFor("my group-buy", () -> texts(page).toString().contains("赣南脐橙"));
        // The page's list has no id used here, so this returns the first visible list that has
        // rows and returns null, which keeps the wait going, until one does.
        RecyclerView rv = waitFor("the list", () -> {
            for (RecyclerView r : lists(page)) {
                if (r.getAdapter() != null && r.getAdapter().getItemCount() > 0) {
                    return r;
                }
            }
            return null;
        });
        // Called only to lay out the rows so that the holder at position 0 exists.
        rows(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row's start is looked for on the application rather than on the activity.
        Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TuanDetail1Activity group = Robolectric.buildActivity(TuanDetail1Activity.class, detail).setup().get();
        TextView action = group.findViewById(R.id.iv_sub);
        waitFor("the group's button", () -> action.getText().length() > 0);
        // An unpaid group-buy's button reads 去支付.
        assertEquals("去支付", action.getText().toString());

        // The balance is funded before the tap so that payFromBalance can pay this order.
        fund(phone);
        action.performClick();
        PresaleBargainJobsTest.payFromBalance(waitFor("the order payment", () -> Shadows.shadowOf(group).getNextStartedActivity()));
        // A page closed before its details arrive takes no reply (the next page's wait runs it).
        Robolectric.buildActivity(TuanDetail1Activity.class, detail).create().destroy();
        // A fresh page is built from the same detail Intent so it loads the order's state after
        // payment.
        TuanDetail1Activity paid = Robolectric.buildActivity(TuanDetail1Activity.class, detail).setup().get();
        TextView invite = paid.findViewById(R.id.iv_sub);
        // Once the group-buy is paid, the same button changes to inviting friends.
        waitFor("the invitation", () -> "邀请好友".equals(invite.getText().toString()));
        // The flag is set before the invite tap, and with it set the tap opens
        // SharePosterActivity, which next picks up.
        Constant.wxAuthed = true;
        invite.performClick();
        SharePosterActivity poster = next(paid, SharePosterActivity.class);
        assertEquals("赣南脐橙 新鲜采摘 当季现发", ((TextView) poster.findViewById(R.id.tv_produce_name)).getText().toString());
        // The poster shows the group-buy price with one decimal, 24.9.
        assertEquals("¥24.9", ((TextView) poster.findViewById(R.id.tv_special_price)).getText().toString());

        // An order the server refuses leaves the page without details: its button and product do nothing.
        TuanDetail1Activity unknown = Robolectric.buildActivity(TuanDetail1Activity.class,
                new Intent().putExtra("orderId", "0")).setup().get();
        // Order id 0 is refused by the server, and its error text arrives as a toast.
        waitFor("the refusal", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // tap is used on both views, and neither starts a page, as the null check confirms.
        tap(unknown.findViewById(R.id.iv_sub));
        tap(unknown.findViewById(R.id.cl_product));
        assertNull(Shadows.shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void aSecondUserJoinsTheOpenTeamWhichIsThenComplete() {
        String phone = logIn();
        TuanDetailActivity tuan = Robolectric.buildActivity(TuanDetailActivity.class,
                new Intent().putExtra(TuanDetailActivity.tuanId_TAG, "601")).setup().get();
        RecyclerView teams = tuan.findViewById(R.id.rv_tuan_team);
        // The group-buy page lists its open teams, and the wait ends once one has arrived.
        waitFor("the open team", () -> teams.getAdapter().getItemCount() > 0);
        // Lays the rows out so that position 0 has a holder to click.
        rows(teams);
        teams.findViewHolderForAdapterPosition(0).itemView.performClick();
        TuanJoinActivity join = next(tuan, TuanJoinActivity.class);
        TextView need = join.findViewById(R.id.tv_team_need);
        waitFor("the team", () -> need.getText().length() > 0);
        // The open team needs exactly one more member.
        assertEquals("还差 1 人成团", need.getText().toString());

        join.findViewById(R.id.btn_join).performClick();
        // Confirms the spec sheet that the join tap opened, which places this user's order in the
        // team.
        shown(AlertDialogShopping.class).findViewById(R.id.alert_dialog_shopping_buy).performClick();
        Intent checkout = waitFor("the order payment", () -> Shadows.shadowOf(join).getNextStartedActivity());
        // The balance is funded only after the order exists and before it is paid.
        fund(phone);
        PresaleBargainJobsTest.payFromBalance(checkout);

        // Rebuilding from the join page's own Intent loads the team again after payment.
        TuanJoinActivity again = Robolectric.buildActivity(TuanJoinActivity.class, join.getIntent()).setup().get();
        TextView done = again.findViewById(R.id.tv_team_need);
        waitFor("the complete team", () -> "已成团".equals(done.getText().toString()));
        // A completed team shows 已成团 and its join button is disabled.
        assertEquals(false, again.findViewById(R.id.btn_join).isEnabled());
    }

    @Test
    public void theOldGroupBuyListShowsTheUnpaidGroupBuy() {
        logIn();
        startGroupBuy();
        TuanListActivity list = Robolectric.buildActivity(TuanListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // This list shows only the user's own group-buys, so it holds exactly the one started
        // above.
        waitFor("my group-buys", () -> rv.getAdapter().getItemCount() == 1);
        List<String> row = rows(rv);
        // Both texts must be whole views in the row, matching the product name and the unpaid
        // state.
        assertTrue(row.toString(), row.contains("赣南脐橙 新鲜采摘 当季现发") && row.contains("待付款"));
    }

    @Test
    public void theSpecialsShowTheFlashSalesThenTheGroupBuys() {
        logIn();
        // The specials page starts on flash sales, and tapping tv_tuan switches the same
        // RecyclerView to group-buys.
        TuanSeckillListActivity specials = Robolectric.buildActivity(TuanSeckillListActivity.class).setup().get();
        RecyclerView rv = specials.findViewById(R.id.rv);
        // rows is called on each check so that rows arriving later are laid out before their texts
        // are read.
        waitFor("the flash sales", () -> rows(rv).toString().contains("海南贵妃芒"));
        specials.findViewById(R.id.tv_tuan).performClick();
        waitFor("the group-buys", () -> rows(rv).toString().contains("鲁花5S压榨一级花生油"));
    }

    /**
     * Walks the tree depth-first in child order. A shown RecyclerView is added without descending
     * into it. A hidden one is walked as a plain ViewGroup, but its descendants are not shown
     * either, so nothing under it is added. A view that is not a ViewGroup gives an empty list.
     */
    public static List<RecyclerView> lists(View view) {
        List<RecyclerView> out = new java.util.ArrayList<>();
        if (view instanceof RecyclerView && view.isShown()) {
            out.add((RecyclerView) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(lists(g.getChildAt(i)));
            }
        }
        return out;
    }
}
