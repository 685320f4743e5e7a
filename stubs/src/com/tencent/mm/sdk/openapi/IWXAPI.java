/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI, not served under this package): the
 * app's link to the WeChat app. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Hands req to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
