/*
 * Callback for a long press on a row, given its view and position.
 */
package com.zalravia.customer.listener;

import android.view.View;

/**
 * 长按活动
 */
public interface OnItemLongClickListener {

	void onItemLongClick(View view, int position);
}
