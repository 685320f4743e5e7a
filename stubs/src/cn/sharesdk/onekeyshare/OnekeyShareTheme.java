/* Stand-in for ShareSDK's share panel (cn.sharesdk.onekeyshare.OnekeyShareTheme, not served): the look
 * of the panel. */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
