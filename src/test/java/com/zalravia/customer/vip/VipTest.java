/*
 * These Robolectric tests run the member-tab fragments in a bare FragmentActivity, wait for text
 * or list contents to appear, then click through to the next screens and check what each shows.
 * They use helpers inherited from AreaTest: logIn, waitFor, texts and next. Some tests write the
 * static Constant.is_gift and Constant.storeType, which the other tests and screens can also read.
 * The fields captured at construction and the @After method put both values back after each test.
 */
package com.zalravia.customer.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.MyMemberCardActivity;
import com.zalravia.customer.activity.NewEnjoyActivity;
import com.zalravia.customer.activity.OpenVIPActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.activity.TextActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.fragment.VIP2Fragment;
import com.zalravia.customer.fragment.VIPFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.zalravia.customer.live.AreaTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The member tab (fan progress, gift-store membership), buying a membership, its notice, new-user goods, the member card. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends AreaTest {

    /**
     * JUnit creates a new instance for each test method, so these fields hold the values from
     * before that test changed them, and restore writes them back.
     */
    private final int gift = Constant.is_gift;
    private final int type = Constant.storeType;

    @After
    public void restore() {
        Constant.is_gift = gift;
        Constant.storeType = type;
    }

    /** The member tab as MainActivity shows it: the fragment in its host. */
    static FragmentActivity tab(Fragment page) {
        // setup() takes the host through create, start and resume, so the fragment added next is
        // attached to a running activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist before the test
        // looks up ids such as btn_xinren or btn_open_vip.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    @Test
    public void memberTabShowsFanProgressAndLeadsToNewUserGoods() {
        logIn();
        Constant.is_gift = 0;
        Constant.storeType = 0;
        FragmentActivity host = tab(new VIPFragment());
        // The lambda returns null until the decor view's texts include the fan-progress line, and
        // the test then uses the list that waitFor gives back.
        List<String> shown = waitFor("the fan progress", () -> {
            List<String> t = texts(host.getWindow().getDecorView());
            return t.contains("还差3粉丝成为臻选会员") ? t : null;
        });
        assertTrue(shown.contains("臻选会员权益详情"));

        host.findViewById(R.id.btn_xinren).performClick();
        NewEnjoyActivity goods = next(host, NewEnjoyActivity.class);
        RecyclerView rv = goods.findViewById(R.id.rv);
        waitFor("the new-user goods", () -> rv.getAdapter().getItemCount() > 0);
    }

    @Test
    public void giftMemberTabBuysAMembershipThatStaysUnpaid() throws InterruptedException {
        logIn();
        Constant.is_gift = 1;
        FragmentActivity host = tab(new VIP2Fragment());
        waitFor("the membership", () -> texts(host.getWindow().getDecorView()).contains("您还不是臻选会员，开通即享专属权益"));
        assertTrue(texts(host.getWindow().getDecorView()).contains("每月1日发放满99减15优惠券"));

        host.findViewById(R.id.btn_open_vip).performClick();
        OpenVIPActivity open = next(host, OpenVIPActivity.class);
        TextView total = open.findViewById(R.id.tv_vip_total);
        // One membership costs ¥99, so the total starts at "合计 ¥99"; after btn_add_vip it reads 2
        // × 99 = "合计 ¥198".
        waitFor("the price", () -> total.getText().toString().equals("合计 ¥99"));
        open.findViewById(R.id.btn_add_vip).performClick();
        waitFor("the price of two", () -> total.getText().toString().equals("合计 ¥198"));

        // The checkbox is still unchecked here, so the tap must show the agreement toast and open
        // no screen, which the next two asserts check.
        open.findViewById(R.id.btn_open_vip).performClick();
        assertEquals("请先阅读并同意会员须知", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(open).getNextStartedActivity());

        Thread.sleep(1100); // the screen ignores a second tap within a second
        ((CheckBox) open.findViewById(R.id.cb_vip_agree)).setChecked(true);
        open.findViewById(R.id.btn_open_vip).performClick();
        OrderForGoodsActivity1 pay = next(open, OrderForGoodsActivity1.class);
        // A checkout screen started with a non-empty ORDER_NO means an order was created; it is
        // never paid, which the new tab below relies on.
        assertTrue(pay.getIntent().getStringExtra("ORDER_NO").length() > 0);

        // Not paid: the tab still offers the membership.
        FragmentActivity again = tab(new VIP2Fragment());
        waitFor("the membership again", () -> texts(again.getWindow().getDecorView()).contains("立即开通"));
    }

    @Test
    public void membershipNoticeShowsTheStoresRules() {
        logIn();
        FragmentActivity host = tab(new VIP2Fragment());
        waitFor("the membership", () -> texts(host.getWindow().getDecorView()).contains("立即开通"));
        host.findViewById(R.id.tv_vip_notice).performClick();
        TextActivity notice = next(host, TextActivity.class);
        WebView web = notice.findViewById(R.id.wv_tv);
        // getLastLoadData is null until the WebView is given data, so mapping null to null makes
        // the wait go on; the HTML string is then returned.
        String html = waitFor("the notice", () -> shadowOf(web).getLastLoadData() == null ? null : shadowOf(web).getLastLoadData().data);
        assertTrue(html, html.contains("臻选会员须知"));
    }

    @Test
    public void memberCardShowsTheUsersCard() {
        logIn();
        // A card screen closed before its cards arrive takes no reply (the next screen's wait runs it).
        Robolectric.buildActivity(MyMemberCardActivity.class).create().destroy();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Display opens the card screen from this host, so next finds the MyMemberCardActivity
        // started from it.
        new Display(host).goVipCard();
        MyMemberCardActivity card = next(host, MyMemberCardActivity.class);
        waitFor("the card", () -> texts(card.getWindow().getDecorView()).contains("普通会员卡"));
    }
}
