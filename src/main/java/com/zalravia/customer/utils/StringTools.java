package com.zalravia.customer.utils;

/**
 * String checks and the HTML wrapper used before rich text is loaded into a WebView.
 */
public class StringTools {

    /**
     * True for null, "" or a string of whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True for null or "". Whitespace counts as content (see isBlank).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen: a device-width viewport, and images,
     * videos and tables scaled down to the page width with their aspect ratio kept. A null
     * fragment gives an empty page.
     */
    public static String getNewContent(String htmltext) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>");
        sb.append("<meta charset=\"utf-8\">");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">");
        sb.append("<style>");
        sb.append("body{margin:0;padding:0;word-wrap:break-word;}");
        sb.append("img,video{max-width:100% !important;height:auto !important;}");
        sb.append("table{max-width:100% !important;}");
        sb.append("</style>");
        sb.append("</head><body>");
        sb.append(htmltext == null ? "" : htmltext);
        sb.append("</body></html>");
        return sb.toString();
    }
}
