/*
 * Hands the radius and the four corner flags unchanged to CenterCropRoundCornerTransform1 and adds
 * no behaviour of its own.
 */
package com.zalravia.customer.utils.glide;

import android.content.Context;

/**
 * Glide 变换：居中裁剪到目标大小，把选中的角（左上、右上、左下、右下）切成半径 radius（px）的圆角。
 */
public class RoundedCornersTransform extends CenterCropRoundCornerTransform1 {

    public RoundedCornersTransform(Context context, int radius, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        super(radius, leftTop, rightTop, leftBottom, rightBottom);
    }
}
