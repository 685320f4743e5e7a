/*
 * Shows the pull gestures as views that change size. The header is a wrapper of height zero that
 * grows with the drag, and the footer grows by adding bottom padding. onTouchEvent divides each
 * finger move by OFFSET_RADIO and hands it to updateHeaderHeight or updateFooterHeight, which also
 * switch the hint text. On release, a size past its threshold calls the listener, and an animator
 * then shrinks the view back. pullRefreshing and pullLoading stay true until the caller calls
 * stopRefresh or stopLoadMore; until then, no second refresh or load can start.
 */
package com.zalravia.customer.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalravia.customer.utils.SizeUtil;

/**
 * 可下拉刷新、上拉加载更多的 ListView。
 * 列表在顶部时下拉露出头部，拉过头部高度后松手即刷新（IXListViewListener.onRefresh），直到 stopRefresh；
 * 开启 setPullLoadEnable 后底部有“查看更多”，在底部上拉超过一定距离后松手或点击它即加载（onLoadMore），
 * 直到 stopLoadMore。
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 手指移动距离与头部、底部拉伸距离之比 */
    private static final float OFFSET_RADIO = 1.8f;
    /** 上拉超过 50dp 松手即加载 */
    private static final int PULL_LOAD_MORE_DELTA_DP = 50;
    /**
     * Fixed height of the header content. Pulling the header taller than this arms a refresh.
     */
    private static final int HEADER_HEIGHT_DP = 60;

    /**
     * States shared by header and footer: NORMAL shows the idle hint, READY shows release-to-act,
     * and WORKING shows the progress bar.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_WORKING = 2;

    private IXListViewListener listViewListener;
    /**
     * -1 means no gesture is being tracked yet; the next event seeds it.
     */
    private float lastY = -1;

    private LinearLayout headerView;
    private LinearLayout headerContent;
    private TextView headerHint;
    private TextView headerTime;
    private ProgressBar headerProgress;
    /**
     * Pixel versions of the dp sizes, converted once in init.
     */
    private int headerContentHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing = false;
    private ValueAnimator headerAnimator;

    private LinearLayout footerView;
    private LinearLayout footerContent;
    private TextView footerHint;
    private ProgressBar footerProgress;
    /**
     * Guards setAdapter so the footer is added only once, however often an adapter is set.
     */
    private boolean footerAdded = false;
    private boolean enablePullLoad = false;
    private boolean pullLoading = false;
    private int pullLoadMoreDelta;
    private ValueAnimator footerAnimator;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        headerContentHeight = SizeUtil.dip2px(context, HEADER_HEIGHT_DP);
        pullLoadMoreDelta = SizeUtil.dip2px(context, PULL_LOAD_MORE_DELTA_DP);

        // 头部：外层高度随下拉变化，内容固定高度贴底
        headerView = new LinearLayout(context);
        // With gravity BOTTOM and a fixed content height, growing the wrapper uncovers the content
        // from its bottom edge.
        headerView.setGravity(Gravity.BOTTOM);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.HORIZONTAL);
        headerContent.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        int progressSize = SizeUtil.dip2px(context, 24);
        headerProgress.setVisibility(View.GONE);
        headerContent.addView(headerProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        headerHint = makeText(context, 14);
        headerTime = makeText(context, 12);
        headerTime.setVisibility(View.GONE);
        texts.addView(headerHint);
        texts.addView(headerTime);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = SizeUtil.dip2px(context, 10);
        headerContent.addView(texts, textParams);
        headerView.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerContentHeight));
        setHeaderState(STATE_NORMAL);
        // Not selectable, so list clicks and selection skip the header.
        addHeaderView(headerView, null, false);

        // 底部：内容下方的空白随上拉变化
        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.VERTICAL);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        int padding = SizeUtil.dip2px(context, 10);
        footerContent.setPadding(padding, padding, padding, padding);
        footerProgress = new ProgressBar(context);
        footerProgress.setVisibility(View.GONE);
        footerContent.addView(footerProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
        footerHint = makeText(context, 14);
        footerContent.addView(footerHint);
        footerView.addView(footerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setFooterState(STATE_NORMAL);
        // The footer content stays hidden until setPullLoadEnable(true).
        footerContent.setVisibility(View.GONE);
    }

    private TextView makeText(Context context, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setTextSize(sizeSp);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部放在所有条目之后，只加一次
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listViewListener = listener;
    }

    /**
     * 开启或关闭下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // INVISIBLE hides the content, and the height is also set to zero when disabled, so no gap
        // remains.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * 开启或关闭上拉加载更多；关闭时隐藏底部
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            // Enabling clears pullLoading, so a load still marked as running no longer blocks the
            // next one.
            pullLoading = false;
            footerContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
        } else {
            footerContent.setVisibility(View.GONE);
            // Disabling also removes any padding left over from a drag.
            setFooterBottomPadding(0);
        }
    }

    /**
     * 结束刷新，收起头部
     */
    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            // With pullRefreshing already false, resetHeaderHeight animates the header down to 0.
            setHeaderState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    /**
     * 结束加载更多
     */
    public void stopLoadMore() {
        if (pullLoading) {
            // The padding is not touched here, because release already animated it back to 0.
            pullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    /**
     * 头部显示的上次刷新时间
     */
    public void setRefreshTime(String time) {
        headerTime.setText("上次更新：" + time);
        // The time line stays visible from the first call on.
        headerTime.setVisibility(View.VISIBLE);
    }

    private void setHeaderState(int state) {
        headerProgress.setVisibility(state == STATE_WORKING ? View.VISIBLE : View.GONE);
        if (state == STATE_READY) {
            headerHint.setText("松开刷新数据");
        } else if (state == STATE_WORKING) {
            headerHint.setText("正在加载...");
        } else {
            headerHint.setText("下拉刷新");
        }
    }

    private void setFooterState(int state) {
        footerProgress.setVisibility(state == STATE_WORKING ? View.VISIBLE : View.GONE);
        if (state == STATE_READY) {
            footerHint.setText("松开载入更多");
        } else if (state == STATE_WORKING) {
            footerHint.setText("正在加载...");
        } else {
            footerHint.setText("查看更多");
        }
    }

    private int getHeaderHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Clamped at 0, so dragging up past closed never makes the height negative.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    private int getFooterBottomPadding() {
        return footerView.getPaddingBottom();
    }

    private void setFooterBottomPadding(int padding) {
        footerView.setPadding(0, 0, 0, Math.max(0, padding));
    }

    private void updateHeaderHeight(float delta) {
        if (headerAnimator != null) {
            // A running collapse animation is cancelled so the finger takes over from the current
            // height.
            headerAnimator.cancel();
        }
        setHeaderHeight((int) (getHeaderHeight() + delta));
        if (!pullRefreshing) {
            setHeaderState(getHeaderHeight() > headerContentHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list pinned to its first row while the header grows.
        setSelection(0);
    }

    /**
     * 松手后头部回到 0，刷新中则回到头部内容高度
     */
    private void resetHeaderHeight() {
        int height = getHeaderHeight();
        // Trace with a 120px content height: not refreshing gives 0; refreshing at 150px gives
        // 120; refreshing at 80px gives 80, so nothing animates.
        int target = pullRefreshing && height > headerContentHeight ? headerContentHeight : (pullRefreshing ? height : 0);
        if (height == target) {
            return;
        }
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerAnimator = ValueAnimator.ofInt(height, target);
        headerAnimator.setDuration(300);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    private void updateFooterHeight(float delta) {
        if (footerAnimator != null) {
            footerAnimator.cancel();
        }
        // Example: the finger moves up 90px, deltaY is -90, and onTouchEvent passes 90 / 1.8 =
        // 50px to add to the padding.
        int padding = (int) (getFooterBottomPadding() + delta);
        setFooterBottomPadding(padding);
        if (!pullLoading) {
            setFooterState(padding > pullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
        }
    }

    private void resetFooterHeight() {
        int padding = getFooterBottomPadding();
        if (padding == 0) {
            return;
        }
        if (footerAnimator != null) {
            footerAnimator.cancel();
        }
        // The footer padding always returns to 0, even while a load is running.
        footerAnimator = ValueAnimator.ofInt(padding, 0);
        footerAnimator.setDuration(300);
        footerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFooterBottomPadding((Integer) animation.getAnimatedValue());
            }
        });
        footerAnimator.start();
    }

    /**
     * No guard here: onTouchEvent checks enablePullRefresh and pullRefreshing before calling.
     */
    private void startRefresh() {
        pullRefreshing = true;
        setHeaderState(STATE_WORKING);
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // The footer click also comes through here, so this check keeps it from starting a second
        // load or loading while disabled.
        if (!enablePullLoad || pullLoading) {
            return;
        }
        pullLoading = true;
        setFooterState(STATE_WORKING);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0;
    }

    private boolean atBottom() {
        // getCount includes the header and footer rows, so this is true only once the footer row
        // is on screen.
        return getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds lastY when the first event seen is not ACTION_DOWN, so the first delta is 0 and
        // not a jump.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Once the header is open, upward moves shrink it too; while it is closed, only a
                // downward move opens it.
                if (enablePullRefresh && !pullRefreshing && atTop() && (getHeaderHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    // The move is consumed, so the list does not scroll while the header is being
                    // dragged.
                    return true;
                } else if (enablePullLoad && !pullLoading && atBottom() && (getFooterBottomPadding() > 0 || deltaY < 0)) {
                    // The footer branch still passes the event to the list below.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (atTop() && getHeaderHeight() > 0) {
                    // Only a real ACTION_UP starts a refresh; a cancel just collapses the header.
                    if (enablePullRefresh && !pullRefreshing && getHeaderHeight() > headerContentHeight
                            && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    }
                    // Runs after startRefresh, so a refresh that just started settles at the
                    // content height and does not close.
                    resetHeaderHeight();
                }
                if (getFooterBottomPadding() > 0) {
                    if (enablePullLoad && getFooterBottomPadding() > pullLoadMoreDelta
                            && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
