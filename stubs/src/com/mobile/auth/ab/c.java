/* Stand-in for part of the Aliyun number-auth SDK (obfuscated class com.mobile.auth.ab.c, not served),
 * only as far as the copied SDK class com.mobile.auth.z.a calls it. A plain stand-in: it does nothing. */
package com.mobile.auth.ab;

import android.content.Context;

public class c {

    public static void a(Context context, String first, String second) {
    }
}
