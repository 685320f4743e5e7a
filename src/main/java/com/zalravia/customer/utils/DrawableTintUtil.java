package com.zalravia.customer.utils;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables with one colour.
 */
public class DrawableTintUtil {

    /**
     * Returns a tinted copy of drawable. The drawable is mutated first, so other users of the same
     * resource keep their colour.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
