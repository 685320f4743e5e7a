package com.zalravia.customer.utils.waterfall;

import android.content.Context;
import android.util.AttributeSet;

import com.zalravia.customer.utils.ResizableImageView;

/**
 * Picture of a waterfall item: full column width, height from the picture's aspect ratio.
 */
public class ScaleImageView extends ResizableImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
