package com.zalravia.customer.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the live countdown label (tv_live_time) on the user home page. The screen sets its
 * text; the view itself adds nothing to a TextView.
 */
public class CountDownTextView extends AppCompatTextView {

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
