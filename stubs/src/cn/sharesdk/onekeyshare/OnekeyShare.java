/* Stand-in for ShareSDK's share panel (cn.sharesdk.onekeyshare.OnekeyShare, not served): collects what to
 * share and where. Sharing needs the platform's app (WeChat), which this host does not have, so show
 * shares nothing and shows nothing. */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    private String title;
    private String text;
    private String imageUrl;
    private String url;
    private String platform;
    private boolean silent;
    private boolean dialogMode;
    private boolean ssoDisabled;
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    private String venueName;
    private String venueDescription;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Shares straight to this platform (e.g. Wechat.NAME) instead of offering a list. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** Shares without an edit page. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setDialogMode() {
        this.dialogMode = true;
    }

    public void disableSSOWhenAuthorize() {
        this.ssoDisabled = true;
    }

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setVenueDescription(String venueDescription) {
        this.venueDescription = venueDescription;
    }

    /** Shares; with no WeChat on this host nothing is shared or shown. */
    public void show(Context context) {
    }
}
