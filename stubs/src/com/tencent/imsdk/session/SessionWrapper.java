/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.session.SessionWrapper; the served SDK needs native
 * libraries the JVM host cannot load): whether the calling process is the app's main process. */
package com.tencent.imsdk.session;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class SessionWrapper {

    /**
     * True when this process is named as the app's main process (its application's process name).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String mainName = context.getApplicationInfo().processName;
        if (mainName == null) {
            mainName = context.getPackageName();
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return mainName.equals(info.processName);
            }
        }
        return false;
    }
}
