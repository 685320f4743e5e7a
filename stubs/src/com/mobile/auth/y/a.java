/* Stand-in for part of the Aliyun number-auth SDK (obfuscated class com.mobile.auth.y.a, not served),
 * only as far as the copied SDK class com.mobile.auth.z.a calls it. A plain stand-in: it computes and
 * decodes nothing and answers empty strings. */
package com.mobile.auth.y;

public class a {

    public static String a() {
        return "";
    }

    public static String b(String first, String second) {
        return "";
    }
}
