/*
 * Drives the launch the way a user would. It builds the splash activity and follows each started
 * activity through the guide to the main one. It then accepts the agreement dialog and waits until
 * the home page shows text from its server-built components. Only then does it check that text and
 * draw the page to a file.
 */
package com.zalravia.customer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.SplashActivity;
import com.zalravia.customer.activity.WelcomeActivity;
import com.zalravia.customer.utils.alert.MyDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The program's start: the launcher, the first-run guide, the agreement, then the home page built
 * from the shop server's page data. Prints the home page's texts and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherReachesTheHomePageWithTheServersComponents() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // next waits for the splash screen to start the guide and fails if a different activity
        // starts.
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        welcome.findViewById(R.id.tv_go1).performClick();
        MainActivity main = next(welcome, MainActivity.class);

        // waitFor keeps running the main looper until a MyDialog2 is showing; the dialog is looked
        // up by type, not through the activity.
        Dialog agreement = waitFor("the agreement", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof MyDialog2 && dialog.isShowing()) {
                    return dialog;
                }
            }
            return null;
        });
        agreement.findViewById(R.id.bt_ok).performClick();

        View home = main.getWindow().getDecorView();
        // The home page fills in only after the server's page data arrives, so the texts are
        // collected again on every loop until one component's heading appears.
        List<String> texts = waitFor("the home page's components", () -> {
            List<String> shown = texts(home);
            return shown.contains("热销推荐") ? shown : null;
        });
        System.out.println("Home page: " + texts);
        assertTrue(texts.contains("领券中心"));

        // An exact 1080 x 1920 measure and layout gives the window a size before drawing; the
        // class's native graphics mode makes draw produce real pixels in the bitmap.
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        home.draw(new Canvas(bitmap));
        // The target folder must already exist; try-with-resources closes the stream even when the
        // compress assertion fails.
        try (FileOutputStream png = new FileOutputStream("target/home.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, png));
        }
    }
}
