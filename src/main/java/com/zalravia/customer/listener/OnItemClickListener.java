/*
 * Callback for a tap on a row, given its view and position.
 */
package com.zalravia.customer.listener;

import android.view.View;

/**
 * 单击监听
 */
public interface OnItemClickListener {

	void onItemClick(View view, int position);
}
