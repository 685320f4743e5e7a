/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType, not served): media types
 * from MIME types and file names. */
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {

    /** The picker mode that lists images only. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** PictureConfig.TYPE_VIDEO or TYPE_AUDIO for a video/ or audio/ MIME type, else TYPE_IMAGE. */
    public static int getMimeType(String mimeType) {
        if (mimeType != null) {
            if (mimeType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            }
            if (mimeType.startsWith("audio")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** Whether url is a content:// URI rather than a file path. */
    public static boolean isContent(String url) {
        return url != null && url.startsWith("content://");
    }

    /** The image MIME type of a file name or URL, from its extension; image/jpeg when it has none known. */
    public static String getImageMimeType(String path) {
        if (path == null) {
            return "image/jpeg";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.toLowerCase(Locale.ROOT);
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".gif")) {
            return "image/gif";
        }
        if (name.endsWith(".webp")) {
            return "image/webp";
        }
        if (name.endsWith(".bmp")) {
            return "image/bmp";
        }
        if (name.endsWith(".heic")) {
            return "image/heic";
        }
        return "image/jpeg";
    }
}
