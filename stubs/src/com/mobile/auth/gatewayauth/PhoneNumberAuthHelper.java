/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper, not served):
 * one-tap sign-in with the phone number of the SIM card, which the mobile operator confirms. This host
 * has no SIM card and no mobile network, so every request fails at once through its listener, and the
 * app falls back to sign-in by SMS code. */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    /** The TokenRet JSON of every failure here. */
    private static final String NO_SIM = "{\"code\":\"600007\",\"msg\":\"未检测到sim卡\"}";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener authListener;

    private PhoneNumberAuthHelper(TokenResultListener authListener) {
        this.authListener = authListener;
    }

    /** The one helper of the app; listener receives the answers (setAuthListener replaces it). */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(listener);
        } else if (listener != null) {
            instance.authListener = listener;
        }
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    /** Checks whether one-tap sign-in can work here; it cannot, so the auth listener gets onTokenFailed. */
    public void checkEnvAvailable(int authType) {
        fail();
    }

    /** Fetches the number ahead of the sign-in page; fails at once through listener. */
    public void accelerateLoginPage(int timeoutMillis, PreLoginResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed("", NO_SIM);
        }
    }

    /** Opens the sign-in page and gets the token; fails at once through the auth listener. */
    public void getLoginToken(Context context, int timeoutMillis) {
        fail();
    }

    /** Closes the sign-in page; none is ever opened here. */
    public void quitLoginPage() {
    }

    /** Hides the sign-in page's progress; none is ever opened here. */
    public void hideLoginLoading() {
    }

    private void fail() {
        if (authListener != null) {
            authListener.onTokenFailed(NO_SIM);
        }
    }
}
