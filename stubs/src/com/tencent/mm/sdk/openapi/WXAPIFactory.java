/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory, not served under this package):
 * makes the IWXAPI. WeChat is not installed on this host, so the IWXAPI sends nothing: every sendReq
 * (sign-in, pay) answers false, and nothing is ever authorised or paid. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
