/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMElemType; the served SDK needs native libraries the
 * JVM host cannot load): the kind of a message element. */
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Custom
}
