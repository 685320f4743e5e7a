/*
 * Forwards each scroll offset change to at most one listener, registered through
 * setOnScrollChanged; registering again replaces the previous one, and null turns forwarding off.
 */
package com.zalravia.customer.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports every scroll position change to an OnScrollChanged.
 */
public class MyNestedScrollView extends NestedScrollView {

    public interface OnScrollChanged {
        void onScroll(int x, int y, int oldx, int oldy);
    }

    private OnScrollChanged onScrollChanged;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handler runs before the listener is called.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChanged != null) {
            // Arguments pass through in the order new x, new y, old x, old y, where y is the
            // vertical scroll offset in pixels.
            onScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }
}
