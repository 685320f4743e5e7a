package com.zalravia.customer.utils.viewflownoanimate;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows the adapter's items one at a time and switches between them without animation: a
 * horizontal fling goes to the next or previous item, and with auto flow on it moves to the next
 * item every few seconds. The adapter may report an endless count and wrap its positions onto
 * its list (a looping banner); the indicator then gets the length of that list.
 */
public class ViewFlowNoAnimate extends FrameLayout {

    private static final long INTERVAL = 3000;
    /** Longest list looked for in an endless adapter. */
    private static final int MAX_LOOP = 1000;

    private Adapter adapter;
    private CircleFlowIndicatorNoAnimate indicator;
    private View currentView;
    private int position;
    /** Number of distinct items (the indicator's dot count). */
    private int loopSize;
    private boolean autoFlow;
    private boolean attached;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GestureDetector gestureDetector;

    private final Runnable flow = new Runnable() {
        @Override
        public void run() {
            showNext();
            handler.postDelayed(this, INTERVAL);
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };

    public ViewFlowNoAnimate(Context context) {
        super(context);
        init(context);
    }

    public ViewFlowNoAnimate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    showNext();
                } else {
                    showPrevious();
                }
                return true;
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        position = 0;
        dataChanged();
    }

    public void setFlowIndicator(CircleFlowIndicatorNoAnimate indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    /**
     * Turns switching to the next item every few seconds on or off.
     */
    public void setAutoFlow(boolean autoFlow) {
        this.autoFlow = autoFlow;
        restartFlow();
    }

    private void dataChanged() {
        loopSize = findLoopSize();
        if (loopSize == 0) {
            position = 0;
        } else if (position >= adapter.getCount()) {
            position = 0;
        }
        currentView = null;
        removeAllViews();
        showItem();
        updateIndicator();
    }

    /**
     * The adapter's count, or for an endless adapter the distance after which its items repeat
     * (the first position holding the same item as position 0). 0 when there is nothing to show.
     */
    private int findLoopSize() {
        if (adapter == null || adapter.getCount() <= 0) {
            return 0;
        }
        int count = adapter.getCount();
        if (count <= MAX_LOOP) {
            return count;
        }
        try {
            Object first = adapter.getItem(0);
            for (int k = 1; k < MAX_LOOP; k++) {
                if (adapter.getItem(k) == first) {
                    return k;
                }
            }
            return MAX_LOOP;
        } catch (RuntimeException e) {
            // An endless adapter over an empty list cannot give any item.
            return 0;
        }
    }

    private void showItem() {
        if (adapter == null || loopSize == 0) {
            return;
        }
        View view = adapter.getView(position, currentView, this);
        if (view != currentView) {
            removeAllViews();
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            currentView = view;
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.setCount(loopSize);
            indicator.setCurrent(loopSize == 0 ? 0 : position % loopSize);
        }
    }

    private void showNext() {
        if (adapter == null || loopSize <= 1) {
            return;
        }
        position++;
        if (position >= adapter.getCount()) {
            position = 0;
        }
        showItem();
    }

    private void showPrevious() {
        if (adapter == null || loopSize <= 1) {
            return;
        }
        position--;
        if (position < 0) {
            position = adapter.getCount() <= MAX_LOOP ? adapter.getCount() - 1 : loopSize - 1;
        }
        showItem();
    }

    private void restartFlow() {
        handler.removeCallbacks(flow);
        if (autoFlow && attached) {
            handler.postDelayed(flow, INTERVAL);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Watch the gesture without taking it from the item (its own buttons keep working).
        gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(flow);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartFlow();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartFlow();
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartFlow();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(flow);
        super.onDetachedFromWindow();
    }
}
