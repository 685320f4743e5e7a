package com.zalravia.customer.scrollview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.utils.SizeUtil;

/**
 * Turns a horizontal RecyclerView into a looping carousel of size pages: the adapter reports an
 * endless count and maps a position to position % size (banner mode). The list snaps one page at
 * a time, moves on by itself every few seconds while attached and not touched, and reports the
 * current page (0 to size - 1) to an ICurrent and to an optional dot indicator.
 */
public class RvBanner {

    public interface ICurrent {
        /**
         * @param current index of the page now shown, 0 to size - 1
         */
        void getCurren(int current);
    }

    private static final long INTERVAL = 3000;

    private Context context;
    private int size;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ICurrent iCurrent;
    private DotAdapter dotAdapter;
    /** Adapter position of the page shown now. */
    private int position;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null && size > 1) {
                recyclerView.smoothScrollToPosition(position + 1);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public RvBanner(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    public void setRvBanner(RecyclerView rv, RecyclerView.Adapter adapter) {
        this.recyclerView = rv;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        if (rv.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(rv);
        }
        // Start in the middle of the endless range, on a multiple of size, so page 0 shows first
        // and the list can be swiped both ways.
        position = 0;
        if (size > 1 && adapter.getItemCount() == Integer.MAX_VALUE) {
            position = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % size;
        }
        layoutManager.scrollToPosition(position);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(autoScroll);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = snapHelper.findSnapView(layoutManager);
                    if (snap != null) {
                        setPosition(layoutManager.getPosition(snap));
                    }
                    startAuto();
                }
            }
        });
        rv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startAuto();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(autoScroll);
            }
        });
        if (rv.isAttachedToWindow()) {
            startAuto();
        }
    }

    private void startAuto() {
        handler.removeCallbacks(autoScroll);
        if (size > 1) {
            handler.postDelayed(autoScroll, INTERVAL);
        }
    }

    private void setPosition(int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        position = adapterPosition;
        int current = getCurrent();
        if (iCurrent != null) {
            iCurrent.getCurren(current);
        }
        if (dotAdapter != null) {
            dotAdapter.setSelected(current);
        }
    }

    private int getCurrent() {
        return size > 0 ? position % size : 0;
    }

    /**
     * Reports the current page now and after every page change.
     */
    public void setCurrentItem(ICurrent iCurrent) {
        this.iCurrent = iCurrent;
        if (iCurrent != null) {
            iCurrent.getCurren(getCurrent());
        }
    }

    /**
     * Fills indicator with size dots, the current page's dot opaque and the others faded.
     *
     * @param horizontal true for a row of dots, false for a column
     */
    public void setIndicator(RecyclerView indicator, int size, boolean horizontal) {
        indicator.setLayoutManager(new LinearLayoutManager(context,
                horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        dotAdapter = new DotAdapter(size);
        dotAdapter.setSelected(getCurrent());
        indicator.setAdapter(dotAdapter);
    }

    private class DotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int count;
        private int selected;

        DotAdapter(int count) {
            this.count = count;
        }

        void setSelected(int selected) {
            if (this.selected != selected) {
                this.selected = selected;
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View dot = new View(parent.getContext());
            int d = SizeUtil.dip2px(parent.getContext(), 6);
            ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(d, d);
            int m = SizeUtil.dip2px(parent.getContext(), 3);
            params.setMargins(m, m, m, m);
            dot.setLayoutParams(params);
            return new RecyclerView.ViewHolder(dot) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(position == selected ? Color.WHITE : Color.argb(0x80, 0xff, 0xff, 0xff));
            holder.itemView.setBackground(drawable);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
