/*
 * Builds an endless banner carousel from a ViewPager with a dot row laid over its bottom.
 * LoopAdapter stretches the user's AbsStaticPagerAdapter into a huge range of positions, so page
 * changes, taps and dots all use position % count. One main-thread Handler runs autoPlay only
 * while the view is attached and has more than one page. The timer pauses on finger down and
 * restarts on up or cancel. A change on the user's adapter reaches dataChanged through the
 * observer, which rebuilds the pages and dots and jumps back to page 0.
 */
package com.zalravia.customer.binner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalravia.customer.utils.SizeUtil;

/**
 * 轮播图：ViewPager 显示 AbsStaticPagerAdapter 的页面，首尾相接无限循环，每 3 秒自动翻到下一页
 * （手指按住时暂停），底部的点指示当前页（ColorPointHintView）。点击页面回调 OnBannerClickListener，
 * 参数是页面在 adapter 中的位置。
 */
public class BannerView extends RelativeLayout {

    /**
     * Delay in milliseconds between automatic turns, and again after a touch ends.
     */
    private static final long INTERVAL = 3000;

    private ViewPager viewPager;
    private LinearLayout hintContainer;
    private BaseHintView hintView;
    private AbsStaticPagerAdapter adapter;
    private LoopAdapter loopAdapter;
    private OnBannerClickListener onBannerClickListener;
    private GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; while it is false, startPlay
     * posts nothing.
     */
    private boolean attached;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // It re-posts itself after each turn, so one post keeps the carousel turning; with one
            // page or none, it stops rescheduling.
            if (getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }
    };

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        hintContainer = new LinearLayout(context);
        hintContainer.setGravity(Gravity.CENTER);
        int padding = SizeUtil.dip2px(context, 8);
        hintContainer.setPadding(padding, padding, padding, padding);
        LayoutParams hintParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintContainer, hintParams);
        ColorPointHintView pointHintView = new ColorPointHintView(context, Color.WHITE, Color.argb(0x88, 0xff, 0xff, 0xff));
        hintView = pointHintView;
        hintContainer.addView(pointHintView);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int count = getRealCount();
                if (count > 0) {
                    // Maps the loop position to the real page. For example, with 4 pages, position
                    // 1073741821 gives dot 1.
                    hintView.setCurrent(position % count);
                }
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int count = getRealCount();
                if (onBannerClickListener != null && count > 0) {
                    onBannerClickListener.onItemClick(viewPager.getCurrentItem() % count);
                }
                return false;
            }
        });
    }

    public void setAdapter(AbsStaticPagerAdapter adapter) {
        // Detaches the old adapter's observer so that its later changes no longer reset this
        // banner.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        loopAdapter = new LoopAdapter();
        viewPager.setAdapter(loopAdapter);
        // Shows the new pages from the first one and restarts the timer.
        dataChanged();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    /**
     * 指示点的位置：Gravity.LEFT、Gravity.CENTER、Gravity.RIGHT 等；-1 不显示指示点。
     */
    public void setHintGravity(int gravity) {
        if (gravity == -1) {
            hintContainer.setVisibility(GONE);
        } else {
            hintContainer.setVisibility(VISIBLE);
            // CENTER_VERTICAL is always OR'd in, so a horizontal value such as Gravity.RIGHT still
            // keeps the dots centred vertically.
            hintContainer.setGravity(gravity | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 指示点区域的内边距，px
     */
    public void setHintPadding(int left, int top, int right, int bottom) {
        hintContainer.setPadding(left, top, right, bottom);
    }

    private int getRealCount() {
        // With no adapter set, every caller sees zero pages, so nothing loops, plays or reports a
        // tap.
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * 页数变化后：循环页重新生成，回到第一页，指示点重排，重新开始自动翻页。
     */
    private void dataChanged() {
        int count = getRealCount();
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
        }
        // Rebuilds one dot per page, 6 dp apart.
        hintView.initView(count, SizeUtil.dip2px(getContext(), 6));
        if (count > 1) {
            // 从中间某个 count 的整数倍开始，两个方向都能一直滑
            int middle = Integer.MAX_VALUE / 2;
            // Example: with 4 pages, middle is 1073741823 and 1073741823 % 4 is 3, so the pager
            // starts at 1073741820, which is page 0.
            viewPager.setCurrentItem(middle - middle % count, false);
        } else {
            viewPager.setCurrentItem(0, false);
        }
        startPlay();
    }

    private void startPlay() {
        // Removing first keeps at most one autoPlay pending, however often startPlay runs.
        handler.removeCallbacks(autoPlay);
        if (attached && getRealCount() > 1) {
            handler.postDelayed(autoPlay, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fed first, so taps are seen whatever the pager does with the event.
        gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger down pauses the timer for the whole touch.
            handler.removeCallbacks(autoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The timer restarts with a full INTERVAL after lifting, not the time that was left
            // before the touch.
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Drops the pending turn so the handler stops firing for a detached view.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    /**
     * 把 adapter 的 n 页重复排成几乎无限长的一列，位置 p 显示第 p % n 页。
     */
    private class LoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getRealCount();
            // More than one page gives Integer.MAX_VALUE positions. With 0 or 1 page the real
            // count is used, so a single page cannot be swiped away.
            return count > 1 ? Integer.MAX_VALUE : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return adapter.instantiateItem(container, position % getRealCount());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Math.max keeps the divisor at 1 when the pages have dropped to 0 while old items are
            // still being destroyed.
            adapter.destroyItem(container, position % Math.max(1, getRealCount()), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every existing item is destroyed and remade on notifyDataSetChanged, so the pages
            // show the new data.
            return POSITION_NONE;
        }
    }
}
