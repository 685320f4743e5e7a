/*
 * A RecyclerView with a horizontal LinearLayoutManager fills the frame. The autoScroll runnable
 * runs on a main-thread handler, smooth-scrolls to the item after the last visible one and reposts
 * itself. startScroll is the one method that schedules it, and only while the view is attached and
 * has an adapter. Touches and detaching cancel it, so at most one run is pending.
 */
package com.zalravia.customer.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal strip of the adapter's items (several per screen) that moves on by one item every
 * few seconds while it is attached and not touched. With an adapter in banner mode (an endless
 * count, positions wrapped onto its list) it keeps going round.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Delay in milliseconds before the first step and between steps.
     */
    private static final long INTERVAL = 3000;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the attach callbacks; a setAdapter before attachment schedules nothing until
     * onAttachedToWindow.
     */
    private boolean attached;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // For example, with items 0 to 2 visible in a 10-item list, next is 3. When nothing is
            // laid out the last position is -1, so next is 0 and the check below rejects it.
            int next = layoutManager.findLastVisibleItemPosition() + 1;
            // At the end, where next equals the count, nothing is reposted, so scrolling stays
            // stopped until the next touch release, reattachment or setAdapter.
            if (adapter != null && next > 0 && next < adapter.getItemCount()) {
                recyclerView.smoothScrollToPosition(next);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerLayout(Context context) {
        super(context);
        init(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps the strip out of nested scrolling with an enclosing scroll parent.
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        startScroll();
    }

    private void startScroll() {
        // Clearing first keeps a single pending run however often this is called.
        handler.removeCallbacks(autoScroll);
        if (attached && recyclerView.getAdapter() != null) {
            handler.postDelayed(autoScroll, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoScroll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Releasing the touch restarts the countdown with a full interval.
            startScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Cleared before super, so no step runs on a detached view.
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
