/* Stand-in for part of the Aliyun number-auth SDK (obfuscated class com.mobile.auth.gatewayauth.a, not
 * served), only as far as the copied SDK class com.mobile.auth.z.a calls it: it is handed the
 * Throwables z.a catches, and logs them. */
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class a {

    public static void a(Throwable throwable) {
        Log.w("gatewayauth", throwable);
    }
}
