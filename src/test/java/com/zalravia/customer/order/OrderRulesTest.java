/*
 * Drives two order screens under Robolectric against orders that Shop makes for the logged-in
 * user: an unpaid order's detail and the after-sale request form. The first test moves the main
 * looper's clock past the pay window and checks which actions remain. The second feeds the
 * quantity field empty, zero, too large and decremented values, then reads back the toasts and the
 * text the field falls back to.
 */
package com.zalravia.customer.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.OrderDetailsActivity1;
import com.zalravia.customer.activity.OrderSQSHActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The rules under the order and after-sale screens: the pay countdown, the quantity a request may ask back. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest extends AppTest {

    @Test
    public void anUnpaidOrderCountsDownItsPayTimeThenOffersOnlyDelete() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity1.class)
                .putExtra("ORDER_ID", Shop.orderId(Shop.unpaidOrder()));
        OrderDetailsActivity1 detail = Robolectric.buildActivity(OrderDetailsActivity1.class, intent).setup().get();
        View time = detail.findViewById(R.id.ll_time);
        // The countdown reads hours : minutes : seconds, so a "00 : 29 : " prefix means just under
        // 30 minutes are left to pay.
        waitFor("the countdown", () -> texts(time).toString().contains("00 : 29 : "));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay).getVisibility());

        // Idling the main looper by 31 minutes runs every pending countdown tick at once, carrying
        // the roughly 29 minutes left past zero with a minute to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals(View.GONE, time.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());
        // Once time is up, delete is the only action left visible; pay and cancel are hidden along
        // with the timer.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_scdd).getVisibility());
    }

    @Test
    public void anAfterSaleAsksBackOneToWhatWasBought() {
        String phone = logIn();
        String orderNo = Shop.shippedOrder(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSQSHActivity.class)
                .putExtra("ORDER_NO", orderNo).putExtra("PIGCMS_ID", ReturnJobsTest.line(orderNo));
        OrderSQSHActivity form = Robolectric.buildActivity(OrderSQSHActivity.class, intent).setup().get();
        ReturnJobsTest.shows(form, "五常稻花香大米 5kg 当季新米");
        EditText number = form.findViewById(R.id.alert_dialog_shopping_number);
        // An empty quantity is only refused on submit, which the next tap checks by the
        // empty-quantity toast.
        number.setText("");
        OrderJobsTest.settleAndTap(form.findViewById(R.id.tv_shouhou));
        assertEquals("退货数量不能为空", ShadowToast.getTextOfLatestToast());
        // Zero is not kept: the field is read straight back as 1, the smallest quantity a request
        // may ask for.
        number.setText("0");
        assertEquals("1", number.getText().toString());
        // The shipped order bought one piece, so 2 is over the limit and brings the shortage toast
        // and a reset to 1.
        number.setText("2");
        assertEquals("退货数量不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1", number.getText().toString());
        // At the floor of 1, minus leaves the value unchanged.
        form.findViewById(R.id.alert_dialog_shopping_minus).performClick();
        assertEquals("1", number.getText().toString());
    }
}
