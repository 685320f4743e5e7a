/* Stand-in for JPush (cn.jpush.android.api.JPushInterface, not served; the real SDK is native): push
 * registration. This host never registers with the push service, so it has no registration id. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The device's push registration id: "" while not registered, which is always here. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
