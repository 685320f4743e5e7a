/* Stand-in for the xUtils 2 HTTP client (not served): com.lidroid.xutils.http.callback.RequestCallBack, the
 * callback of HttpUtils.send. onStart, onSuccess and onFailure run on the main thread. */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    /**
     * Called before the request is sent.
     */
    public void onStart() {
    }

    /**
     * Transfer progress; the stand-in reports none.
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
