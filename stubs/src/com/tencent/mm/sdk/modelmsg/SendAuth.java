/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.SendAuth, not served under this package): the
 * WeChat sign-in request. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        /** What the app asks to read, e.g. "snsapi_userinfo". */
        public String scope;
        /** Returned unchanged with the answer, to match it to this request. */
        public String state;
    }
}
