/*
 * Supplies the focused and unfocused indicator dots for ShapeHintView as solid GradientDrawable
 * shapes, in two colours the caller passes in. Both drawables are built the same way and differ
 * only in colour.
 */
package com.zalravia.customer.binner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.zalravia.customer.utils.SizeUtil;

/**
 *点荧幕显示的最简单的样式，通过传入颜色值来假造背景
 */

public class ColorPointHintView extends ShapeHintView {
    /**
     * Both colours are ARGB ints handed straight to GradientDrawable.setColor.
     */
    private int focusColor;
    private int normalColor;
    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(focusColor);
        // A 4dp radius on an 8dp square is half the side, so the rounded corners meet and the dot
        // draws as a circle.
        gd.setCornerRadius(SizeUtil.dip2px(getContext(),4));
        gd.setSize(SizeUtil.dip2px(getContext(),8),SizeUtil.dip2px(getContext(),8));
        return gd;
    }

    @Override
    public Drawable makeNormalDrawable() {
        // A new drawable is built on every call, so the two states never share one instance.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(normalColor);
        gd.setCornerRadius(SizeUtil.dip2px(getContext(),4));
        gd.setSize(SizeUtil.dip2px(getContext(),8), SizeUtil.dip2px(getContext(),8));
        return gd;
    }
}
