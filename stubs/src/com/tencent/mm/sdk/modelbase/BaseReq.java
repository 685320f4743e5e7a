/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase.BaseReq, not served under this package): a
 * request the app sends to WeChat with IWXAPI.sendReq. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
