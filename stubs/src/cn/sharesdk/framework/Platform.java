/* Stand-in for ShareSDK (cn.sharesdk.framework.Platform, not served): a sign-in/sharing platform such as
 * WeChat. The platform's app is not installed on this host, so every action reports onError. */
package cn.sharesdk.framework;

import android.content.Context;

public abstract class Platform {

    /** The action of showUser: read the signed-in user's profile. */
    public static final int ACTION_USER_INFOR = 8;

    private final Context context;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true signs in without the platform's app (web page), false through it. */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    /** Forgets the signed-in account; none is ever kept here. */
    public void removeAccount(boolean removeCookie) {
    }

    /**
     * Signs in and reads the profile of account (null: the user's own). The platform's app is not
     * installed here, so the listener gets onError at once.
     */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(getName() + " is not installed"));
        }
    }
}
