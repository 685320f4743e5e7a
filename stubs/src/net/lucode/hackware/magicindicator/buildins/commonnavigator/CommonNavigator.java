/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator,
 * not served): lays out the adapter's title views in a row (evenly over the width in adjust mode, else at
 * their own widths in a horizontal scroller that keeps the current title in view), with the adapter's
 * indicator behind them. It tracks the current page: the title views are told onSelected/onDeselected when
 * the selection changes, and onEnter/onLeave with how far each page is in view as the pages move. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes only an adapter and adjust mode, unlike the library's CommonNavigator, which also has
 * settings such as scroll pivot, smooth scroll and follow touch. This stub always centres the
 * current title in the scroller and jumps there with scrollTo rather than scrolling smoothly.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private final List<IPagerTitleView> titleViews = new ArrayList<>();
    private IPagerIndicator indicator;

    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastScrollPosition;
    /** How far each page is in view (1 = fully); NaN until the title view was first told. */
    private float[] enterFractions = new float[0];
    /** Whether each title view was last told it is selected; null until first told. */
    private Boolean[] selectedStates = new Boolean[0];

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        if (this.adjustMode == adjustMode) {
            return;
        }
        this.adjustMode = adjustMode;
        if (attached) {
            build();
        }
    }

    /**
     * Asks the adapter again for the pages, their title views and the indicator.
     */
    public void notifyDataSetChanged() {
        build();
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleViews.isEmpty()) {
            return;
        }
        float scrollPosition = position + positionOffset;
        boolean leftToRight = scrollPosition >= lastScrollPosition;
        lastScrollPosition = scrollPosition;
        applyFractions(position, positionOffset, leftToRight);
        scrollToTitle(position, positionOffset);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (titleViews.isEmpty()) {
            currentIndex = Math.max(position, 0);
            return;
        }
        currentIndex = clamp(position);
        applySelection();
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            boolean leftToRight = currentIndex >= lastScrollPosition;
            lastScrollPosition = currentIndex;
            applyFractions(currentIndex, 0f, leftToRight);
            scrollToTitle(currentIndex, 0f);
        }
        if (indicator != null) {
            indicator.onPageSelected(currentIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void build() {
        removeAllViews();
        titleViews.clear();
        indicator = null;
        scrollView = null;
        int count = adapter != null ? Math.max(adapter.getCount(), 0) : 0;
        enterFractions = new float[count];
        Arrays.fill(enterFractions, Float.NaN);
        selectedStates = new Boolean[count];
        if (adapter == null) {
            return;
        }

        FrameLayout content = new FrameLayout(getContext());
        FrameLayout indicatorContainer = new FrameLayout(getContext());
        LinearLayout titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int rowWidth = adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        content.addView(indicatorContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new FrameLayout.LayoutParams(rowWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            titleViews.add(titleView);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) titleView, lp);
            }
        }
        // The indicator gets only page events from this stub. The library's CommonNavigator also
        // hands it each title's position after layout through onPositionDataProvide, and that call
        // is never made here, so an indicator that draws by those positions has nothing to draw
        // by.
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (count == 0) {
            return;
        }
        currentIndex = clamp(currentIndex);
        lastScrollPosition = currentIndex;
        applySelection();
        applyFractions(currentIndex, 0f, true);
        if (indicator != null) {
            indicator.onPageSelected(currentIndex);
            indicator.onPageScrolled(currentIndex, 0f, 0);
        }
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, titleViews.size() - 1));
    }

    /**
     * Tells the title views whose selection changed.
     */
    private void applySelection() {
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            boolean selected = i == currentIndex;
            if (selectedStates[i] != null && selectedStates[i] == selected) {
                continue;
            }
            selectedStates[i] = selected;
            IPagerTitleView titleView = titleViews.get(i);
            if (titleView == null) {
                continue;
            }
            if (selected) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
    }

    /**
     * With the pages scrolled to position + offset, page position is (1 - offset) in view and page
     * position + 1 offset in view, the others not at all. A title whose share grew is told onEnter with
     * its share, one whose share shrank onLeave with the part it lost.
     */
    private void applyFractions(int position, float offset, boolean leftToRight) {
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            float target;
            if (i == position) {
                target = 1f - offset;
            } else if (i == position + 1) {
                target = offset;
            } else {
                target = 0f;
            }
            float old = enterFractions[i];
            if (old == target) {
                continue;
            }
            enterFractions[i] = target;
            IPagerTitleView titleView = titleViews.get(i);
            if (titleView == null) {
                continue;
            }
            boolean entering = Float.isNaN(old) ? target > 0f : target > old;
            if (entering) {
                titleView.onEnter(i, count, target, leftToRight);
            } else {
                titleView.onLeave(i, count, 1f - target, leftToRight);
            }
        }
    }

    /**
     * In the scrollable row, centres the point between title position and the next one at offset.
     */
    private void scrollToTitle(int position, float offset) {
        if (scrollView == null || scrollView.getWidth() == 0) {
            return;
        }
        float center = titleCenter(position);
        if (offset > 0f && position + 1 < titleViews.size()) {
            center += (titleCenter(position + 1) - center) * offset;
        }
        scrollView.scrollTo(Math.round(center - scrollView.getWidth() / 2f), 0);
    }

    private float titleCenter(int index) {
        if (index < 0 || index >= titleViews.size() || !(titleViews.get(index) instanceof View)) {
            return 0f;
        }
        View view = (View) titleViews.get(index);
        return (view.getLeft() + view.getRight()) / 2f;
    }
}
