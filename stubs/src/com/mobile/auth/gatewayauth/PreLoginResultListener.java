/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth.PreLoginResultListener, not
 * served): the answer to accelerateLoginPage; vendor names the mobile operator. */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
