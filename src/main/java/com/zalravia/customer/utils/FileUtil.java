package com.zalravia.customer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving of bitmaps to the camera folder, /sdcard/DCIM/Camera.
 */
public class FileUtil {

    /**
     * Writes bitmap to DCIM/Camera/fileName on external storage, replacing a file of the same name,
     * and asks the media scanner to index it. A name ending in ".png" (any case) is written as
     * PNG, any other as JPEG at quality 100. Returns the file, or null when it could not be
     * written.
     */
    public static File saveBitmap(Context context, String fileName, Bitmap bitmap) {
        if (bitmap == null || fileName == null || fileName.length() == 0) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
            out.flush();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (context != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        return file;
    }
}
