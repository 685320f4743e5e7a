/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMCallBack; the served SDK needs native libraries the
 * JVM host cannot load): the result callback of the in-process IM replacement, called on the main thread. */
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
