/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.SdkVersionUtils, not served): Android
 * version checks. */
package com.luck.picture.lib.tools;

import android.os.Build;

public class SdkVersionUtils {

    /** Whether this runs on Android 10 (Q, API 29) or later. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
