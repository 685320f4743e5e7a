package com.zalravia.customer.utils.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off with setPagingEnabled(false); pages can still be
 * changed from code with setCurrentItem.
 */
public class CustomerViewPaper extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomerViewPaper(Context context) {
        super(context);
    }

    public CustomerViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
