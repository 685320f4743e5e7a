/* Stand-in for MobTools (com.mob.tools.utils.UIHandler, not served): hands a message to a callback on the
 * main thread. */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHandler {

    /** Posts a message with what to the main thread, where callback handles it. */
    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
