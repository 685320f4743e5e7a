/* Stand-in for the xUtils 2 HTTP client (not served): com.lidroid.xutils.exception.HttpException, the failure
 * handed to RequestCallBack.onFailure (a network error, or an HTTP status >= 300 with its code). */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /**
     * The HTTP status code of the reply, or 0 when no reply came (network error).
     */
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
