/*
 * Robolectric tests that drive the account screens through their views: SMS login and first-time
 * registration with invitation-code binding, the other login buttons, the agreement link, password
 * change, profile editing, settings and log out. The tests share global session state in Constant
 * (ticket, isLogin, newLogin, wxAuthed), so each one first sets it with loginPage or the inherited
 * logIn. Server replies arrive asynchronously, so each step polls a condition with waitFor, and
 * next takes the activity a click has started. The static phones counter gives each registering
 * test a phone number not yet used in the run, so the server treats its login as a first one.
 */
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
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import android.widget.EditText;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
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
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account: SMS login and registration, the invitation code, the other ways in, password, settings, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Incremented before each new number. With "135%08d", phones = 1 gives "13500000001".
     * mistakesOnTheLoginPageAreSaid adds 90000000, so phones = 2 gives "13590000002", which keeps
     * those numbers apart from the registration ones.
     */
    private static int phones = 0;

    /** The login page, as goLogin opens it for a user who is logged out. */
    static RegisterActivity loginPage() {
        // Cleared before setup() so the activity is created with no session left in these statics
        // by an earlier test in the same JVM.
        Constant.ticket = "";
        Constant.isLogin = false;
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /** Types the phone, asks for the SMS code (the stand-in's is 123456), types it and logs in. */
    static void smsLogin(RegisterActivity page, String phone) {
        ((EditText) page.findViewById(R.id.et_login_phone)).setText(phone);
        // The wait below blocks until the latest toast starts with the sent-code text. The login
        // click therefore only happens after the server has answered the code request. The login
        // result itself is not awaited here: callers wait for the next activity or for a toast.
        page.findViewById(R.id.btn_getCode).performClick();
        waitFor("the code sent", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        ((EditText) page.findViewById(R.id.et_registerCode)).setText("123456");
        page.findViewById(R.id.btn_new_login).performClick();
    }

    /** Lets a second pass, so the screens' double-click guard takes the next click. */
    static void pause() {
        // Both the looper's clock and real time are moved past one second, so the guard sees the
        // interval pass whichever clock it reads.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure, because pause has no way to report it to its
            // caller.
            throw new AssertionError(e);
        }
    }

    static String toast(String what, String expected) {
        // Resolves only when the latest toast equals expected exactly, and returns that text. what
        // only names the wait.
        return waitFor(what, () -> expected.equals(ShadowToast.getTextOfLatestToast()) ? expected : null);
    }

    @Test
    public void smsLoginOfARegisteredPhoneOpensTheHomePage() {
        RegisterActivity page = loginPage();
        // A phone the server already knows, so the login goes straight to MainActivity and not to
        // the invitation screen.
        smsLogin(page, "13900139000");
        MainActivity main = next(page, MainActivity.class);
        assertTrue(Constant.isLogin);
        assertFalse(Constant.ticket.isEmpty());
        // Double quotes are stripped from the stored value before comparing, so a ticket saved in
        // quoted form still matches the one in memory.
        assertEquals(Constant.ticket, SharedPreferenceUtil.getInfoFromShared("ticket").replace("\"", ""));
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void firstLoginRegistersThePhoneAndAsksForAnInvitationCode() {
        RegisterActivity page = loginPage();
        // A fresh number makes this the phone's first login. The server registers it and the page
        // routes to BindingActivity, with isLogin still false until an inviter is bound.
        smsLogin(page, String.format("135%08d", ++phones));
        BindingActivity binding = next(page, BindingActivity.class);
        assertFalse(Constant.isLogin);
        binding.findViewById(R.id.tv_get_invite_code).performClick();
        EditText code = binding.findViewById(R.id.et_invite_code);
        // Tapping the get-code link fills the field from the server, so the field's text is polled
        // until it holds the store's code.
        waitFor("the store's code", () -> "ZXYP04".equals(code.getText().toString()));
        // The earlier tap on the link would otherwise make the double-click guard drop the bind
        // click.
        pause();
        binding.findViewById(R.id.btn_binding).performClick();
        next(binding, MainActivity.class);
        assertTrue(Constant.isLogin);

        // The store keeps the inviter: a second code is refused.
        BindingActivity again = Robolectric.buildActivity(BindingActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_invite_code)).setText("ZX8801");
        // A second BindingActivity in the same session: the server answers the new code with a
        // refusal toast rather than a new screen.
        again.findViewById(R.id.btn_binding).performClick();
        toast("the refusal", "您已绑定过邀请人");
    }

    @Test
    public void oneTapLoginIsRefusedAndTheSmsFormStays() {
        RegisterActivity page = loginPage();
        page.findViewById(R.id.btn_one_login).performClick();
        // Runs the click's posted work, so the null check on the next started activity sees
        // anything the click scheduled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.findViewById(R.id.et_login_phone).isShown());
        assertTrue(page.findViewById(R.id.btn_getCode).isEnabled());
    }

    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() {
        RegisterActivity page = loginPage();
        page.findViewById(R.id.btn_wx_login).performClick();
        // Polls until the latest dialog is a MyDialog that is showing, and returns that dialog.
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
        // The agreement is fetched by URL, so the test checks the query for both the action and
        // id=3.
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.activity_webview_wv)).getLastLoadedUrl();
        assertTrue(url, url.contains("a=getAgreement") && url.contains("id=3"));
    }

    @Test
    public void changedPasswordLogsInOnTheAccountPage() {
        // logIn returns the phone it logged in with, which is needed later for the password login.
        String phone = logIn();
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.et_originalPwd)).setText("x");
        ((EditText) modify.findViewById(R.id.et_newPwd)).setText("secret88");
        ((EditText) modify.findViewById(R.id.et_newPwdAgain)).setText("secret88");
        // The original password gets a placeholder. The test treats the screen closing as success
        // and does not rely on that field being checked.
        modify.findViewById(R.id.btn_confirm).performClick();
        waitFor("the screen to close", modify::isFinishing);

        // The account page is the login page when newLogin is off; log out to reach it.
        Constant.newLogin = false;
        // newLogin is restored in finally because logOutReturnsToTheLoginPage expects logging out
        // to reach RegisterActivity, which requires newLogin to be true.
        try {
            UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
            settings.findViewById(R.id.btn_logout).performClick();
            LoginActivity login = next(settings, LoginActivity.class);
            ((EditText) login.findViewById(R.id.et_login_account)).setText(phone);
            ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong-one");
            login.findViewById(R.id.btn_login).performClick();
            // The wrong password is refused by a toast. pause then lets the same button take the
            // second click.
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
    public void profileEditUploadsTheAvatarAndSavesNicknameSexAndBirthday() throws Exception {
        logIn();
        // Stored before MainActivity is built, so the activity reads it during creation.
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Scans the fragment manager until the UserCenterFragment1 has a view, because its avatar
        // is clicked next.
        UserCenterFragment1 centre = waitFor("the user centre", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserCenterFragment1 && f.getView() != null) {
                    return (UserCenterFragment1) f;
                }
            }
            return null;
        });
        centre.getView().findViewById(R.id.iv_user_icon).performClick();
        // The route is read from the application's shadow, since the click starts the profile
        // screen from the application context. The intent is reused below to build
        // ChangeUserInfoActivity and to reopen it.
        Intent route = waitFor("the profile route", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ChangeUserInfoActivity edit = Robolectric.buildActivity(ChangeUserInfoActivity.class, route).setup().get();
        // Constant.avatar becomes non-null once the profile has loaded, so the edits below act on
        // a loaded form.
        waitFor("the profile", () -> Constant.avatar);

        // Granted before the tap so the avatar actions pass their permission check without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        edit.findViewById(R.id.iv_user_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_avatar_02).performClick();
        // A 40×40 PNG in the cache directory is the picture the gallery "returns".
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().setData(Uri.fromFile(png));
        // Two requests are answered with the same intent holding the PNG's Uri: first the pick,
        // then the request the screen starts in response to it. Only then does the upload run.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        toast("the upload", "上传图片成功");

        ((EditText) edit.findViewById(R.id.tv_user_name)).setText("小林");
        // Choosing the second sex option. The reopened form checks that cb_2 is checked.
        edit.findViewById(R.id.tv_2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_user_bir).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheel currently at 2000 is taken as the year wheel and set to 1995. The other wheels
        // stay at 01, giving the date checked at the end.
        wheel(picker, 2000).setValue(1995);
        ArrayList<View> found = new ArrayList<>();
        // The dialog's confirm button is found by its text, since it is searched for by text
        // rather than by id.
        picker.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        edit.findViewById(R.id.iv_save).performClick();
        waitFor("the save", edit::isFinishing);

        // Reopened with the same route, so the form loads the saved profile from the server.
        ChangeUserInfoActivity again = Robolectric.buildActivity(ChangeUserInfoActivity.class, route).setup().get();
        // The user centre's answer sets the avatar too: the reopened profile is known by its name.
        EditText name = again.findViewById(R.id.tv_user_name);
        waitFor("the saved profile", () -> "小林".equals(name.getText().toString()));
        // An uploaded avatar's path contains /upload/, unlike the value before the upload.
        assertTrue(Constant.avatar, Constant.avatar.contains("/upload/"));
        assertTrue(((RadioButton) again.findViewById(R.id.cb_2)).isChecked());
        assertEquals("1995 年 01 月 01 日", ((TextView) again.findViewById(R.id.tv_user_bir)).getText().toString().trim());
    }

    /** The date picker's wheel that shows value. */
    private static NumberPicker wheel(View view, int value) {
        // Depth-first search: the first NumberPicker in child order whose current value equals
        // value wins, and null comes back when none matches. The loop condition re-checks for
        // ViewGroup, so a leaf view never enters the loop.
        if (view instanceof NumberPicker && ((NumberPicker) view).getValue() == value) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i), value);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void settingsShowTheVersionAndWeChatUnbound() {
        logIn();
        // Set before the screen is built, so the bind row is drawn as unbound.
        Constant.wxAuthed = false;
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = settings.findViewById(R.id.rv_user_setting);
        // RecyclerView creates its row views only during layout, so measuring and laying it out is
        // needed before reading texts or getChildAt(0).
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
        // newLogin is true here, so logging out lands on the SMS page (RegisterActivity), not
        // LoginActivity.
        next(settings, RegisterActivity.class);
        assertFalse(Constant.isLogin);
        // Logging out resets the ticket to an empty string, not to null.
        assertEquals("", Constant.ticket);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void mistakesOnTheLoginPageAreSaid() {
        RegisterActivity page = loginPage();
        page.findViewById(R.id.btn_getCode).performClick();
        // With the phone field still empty, the code request is refused by a toast.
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
    }

    @Test
    public void changedPasswordSaysTheServersPlainMessage() {
        logIn();
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.et_originalPwd)).setText("x");
        ((EditText) modify.findViewById(R.id.et_newPwd)).setText("secret77");
        ((EditText) modify.findViewById(R.id.et_newPwdAgain)).setText("secret77");
        modify.findViewById(R.id.btn_confirm).performClick();
        waitFor("the screen to close", modify::isFinishing);
        // Read after the screen has closed, so it is the server's message shown unchanged.
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraAvatarCroppedIntoItsFileIsUploaded() throws Exception {
        logIn();
        // Built without a route intent, unlike the profile test.
        ChangeUserInfoActivity edit = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        edit.findViewById(R.id.iv_user_icon).performClick();
        // Item 01 starts the camera path.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_avatar_01).performClick();
        // The camera and then the crop write the picture into the file they were given and answer
        // with an empty intent and with none.
        String name = edit.getSharedPreferences("temp", 0).getString("tempName", "");
        File photo = new File(android.os.Environment.getExternalStorageDirectory(), name);
        // The name can contain folders, so the parent directories are made first.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both are handed the file as a content Uri (a file:// Uri is refused on Android 7 and later).
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // The camera answers with an empty intent and the crop with null. The screen must then
        // read the picture from its own file for the upload toast to appear.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("content", crop.getData().getScheme());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        toast("the upload", "上传图片成功");
    }
}
