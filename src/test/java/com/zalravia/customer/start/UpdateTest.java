/*
 * Drives the version check on MainActivity's start through to the downloaded package. With the
 * isXieyi preference set, building MainActivity shows a VersionUpdateDialog offering V2.3.0.
 * Tapping its button must end in an ACTION_VIEW intent of the package-archive type. The test then
 * reads the file that intent names from the app's external downloads folder, checks its bytes, and
 * checks that the dialog has closed with its button reading 立即安装.
 */
package com.zalravia.customer.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.alert.VersionUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The version check of the main screen's start (a class of its own: the check runs once per app
 * run). Installing the package is the device's act, so the job ends at the downloaded file.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {

    @Test
    public void theUpdateDialogDownloadsTheServersNewerVersion() throws Exception {
        // Stored before MainActivity is built, so the value is already in place when setup runs
        // the start.
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VersionUpdateDialog dialog = shown(VersionUpdateDialog.class);
        TextView ok = dialog.findViewById(R.id.bt_ok);
        assertEquals("立即更新 V2.3.0", ok.getText().toString());
        ok.performClick();

        Intent install = waitFor("the installer", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // A started activity that is not ACTION_VIEW is taken off the queue and answered with
            // null, so polling goes on past it; a null from the queue also keeps the wait going.
            return next == null || Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        });
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is found by the last path segment of the intent's data, inside the
        // same downloads folder the activity reports.
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), install.getData().getLastPathSegment());
        assertEquals("app package zalravia_230.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals("立即安装", ok.getText().toString());
        assertFalse(dialog.isShowing());
    }
}
