/*
 * Draws a grey dashed line through the centre of the view. init sets up a stroke paint with a dash
 * effect once, and onDraw rebuilds a single path on every draw, choosing its direction from the
 * current size.
 */
package com.zalravia.customer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Grey dashed line through the middle of the view: horizontal when the view is wider than high,
 * else vertical.
 */
public class DashedLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashedLineView(Context context) {
        super(context);
        init(context);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setStrokeWidth(SizeUtil.dip2px(context, 1));
        // Dash and gap lengths are converted from dp to pixels, giving a repeating 4dp dash and
        // 3dp gap that starts at offset 0.
        float dash = SizeUtil.dip2px(context, 4);
        float gap = SizeUtil.dip2px(context, 3);
        paint.setPathEffect(new DashPathEffect(new float[]{dash, gap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // A square view counts as wide, so a 40 by 40 view gets a horizontal line. Padding trims
        // only the ends of the line, not where it is centred.
        if (getWidth() >= getHeight()) {
            float y = getHeight() / 2f;
            path.moveTo(getPaddingLeft(), y);
            path.lineTo(getWidth() - getPaddingRight(), y);
        } else {
            float x = getWidth() / 2f;
            path.moveTo(x, getPaddingTop());
            path.lineTo(x, getHeight() - getPaddingBottom());
        }
        canvas.drawPath(path, paint);
    }
}
