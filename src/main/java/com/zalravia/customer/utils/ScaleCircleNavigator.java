/*
 * Draws circleCount dots in a row centred inside the padding and animates them from pager
 * callbacks that MagicIndicator delivers. The fractions array is the state they share: each entry
 * blends one dot between its normal and selected colour, and between minRadius and maxRadius.
 * notifyDataSetChanged rebuilds it, onPageScrolled spreads the value 1 across the two dots on
 * either side of the drag, and onPageSelected sets it to a single 1. onDraw only reads it. circleX
 * is the one layout formula, used for both drawing and hit-testing, so taps match what is drawn.
 */
package com.zalravia.customer.utils;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * MagicIndicator navigator showing one dot per page in a centred row. The current page's dot is
 * larger and in the selected colour; while the pager is dragged the two dots involved grow and
 * shrink, and change colour, in step with the drag. Tapping a dot reports its index.
 * Colours are given per dot: the n colours passed apply to dots 0 .. n-1 and then repeat.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radii and spacing are converted from dp to px once. Each dot's slot is sized by maxRadius,
     * so a dot never overlaps its neighbour even when fully grown.
     */
    private final int minRadius;
    private final int maxRadius;
    private final int circleSpacing;

    private int circleCount;
    /**
     * onDraw picks a colour with i % length, so any non-empty array works. The setters ignore
     * empty arrays, which would otherwise give a modulo by zero.
     */
    private int[] normalColors = {Color.LTGRAY};
    private int[] selectedColors = {Color.GRAY};
    /** How much each dot is selected, 0 (normal) to 1 (selected). */
    private float[] fractions = new float[0];
    /**
     * Only used to place the selected dot when fractions is rebuilt.
     */
    private int currentIndex;
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        minRadius = SizeUtil.dip2px(context, 3);
        maxRadius = SizeUtil.dip2px(context, 4);
        circleSpacing = SizeUtil.dip2px(context, 8);
    }

    public void setCircleCount(int count) {
        // A negative count is treated as 0.
        circleCount = Math.max(0, count);
        notifyDataSetChanged();
    }

    public void setNormalCircleColor(int... colors) {
        if (colors.length > 0) {
            normalColors = colors;
            invalidate();
        }
    }

    public void setSelectedCircleColor(int... colors) {
        if (colors.length > 0) {
            selectedColors = colors;
            invalidate();
        }
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    /**
     * Re-reads the dot count: the selection is kept if still in range, else the first dot.
     */
    public void notifyDataSetChanged() {
        // For example, if the count shrinks from 5 to 3 while dot 4 is selected, the selection
        // moves to dot 0.
        if (currentIndex >= circleCount) {
            currentIndex = 0;
        }
        // A new array also drops any drag state that was in progress.
        fractions = new float[circleCount];
        if (circleCount > 0) {
            fractions[currentIndex] = 1f;
        }
        // requestLayout is needed because the measured width depends on the count.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes 2 * maxRadius, with circleSpacing between dots. At density 2 (maxRadius 8
        // px, spacing 16 px), 5 dots need 80 + 64 = 144 px plus padding.
        int width = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * circleSpacing + getPaddingLeft() + getPaddingRight();
        int height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float circleX(int index) {
        float rowWidth = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * circleSpacing;
        // Centres the row in the content area. A view narrower than the row gives a start left of
        // the padding.
        float start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        // Dot i's centre is i slots after the first centre. With the sizes above, dot 2 is at
        // start + 8 + 2 * 32 = start + 72.
        return start + maxRadius + index * (maxRadius * 2 + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < circleCount; i++) {
            // A dot with no entry in fractions is drawn in its normal state.
            float f = i < fractions.length ? fractions[i] : 0f;
            int normal = normalColors[i % normalColors.length];
            int selected = selectedColors[i % selectedColors.length];
            paint.setColor((Integer) argbEvaluator.evaluate(f, normal, selected));
            // At density 2 the radius runs from 6 to 8 px, so f = 0.5 gives 7.
            canvas.drawCircle(circleX(i), y, minRadius + (maxRadius - minRadius) * f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or dots, touches get the default View handling.
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        // Returning true for every event keeps this view receiving the gesture, so the ACTION_UP
        // arrives.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            float best = Float.MAX_VALUE;
            // Only the x distance counts, so a tap anywhere across the view picks the nearest dot.
            for (int i = 0; i < circleCount; i++) {
                float d = Math.abs(circleX(i) - event.getX());
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            circleClickListener.onClick(nearest);
        }
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
        notifyDataSetChanged();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount == 0) {
            return;
        }
        // Clears every dot first, so only the two dots around the drag stay lit.
        for (int i = 0; i < fractions.length; i++) {
            fractions[i] = 0f;
        }
        if (position >= 0 && position < circleCount) {
            // For example, position 1 with offset 0.3 gives dot 1 a value of 0.7 and dot 2 a value
            // of 0.3.
            fractions[position] = 1f - positionOffset;
        }
        // On the last page there is no next dot to light.
        if (position + 1 < circleCount) {
            fractions[position + 1] = positionOffset;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside the dot range are ignored and leave the selection as it was.
        if (position < 0 || position >= circleCount) {
            return;
        }
        currentIndex = position;
        for (int i = 0; i < fractions.length; i++) {
            fractions[i] = i == position ? 1f : 0f;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
