/* Stand-in for part of the Aliyun number-auth SDK (obfuscated class com.mobile.auth.aa.b, not served),
 * only as far as the copied SDK class com.mobile.auth.z.a calls it: a request to the mobile operator.
 * This host has no mobile network, so the request is not made and the callback gets a failure (code 0,
 * empty text) at once. */
package com.mobile.auth.aa;

import android.content.Context;

public class b {

    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void a(Context context, int requestType, String key, c callback) {
        callback.a(0, "");
    }
}
