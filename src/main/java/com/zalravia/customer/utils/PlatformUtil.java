/*
 * Shares a picture to a chat in the app named by WECHAT_PACKAGE: the picture is first put into the
 * system MediaStore, then that app's image-share activity is opened with the resulting content
 * URI. Both public overloads take the same steps in the same order: the install check, the input
 * check, insertImage, then share. Every failure ends in a toast rather than an exception. Because
 * share treats a null URI as failure, a failed insert is reported the same way as a bad input.
 */
package com.zalravia.customer.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Sharing of pictures to WeChat chats through WeChat's own share screen.
 */
public class PlatformUtil {

    /**
     * Used both for the install check and as the package of the explicit component in share.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * The intent names this activity directly, so no app chooser is shown.
     */
    private static final String WECHAT_SHARE_IMG_UI = "com.tencent.mm.ui.tools.ShareImgUI";

    /**
     * Shares the picture file to a WeChat chat.
     */
    public static void sharePicWechat(Activity activity, File file) {
        // Done before the input check, so a user without the app gets the install toast rather
        // than the missing-picture one.
        if (!checkWechat(activity)) {
            return;
        }
        // isFile is false for a directory and for a path that does not exist.
        if (file == null || !file.isFile()) {
            ToastTools.showShort("分享失败，图片不存在");
            return;
        }
        String uri = null;
        try {
            // insertImage copies the file into the MediaStore and returns the content URI as a
            // string, or null on failure; the file name becomes the title.
            uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception ignored) {
            // Reported below as a failed share.
        }
        // A null uri here is reported by share as a failed share.
        share(activity, uri);
    }

    /**
     * Shares the bitmap to a WeChat chat.
     */
    public static void sharePicWechat(Activity activity, Bitmap bitmap) {
        if (!checkWechat(activity)) {
            return;
        }
        if (bitmap == null) {
            ToastTools.showShort("分享失败，图片不存在");
            return;
        }
        String uri = null;
        try {
            // The title is made distinct by the current time in milliseconds.
            uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share_" + System.currentTimeMillis(), null);
        } catch (Exception ignored) {
            // Reported below as a failed share.
        }
        share(activity, uri);
    }

    private static boolean checkWechat(Activity activity) {
        if (!Util.isAppInstalled(activity, WECHAT_PACKAGE)) {
            ToastTools.showShort("您没有安装微信");
            return false;
        }
        return true;
    }

    private static void share(Activity activity, String uri) {
        if (uri == null) {
            ToastTools.showShort("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // If the installed app has no such activity, startActivity throws
        // ActivityNotFoundException, which is caught below.
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, WECHAT_SHARE_IMG_UI));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        // Lets the receiving activity read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            ToastTools.showShort("分享失败");
        }
    }
}
