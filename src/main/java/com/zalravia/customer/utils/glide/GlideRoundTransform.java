/*
 * Rounds the four corners of a Glide bitmap without cropping it. The corner radius is scaled by
 * the bitmap's width over the requested width, so the corners measure radius pixels once the
 * bitmap is drawn at that width. equals, hashCode and updateDiskCacheKey depend only on radius, so
 * instances with the same radius share cached results.
 */
package com.zalravia.customer.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：整张图不裁剪，四角切成圆角。radius 是按目标宽度计的 px，按图片实际宽度折算，
 * 图片缩放到目标宽度显示时圆角正好是 radius。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.zalravia.customer.utils.glide.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int scaled = radius;
        if (outWidth > 0 && outWidth != Integer.MIN_VALUE) {
            // Example: radius 20, a 1000 px wide bitmap and outWidth 500 give round(20 * 1000 /
            // 500) = 40. A non-positive outWidth leaves radius unscaled.
            scaled = Math.round(radius * (float) toTransform.getWidth() / outWidth);
        }
        if (scaled <= 0) {
            return toTransform;
        }
        return TransformationUtils.roundedCorners(pool, toTransform, scaled);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The radius goes in as four big-endian bytes after the id, so each radius gets its own
        // disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
