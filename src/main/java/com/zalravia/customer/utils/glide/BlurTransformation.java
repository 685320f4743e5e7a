/*
 * Produces a blurred, downscaled copy of an image for Glide. The source is drawn at a quarter of
 * its size into a pooled bitmap, and three rounds of horizontal-then-vertical box blur run over
 * its pixel array; the small bitmap is returned for the view to scale up. boxBlur keeps a running
 * sum per channel along each row or column, with clamp repeating edge pixels and index mapping a
 * line and position to the flat array. equals, hashCode and updateDiskCacheKey give all instances
 * one shared cache identity.
 */
package com.zalravia.customer.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：高斯模糊效果（背景图用）。图片先缩小为 1/SAMPLING，再做三次半径 RADIUS 的方框模糊
 * （三次方框模糊近似高斯模糊），返回缩小后的模糊图，显示时由 ImageView 放大。
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.zalravia.customer.utils.glide.BlurTransformation";
    private static final int SAMPLING = 4;
    private static final int RADIUS = 8;

    /**
     * The context is not used.
     */
    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1: a 1080×1920 source becomes 270×480, and a
        // 3-pixel-wide one still gets width 1.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A pooled bitmap can hold old pixels, so it is cleared before drawing.
        bitmap.eraseColor(Color.TRANSPARENT);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas fits the full source into the small bitmap, and the filter flag
        // smooths the downscale.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        canvas.setBitmap(null);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Each round blurs rows from pixels into temp, then columns from temp back into pixels, so
        // the result ends in pixels.
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, temp, width, height, RADIUS, true);
            boxBlur(temp, pixels, width, height, RADIUS, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 一维方框模糊：每个像素取前后 radius 个像素（越界取边缘像素）的平均值，
     * horizontal 为 true 时沿行，否则沿列。
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int length = horizontal ? width : height;
        int lines = horizontal ? height : width;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            // Seeds the sums for position 0 with positions -8 to 8 (radius 8, a window of 17),
            // where the negative positions clamp to the first pixel.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Writes the average and then slides the window: the pixel at i - radius leaves
                // and the one at i + radius + 1 enters. Each channel sum stays at or below 17×255,
                // so every average fits in 0 to 255.
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int pOut = in[index(line, clamp(i - radius, length), width, horizontal)];
                int pIn = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, since the transform has no per-instance settings.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // SAMPLING and RADIUS are part of the disk cache key, so changing either yields new cache
        // entries instead of old blurred images.
        messageDigest.update((ID + SAMPLING + RADIUS).getBytes(Charset.forName("UTF-8")));
    }
}
