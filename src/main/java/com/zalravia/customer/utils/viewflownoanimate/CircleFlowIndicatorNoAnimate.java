/*
 * Draws a centred row of dots, as many as setCount gave, with the dot at index current in the dark
 * paint and the rest light. setCount and setCurrent only store state and ask for a new layout or
 * redraw. Measuring and drawing derive everything from count, radius, spacing and padding.
 */
package com.zalravia.customer.utils.viewflownoanimate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalravia.customer.utils.SizeUtil;

/**
 * Row of dots under a ViewFlowNoAnimate, one per page, the current page's dot dark; it jumps from
 * dot to dot without animation.
 */
public class CircleFlowIndicatorNoAnimate extends View {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int spacing;
    private int count;
    private int current;

    public CircleFlowIndicatorNoAnimate(Context context) {
        this(context, null);
    }

    public CircleFlowIndicatorNoAnimate(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePaint.setColor(Color.parseColor("#666666"));
        inactivePaint.setColor(Color.parseColor("#CCCCCC"));
        radius = SizeUtil.dip2px(context, 3);
        spacing = SizeUtil.dip2px(context, 6);
    }

    /**
     * Called by the flow when its number of pages changes.
     */
    void setCount(int count) {
        // Negative counts become 0, and a current index past the new count falls back to the first
        // dot.
        this.count = Math.max(0, count);
        if (current >= this.count) {
            current = 0;
        }
        // The measured width depends on count, so a new layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Called by the flow when it shows another page.
     */
    void setCurrent(int current) {
        // There is no range check: a value outside 0 to count - 1 leaves every dot light.
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 dots with radius 9 px and spacing 18 px need 3 * 18 + 2 * 18 = 90 px plus
        // horizontal padding. resolveSize then lets the parent's spec cap or fix that.
        int width = count * radius * 2 + Math.max(0, count - 1) * spacing + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = count * radius * 2 + Math.max(0, count - 1) * spacing;
        // Offsets to the left edge of the row, centred in the padded area, then adds radius, so x
        // is the first dot's centre.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? activePaint : inactivePaint);
            x += radius * 2 + spacing;
        }
    }
}
