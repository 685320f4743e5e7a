/* Stand-in for part of the Aliyun number-auth SDK (obfuscated class com.mobile.auth.z.b, not served), only
 * as far as the copied SDK class com.mobile.auth.z.a calls it: it holds z.a's listener and is told the
 * outcome. A plain stand-in: the outcome goes nowhere. */
package com.mobile.auth.z;

public class b {

    private com.mobile.auth.x.a listener;

    public void a(com.mobile.auth.x.a listener) {
        this.listener = listener;
    }

    public void a(String first, String second) {
    }

    public void b(String first, String second) {
    }

    public void a(String message) {
    }
}
