/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMConversationType; the served SDK needs native
 * libraries the JVM host cannot load): the kind of conversation; the app talks only in groups. */
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
