/* Stand-in for part of the Aliyun number-auth SDK (obfuscated class com.mobile.auth.ab.d, not served),
 * only as far as the copied SDK class com.mobile.auth.z.a calls it (with an exception message). A plain
 * stand-in: it does nothing. */
package com.mobile.auth.ab;

public class d {

    public static void b(String message) {
    }
}
