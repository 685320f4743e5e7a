/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth.model.TokenRet, not served): the
 * JSON answer the SDK hands to TokenResultListener, read back with fastjson. */
package com.mobile.auth.gatewayauth.model;

public class TokenRet {

    /** Result code, e.g. "600000" token obtained, "600024" environment ready. */
    private String code;
    private String msg;
    /** The sign-in token when code is "600000". */
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
