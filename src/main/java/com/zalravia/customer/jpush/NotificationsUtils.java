/*
 * Offers two static helpers around this app's notification permission. isNotificationEnabled
 * reports the current switch, and requestNotify asks the user with a confirm dialog. Only
 * confirming the dialog leaves the app: openNotificationSettings picks the settings screen that
 * fits the Android version, and falls back to the general settings.
 */
package com.zalravia.customer.jpush;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.alert.MyDialog;

/**
 * Checks whether the user allows this app's notifications (push messages) and asks to turn them
 * on.
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        // Reports the app-wide switch through NotificationManagerCompat, not the state of any
        // single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Explains that notifications are off and, on confirmation, opens this app's notification
     * settings (its app details screen on Android 7.1 and lower).
     */
    public static void requestNotify(final Activity activity) {
        // With no activity, or one that is finishing, no dialog is shown and nothing happens.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final MyDialog dialog = new MyDialog(activity, R.style.MyDialog);
        dialog.setTextTitle(activity.getString(R.string.dialog_wenxintishi));
        dialog.setTextContent("通知权限未开启，开启后可及时收到订单、物流和活动消息");
        dialog.setButtonContent("暂不开启");
        dialog.setButtonOk("去开启");
        dialog.setOnResultListener(new MyDialog.OnResultListener() {
            @Override
            public void Ok() {
                // The dialog is dismissed before the settings screen opens, so it does not stay
                // over the activity.
                dialog.dismiss();
                openNotificationSettings(activity);
            }

            @Override
            public void Cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static void openNotificationSettings(Activity activity) {
        Intent intent;
        // From API 26, the per-app notification page is opened by package name. Older versions
        // open the app details page, addressed through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the chosen screen cannot be opened, the general settings screen is tried instead.
            try {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
                // No settings screen to open.
            }
        }
    }
}
