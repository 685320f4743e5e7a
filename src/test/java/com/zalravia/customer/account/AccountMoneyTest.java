package com.zalravia.customer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import android.widget.EditText;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
<<<<<<<< HEAD:src/test/java/com/zalravia/customer/account/AccountTest.java
import com.zalravia.customer.activity.BindingActivity;
import com.zalravia.customer.activity.ChangeUserInfoActivity;
import com.zalravia.customer.activity.LoginActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.ModifyPwdActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.activity.UserSettingActivity;
import com.zalravia.customer.activity.WebViewActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.fragment.UserCenterFragment1;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.alert.MyDialog;

import java.io.File;
import java.io.FileOutputStream;
========
import com.zalravia.customer.activity.AutoCashInfoActivity;
import com.zalravia.customer.activity.CashWithDrawalActivity;
import com.zalravia.customer.activity.MyAccountActivity;
import com.zalravia.customer.activity.MyFansActivity;
import com.zalravia.customer.activity.SelfCashRecordActivity;
import com.zalravia.customer.activity.ZcUserHomeActivity;
import com.zalravia.customer.community.CommunityTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.fragment.UserCenterFragment;
import com.zalravia.customer.fragment.UserCenterFragment1;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.service.APPRestClient;
>>>>>>>> t-community-msg-money:src/test/java/com/zalravia/customer/account/AccountMoneyTest.java

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

<<<<<<<< HEAD:src/test/java/com/zalravia/customer/account/AccountTest.java
/** Account: SMS login and registration, the invitation code, the other ways in, password, settings, log out. */
========
import java.math.BigDecimal;


/** Account money, cash-out and fans; the user centre (jobs.md sections 14 and 15). */
>>>>>>>> t-community-msg-money:src/test/java/com/zalravia/customer/account/AccountMoneyTest.java
@RunWith(RobolectricTestRunner.class)
public class AccountMoneyTest extends AppTest {

<<<<<<<< HEAD:src/test/java/com/zalravia/customer/account/AccountTest.java
    private static int phones = 0;

    /** The login page, as goLogin opens it for a user who is logged out. */
    static RegisterActivity loginPage() {
        Constant.ticket = "";
        Constant.isLogin = false;
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /** Types the phone, asks for the SMS code (the stand-in's is 123456), types it and logs in. */
    static void smsLogin(RegisterActivity page, String phone) {
        ((EditText) page.findViewById(R.id.et_login_phone)).setText(phone);
        page.findViewById(R.id.btn_getCode).performClick();
        waitFor("the code sent", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        ((EditText) page.findViewById(R.id.et_registerCode)).setText("123456");
        page.findViewById(R.id.btn_new_login).performClick();
========
    /** Session of the store's first user (phone 13800138000, password 123456) in this test JVM. */
    private static String ticket;

    /** Logs the store's first user in with phone and password, as LoginActivity does (no SMS code). */
    private static void logInAsFirstUser() {
        if (ticket == null) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("store_id", Constant.StoreId);
            params.addBodyParameter("phone", "13800138000");
            params.addBodyParameter("password", "123456");
            final String[] answer = new String[1];
            new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.LOGIN, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> info) {
                    answer[0] = info.result;
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    answer[0] = msg;
                }
            });
            JsonObject reply = new JsonParser().parse(waitFor("the login", () -> answer[0])).getAsJsonObject();
            ticket = reply.getAsJsonObject("err_msg").get("ticket").getAsString();
        }
        Constant.ticket = ticket;
        Constant.isLogin = true;
        Constant.isTourist = false;
        SharedPreferenceUtil.setInfoToShared("ticket", ticket);
>>>>>>>> t-community-msg-money:src/test/java/com/zalravia/customer/account/AccountMoneyTest.java
    }

    /** Lets a second pass, so the screens' double-click guard takes the next click. */
    static void pause() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static String toast(String what, String expected) {
        return waitFor(what, () -> expected.equals(ShadowToast.getTextOfLatestToast()) ? expected : null);
    }

    @Test
