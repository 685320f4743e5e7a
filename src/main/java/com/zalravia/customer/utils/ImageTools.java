package com.zalravia.customer.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap scaling and saving of photos to a folder.
 */
public class ImageTools {

    /**
     * Returns bitmap scaled to width x height (each at least 1 pixel), filtered.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * Writes bitmap to path/photoName, replacing any file of that name. A name ending in ".png"
     * (any case) is written as PNG, any other as JPEG at quality 100.
     */
    public static void savePhotoToSDCard(Bitmap bitmap, String path, String photoName) {
        if (bitmap == null || path == null || photoName == null || photoName.length() == 0) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File photoFile = new File(dir, photoName);
        Bitmap.CompressFormat format = photoName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(photoFile);
            if (!bitmap.compress(format, 100, out)) {
                photoFile.delete();
            }
            out.flush();
        } catch (IOException e) {
            photoFile.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Deletes the file path/photoName if it exists. An empty name deletes nothing (path itself is
     * never removed).
     */
    public static void deletePhotoAtPathAndName(String path, String photoName) {
        if (path == null || photoName == null || photoName.length() == 0) {
            return;
        }
        File file = new File(path, photoName);
        if (file.isFile()) {
            file.delete();
        }
    }
}
