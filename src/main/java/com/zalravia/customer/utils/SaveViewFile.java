package com.zalravia.customer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as a picture.
 */
public class SaveViewFile {

    /**
     * Draws view (as laid out on screen, on a white background) into a PNG in the app's pictures
     * folder and returns its path. With notify true the picture is also added to the system
     * gallery and the user is told the result by a toast; with notify false (a picture made only
     * to be shared) it is not. Returns "" when the view has no size yet or the file cannot be
     * written.
     */
    public static String saveImageToGallery(Context context, View view, boolean notify) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            if (notify) {
                ToastTools.showShort("保存失败");
            }
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            if (notify) {
                ToastTools.showShort("保存失败");
            }
            return "";
        }
        String fileName = "poster_" + System.currentTimeMillis() + ".png";
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("not written");
            }
            out.flush();
        } catch (IOException e) {
            if (notify) {
                ToastTools.showShort("保存失败");
            }
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (notify) {
            String inserted = null;
            try {
                inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
            } catch (Exception ignored) {
                // The gallery refused the copy; the picture stays in the app folder.
            }
            ToastTools.showShort(inserted != null ? "图片已保存到相册" : "图片已保存到" + file.getAbsolutePath());
        }
        return file.getAbsolutePath();
    }
}