<<<<<<<< HEAD:src/test/java/com/zalravia/customer/account/AccountTest.java
    public void smsLoginOfARegisteredPhoneOpensTheHomePage() {
        RegisterActivity page = loginPage();
        smsLogin(page, "13900139000");
        MainActivity main = next(page, MainActivity.class);
        assertTrue(Constant.isLogin);
        assertFalse(Constant.ticket.isEmpty());
        assertEquals(Constant.ticket, SharedPreferenceUtil.getInfoFromShared("ticket").replace("\"", ""));
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void firstLoginRegistersThePhoneAndAsksForAnInvitationCode() {
        RegisterActivity page = loginPage();
        smsLogin(page, String.format("135%08d", ++phones));
        BindingActivity binding = next(page, BindingActivity.class);
        assertFalse(Constant.isLogin);
        binding.findViewById(R.id.tv_get_invite_code).performClick();
        EditText code = binding.findViewById(R.id.et_invite_code);
        waitFor("the store's code", () -> "ZXYP04".equals(code.getText().toString()));
        pause();
        binding.findViewById(R.id.btn_binding).performClick();
        next(binding, MainActivity.class);
        assertTrue(Constant.isLogin);

        // The store keeps the inviter: a second code is refused.
        BindingActivity again = Robolectric.buildActivity(BindingActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_invite_code)).setText("ZX8801");
        again.findViewById(R.id.btn_binding).performClick();
        toast("the refusal", "您已绑定过邀请人");
    }

    @Test
    public void oneTapLoginIsRefusedAndTheSmsFormStays() {
        RegisterActivity page = loginPage();
        page.findViewById(R.id.btn_one_login).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.findViewById(R.id.et_login_phone).isShown());
        assertTrue(page.findViewById(R.id.btn_getCode).isEnabled());
    }

    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() {
        RegisterActivity page = loginPage();
        page.findViewById(R.id.btn_wx_login).performClick();
        Dialog dialog = waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof MyDialog
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(page.getString(R.string.dialog_ninshangweianzhuangweixin)));
        assertTrue(page.findViewById(R.id.btn_wx_login).isEnabled());
        assertFalse(Constant.isLogin);
    }

    @Test
    public void agreementLinksOpenTheAgreementPages() {
        RegisterActivity page = loginPage();
        page.findViewById(R.id.tv_personal_rule2).performClick();
        WebViewActivity web = next(page, WebViewActivity.class);
        assertTrue(texts(web.getWindow().getDecorView()).contains("隐私政策"));
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.activity_webview_wv)).getLastLoadedUrl();
        assertTrue(url, url.contains("a=getAgreement") && url.contains("id=3"));
    }

    @Test
    public void changedPasswordLogsInOnTheAccountPage() {
        String phone = logIn();
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.et_originalPwd)).setText("x");
        ((EditText) modify.findViewById(R.id.et_newPwd)).setText("secret88");
        ((EditText) modify.findViewById(R.id.et_newPwdAgain)).setText("secret88");
        modify.findViewById(R.id.btn_confirm).performClick();
        waitFor("the screen to close", modify::isFinishing);

        // The account page is the login page when newLogin is off; log out to reach it.
        Constant.newLogin = false;
        try {
            UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
            settings.findViewById(R.id.btn_logout).performClick();
            LoginActivity login = next(settings, LoginActivity.class);
            ((EditText) login.findViewById(R.id.et_login_account)).setText(phone);
            ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong-one");
            login.findViewById(R.id.btn_login).performClick();
            toast("the refusal", "手机号或密码错误");
            pause();
            ((EditText) login.findViewById(R.id.et_login_password)).setText("secret88");
            login.findViewById(R.id.btn_login).performClick();
            next(login, MainActivity.class);
            assertTrue(Constant.isLogin);
        } finally {
            Constant.newLogin = true;
        }
    }

    @Test
    public void profileEditUploadsTheAvatarAndSavesNicknameAndSex() throws Exception {
        logIn();
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserCenterFragment1 centre = waitFor("the user centre", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserCenterFragment1 && f.getView() != null) {
                    return (UserCenterFragment1) f;
                }
            }
            return null;
        });
        centre.getView().findViewById(R.id.iv_user_icon).performClick();
        Intent route = waitFor("the profile route", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ChangeUserInfoActivity edit = Robolectric.buildActivity(ChangeUserInfoActivity.class, route).setup().get();
        waitFor("the profile", () -> Constant.avatar);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        edit.findViewById(R.id.iv_user_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_avatar_02).performClick();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().setData(Uri.fromFile(png));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        toast("the upload", "上传图片成功");

        ((EditText) edit.findViewById(R.id.tv_user_name)).setText("小林");
        edit.findViewById(R.id.tv_2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        edit.findViewById(R.id.iv_save).performClick();
        waitFor("the save", edit::isFinishing);

        Constant.avatar = null;
        ChangeUserInfoActivity again = Robolectric.buildActivity(ChangeUserInfoActivity.class, route).setup().get();
        String avatar = waitFor("the saved profile", () -> Constant.avatar);
        assertTrue(avatar, avatar.contains("/upload/"));
        assertEquals("小林", ((EditText) again.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.cb_2)).isChecked());
    }

    @Test
    public void settingsShowTheVersionAndWeChatUnbound() {
        logIn();
        Constant.wxAuthed = false;
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = settings.findViewById(R.id.rv_user_setting);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertTrue(texts(rows).contains(com.zalravia.customer.application.MyApplication.getInstance().getVersionName()));
        // Binding asks WeChat, which is not installed here: the row stays unbound.
        rows.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(rows).contains("去绑定"));
    }

    @Test
    public void logOutReturnsToTheLoginPage() {
        logIn();
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        next(settings, RegisterActivity.class);
        assertFalse(Constant.isLogin);
        assertEquals("", Constant.ticket);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void mistakesOnTheLoginPageAreSaid() {
        RegisterActivity page = loginPage();
        page.findViewById(R.id.btn_getCode).performClick();
        toast("the empty phone", "请正确手填写机号");
        ((EditText) page.findViewById(R.id.et_login_phone)).setText(String.format("135%08d", 90000000 + ++phones));
        page.findViewById(R.id.btn_getCode).performClick();
        waitFor("the code sent", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        page.findViewById(R.id.btn_new_login).performClick();
        toast("the empty code", "请填写验证码");
        ((EditText) page.findViewById(R.id.et_registerCode)).setText("654321");
        page.findViewById(R.id.btn_new_login).performClick();
        toast("the wrong code", "验证码错误");
        assertNull(shadowOf(page).getNextStartedActivity());
========
    public void myAccountFromTheOldUserCentreShowsDetailsWithdrawnAndUnsettled() {
        logInAsFirstUser();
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
    public void aBankAccountIsChangedThenCommissionIsWithdrawnAndShowsInTheRecords() {
        logInAsFirstUser();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(from).goCashSelf();
        Intent open = shadowOf(from).getNextStartedActivity();
        ActivityController<CashWithDrawalActivity> controller = Robolectric.buildActivity(CashWithDrawalActivity.class, open).setup();
        CashWithDrawalActivity cash = controller.get();
        View screen = cash.getWindow().getDecorView();
        shownText(screen, "尾号");
        TextView balance = cash.findViewById(R.id.tv_cash_balance);
        waitFor("the balance", () -> balance.getText().toString().contains("¥"));
        BigDecimal before = new BigDecimal(balance.getText().toString().replaceAll(".*¥", ""));
        cash.findViewById(R.id.tv_cash_bank).performClick();
        AutoCashInfoActivity bank = next(cash, AutoCashInfoActivity.class);
        ((EditText) bank.findViewById(R.id.et_name)).setText("张小凡");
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
        shownText(screen, "¥" + before.subtract(new BigDecimal("20")).setScale(2));

        cash.findViewById(R.id.tv_cash_record).performClick();
        SelfCashRecordActivity records = next(cash, SelfCashRecordActivity.class);
        records.findViewById(R.id.btn_cash).performClick();
        shownText(records.getWindow().getDecorView(), "提现到中国工商银行（尾号0123）");
    }

    @Test
    public void aWithdrawalKeepsToTheBalanceAndTheMinimum() {
        logInAsFirstUser();
        CashWithDrawalActivity cash = Robolectric.buildActivity(CashWithDrawalActivity.class, new Intent()).setup().get();
        shownText(cash.getWindow().getDecorView(), "尾号");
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
        logInAsFirstUser();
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
        logInAsFirstUser();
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
        logInAsFirstUser();
        UserCenterFragment1 centre = new UserCenterFragment1();
        CommunityTest.host(centre);
        centre.setUserVisibleHint(true);
        shownText(centre.getView(), "张小凡");
        TextView unpaid = centre.getView().findViewById(R.id.tv_daifukuan);
        waitFor("the unpaid badge", () -> unpaid.getVisibility() == View.VISIBLE);
        assertTrue(unpaid.getText().toString().matches("[1-9][0-9]*|99\\+"));
>>>>>>>> t-community-msg-money:src/test/java/com/zalravia/customer/account/AccountMoneyTest.java
    }
}
