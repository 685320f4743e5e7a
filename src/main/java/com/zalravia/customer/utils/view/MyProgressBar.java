package com.zalravia.customer.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar of the bargain price (how much of the price has been cut).
 */
public class MyProgressBar extends ProgressBar {

    public MyProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
