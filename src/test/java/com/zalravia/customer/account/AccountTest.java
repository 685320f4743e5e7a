package com.zalravia.customer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import com.zalravia.customer.activity.MyFansActivity;
import com.zalravia.customer.activity.SelfCashRecordActivity;
import com.zalravia.customer.activity.ZcUserHomeActivity;
import com.zalravia.customer.community.CommunityTest;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.LoginBean;
import com.zalravia.customer.fragment.UserCenterFragment;
import com.zalravia.customer.fragment.UserCenterFragment1;
import com.zalravia.customer.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Account money, cash-out and fans; the user centre (jobs.md sections 14 and 15). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /** Logs the store's user of phone in (SMS code 123456) as the login screen does. */
    /** Sessions of the store's users in this test JVM; the server allows one SMS code a minute. */
    private static final Map<String, String> tickets = new HashMap<>();

    private static void logInAs(String phone) {
        if (!tickets.containsKey(phone)) {
            tickets.put(phone, ticketOf(phone));
        }
        Constant.ticket = tickets.get(phone);
        Constant.isLogin = true;
        Constant.isTourist = false;
        SharedPreferenceUtil.setInfoToShared("ticket", Constant.ticket);
    }

    private static String ticketOf(String phone) {
        final String[] sent = new String[1];
        new PublicController().getSmsCode(phone, new IServiece.IString() {
            @Override
            public void success(String msg) {
                sent[0] = msg;
            }

            @Override
            public void faied(String msg) {
                throw new AssertionError("SMS code: " + msg);
            }
        });
        waitFor("the SMS code", () -> sent[0]);
        final LoginBean[] login = new LoginBean[1];
        new PublicController().newlogin("", phone, "123456", new IServiece.ILogin() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                login[0] = loginBean;
            }

            @Override
            public void onFailure(String msg) {
                throw new AssertionError("login failed: " + msg);
            }
        });
        return waitFor("the login", () -> login[0]).getTicket();
    }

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
    private static void tap(View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void myAccountFromTheOldUserCentreShowsDetailsWithdrawnAndUnsettled() {
        logInAs("13800138000");
        UserCenterFragment centre = oldUserCentre();
        centre.getView().findViewById(R.id.btn_my_account).performClick();
        MyAccountActivity account = next(centre.getActivity(), MyAccountActivity.class);
        ViewPager pages = account.findViewById(R.id.vp_my_account);
        account.findViewById(R.id.tab_account_overview).performClick();
        String overview = shownText(pageShown(pages), "已提现");
        assertTrue(overview, overview.contains("¥100.00|已提现"));
        account.findViewById(R.id.tab_account_detail).performClick();
        shownText(pageShown(pages), "新人邀请奖励（陈一鸣）");
        account.findViewById(R.id.tab_account_cash).performClick();
        shownText(pageShown(pages), "提现到中国建设银行（尾号6789）");
        account.findViewById(R.id.tab_account_unaccounted).performClick();
        String unsettled = shownText(pageShown(pages), "推广佣金（好友王小禾首单）");
        assertTrue(unsettled, !unsettled.contains("新人邀请奖励（陈一鸣）"));
    }

    private static View pageShown(ViewPager pages) {
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        return page.getView();
    }

    @Test
    public void aBankAccountIsSetThenCommissionIsWithdrawnAndShowsInTheRecords() {
        logInAs("13900139000");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(from).goCashSelf();
        Intent open = shadowOf(from).getNextStartedActivity();
        ActivityController<CashWithDrawalActivity> controller = Robolectric.buildActivity(CashWithDrawalActivity.class, open).setup();
        CashWithDrawalActivity cash = controller.get();
        View screen = cash.getWindow().getDecorView();
        shownText(screen, "未设置提现账户");
        ((EditText) cash.findViewById(R.id.et_cash_money)).setText("20");
        tap(cash.findViewById(R.id.bt_cash_commit));
        assertEquals("请先设置提现账户", ShadowToast.getTextOfLatestToast());

        AutoCashInfoActivity bank = next(cash, AutoCashInfoActivity.class);
        ((EditText) bank.findViewById(R.id.et_name)).setText("李思雨");
        ((EditText) bank.findViewById(R.id.et_card)).setText("11010519491231002X");
        ((EditText) bank.findViewById(R.id.et_card_bank)).setText("6222021234567890123");
        bank.findViewById(R.id.bt_commit).performClick();
        waitFor("the account saved", () -> bank.isFinishing());
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());

        controller.pause().resume();
        shownText(screen, "尾号0123");
        ((EditText) cash.findViewById(R.id.et_cash_money)).setText("20");
        tap(cash.findViewById(R.id.bt_cash_commit));
        waitFor("the withdrawal", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        shownText(screen, "¥68.50");

        cash.findViewById(R.id.tv_cash_record).performClick();
        SelfCashRecordActivity records = next(cash, SelfCashRecordActivity.class);
        records.findViewById(R.id.btn_cash).performClick();
        shownText(records.getWindow().getDecorView(), "20.00");
    }

    @Test
    public void aWithdrawalKeepsToTheBalanceAndTheMinimum() {
        logInAs("13800138000");
        CashWithDrawalActivity cash = Robolectric.buildActivity(CashWithDrawalActivity.class, new Intent()).setup().get();
        shownText(cash.getWindow().getDecorView(), "尾号6789");
        EditText money = cash.findViewById(R.id.et_cash_money);
        money.setText("abc");
        tap(cash.findViewById(R.id.bt_cash_commit));
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        money.setText("600");
        tap(cash.findViewById(R.id.bt_cash_commit));
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());
        money.setText("5");
        tap(cash.findViewById(R.id.bt_cash_commit));
        waitFor("the minimum", () -> ShadowToast.getTextOfLatestToast().startsWith("提现金额不能少于¥10"));

        AutoCashInfoActivity bank = Robolectric.buildActivity(AutoCashInfoActivity.class, new Intent()).setup().get();
        bank.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.et_name)).setText("张小凡");
        ((EditText) bank.findViewById(R.id.et_card)).setText("110105194912310021");
        ((EditText) bank.findViewById(R.id.et_card_bank)).setText("6222021234567890123");
        tap(bank.findViewById(R.id.bt_commit));
        waitFor("the wrong ID refused", () -> ShadowToast.getTextOfLatestToast().contains("身份证号码有误"));
        assertTrue(!bank.isFinishing());
    }

    @Test
    public void profitAndWithdrawalRecordsAreTheUsers() {
        logInAs("13800138000");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(from).goCashRecord();
        SelfCashRecordActivity records = next(from, SelfCashRecordActivity.class);
        View screen = records.getWindow().getDecorView();
        records.findViewById(R.id.btn_profit).performClick();
        shownText(screen, "50.00");
        records.findViewById(R.id.btn_cash).performClick();
        shownText(screen, "100.00");
    }

    @Test
    public void myFansMyInvitationCodeAndMyCommunityFromTheOldUserCentre() {
        logInAs("13800138000");
        UserCenterFragment centre = oldUserCentre();
        shownText(centre.getView(), "张小凡");
        centre.getView().findViewById(R.id.btn_invite_code).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZX8801", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(centre.getView().findViewById(R.id.ll_my_fans));
        MyFansActivity fans = next(centre.getActivity(), MyFansActivity.class);
        String shown = shownText(fans.getWindow().getDecorView(), "李思雨");
        assertTrue(shown, shown.contains("王小禾") && shown.contains("陈一鸣"));

        tap(centre.getView().findViewById(R.id.btn_user_center_wodezc));
        ZcUserHomeActivity community = next(centre.getActivity(), ZcUserHomeActivity.class);
        shownText(community.getWindow().getDecorView(), "我的作品");
    }

    @Test
    public void theUserTabShowsTheProfileAndOrderCounters() {
        logInAs("13900139000");
        UserCenterFragment1 centre = new UserCenterFragment1();
        CommunityTest.host(centre);
        centre.setUserVisibleHint(true);
        shownText(centre.getView(), "李思雨");
        TextView unshipped = centre.getView().findViewById(R.id.tv_daifahuo);
        waitFor("the unshipped badge", () -> unshipped.getVisibility() == View.VISIBLE);
        assertEquals("1", unshipped.getText().toString());
        assertTrue(centre.getView().findViewById(R.id.tv_daifukuan).getVisibility() != View.VISIBLE);
    }
}
