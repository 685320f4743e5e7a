/*
 * Center-crops an image to the requested size with Glide's TransformationUtils, then rounds only
 * the chosen corners and gives the others a radius of 0. key() encodes the radius and the four
 * flags, and both hashCode and the disk cache key are built from it, so transforms with different
 * settings are cached apart.
 */
package com.zalravia.customer.utils.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：先居中裁剪到目标大小，再把选中的角切成半径 radius（px）的圆角。
 */
public class CenterCropRoundCornerTransform1 extends BitmapTransformation {

    private final int radius;
    private final boolean leftTop;
    private final boolean rightTop;
    private final boolean leftBottom;
    private final boolean rightBottom;

    public CenterCropRoundCornerTransform1(int radius, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.radius = radius;
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // roundedCorners takes its radii as top-left, top-right, bottom-right, bottom-left, which
        // is why the bottom flags appear in the opposite order from the constructor.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped,
                leftTop ? radius : 0, rightTop ? radius : 0, rightBottom ? radius : 0, leftBottom ? radius : 0);
    }

    private String key() {
        return getClass().getName() + "(" + radius + "," + leftTop + "," + rightTop + "," + leftBottom + "," + rightBottom + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Comparing exact classes keeps a CenterCropRoundCornerTransform from equaling a base
        // instance with the same settings.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        CenterCropRoundCornerTransform1 other = (CenterCropRoundCornerTransform1) o;
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
