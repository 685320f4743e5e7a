/*
 * Drives the live group-code screens end to end under Robolectric's native graphics mode, which
 * renders real bitmaps. After logging in it opens the group list, waits until the rows include the
 * expected group and taps a row. On the save screen that follows it taps save until a PNG appears
 * in the app's external pictures directory, and decodes its QR code with AreaTest's qrText. It
 * then grants storage read permission, taps share and expects exactly one toast, saying WeChat is
 * not installed.
 */
package com.zalravia.customer.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.GroupCodeSaveActivity;
import com.zalravia.customer.activity.GroupLiveCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A live WeChat group's QR code: pick the group, save its picture (the screen has no caller in the app). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupCodeTest extends AreaTest {

    @Test
    public void saveALiveGroupsQrCode() {
        logIn();
        GroupLiveCodeActivity labels = Robolectric.buildActivity(GroupLiveCodeActivity.class).setup().get();
        RecyclerView rv = labels.findViewById(R.id.rv_group_lable);
        waitFor("the groups", () -> rows(rv).contains("茶饮交流群"));
        // Taps the row at adapter position 1. The rows() call in the wait above has already laid
        // the list out, so the view holder exists here and is not null.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        GroupCodeSaveActivity code = next(labels, GroupCodeSaveActivity.class);
        waitFor("the shop", () -> texts(code.findViewById(R.id.iv_pic)).contains("臻选优品商城"));

        File dir = code.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Each pass taps save and then lists the pictures directory. The lambda yields null while
        // listFiles returns null or an empty array, so the wait keeps going. Once a file exists,
        // the last one listed is decoded.
        String text = waitFor("the saved QR code", () -> {
            code.findViewById(R.id.btn_save_pic).performClick();
            File[] saved = dir.listFiles();
            return saved == null || saved.length == 0 ? null : qrText(saved[saved.length - 1]);
        });
        assertEquals("group/live?store_id=4&lable_id=2", text);

        shadowOf(code.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The toast record is cleared and the main looper drained just before the share tap, so
        // the count asserted below is taken from that point on.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        code.findViewById(R.id.btn_share_pic).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
