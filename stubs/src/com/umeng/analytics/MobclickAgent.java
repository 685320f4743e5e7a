/* Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent; the served jar fails JVM bytecode
 * verification): usage statistics. Nothing is collected or sent from this host. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Called before the app kills its own process, to save unsent statistics; there are none. */
    public static void onKillProcess(Context context) {
    }
}
