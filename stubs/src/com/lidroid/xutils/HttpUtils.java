/* Stand-in for the xUtils 2 HTTP client (not served): com.lidroid.xutils.HttpUtils, the client of every server
 * call. It really sends the request, through the JDK's HttpURLConnection, on a background thread, and posts
 * onStart, onSuccess and onFailure to the main thread. onFailure gets network errors and HTTP statuses >= 300.
 * Successful GET replies are kept per URL for the cache expiry set last before the request. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {

    private static final int CONNECT_TIMEOUT_MS = 15 * 1000;
    private static final int READ_TIMEOUT_MS = 30 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils #" + (++count));
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Map<String, CachedReply> getCache = new HashMap<>();
    private volatile long currentHttpCacheExpiry;

    public HttpUtils() {
    }

    /**
     * How long (ms) a GET reply sent from now on is reused for the same URL; 0 keeps none.
     */
    public HttpUtils configCurrentHttpCacheExpiry(long curHttpCacheExpiry) {
        this.currentHttpCacheExpiry = curHttpCacheExpiry;
        return this;
    }

    /**
     * Returns nothing, unlike xUtils, whose send returns an HttpHandler the caller can use to
     * cancel the request. Here a request cannot be stopped once it is queued, and onLoading is
     * never called, so callers see no upload or download progress.
     */
    public <T> void send(final HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        final RequestParams requestParams = params != null ? params : new RequestParams();
        final String fullUrl = url == null ? null : withQuery(url, requestParams.getQueryString());
        final long expiry = currentHttpCacheExpiry;
        postToMain(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (method == HttpMethod.GET) {
                    String cached = cachedBody(fullUrl);
                    if (cached != null) {
                        postSuccess(callBack, cached);
                        return;
                    }
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(fullUrl).openConnection();
                    conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
                    conn.setReadTimeout(READ_TIMEOUT_MS);
                    conn.setUseCaches(false);
                    conn.setRequestMethod(method.name());
                    conn.setRequestProperty("Accept-Charset", "UTF-8");
                    for (String[] header : requestParams.getHeaders()) {
                        conn.addRequestProperty(header[0], header[1]);
                    }
                    if (method == HttpMethod.POST) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", requestParams.getBodyContentType());
                        conn.setFixedLengthStreamingMode(requestParams.getBodyLength());
                        OutputStream out = conn.getOutputStream();
                        try {
                            requestParams.writeBody(out);
                        } finally {
                            out.close();
                        }
                    }
                    int status = conn.getResponseCode();
                    if (status >= 300) {
                        readQuietly(conn.getErrorStream());
                        String reason = conn.getResponseMessage();
                        if (reason == null || reason.isEmpty()) {
                            reason = "HTTP " + status;
                        }
                        postFailure(callBack, new HttpException(status, reason));
                        return;
                    }
                    String body = new String(read(conn.getInputStream()), StandardCharsets.UTF_8);
                    if (method == HttpMethod.GET && expiry > 0) {
                        synchronized (getCache) {
                            getCache.put(fullUrl, new CachedReply(body, System.currentTimeMillis() + expiry));
                        }
                    }
                    postSuccess(callBack, body);
                } catch (IOException | RuntimeException e) {
                    postFailure(callBack, new HttpException(e));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    private String cachedBody(String url) {
        synchronized (getCache) {
            CachedReply reply = getCache.get(url);
            if (reply == null) {
                return null;
            }
            if (reply.expiresAt <= System.currentTimeMillis()) {
                getCache.remove(url);
                return null;
            }
            return reply.body;
        }
    }

    private <T> void postSuccess(final RequestCallBack<T> callBack, String body) {
        @SuppressWarnings("unchecked")
        final ResponseInfo<T> info = new ResponseInfo<>((T) body);
        postToMain(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private void postFailure(final RequestCallBack<?> callBack, final HttpException error) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Appends the encoded query to the URL, and percent-encodes (as UTF-8) the characters a URL may not
     * hold as they are, such as spaces and Chinese text written straight into a caller's URL.
     */
    private static String withQuery(String url, String query) {
        StringBuilder sb = new StringBuilder(url);
        if (!query.isEmpty()) {
            int q = url.indexOf('?');
            if (q < 0) {
                sb.append('?');
            } else if (q != url.length() - 1 && !url.endsWith("&")) {
                sb.append('&');
            }
            sb.append(query);
        }
        StringBuilder out = new StringBuilder(sb.length());
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
                out.append(c);
                continue;
            }
            int end = i + 1;
            if (Character.isHighSurrogate(c) && end < sb.length()) {
                end++;
            }
            for (byte b : sb.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
                out.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
            }
            i = end - 1;
        }
        return out.toString();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return bytes.toByteArray();
    }

    private static void readQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            read(in);
        } catch (IOException ignored) {
            // the error body is not needed; reading it only frees the connection
        }
    }

    private static final class CachedReply {
        final String body;
        final long expiresAt;

        CachedReply(String body, long expiresAt) {
            this.body = body;
            this.expiresAt = expiresAt;
        }
    }
}
