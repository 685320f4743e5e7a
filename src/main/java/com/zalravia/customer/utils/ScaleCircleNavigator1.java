package com.zalravia.customer.utils;

import android.content.Context;

/**
 * ScaleCircleNavigator with one normal and one selected colour for all dots.
 */
public class ScaleCircleNavigator1 extends ScaleCircleNavigator {

    public ScaleCircleNavigator1(Context context) {
        super(context);
    }
}
