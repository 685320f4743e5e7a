/*
 * Row callback: one method for a row click, one for its first button, each given view and
 * position.
 */
package com.zalravia.customer.event;

import android.view.View;

public interface RvItemClick {

	void itemClick(View v, int pos);


    void btn1Click(View v, int pos);


}
