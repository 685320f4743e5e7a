/*
 * Checks the rules that stop a purchase. A flash sale in a later slot cannot be bought, a presale
 * past its deposit stage takes no new deposit, and a flash sale's per-user limit holds in the
 * quantity panel and on a second order. It reuses presale and payFromBalance from
 * PresaleBargainJobsTest and fund from GroupBuyJobsTest.
 */
package com.zalravia.customer.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.PresaleActivity;
import com.zalravia.customer.activity.SeckillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The time rules (a flash sale of a later slot, a presale past its deposit stage) and a flash sale's limit per user. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyRulesTest extends AppTest {

    @Test
    public void tomorrowsFlashSaleCannotBeBoughtYet() {
        logIn();
        Intent intent = new Intent().putExtra(SeckillActivity.skillId_TAG, "502");
        SeckillActivity page = Robolectric.buildActivity(SeckillActivity.class, intent).setup().get();
        TextView state = page.findViewById(R.id.tv_is_start);
        // The state text is empty until the seckill's details arrive.
        waitFor("the seckill", () -> state.getText().length() > 0);
        assertEquals("即将开始", state.getText().toString());
        TextView buy = page.findViewById(R.id.btn_buy);
        // The buy button carries the same not-yet-started label and is disabled as well.
        assertEquals("即将开始", buy.getText().toString());
        assertFalse(buy.isEnabled());
    }

    @Test
    public void aPresalePastItsDepositStageTakesNoNewDeposit() {
        logIn();
        // presale returns only after the page shows its reserved count, so the button's state is
        // already set.
        PresaleActivity page = PresaleBargainJobsTest.presale("1102");
        TextView go = page.findViewById(R.id.tv_go_presale);
        assertEquals("定金支付已结束", go.getText().toString());
        assertFalse(go.isEnabled());
    }

    @Test
    public void aFlashSaleSellsEachUserNoMoreThanItsLimit() {
        String phone = logIn();
        Intent intent = new Intent().putExtra(SeckillActivity.skillId_TAG, "501");
        SeckillActivity page = Robolectric.buildActivity(SeckillActivity.class, intent).setup().get();
        // The buy button becomes enabled only once the seckill has loaded.
        waitFor("the seckill", () -> page.findViewById(R.id.btn_buy).isEnabled());
        // The first tap opens the quantity panel.
        tap(page.findViewById(R.id.btn_buy));
        tap(page.findViewById(R.id.btn_add2));
        tap(page.findViewById(R.id.btn_add2));
        // The count ends at 2 with the limit toast, so one of the two add taps was refused at the
        // per-user limit of 2.
        assertEquals("每人限购2件", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_alert_count2)).getText().toString());
        // The second buy tap submits the order for the quantity shown, 2.
        tap(page.findViewById(R.id.btn_buy));
        GroupBuyJobsTest.fund(phone);
        PresaleBargainJobsTest.payFromBalance(waitFor("the order payment", () -> Shadows.shadowOf(page).getNextStartedActivity()));

        // A new page for the same seckill is built after the paid order, so it loads the user's
        // purchase count.
        SeckillActivity again = Robolectric.buildActivity(SeckillActivity.class, intent).setup().get();
        waitFor("the seckill again", () -> again.findViewById(R.id.btn_buy).isEnabled());
        tap(again.findViewById(R.id.btn_buy));
        // The first tap opens the panel and the second submits, which the server refuses because
        // the user already holds the limit.
        tap(again.findViewById(R.id.btn_buy));
        waitFor("the refusal", () -> "您已达到限购数量".equals(ShadowToast.getTextOfLatestToast()));
    }
}
