/* Stand-in for part of the Aliyun number-auth SDK (obfuscated type com.mobile.auth.aa.c, not served),
 * only as far as the copied SDK class com.mobile.auth.z.a uses it: the callback of aa.b's request, with a
 * result code (1 = success) and the result text. */
package com.mobile.auth.aa;

public interface c {

    void a(int resultCode, String result);
}
