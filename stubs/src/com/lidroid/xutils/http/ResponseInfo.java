/* Stand-in for the xUtils 2 HTTP client (not served): com.lidroid.xutils.http.ResponseInfo, the reply handed
 * to RequestCallBack.onSuccess; result holds the body (a String, decoded as UTF-8). */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
