/*
 * get builds a GET request, runs it on a lazily created shared client with a 15 s connect and a 20
 * s read timeout, and hands the outcome to deliverSuccess or deliverFailure, which post the
 * callback to the main looper. The body is read and converted on the OkHttp background thread
 * before posting, so only the callback itself runs on the main thread. ResultCallback captures its
 * type argument when constructed, and that type decides whether the body is passed raw or parsed
 * by Gson.
 */
package com.zalravia.customer.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous HTTP GET over one shared OkHttp client. Results are delivered on the main thread.
 */
public class OkHttpUtils {

    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    /**
     * Synchronized so that concurrent first calls create a single client; every later call reuses
     * it.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Requests url. A 2xx reply body goes to onSuccess (as the raw text for ResultCallback<String>,
     * otherwise mapped by Gson onto the callback's type); a network error or any other status goes
     * to onFailure.
     */
    public static <T> void get(String url, final ResultCallback<T> callback) {
        Request request;
        try {
            // An invalid URL makes the builder throw IllegalArgumentException, which is reported
            // through onFailure instead of reaching the caller.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            deliverFailure(callback, e);
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverFailure(callback, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // A missing body is treated as an empty string.
                    String body = response.body() == null ? "" : response.body().string();
                    deliverSuccess(callback, body);
                } catch (Exception e) {
                    // deliverSuccess runs inside this try, so a Gson parse error on malformed JSON
                    // also ends up in onFailure.
                    deliverFailure(callback, e);
                } finally {
                    // Closes the response on every path, success or failure, so its connection is
                    // released.
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliverSuccess(final ResultCallback<T> callback, String body) {
        if (callback == null) {
            return;
        }
        final T result;
        // Example: an anonymous new ResultCallback<String>() has String.class as its type and
        // receives the body unchanged, while a ResultCallback<ProList> gets the JSON mapped onto
        // ProList.
        if (callback.type == String.class) {
            result = (T) body;
        } else {
            // Gson returns null for an empty body, so onSuccess can receive null.
            result = GSON.fromJson(body, callback.type);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void deliverFailure(final ResultCallback<?> callback, final Exception e) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Callback of get. The type argument given by the subclass decides how the body is read.
     */
    public static abstract class ResultCallback<T> {
        final Type type;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                // Only the direct superclass is read: an anonymous new ResultCallback<Foo>() {}
                // yields Foo, but a class extending a raw ResultCallback falls back to
                // String.class.
                type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            } else {
                type = String.class;
            }
        }

        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }
}
