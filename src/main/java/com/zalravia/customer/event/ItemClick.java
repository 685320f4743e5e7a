/*
 * Callback for a click on a list item, given the clicked view and its position.
 */
package com.zalravia.customer.event;

import android.view.View;

public interface ItemClick {

	void itemClick(View v, int pos);

}
