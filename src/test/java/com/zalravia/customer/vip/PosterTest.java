/*
 * Opens the member tab in a host activity, taps its share button and checks what follows. With
 * WeChat marked bound, the poster page is drawn and saved as a picture in the app's external
 * Pictures folder, and its QR code is decoded. When WeChat is not bound, a toast asks for binding
 * and no activity starts. Native graphics mode makes the poster render real pixels for the
 * decoding.
 */
package com.zalravia.customer.vip;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.SharePosterActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.fragment.VIPFragment;
import com.zalravia.customer.live.AreaTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The share poster from the member tab: drawn with the user and the shop's QR code, saved as a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterTest extends AreaTest {

    /**
     * These copy the static Constant flags when JUnit creates the instance for each test, so
     * restore can put them back after a test changes them.
     */
    private final int gift = Constant.is_gift;
    private final int type = Constant.storeType;
    private final boolean wx = Constant.wxAuthed;

    @After
    public void restore() {
        Constant.is_gift = gift;
        Constant.storeType = type;
        Constant.wxAuthed = wx;
    }

    @Test
    public void posterWithTheShopsQrCodeIsSaved() throws Exception {
        logIn();
        Constant.is_gift = 0;
        Constant.storeType = 0;
        Constant.wxAuthed = true;
        FragmentActivity host = VipTest.tab(new VIPFragment());
        waitFor("the member tab", () -> texts(host.getWindow().getDecorView()).contains("臻选会员权益详情"));
        host.findViewById(R.id.btn_go_share).performClick();
        SharePosterActivity poster = next(host, SharePosterActivity.class);
        waitFor("the poster's user", () -> texts(poster.getWindow().getDecorView()).toString().contains("用户"));

        File dir = poster.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Each poll taps save again and decodes the last file the folder lists; a null while the
        // folder is missing or empty keeps the poll going.
        String text = waitFor("the saved poster's QR code", () -> {
            poster.findViewById(R.id.btn_save_pic).performClick();
            File[] saved = dir.listFiles();
            return saved == null || saved.length == 0 ? null : qrText(saved[saved.length - 1]);
        });
        // The QR text is the shop page path with an empty id and a share_uid value.
        assertTrue(text, text.startsWith("pages/index/index?id=&share_uid="));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存到"));
    }

    @Test
    public void withoutWeChatBoundThereIsNoPoster() {
        logIn();
        Constant.is_gift = 0;
        Constant.storeType = 0;
        // With WeChat not bound, the share tap stops at a toast, and no poster page is started.
        Constant.wxAuthed = false;
        FragmentActivity host = VipTest.tab(new VIPFragment());
        host.findViewById(R.id.btn_go_share).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("绑定微信"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
