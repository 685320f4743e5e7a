/* Stand-in for the shop server (not to be had): what a handler answers. On the main base it becomes
 * {"err_code":code,"err_msg":payload,"err_dom":dom}; on the other base {"err_code":code,"data":payload,
 * "err_msg":dom}. */
package com.zalravia.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Reply {

    final int code;
    final JsonElement payload;
    final String dom;

    public Reply(int code, JsonElement payload, String dom) {
        this.code = code;
        this.payload = payload;
        this.dom = dom == null ? "" : dom;
    }

    /** Success (0) with a payload (any value; null becomes ""). */
    public static Reply ok(Object payload) {
        return new Reply(0, J.v(payload), "");
    }

    /** Success (0) with a payload and an err_dom. */
    public static Reply ok(Object payload, String dom) {
        return new Reply(0, J.v(payload), dom);
    }

    /** Another code that the caller reads as an answer (e.g. 1009), with a payload. */
    public static Reply code(int code, Object payload) {
        return new Reply(code, J.v(payload), "");
    }

    /** Success of the other base (200): data plus a message. */
    public static Reply data(Object data, String msg) {
        return new Reply(200, data == null ? com.google.gson.JsonNull.INSTANCE : J.v(data), msg);
    }

    JsonObject mainEnvelope() {
        JsonObject env = new JsonObject();
        env.addProperty("err_code", code);
        env.add("err_msg", payload);
        env.addProperty("err_dom", dom);
        return env;
    }

    JsonObject otherEnvelope() {
        JsonObject env = new JsonObject();
        env.addProperty("err_code", code);
        env.add("data", payload);
        env.addProperty("err_msg", dom);
        return env;
    }
}
