/* Stand-in for the shop server (not to be had): an error answer. Thrown by a handler, it becomes the
 * envelope {"err_code":code,"err_msg":msg,"err_dom":dom}. */
package com.zalravia.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class ApiError extends RuntimeException {

    /** Not logged in, or the ticket is unknown. */
    public static final int NOT_LOGGED_IN = 10000;
    /** The request named a store this server does not have: err_msg names the one to use. */
    public static final int OTHER_STORE = 30001;
    /** A plain refusal: the message is shown to the user. */
    public static final int FAILED = 1;

    private final int code;
    private final JsonElement msg;
    private final String dom;

    public ApiError(int code, String msg) {
        this(code, new JsonPrimitive(msg), "");
    }

    public ApiError(int code, JsonElement msg, String dom) {
        super(msg.isJsonPrimitive() ? msg.getAsString() : msg.toString());
        this.code = code;
        this.msg = msg;
        this.dom = dom;
    }

    /** A refusal with err_code 1. */
    public static ApiError fail(String msg) {
        return new ApiError(FAILED, msg);
    }

    public int code() {
        return code;
    }

    public JsonElement msg() {
        return msg;
    }

    public String dom() {
        return dom;
    }
}
