/*
 * Tests the account money screens and both user centres against the shop server. Most tests log in
 * as the seeded user 13800138000, whose records the assertions expect; one uses a fresh user with
 * no bank account. Each test opens a screen directly or by tapping an entry, then runs the looper
 * until the expected texts, toasts or started activities appear. The helpers collect shown text,
 * host the old centre fragment, and space out repeated taps.
 */
package com.zalravia.customer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.AutoCashInfoActivity;
import com.zalravia.customer.activity.CashWithDrawalActivity;
import com.zalravia.customer.activity.MyAccountActivity;
import com.zalravia.customer.activity.LiveOpenStoreActivity;
import com.zalravia.customer.activity.MyFansActivity;
import com.zalravia.customer.activity.MyMemberCardActivity;
import com.zalravia.customer.activity.OpenVIPActivity;
import com.zalravia.customer.activity.TuanListActivity;
import com.zalravia.customer.activity.WebViewActivity;
import com.zalravia.customer.activity.SelfCashRecordActivity;
import com.zalravia.customer.activity.ZcUserHomeActivity;
import com.zalravia.customer.community.CommunityTest;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.fragment.UserCenterFragment;
import com.zalravia.customer.fragment.UserCenterFragment1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Account money, cash-out and fans; the user centre. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoneyTest extends AppTest {

    /**
     * The shown texts are joined with "|" so a caller can check that texts sit next to each other,
     * such as an amount just before its label. On time-out, the error is thrown again with the
     * texts that were shown instead.
     */
    private static String shownText(View view, String part) {
        try {
            return waitFor("\"" + part + "\" shown", () -> {
                String all = String.join("|", texts(view));
                return all.contains(part) ? all : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + texts(view));
        }
    }

    /** The old user centre, shown as a pager shows its page: made visible to the user. */
    private static UserCenterFragment oldUserCentre() {
        UserCenterFragment centre = new UserCenterFragment();
        CommunityTest.host(centre);
        centre.setUserVisibleHint(true);
        return centre;
    }

    /** Taps view a second after the last tap, as the screens take no quicker second tap. */
    private static void tapAfterTheGuard(View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Idling after the real-time sleep runs whatever the previous tap posted before the new
        // click lands.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void myAccountFromTheOldUserCentreShowsDetailsWithdrawnAndUnsettled() {
        logIn("13800138000");
        UserCenterFragment centre = oldUserCentre();
        // The entry starts MyAccountActivity from the fragment's host activity, which is where
        // next looks for the started intent.
        centre.getView().findViewById(R.id.btn_my_account).performClick();
        MyAccountActivity account = next(centre.getActivity(), MyAccountActivity.class);
        ViewPager pages = account.findViewById(R.id.vp_my_account);
        account.findViewById(R.id.tab_account_overview).performClick();
        String overview = shownText(pageShown(pages), "已提现");
        // Thanks to the "|" join, this checks that the amount comes directly before its label in
        // layout order.
        assertTrue(overview, overview.contains("¥100.00|已提现"));
        account.findViewById(R.id.tab_account_detail).performClick();
        shownText(pageShown(pages), "新人邀请奖励（陈一鸣）");
        account.findViewById(R.id.tab_account_cash).performClick();
        shownText(pageShown(pages), "提现到中国建设银行（尾号6789）");
        account.findViewById(R.id.tab_account_unaccounted).performClick();
        String unsettled = shownText(pageShown(pages), "推广佣金（好友王小禾首单）");
        // The unsettled tab must not show an entry from the detail tab, so the two pages' lists
        // are proved to differ.
        assertTrue(unsettled, !unsettled.contains("新人邀请奖励（陈一鸣）"));
    }

    /**
     * Returns the view of the page at the pager's current index, as the adapter's getItem gives it
     * for that index.
     */
    private static View pageShown(ViewPager pages) {
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        return page.getView();
    }

    @Test
    public void aBankAccountIsChangedThenCommissionIsWithdrawnAndShowsInTheRecords() {
        logIn("13800138000");
        // A bare FragmentActivity launches Display; the started intent is read at once, without
        // waitFor, so goCashSelf must start the activity synchronously.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(from).goCashSelf();
        Intent open = shadowOf(from).getNextStartedActivity();
        // The controller is kept so the screen can be paused and resumed later, after the bank
        // account changes.
        ActivityController<CashWithDrawalActivity> controller = Robolectric.buildActivity(CashWithDrawalActivity.class, open).setup();
        CashWithDrawalActivity cash = controller.get();
        View screen = cash.getWindow().getDecorView();
        // The account's tail text appears only once the account reply has arrived, so this wait
        // comes before the balance is read.
        shownText(screen, "尾号");
        TextView balance = cash.findViewById(R.id.tv_cash_balance);
        waitFor("the balance", () -> balance.getText().toString().contains("¥"));
        // Everything up to and including the last "¥" is stripped before parsing, so a text ending
        // in "¥100" gives 100.
        BigDecimal before = new BigDecimal(balance.getText().toString().replaceAll(".*¥", ""));
        cash.findViewById(R.id.tv_cash_bank).performClick();
        AutoCashInfoActivity bank = next(cash, AutoCashInfoActivity.class);
        ((EditText) bank.findViewById(R.id.et_name)).setText("张小凡");
        ((EditText) bank.findViewById(R.id.et_card)).setText("11010519491231002X");
        ((EditText) bank.findViewById(R.id.et_card_bank)).setText("6222021234567890123");
        bank.findViewById(R.id.bt_commit).performClick();
        // waitFor treats false as "not yet", so this returns only once the form screen is
        // finishing.
        waitFor("the account saved", () -> bank.isFinishing());
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming runs the screen's resume path again so it shows the new account,
        // whose tail is the last four digits of the card number typed above, 0123.
        controller.pause().resume();
        shownText(screen, "尾号0123");
        ((EditText) cash.findViewById(R.id.et_cash_money)).setText("20");
        // The guarded tap is needed because the screen takes no second tap within a second of the
        // last one.
        tapAfterTheGuard(cash.findViewById(R.id.bt_cash_commit));
        waitFor("the withdrawal", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The balance must drop by exactly the 20 withdrawn, printed with two decimals: a balance
        // of 100 gives 80, then "¥80.00".
        shownText(screen, "¥" + before.subtract(new BigDecimal("20")).setScale(2));

        cash.findViewById(R.id.tv_cash_record).performClick();
        SelfCashRecordActivity records = next(cash, SelfCashRecordActivity.class);
        records.findViewById(R.id.btn_cash).performClick();
        // The form has no bank-name field, so only the tail 0123 links this record to the card
        // entered above.
        shownText(records.getWindow().getDecorView(), "提现到中国工商银行（尾号0123）");
    }

    @Test
    public void aWithdrawalKeepsToTheBalanceAndTheMinimum() {
        logIn("13800138000");
        // An empty Intent opens the screen directly, without going through Display.
        CashWithDrawalActivity cash = Robolectric.buildActivity(CashWithDrawalActivity.class, new Intent()).setup().get();
        shownText(cash.getWindow().getDecorView(), "尾号");
        EditText money = cash.findViewById(R.id.et_cash_money);
        money.setText("abc");
        // A non-numeric amount and then 600, more than the seeded balance, are refused on the tap
        // itself, so their toasts are checked without waiting.
        tapAfterTheGuard(cash.findViewById(R.id.bt_cash_commit));
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        money.setText("600");
        tapAfterTheGuard(cash.findViewById(R.id.bt_cash_commit));
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());
        money.setText("5");
        tapAfterTheGuard(cash.findViewById(R.id.bt_cash_commit));
        // The minimum check is awaited because its toast appears only after the looper runs; the
        // check matches only the start of the toast.
        waitFor("the minimum", () -> ShadowToast.getTextOfLatestToast().startsWith("提现金额不能少于¥10"));

        AutoCashInfoActivity bank = Robolectric.buildActivity(AutoCashInfoActivity.class, new Intent()).setup().get();
        // With the form empty, the holder's name is the first thing checked.
        bank.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.et_name)).setText("张小凡");
        ((EditText) bank.findViewById(R.id.et_card)).setText("110105194912310021");
        ((EditText) bank.findViewById(R.id.et_card_bank)).setText("6222021234567890123");
        // Only the ID's last character differs from the one accepted earlier; after the refusal,
        // the screen must stay open.
        tapAfterTheGuard(bank.findViewById(R.id.bt_commit));
        waitFor("the wrong ID refused", () -> ShadowToast.getTextOfLatestToast().contains("身份证号码有误"));
        assertTrue(!bank.isFinishing());
    }

    @Test
    public void withoutABankAccountAWithdrawalAsksForOne() {
        // A fresh phone number gives a new user with no withdrawal account.
        logIn();
        CashWithDrawalActivity cash = Robolectric.buildActivity(CashWithDrawalActivity.class, new Intent()).setup().get();
        shownText(cash.getWindow().getDecorView(), "未设置提现账户，去设置");
        ((EditText) cash.findViewById(R.id.et_cash_money)).setText("10");
        tapAfterTheGuard(cash.findViewById(R.id.bt_cash_commit));
        assertEquals("请先设置提现账户", ShadowToast.getTextOfLatestToast());
        // After the toast, submitting also opens the account form; next fails if a different
        // screen starts.
        next(cash, AutoCashInfoActivity.class);
    }

    @Test
    public void profitAndWithdrawalRecordsAreTheUsers() {
        logIn("13800138000");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(from).goCashRecord();
        SelfCashRecordActivity records = next(from, SelfCashRecordActivity.class);
        View screen = records.getWindow().getDecorView();
        // The profit and cash tabs switch lists inside one screen, and each amount is polled while
        // its list loads.
        records.findViewById(R.id.btn_profit).performClick();
        shownText(screen, "50.00");
        records.findViewById(R.id.btn_cash).performClick();
        shownText(screen, "100.00");
    }

    @Test
    public void myFansMyInvitationCodeAndMyCommunityFromTheOldUserCentre() {
        logIn("13800138000");
        UserCenterFragment centre = oldUserCentre();
        shownText(centre.getView(), "张小凡");
        centre.getView().findViewById(R.id.btn_invite_code).performClick();
        // The copy happens on the click itself, so the toast and the clipboard are checked without
        // waiting.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZX8801", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The guarded tap spaces this one at least a second after the copy tap on the same centre.
        tapAfterTheGuard(centre.getView().findViewById(R.id.ll_my_fans));
        MyFansActivity fans = next(centre.getActivity(), MyFansActivity.class);
        String shown = shownText(fans.getWindow().getDecorView(), "李思雨");
        // The fans list must show all three expected names together.
        assertTrue(shown, shown.contains("王小禾") && shown.contains("陈一鸣"));

        tapAfterTheGuard(centre.getView().findViewById(R.id.btn_user_center_wodezc));
        ZcUserHomeActivity community = next(centre.getActivity(), ZcUserHomeActivity.class);
        shownText(community.getWindow().getDecorView(), "我的作品");
    }

    @Test
    public void theOldUserCentreOpensMyAppointmentsMemberCardGroupBuysVipAndStore() {
        logIn("13800138000");
        UserCenterFragment centre = oldUserCentre();
        View view = centre.getView();
        shownText(view, "立即开通");
        // Each row pairs a view id with the activity its tap must start. The last row leaves its
        // intent in opened for the web page checks below.
        Object[][] entries = {{R.id.btn_user_center_huiyuanka, MyMemberCardActivity.class},
            {R.id.btn_user_center_wodepingtuan, TuanListActivity.class}, {R.id.btn_go_upgrade, OpenVIPActivity.class},
            {R.id.btn_user_center_open_store, LiveOpenStoreActivity.class}, {R.id.btn_user_center_wodeyuyue, WebViewActivity.class}};
        Intent opened = null;
        for (Object[] entry : entries) {
            tapAfterTheGuard(view.findViewById((Integer) entry[0]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start from its own tap.
            opened = waitFor("the screen of " + entry[1], () -> shadowOf(centre.getActivity()).getNextStartedActivity());
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
        }
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertTrue(texts(page.getWindow().getDecorView()).contains("我的预约"));
        // The shadow gives the URL last loaded by the web view; it must be the appointment route
        // for the configured store id.
        String url = shadowOf((WebView) page.findViewById(R.id.activity_webview_wv)).getLastLoadedUrl();
        assertTrue(url, url.contains("/webapp/wapindex/#/appointment/" + Constant.StoreId));
    }

    @Test
    public void theUserTabShowsTheProfileAndOrderCounters() {
        logIn("13800138000");
        // The newer centre is hosted and made visible the same way as the old one.
        UserCenterFragment1 centre = new UserCenterFragment1();
        CommunityTest.host(centre);
        centre.setUserVisibleHint(true);
        shownText(centre.getView(), "张小凡");
        TextView unpaid = centre.getView().findViewById(R.id.tv_daifukuan);
        waitFor("the unpaid badge", () -> unpaid.getVisibility() == View.VISIBLE);
        // A visible badge shows a count from 1 upward or the capped "99+": "3", "100" and "99+"
        // match, while "0" and "01" do not.
        assertTrue(unpaid.getText().toString().matches("[1-9][0-9]*|99\\+"));
    }
}
