/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.BallPulseFooter, not served): the
 * served 2.x ball pulse footer (com.scwang.smart.refresh.footer.BallPulseFooter) under the 1.x name. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

public class BallPulseFooter extends com.scwang.smart.refresh.footer.BallPulseFooter {

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
