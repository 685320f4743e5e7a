/* Stand-in for the xUtils 2 HTTP client (not served): com.lidroid.xutils.http.client.HttpRequest, here only
 * the holder of the HttpMethod enum that callers pass to HttpUtils.send. */
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    /**
     * The request methods the app sends.
     */
    public enum HttpMethod {
        GET, POST
    }
}
