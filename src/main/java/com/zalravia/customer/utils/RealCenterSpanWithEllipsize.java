package com.zalravia.customer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on the text line (instead of sitting on the baseline), used for the
 * small badge icons put in front of names. When the TextView's ellipsis has replaced the span's
 * character, the ellipsis text is drawn instead of the icon.
 */
public class RealCenterSpanWithEllipsize extends ImageSpan {

    private static final char ELLIPSIS = '\u2026';

    public RealCenterSpanWithEllipsize(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int drawableHeight = rect.height();
            if (drawableHeight > fontHeight) {
                // Grow the line evenly above and below so the icon fits centred.
                int centerY = fontFm.ascent + fontHeight / 2;
                fm.ascent = centerY - drawableHeight / 2;
                fm.descent = fm.ascent + drawableHeight;
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            } else {
                fm.ascent = fontFm.ascent;
                fm.descent = fontFm.descent;
                fm.top = fontFm.top;
                fm.bottom = fontFm.bottom;
            }
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (text != null && start < text.length() && text.charAt(start) == ELLIPSIS) {
            canvas.drawText(String.valueOf(ELLIPSIS), x, y, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text between ascent and descent, relative to the line's baseline y.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
