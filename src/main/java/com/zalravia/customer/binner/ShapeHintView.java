package com.zalravia.customer.binner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The BaseHintView that shows one dot per page in a row: subclasses give the two dot drawables,
 * the current page's dot shows makeFocusDrawable(), the others makeNormalDrawable().
 */
public abstract class ShapeHintView extends LinearLayout implements BaseHintView {

    private ImageView[] dots = new ImageView[0];
    private Drawable focusDrawable;
    private Drawable normalDrawable;
    private int lastFocus = -1;

    public ShapeHintView(Context context) {
        super(context);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    /**
     * One dot per page, padding px apart (half on each side of a dot).
     */
    @Override
    public void initView(int bannerSize, int padding) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        focusDrawable = makeFocusDrawable();
        normalDrawable = makeNormalDrawable();
        dots = new ImageView[bannerSize];
        for (int i = 0; i < bannerSize; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(padding / 2, 0, padding / 2, 0);
            dot.setImageDrawable(normalDrawable);
            addView(dot, params);
            dots[i] = dot;
        }
        lastFocus = -1;
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        if (current < 0 || current >= dots.length) {
            return;
        }
        if (lastFocus >= 0 && lastFocus < dots.length) {
            dots[lastFocus].setImageDrawable(normalDrawable);
        }
        dots[current].setImageDrawable(focusDrawable);
        lastFocus = current;
    }
}
