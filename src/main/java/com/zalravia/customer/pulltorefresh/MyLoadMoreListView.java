/*
 * Extends ListView to request more data when the user stops scrolling at the last row, and to
 * restore a saved scroll spot. onScroll records the item count, and onScrollStateChanged compares
 * it with the last visible row, then adds a footer, sets a loading flag and calls the listener.
 * The caller must then call setLoadCompleted, which clears the flag and removes the footer, before
 * another load can fire.
 */
package com.zalravia.customer.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zalravia.customer.R;

/**
 * 自定义可上拉加载的ListView
 */
public class MyLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	private View mFootView;
	int scrolledPosition;
	int scrolledTop;
	private int mTotalItemCount;
	private boolean mIsLoading = false;
	private OnLoadMoreListener mLoadMoreListener;

	public MyLoadMoreListView(Context context) {
		super(context);
		init(context);

	}

	public MyLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public MyLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	private void init(Context context) {
		// Inflated once without a parent and attached to the list only while loading.
		mFootView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
		mFootView.measure(0, 0);
		mFootView.setPadding(0, 0, 0, 0);
		mFootView.setEnabled(false);

		setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// 滚动停止且未到底部未加载状态
		int lastItem = view.getLastVisiblePosition();		

		// 记录滚动的偏移量，用于恢复
		if (scrollState == SCROLL_STATE_IDLE) {
			// Saved only when scrolling stops, so scrollToSelect restores the last resting place: the
			// first visible row and its top (a list's own scroll offset stays 0 as its rows move).
			scrolledPosition = view.getFirstVisiblePosition();
			scrolledTop = view.getChildCount() > 0 ? view.getChildAt(0).getTop() : 0;
		}

		// Example: with 20 items the last index is 19, so stopping with row 19 visible fires a
		// load. An empty list reports -1 against a count of 0, so both sides are -1 and it fires
		// as well.
		if (!mIsLoading && scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastItem == mTotalItemCount - 1) {
			mIsLoading = true;
			// The footer is added before the listener runs, so it is visible during the load.
			addFooterView(mFootView);
			if (mLoadMoreListener != null) {
				mLoadMoreListener.onloadMore();
			}
			
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		mTotalItemCount = totalItemCount;
	}

	/**
	 * 设置滚动到底部的监听器
	 * 
	 * @param mLoadListener
	 *            监听器
	 */
	public void setOnLoadMoreListener(OnLoadMoreListener mLoadListener) {
		this.mLoadMoreListener = mLoadListener;
	}

	/**
	 * 完成加载，修改相应的状态，隐藏Footer
	 */
	public void setLoadCompleted() {
		mIsLoading = false;
		removeFooterView(mFootView);
	}

	//滚动到指定位置
	public void scrollToSelect() {
		this.setSelectionFromTop(scrolledPosition, scrolledTop);
	}

	/**
	 * 自定义的OnLoadMore Listener
	 */
	public interface OnLoadMoreListener {
		void onloadMore();
	}
}
