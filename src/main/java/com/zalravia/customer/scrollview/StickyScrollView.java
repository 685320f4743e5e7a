package com.zalravia.customer.scrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll view that keeps a tagged child stuck at its top. Any descendant whose tag is a String
 * containing "sticky" (android:tag="sticky" in the layout) is a sticky view: once the content is
 * scrolled past that view's top, the view is drawn at the top edge of the scroll view and takes the
 * touches there, until the next sticky view below pushes it up and takes its place. Views added
 * after inflation (the home page's components) are found at the next layout.
 */
public class StickyScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();
    /** The sticky view drawn at the top now, or null. */
    private View currentlySticking;
    /** How far currentlySticking is pushed up by the next sticky view (0 or negative). */
    private int stickyOffset;
    /** Content offset added to the events of a gesture that started on the stuck view. */
    private float redirectDy;
    private boolean redirectTouch;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateSticky();
    }

    private void findStickyViews(View view) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            stickyViews.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    /**
     * Top of the view in content coordinates (0 = top of this scroll view's child).
     */
    private int topInContent(View view) {
        int top = view.getTop();
        View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
        while (parent != null && parent != this) {
            top += parent.getTop();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }

    private int leftInContent(View view) {
        int left = view.getLeft();
        View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
        while (parent != null && parent != this) {
            left += parent.getLeft() - parent.getScrollX();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return left;
    }

    private void updateSticky() {
        View sticking = null;
        View next = null;
        int scrollY = getScrollY() + getPaddingTop();
        for (View view : stickyViews) {
            if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
                continue;
            }
            int top = topInContent(view);
            if (top < scrollY) {
                if (sticking == null || top > topInContent(sticking)) {
                    sticking = view;
                }
            } else if (next == null || top < topInContent(next)) {
                next = view;
            }
        }
        currentlySticking = sticking;
        stickyOffset = 0;
        if (sticking != null && next != null) {
            int distance = topInContent(next) - scrollY;
            stickyOffset = Math.min(0, distance - sticking.getHeight());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentlySticking != null) {
            canvas.save();
            int top = getScrollY() + getPaddingTop() + stickyOffset;
            canvas.translate(leftInContent(currentlySticking), top);
            canvas.clipRect(0, -stickyOffset, currentlySticking.getWidth(), currentlySticking.getHeight());
            currentlySticking.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            redirectTouch = false;
            if (currentlySticking != null) {
                float y = ev.getY() - getPaddingTop() - stickyOffset;
                float x = ev.getX() - leftInContent(currentlySticking);
                if (y >= 0 && y < currentlySticking.getHeight() && x >= 0 && x < currentlySticking.getWidth()) {
                    // Deliver the gesture where the stuck view really lies in the content.
                    redirectTouch = true;
                    redirectDy = topInContent(currentlySticking) - getScrollY() - getPaddingTop() - stickyOffset;
                }
            }
        }
        if (redirectTouch) {
            ev.offsetLocation(0, redirectDy);
            boolean handled = super.dispatchTouchEvent(ev);
            ev.offsetLocation(0, -redirectDy);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                redirectTouch = false;
            }
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }
}
