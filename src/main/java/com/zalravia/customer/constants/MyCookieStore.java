/*
 * Static holder for an HTTP cookie store, one cookie and a callback URL.
 */
package com.zalravia.customer.constants;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class MyCookieStore {
	
	public static CookieStore cookieStore  = null;
	public static Cookie cookie;

	public static String callBackUrl = "";
	
}
