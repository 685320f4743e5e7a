/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMValueCallBack; the served SDK needs native libraries
 * the JVM host cannot load): a result callback with a value, called on the main thread. */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
