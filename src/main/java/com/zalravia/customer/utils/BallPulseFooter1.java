/*
 * A SmartRefreshLayout ball-pulse footer with a 30dp minimum height. The one-argument constructor
 * delegates to the two-argument one, which already sets that height, and then sets it again.
 */
package com.zalravia.customer.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

public class BallPulseFooter1 extends BallPulseFooter {
    public BallPulseFooter1(Context context) {
        this(context, null);
        setMinimumHeight(SizeUtil.dip2px(context,30));
    }

    public BallPulseFooter1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(SizeUtil.dip2px(context,30));
    }
}
