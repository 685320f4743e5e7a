/* Stand-in for part of the Aliyun number-auth SDK (obfuscated type com.mobile.auth.x.a, not served), only
 * as far as the copied SDK class com.mobile.auth.z.a uses it: the type of the listener it is given and
 * passes on to z.b. */
package com.mobile.auth.x;

public interface a {
}
