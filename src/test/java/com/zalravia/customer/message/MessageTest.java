/*
 * Drives the message list, the feedback form, the customer-service button and in-app web pages
 * through Robolectric, with a user logged in by logIn at the start of each test. Each test builds
 * its screen, acts on views by id, then checks what follows: the next started activity, the latest
 * toast, the texts a view tree shows or the URL a WebView loaded. Waits go through waitFor with a
 * supplier that turns true or non-null once the screen has caught up, so asynchronous loads and
 * server answers settle before each check.
 */
package com.zalravia.customer.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.FeedbackActivity;
import com.zalravia.customer.activity.MessageListActivity;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.WebViewActivity;
import com.zalravia.customer.activity.WebViewActivity1;
import com.zalravia.customer.community.CommunityTest;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.fragment.UserCenterFragment1;
import com.zalravia.customer.plugin.NativePlugin;
import com.zalravia.customer.utils.alert.AlertDialogAvatar;
import com.zalravia.customer.utils.alert.MyDialog3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Messages, feedback, customer service and web pages. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTest {

    /**
     * True when the row whose text holds title shows its R.id.ci_title view, which these tests
     * read as that row's unread mark; finding the row is left to CommunityTest.row.
     */
    private static boolean unreadDot(RecyclerView list, String title) {
        return CommunityTest.row(list, title).findViewById(R.id.ci_title).getVisibility() == View.VISIBLE;
    }

    /** Taps the save button, then lets ButterKnife take the next tap. */
    private static void save(Activity screen) {
        screen.findViewById(R.id.iv_save).performClick();
        // Idling after the click drains the main looper, so a following save call counts as a new
        // tap instead of being dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opening a notice starts the product it points to and clears its mark on the list that is
     * still open; a second list screen keeps that state, and confirming "read all" clears every
     * remaining mark.
     */
    @Test
    public void aNoticeOpensItsLinkAndIsMarkedReadThenAllAreRead() {
        logIn();
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        assertTrue(unreadDot(list, "到货提醒"));
        CommunityTest.clickRow(list, "到货提醒");
        ProductDetailsActivity product = next(screen, ProductDetailsActivity.class);
        // The name is matched inside the joined text, since it may sit within a longer label,
        // while the price range must be a whole text of its own.
        waitFor("the product's name and price", () -> {
            List<String> shown = texts(product.getWindow().getDecorView());
            return shown.toString().contains("智利进口车厘子 JJ级 新鲜水果") && shown.contains("128~239");
        });
        waitFor("the notice read", () -> !unreadDot(list, "到货提醒"));

        // A second screen loads the list anew, so the notice staying unmarked here shows the read
        // state outlived the first screen's rows.
        MessageListActivity again = Robolectric.buildActivity(MessageListActivity.class, new Intent()).setup().get();
        RecyclerView list2 = again.findViewById(R.id.rv);
        assertTrue(!unreadDot(list2, "到货提醒") && unreadDot(list2, "系统通知"));
        // tv_cancel only opens the MyDialog3 that asks to confirm reading all; the marks clear
        // only after its bt_ok.
        again.findViewById(R.id.tv_cancel).performClick();
        MyDialog3 confirm = shown(MyDialog3.class);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认一键阅读？"));
        confirm.findViewById(R.id.bt_ok).performClick();
        waitFor("all read", () -> !unreadDot(list2, "系统通知") && !unreadDot(list2, "双12年终狂欢"));
    }

    /**
     * A feedback with a type, text, one camera photo, one album photo and a phone number is sent,
     * and the text box is emptied afterwards.
     */
    @Test
    public void feedbackWithTypeTextPhotoAndPhoneIsSent() {
        logIn();
        // The camera option is used below, so the permission is granted before the screen is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, new Intent()).setup().get();
        CommunityTest.clickRow(screen.findViewById(R.id.rv_feed_list), "商品问题");

        // The camera and its crop are handed the file as a content Uri (a file:// Uri is refused on
        // Android 7 and later).
        screen.findViewById(R.id.iv_user_icon).performClick();
        shown(AlertDialogAvatar.class).findViewById(R.id.alert_dialog_avatar_01).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // An empty result intent is enough, as the camera writes to the EXTRA_OUTPUT Uri; the
        // screen answers with a crop request whose data is checked next.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals("content", shadowOf(screen).getNextStartedActivity().getData().getScheme());

        screen.findViewById(R.id.iv_user_icon).performClick();
        // The second option of the same dialog picks from the album; the picked Uri is handed back
        // and the screen starts a crop for it.
        shown(AlertDialogAvatar.class).findViewById(R.id.alert_dialog_avatar_02).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(330, 330, Bitmap.Config.ARGB_8888);
        // The crop returns its picture as the "data" extra, here a blank 330 by 330 bitmap; the
        // upload toast shows the screen sent it on.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor("the photo uploaded", () -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()));

        EditText text = screen.findViewById(R.id.et_feed);
        text.setText("下单后一直显示待发货，请帮忙看看");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800138000");
        screen.findViewById(R.id.iv_save).performClick();
        waitFor("the feedback sent", () -> ShadowToast.getTextOfLatestToast().contains("提交成功"));
        // An empty box after the success toast shows the form is reset once sent.
        assertEquals("", text.getText().toString());
    }

    /**
     * Each save meets the first rule still broken, in this order: empty text, text under 10
     * characters, no type chosen, then a phone number that fails the check.
     */
    @Test
    public void feedbackChecksTextTypeAndPhoneBeforeSending() {
        logIn();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, new Intent()).setup().get();
        EditText text = screen.findViewById(R.id.et_feed);
        save(screen);
        assertEquals("请输入详细描述", ShadowToast.getTextOfLatestToast());
        // "太慢了" is 3 characters, under the minimum of 10.
        text.setText("太慢了");
        save(screen);
        assertEquals("详细描述至少10个字符", ShadowToast.getTextOfLatestToast());
        // This text is 13 characters, so the length rule passes and the missing type is reported
        // next.
        text.setText("物流太慢了，希望能改进一下");
        save(screen);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        CommunityTest.clickRow(screen.findViewById(R.id.rv_feed_list), "功能异常");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("12345");
        save(screen);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The customer-service button starts a QQ chat through an mqqwpa link once the service data
     * has arrived.
     */
    @Test
    public void customerServiceOpensAQqChatWithTheStoresNumber() {
        logIn();
        UserCenterFragment1 centre = new UserCenterFragment1();
        FragmentActivity host = CommunityTest.host(centre);
        // Waits until the service list has put a non-empty value into Constant.qq_kefu before the
        // button is tapped.
        waitFor("the service list", () -> !"".equals(com.zalravia.customer.constants.Constant.qq_kefu)
                && com.zalravia.customer.constants.Constant.qq_kefu != null);
        centre.getView().findViewById(R.id.btn_kefu).performClick();
        // getNextStartedActivity gives null until the fragment starts something, so the wait hands
        // back the first intent it sees.
        Intent chat = waitFor("the QQ chat", () -> shadowOf(host).getNextStartedActivity());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", chat.getDataString());
    }

    /**
     * goH5 with the "webview" type opens WebViewActivity1 titled from its third argument; the
     * loaded URL gains a ticket parameter, and the NativePlugin bridge on the WebView opens a
     * product and then closes the page.
     */
    @Test
    public void anH5PageLoadsWithTheTicketAndItsBridgeOpensAProductAndGoesBack() throws Exception {
        logIn();
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(from).goH5(System.getProperty("shop.server") + "/comping_category.php?id=5", "", "冬季专场", "webview");
        WebViewActivity1 page = next(from, WebViewActivity1.class);
        assertEquals("冬季专场", ((TextView) page.findViewById(R.id.iv_title)).getText().toString());
        WebView web = page.findViewById(R.id.activity_webview_wv);
        // The address already holds "?id=5", so the ticket is expected after an "&" at its end.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty("shop.server") + "/comping_category.php?id=5&ticket="));

        // The bridge is looked up under NativePlugin.NAME, the name scripts in the page call it
        // by; null would mean nothing was added under that name.
        NativePlugin bridge = (NativePlugin) shadowOf(web).getJavascriptInterface(NativePlugin.NAME);
        assertNotNull(bridge);
        bridge.goProduct("111", "智利进口车厘子");
        Intent product = waitFor("the product", () -> shadowOf(page).getNextStartedActivity());
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        bridge.navigateBack();
        // navigateBack ends with the page finishing, which the wait checks.
        waitFor("the page closed", () -> page.isFinishing());
    }

    /**
     * The page's WebViewClient routes links: a shop product address opens ProductDetailsActivity
     * with the id from its query, a tel: link opens the dialler, and other addresses stay in the
     * page.
     */
    @Test
    public void anH5PagesProductLinkOpensTheProductAndAPhoneLinkTheDialler() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(from).goH5(System.getProperty("shop.server") + "/comping_category.php?id=5", "", "冬季专场", "webview");
        WebViewActivity1 page = next(from, WebViewActivity1.class);
        WebView web = page.findViewById(R.id.activity_webview_wv);
        WebViewClient links = shadowOf(web).getWebViewClient();
        // From "...&id=111&store_id=4" the id 111 becomes the PRODUCT_ID extra.
        links.shouldOverrideUrlLoading(web, System.getProperty("shop.server") + "/wap/good.php?c=product&a=index&id=111&store_id=4");
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("111", product.getStringExtra("PRODUCT_ID"));
        // true means the WebView does not load the tel: link itself; the client has started an
        // ACTION_DIAL intent for it.
        assertTrue(links.shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // false leaves the hotel list to the WebView, and no activity is started for it.
        assertFalse(links.shouldOverrideUrlLoading(web, System.getProperty("shop.server") + "/hotel/list.php"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // With CALL_PHONE denied a tel: link must still reach the dialler; the next two started
        // actions are joined so the check holds whichever of them is the dial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        links.shouldOverrideUrlLoading(web, "tel:4008001234");
        String started = shadowOf(page).getNextStartedActivity().getAction() + " " + shadowOf(page).getNextStartedActivity().getAction();
        assertTrue(started, started.contains(Intent.ACTION_DIAL));
    }

    /**
     * The user-centre rule link opens the plain WebViewActivity, titled for the user agreement and
     * loading the agreement address.
     */
    @Test
    public void theUserAgreementOpensAsAPlainWebPage() {
        logIn();
        UserCenterFragment1 centre = new UserCenterFragment1();
        FragmentActivity host = CommunityTest.host(centre);
        centre.getView().findViewById(R.id.tv_personal_rule).performClick();
        WebViewActivity page = next(host, WebViewActivity.class);
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("用户协议"));
        WebView web = page.findViewById(R.id.activity_webview_wv);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("c=agreement&a=getAgreement"));
    }
}
