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

/** The time rules: a flash sale of a later slot and a presale past its deposit stage can't be bought. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyRulesTest extends AppTest {

    @Test
    public void tomorrowsFlashSaleCannotBeBoughtYet() {
        logIn();
        Intent intent = new Intent().putExtra(SeckillActivity.skillId_TAG, "502");
        SeckillActivity page = Robolectric.buildActivity(SeckillActivity.class, intent).setup().get();
        TextView state = page.findViewById(R.id.tv_is_start);
        waitFor("the seckill", () -> state.getText().length() > 0);
        assertEquals("即将开始", state.getText().toString());
        TextView buy = page.findViewById(R.id.btn_buy);
        assertEquals("即将开始", buy.getText().toString());
        assertFalse(buy.isEnabled());
    }

    @Test
    public void aPresalePastItsDepositStageTakesNoNewDeposit() {
        logIn();
        PresaleActivity page = PresaleBargainJobsTest.presale("1102");
        TextView go = page.findViewById(R.id.tv_go_presale);
        assertEquals("定金支付已结束", go.getText().toString());
        assertFalse(go.isEnabled());
    }
}
