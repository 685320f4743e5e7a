/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth.TokenResultListener, not served):
 * receives the SDK's answers as TokenRet JSON. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
