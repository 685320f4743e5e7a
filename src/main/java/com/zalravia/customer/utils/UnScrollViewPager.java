/*
 * A ViewPager whose swipe paging is off by default and can be turned on with setScrollable. While
 * it is off, the pager neither intercepts nor handles touches. Every single-argument page change
 * jumps without animation.
 */
package com.zalravia.customer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class UnScrollViewPager extends ViewPager {

    private boolean scrollable=false;

    public UnScrollViewPager(Context context) {
        super(context);
    }

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 设置其是否能滑动换页
     * @param scrollable false 代表不能滑动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 決定子 View 是否攔截 touch 事件。若返回 true 的話，表示攔截事件，即子 View 就不能接收到事件。
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
    /**
     * 禁用  平滑
     *
     */
    @Override
    public void setCurrentItem(int item) {
        // Only this overload is redirected, so calling setCurrentItem(item, true) directly still
        // animates.
        super.setCurrentItem(item,false);
    }


}
