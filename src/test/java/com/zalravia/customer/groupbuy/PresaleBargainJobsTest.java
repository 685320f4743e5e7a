package com.zalravia.customer.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.BarginActivity;
import com.zalravia.customer.activity.PresaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Presale (deposit, then the balance) and bargain (cuts lower the price), from the pages goPresale / goBargin open. */
@RunWith(RobolectricTestRunner.class)
public class PresaleBargainJobsTest extends AppTest {

    static PresaleActivity presale(String id) {
        Intent intent = new Intent().putExtra(PresaleActivity.presaleId_TAG, id);
        PresaleActivity page = Robolectric.buildActivity(PresaleActivity.class, intent).setup().get();
        TextView reserved = page.findViewById(R.id.tv_presale_reserve);
        waitFor("the presale", () -> reserved.getText().toString().startsWith("已预订"));
        return page;
    }

    static BarginActivity bargain() {
        Intent intent = new Intent().putExtra(BarginActivity.barginId_TAG, "1201");
        BarginActivity page = Robolectric.buildActivity(BarginActivity.class, intent).setup().get();
        TextView now = page.findViewById(R.id.tv_now_pirce);
        waitFor("the bargain", () -> now.getText().toString().startsWith("当前价"));
        return page;
    }

    static double price(TextView view) {
        return Double.parseDouble(view.getText().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void aDepositOrderIsPlacedAndThePageThenAsksToPayIt() {
        logIn();
        PresaleActivity page = presale("1101");
        TextView go = page.findViewById(R.id.tv_go_presale);
        assertEquals("支付定金 ¥20", go.getText().toString());
        go.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_alert_presale_buy).getVisibility());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        go.performClick();
        Intent pay = waitFor("the order payment", () -> Shadows.shadowOf(page).getNextStartedActivity());
        assertTrue(pay.getStringExtra("ORDER_NO").length() > 0);

        PresaleActivity again = presale("1101");
        assertEquals("已预订", ((TextView) again.findViewById(R.id.tv_go_presale)).getText().toString());
        TextView payDeposit = again.findViewById(R.id.btn_final_payment);
        assertEquals(View.VISIBLE, payDeposit.getVisibility());
        assertEquals("去支付定金", payDeposit.getText().toString());
    }

    @Test
    public void theFirstCutLowersTheBargainPrice() {
        logIn();
        BarginActivity page = bargain();
        double before = price(page.findViewById(R.id.tv_now_pirce));
        page.findViewById(R.id.btn_color).performClick();
        TextView cut = page.findViewById(R.id.tv_self_kan_num);
        waitFor("the first cut", () -> cut.getText().toString().startsWith("您已砍掉"));
        BarginActivity again = bargain();
        double after = price(again.findViewById(R.id.tv_now_pirce));
        assertTrue(before + " -> " + after, after < before && after >= 129.0);
    }
}
