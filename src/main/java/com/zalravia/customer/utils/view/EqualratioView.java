package com.zalravia.customer.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that is as high as it is wide (the square of the picture cube, whose cells are
 * placed by margins in quarters of the width).
 */
public class EqualratioView extends RelativeLayout {

    public EqualratioView(Context context) {
        super(context);
    }

    public EqualratioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int square = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        super.onMeasure(square, square);
    }
}
