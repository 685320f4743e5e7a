/*
 * Rounds all four corners of a center-cropped image to the given radius; the context is not used.
 */
package com.zalravia.customer.utils.glide;

import android.content.Context;

/**
 * Glide 变换：居中裁剪到目标大小，四个角都切成半径 radius（px）的圆角。
 */
public class CenterCropRoundCornerTransform extends CenterCropRoundCornerTransform1 {

    public CenterCropRoundCornerTransform(Context context, int radius) {
        super(radius, true, true, true, true);
    }
}
